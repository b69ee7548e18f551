/*
 * A marker without a value, known only by the NAME key it holds.
 */
package co.galtefen.alsma.data.model.form.style.ad.button;

/**
 * The text of the button is decorated (underlined).
 */
public class BtnFontDecoration implements IAdButtonStyle {

    public static final String NAME = "btn_font_decoration";
}
