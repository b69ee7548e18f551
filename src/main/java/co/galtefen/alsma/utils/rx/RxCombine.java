/*
 * Static holder for immutable generic pairs and five-tuples, built once and read through getters.
 */
package co.galtefen.alsma.utils.rx;

/**
 * Tuples for the results of zip and combineLatest.
 */
public final class RxCombine {

    /**
     * The constructor is private because the class is only a namespace.
     */
    private RxCombine() {
    }

    /**
     * Elements may be null. equals is not overridden, so two pairs with the same elements are
     * still different objects.
     */
    public static class Combine2<C1, C2> {
        private final C1 c1;
        private final C2 c2;

        public Combine2(C1 c1, C2 c2) {
            this.c1 = c1;
            this.c2 = c2;
        }

        public C1 getC1() {
            return c1;
        }

        public C2 getC2() {
            return c2;
        }
    }

    /**
     * Same shape as Combine2, with five positions read by getC1 to getC5.
     */
    public static class Combine5<C1, C2, C3, C4, C5> {
        private final C1 c1;
        private final C2 c2;
        private final C3 c3;
        private final C4 c4;
        private final C5 c5;

        public Combine5(C1 c1, C2 c2, C3 c3, C4 c4, C5 c5) {
            this.c1 = c1;
            this.c2 = c2;
            this.c3 = c3;
            this.c4 = c4;
            this.c5 = c5;
        }

        public C1 getC1() {
            return c1;
        }

        public C2 getC2() {
            return c2;
        }

        public C3 getC3() {
            return c3;
        }

        public C4 getC4() {
            return c4;
        }

        public C5 getC5() {
            return c5;
        }
    }
}
