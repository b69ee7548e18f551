/*
 * Single-method interface. The upper-bounded wildcard accepts a list of any IStyle subtype as the
 * extra styles.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.style.IStyle;

import java.util.List;

/**
 * A form view that shows a data model handed to it directly (table rows, wizards); both arguments
 * may be null.
 */
public interface IFormBinder {

    void bind(IFormDataModel data, List<? extends IStyle> additionalStyles);
}
