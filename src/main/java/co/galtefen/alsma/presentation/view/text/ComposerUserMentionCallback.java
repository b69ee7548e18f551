package co.galtefen.alsma.presentation.view.text;

import androidx.annotation.Nullable;

/**
 * Callbacks of the chat composer while the user types a mention ("@name").
 */
public interface ComposerUserMentionCallback {

    /**
     * A mention has started; matchText is what follows the "@" so far.
     */
    void onStartedMention(@Nullable String matchText);

    /**
     * The text of the mention being typed has changed.
     */
    void onMentioned(String matchText);

    /**
     * The mention has ended (the "@" was removed or the cursor left it).
     */
    void onEndMention();
}
