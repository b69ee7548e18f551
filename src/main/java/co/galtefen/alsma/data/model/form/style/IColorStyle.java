/*
 * Extends IStyle with a boxed Integer getter for the colour.
 */
package co.galtefen.alsma.data.model.form.style;

/**
 * A style whose value is a colour; null when the value is missing.
 */
public interface IColorStyle extends IStyle {
    Integer getValue();
}
