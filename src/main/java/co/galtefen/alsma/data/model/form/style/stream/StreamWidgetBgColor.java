/*
 * Keeps a stream widget background colour as raw text and, when applied, parses it and sets it as
 * the background colour on a StreamBluePrint builder.
 */
package co.galtefen.alsma.data.model.form.style.stream;

import co.galtefen.alsma.data.model.form.style.IColorStyle;
import co.galtefen.alsma.data.utils.SynergyColorParser;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamBluePrint;

public class StreamWidgetBgColor implements IStreamStyle, IColorStyle {

    public static final String NAME = "stream_widget_bgcolor";

    private String value;

    @Override
    public Integer getValue() {
        // Parses again on each call, with no cached result.
        return SynergyColorParser.INSTANCE.parseColor(value);
    }

    @Override
    public void applyToBuilder(StreamBluePrint.Builder aBuilder) {
        // Passes whatever the parser returns straight to the builder.
        aBuilder.bgColor(getValue());
    }

}
