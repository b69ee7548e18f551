/*
 * A list of locale-labeled items that can be passed wherever an IFormDataModel is expected. The
 * observable and form-model methods do no work: callbacks are not kept, copy returns null, isEqual
 * returns false, and the language id is neither stored nor returned.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import androidx.databinding.Observable;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

import java.util.ArrayList;
import java.util.Collection;

public class LabeledLocaleFormDataModel extends ArrayList<ILocaleLabeledFormDataItem> implements IFormDataModel {
    public LabeledLocaleFormDataModel() {
        super();
    }

    public LabeledLocaleFormDataModel(Collection<? extends ILocaleLabeledFormDataItem> collection) {
        super(collection);
    }

    /**
     * Callbacks passed here are dropped, so listeners registered on the list itself receive no
     * property changes.
     */
    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {

    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {

    }

    @Override
    public IFormDataModel copy() {
        return null;
    }

    @Override
    public boolean isEqual(IFormDataModel aTestFormDataModel) {
        return false;
    }

    @Override
    public boolean hasData() {
        // Returns true even for an empty list.
        return true;
    }

    @Override
    public Long getLanguageId() {
        return null;
    }

    @Override
    public void setLanguageId(Long adminLanguageId) {

    }
}
