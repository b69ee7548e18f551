/*
 * Holds a stream feed type and copies it onto a StreamBluePrint builder; nothing in this class
 * assigns the field, so it stays null unless filled from outside.
 */
package co.galtefen.alsma.data.model.form.style.stream;

import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamBluePrint;

public class StreamTypeStyle implements IStreamStyle {

    public static final String NAME = "stream_widget_streamtype";

    private ChatStream.StreamFeedType value;

    public ChatStream.StreamFeedType getValue() {
        return value;
    }

    @Override
    public void applyToBuilder(StreamBluePrint.Builder aBuilder) {
        // Passes the stored type through as it is, including null.
        aBuilder.type(getValue());
    }

}
