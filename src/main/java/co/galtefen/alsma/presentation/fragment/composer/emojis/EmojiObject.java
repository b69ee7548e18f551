/*
 * Records one emoji located in text: the Emoji, its start and end offsets, and the drawable
 * resource id used to show it. All four values are final and are returned unchanged through the
 * IEmojiObject getters.
 */
package co.galtefen.alsma.presentation.fragment.composer.emojis;

public class EmojiObject implements IEmojiObject {

    private final int mStart;
    private final int mEnd;
    private final int mDrawableResId;
    private final Emoji mEmoji;

    public EmojiObject(Emoji emoji, final int start, final int end, final int drawableId) {
        mStart = start;
        mEnd = end;
        mDrawableResId = drawableId;
        mEmoji = emoji;
    }

    @Override
    public int getStart() {
        return mStart;
    }

    @Override
    public Emoji getEmoji() {
        return mEmoji;
    }

    @Override
    public int getEnd() {
        return mEnd;
    }

    @Override
    public int getDrawable() {
        return mDrawableResId;
    }
}
