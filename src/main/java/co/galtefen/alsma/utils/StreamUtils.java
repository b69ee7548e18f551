/*
 * Supplies reusable transforms for Lightweight-Stream-API streams, each taking a whole stream and
 * returning a new one, so they fit wherever a UnaryOperator over a stream is expected. Both drain
 * the input iterator fully before returning, so they need a finite stream and buffer every
 * element.
 */
package co.galtefen.alsma.utils;

import com.annimon.stream.Stream;
import com.annimon.stream.function.UnaryOperator;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kotlin.jvm.functions.Function1;

public class StreamUtils {

    public static final class DistinctBy<T,K> implements UnaryOperator<Stream<T>> {

        private Function1<T, K> distinctFunction;

        public DistinctBy(Function1<T, K> distinctFunction) {
            this.distinctFunction = distinctFunction;
        }

        @Override
        public Stream<T> apply(Stream<T> value) {
            // A TreeSet orders keys, so keys must be Comparable or add throws ClassCastException;
            // a null key also throws.
            Set<K> set = new TreeSet<>();
            List<T> finalStreamBuilder = new ArrayList<>();
            Iterator<? extends T> iterator = value.iterator();
            while (iterator.hasNext()) {
                T item = iterator.next();
                // add returns false for a key already seen, so only the first item per key
                // survives, in stream order: items with keys 1, 2, 1 keep the first two.
                if (set.add(distinctFunction.invoke(item))) {
                    finalStreamBuilder.add(item);
                }
            }
            return Stream.of(finalStreamBuilder);
        }
    }

    public static final class Reverse<T> implements UnaryOperator<Stream<T>> {

        public Reverse() {
        }

        @Override
        public Stream<T> apply(Stream<T> value) {
            Iterator<? extends T> iterator = value.iterator();
            ArrayDeque<T> stack = new ArrayDeque<>();
            while (iterator.hasNext())
                stack.addFirst(iterator.next());
            return Stream.of(stack.iterator());
        }
    }

}
