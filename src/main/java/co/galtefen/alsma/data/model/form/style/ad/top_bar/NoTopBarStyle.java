/*
 * Marker style that carries only its "no_top_bar" name key.
 */
package co.galtefen.alsma.data.model.form.style.ad.top_bar;

public class NoTopBarStyle implements ITopBarStyle {

    public static final String NAME = "no_top_bar";
}
