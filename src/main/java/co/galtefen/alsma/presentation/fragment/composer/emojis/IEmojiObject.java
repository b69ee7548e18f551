/*
 * Read-only view of a located emoji: its text range, its Emoji and its drawable resource id.
 */
package co.galtefen.alsma.presentation.fragment.composer.emojis;

public interface IEmojiObject {

    int getStart();

    Emoji getEmoji();

    int getEnd();

    int getDrawable();
}
