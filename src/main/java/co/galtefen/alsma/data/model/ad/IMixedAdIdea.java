/*
 * Joins the click handling of IClickable with the image getters of IImaginable and adds a list of
 * IStyle values and a subject text.
 */
package co.galtefen.alsma.data.model.ad;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.form.style.IStyle;

import java.util.List;

/**
 * One slide of a mixed ad block: an image with a subject, shown with its own styles and opened on
 * click.
 */
public interface IMixedAdIdea extends IClickable, IImaginable {

    List<IStyle> getStyles();

    String getSubject();
}
