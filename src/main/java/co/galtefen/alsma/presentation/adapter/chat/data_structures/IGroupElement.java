/*
 * Wraps a message together with its place in a group and its quoted parent, so a row can be shown
 * according to that place. update swaps the message while the flags set during grouping stay as
 * they are.
 */
package co.galtefen.alsma.presentation.adapter.chat.data_structures;

/**
 * One entry of a grouped chat feed: the message it shows and where it stands in its group (first,
 * last, parent), with the quoted parent message when it replies to one.
 *
 * @param <T> the message
 */
public interface IGroupElement<T> {

    T get();

    /**
     * Replaces the held message, keeping the grouping flags.
     */
    void update(T data);

    boolean isFirst();

    boolean isParent();

    boolean isLast();

    void setIsFirst(boolean isFirst);

    void setIsParent(boolean isParent);

    void setIsLast(boolean isLast);

    boolean hasQuote();

    void setHasQuote(boolean hasQuote);

    T getQuotedParent();

    void setQuotedParent(T parent);
}
