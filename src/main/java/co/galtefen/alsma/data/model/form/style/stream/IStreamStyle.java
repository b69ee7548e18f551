package co.galtefen.alsma.data.model.form.style.stream;

import co.galtefen.alsma.data.model.form.style.IStyle;

/**
 * Marker type grouping the styles of a stream widget.
 */
public interface IStreamStyle extends IStyle {
}
