/*
 * Both overloads build a fragment tied to a form field; the second also takes a response of type
 * T, the same type the base IViewType is parameterised with.
 */
package co.galtefen.alsma.data.model.view.type;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;

/**
 * A view type that can be shown nested inside a form field, optionally with data already loaded.
 */
public interface INestedViewType<T extends BaseExploreResponse<?>> extends IViewType<T> {

    Fragment provideNestedView(IFormFieldModel formField, Parameters parameters);

    Fragment provideNestedView(IFormFieldModel formField, T preloadData, Parameters parameters);
}
