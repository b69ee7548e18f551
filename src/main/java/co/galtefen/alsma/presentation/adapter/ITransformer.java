/*
 * Returns nothing and writes into the destination, so one target can collect the results of
 * several sources.
 */
package co.galtefen.alsma.presentation.adapter;

/**
 * Turns data of one form into list items, appending them to the given list.
 *
 * @param <F> the source data
 * @param <T> the list the results are put into
 */
public interface ITransformer<F, T> {
    void transform(F from, T to);
}
