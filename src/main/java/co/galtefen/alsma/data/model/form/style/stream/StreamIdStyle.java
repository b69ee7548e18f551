/*
 * Carries a stream id string and copies it into a StreamBluePrint builder through streamId when
 * applied.
 */
package co.galtefen.alsma.data.model.form.style.stream;

import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamBluePrint;

/**
 * The id of the stream that a stream widget shows.
 */
public class StreamIdStyle implements IStreamStyle {

    public static final String NAME = "stream_id";

    private String value;

    public String getValue() {
        return value;
    }

    @Override
    public void applyToBuilder(StreamBluePrint.Builder aBuilder) {
        // Passes the value as stored, null included.
        aBuilder.streamId(getValue());
    }
}
