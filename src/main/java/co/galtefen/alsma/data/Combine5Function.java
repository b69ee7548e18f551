/*
 * Packs five lists into an RxCombine.Combine5 as an RxJava Func5 callback; the raw List types and
 * Object result let one shared INSTANCE serve any element types, and the private constructor keeps
 * it the only instance.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.utils.rx.RxCombine;

import java.util.List;

import rx.functions.Func5;

public final class Combine5Function implements Func5<List, List, List, List, List, Object> {
    @Override
    public Object call(List first, List second, List third, List fourth, List fifth) {
        return new RxCombine.Combine5<>(first, second, third, fourth, fifth);
    }

    public static final Combine5Function INSTANCE = new Combine5Function();

    private Combine5Function() {
        // No instances.
    }
}
