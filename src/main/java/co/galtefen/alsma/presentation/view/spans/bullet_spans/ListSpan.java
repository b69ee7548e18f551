package co.galtefen.alsma.presentation.view.spans.bullet_spans;

/**
 * Marks the whole range of a list (bulleted, numbered, checklist) in an edited or parsed text;
 * the items inside carry their own bullet spans. The type tells which list it is.
 *
 * @param <T> the type of the list's kind
 */
public class ListSpan<T> {
    private final T mType;

    public ListSpan(T type) {
        mType = type;
    }

    public T getType() {
        return mType;
    }
}
