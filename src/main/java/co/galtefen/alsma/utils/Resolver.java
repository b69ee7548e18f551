/*
 * A single-method mapping from input to output, so a lambda or method reference can implement it.
 */
package co.galtefen.alsma.utils;

/**
 * Maps an input to an output, e.g. a screen class to its analytics name.
 */
public interface Resolver<I, O> {
    O resolve(I input);
}
