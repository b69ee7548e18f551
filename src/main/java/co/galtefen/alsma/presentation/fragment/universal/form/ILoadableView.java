/*
 * Single-method interface that takes both values in one call; the wildcard IViewType accepts a
 * view type of any type argument.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;

/**
 * A form view that loads its own content and needs the parameters and view type of the screen that
 * shows it; set before the view loads.
 */
public interface ILoadableView {

    void setParentParameters(Parameters parameters, IViewType<?> parentViewType);
}
