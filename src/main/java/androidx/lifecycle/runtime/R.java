package androidx.lifecycle.runtime;

/**
 * Class for accessing runtime Android resource identifiers.
 */
public final class R {
    private R() {}

    /**
     * Inner class that defines id identifiers.
     */
    public static final class id {

        public static final int view_tree_lifecycle_owner = 2131428860;
        private id() {}
    }
}
