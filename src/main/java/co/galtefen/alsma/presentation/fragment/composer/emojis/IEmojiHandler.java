package co.galtefen.alsma.presentation.fragment.composer.emojis;

import java.util.List;

/**
 * Finds emoji occurrences in a string.
 */
public interface IEmojiHandler {
    /** Returns the emojis found in the text */
    List<IEmojiObject> parseText(String textWithEmoji);
}
