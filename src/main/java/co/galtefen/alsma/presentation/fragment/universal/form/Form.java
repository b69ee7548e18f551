/*
 * Interface a rendered form implements. It gives access to its ids, view type, field models, their
 * views, the current field data, and a few flags about the screen it sits on.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.view.View;

import java.util.List;
import java.util.Map;

import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType;

public interface Form {
    String getItemId();

    String getViewId();

    FormViewViewType getFormViewType();

    /**
     * Field data as a map from String keys to String values.
     */
    Map<String, String> getFieldsData();

    /**
     * Looked up by field name; getFormViewByDataName below looks up by data name instead, so the
     * two take different keys.
     */
    FormView getFormView(String formFieldName);

    FormFieldModel getField(String fieldName);

    List<FormView> getTopFormViews();

    StructuredTableItem getExploreItemsMap();

    /**
     * Takes a map; the no-argument overload above returns a StructuredTableItem.
     */
    void getExploreItemsMap(Map<String, IFormDataModel> exploreItemsMap);

    /**
     * When true, submitting the form does not trigger back navigation.
     */
    boolean shouldPreventPerformBackOnSubmit();

    void checkVisibility();

    FormView getFormViewByDataName(String name);

    boolean fieldHasData(String fieldName);

    /**
     * Asks about one value id within a field's data, while fieldHasData only asks whether the
     * field has any data.
     */
    boolean hasFieldValueIdInData(String fieldDataName, String valueId);

    boolean hasOnServerResponseEventModel();

    boolean isTopOnFragmentStack();

    /**
     * Lets a child view ask the form to scroll it into view, for example when it gains focus.
     */
    void childWantsToScroll(View view);
}
