/*
 * Holds one public, reassignable reference, set by the constructor and allowed to be null.
 */
package co.galtefen.alsma.utils.other;

/**
 * A mutable box for a value that a lambda has to change (locals captured by lambdas are final).
 */
public class ValueHolder<T> {

    public T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
