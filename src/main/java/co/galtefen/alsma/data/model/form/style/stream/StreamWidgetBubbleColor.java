/*
 * Keeps a stream widget bubble colour as raw text and, when applied, parses it and sets it as the
 * bubble colour on a StreamBluePrint builder.
 */
package co.galtefen.alsma.data.model.form.style.stream;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.utils.SynergyColorParser;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamBluePrint;

public class StreamWidgetBubbleColor implements IStreamStyle, IColorStyle {

    public static final String NAME = "stream_widget_bubblecolor";

    private String value;

    @Override
    public Integer getValue() {
        // Parses again on each call; the result is not stored.
        return SynergyColorParser.INSTANCE.parseColor(value);
    }

    @Override
    public void applyToBuilder(StreamBluePrint.Builder aBuilder) {
        // The same parsed value feeds the builder's bubbleColor setter.
        aBuilder.bubbleColor(getValue());
    }


}
