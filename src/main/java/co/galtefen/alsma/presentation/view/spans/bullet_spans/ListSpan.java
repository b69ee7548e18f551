/*
 * Holds the edit mode type a ListSpan was created with. The type is fixed at construction, and the
 * class itself never uses its generic parameter.
 */
package co.galtefen.alsma.presentation.view.spans.bullet_spans;

import co.galtefen.alsma.presentation.fragment.composer.BigComposerEditModeType;

/**
 * Marks the whole range of a list (bulleted, numbered, checklist) in an edited or parsed text;
 * the items inside carry their own bullet spans. The mode type tells which list it is.
 *
 * @param <T> a tag type callers may give the span
 */
public class ListSpan<T> {
    private final BigComposerEditModeType mType;

    public ListSpan(BigComposerEditModeType type) {
        mType = type;
    }

    public BigComposerEditModeType getType() {
        return mType;
    }
}
