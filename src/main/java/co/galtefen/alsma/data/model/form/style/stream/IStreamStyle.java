package co.galtefen.alsma.data.model.form.style.stream;

import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.presentation.fragment.chat.chat_initialization.StreamBluePrint;

/**
 * Marker type grouping the styles of a stream widget.
 */
public interface IStreamStyle extends IStyle {

    /**
     * Puts this style's value into the blueprint of the stream module that the widget builds.
     */
    void applyToBuilder(StreamBluePrint.Builder aBuilder);
}
