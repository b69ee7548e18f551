package co.galtefen.alsma.presentation.adapter.streams.data;

/**
 * An entry of the streams list: holds the data a row shows and tells whether another entry shows
 * the same content.
 *
 * @param <T> the data of the row
 */
public interface IStreamsListDataHolder<T> {

    T getData();

    String getId();

    /**
     * Replaces the held data in place.
     */
    void update(T data);

    /**
     * True when the other entry shows the same content (used by the list's diff).
     */
    boolean compareWith(IStreamsListDataHolder itemHolder);
}
