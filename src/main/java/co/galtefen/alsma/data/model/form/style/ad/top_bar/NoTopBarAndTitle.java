/*
 * Marker style with a name key and no value or behavior.
 */
package co.galtefen.alsma.data.model.form.style.ad.top_bar;

public class NoTopBarAndTitle implements ITopBarStyle {
    public static String NAME="no_top_bar_and_title";
}
