/*
 * A marker style with no value, identified by the NAME key.
 */
package co.galtefen.alsma.data.model.form.style.ad.button;

/**
 * The text of the button is bold.
 */
public class BtnFontWeight implements IAdButtonStyle {

    public static final String NAME = "btn_font_weight";
}
