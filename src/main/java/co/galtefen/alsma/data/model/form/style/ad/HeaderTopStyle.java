/*
 * Holds no value, so only the NAME key tells this style apart.
 */
package co.galtefen.alsma.data.model.form.style.ad;

/**
 * The ad is a header at the top, without top margin.
 */
public class HeaderTopStyle implements IAdStyle {

    public static final String NAME = "header_top";
}
