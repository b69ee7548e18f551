/*
 * Holds no value, and only its NAME key identifies it.
 */
package co.galtefen.alsma.data.model.form.style.ad.button;

/**
 * The text of the button is italic.
 */
public class BtnFontStyle implements IAdButtonStyle {

    public static final String NAME = "btn_font_style";
}
