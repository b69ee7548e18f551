/*
 * Form data model that is itself a list of labeled items. List operations come from ArrayList, and
 * property callbacks are forwarded to a private BaseObservable.
 */
package co.galtefen.alsma.data.model.form.data.model;

import androidx.databinding.BaseObservable;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;

import java.util.ArrayList;
import java.util.Collection;

public class LabeledFormDataModel extends ArrayList<ILabeledFormDataModelItem> implements IFormDataModel {

    /**
     * Transient, so it is excluded from serialization of this model.
     */
    private transient BaseObservable __observable = new BaseObservable();

    public LabeledFormDataModel(){}

    public LabeledFormDataModel(Collection<? extends ILabeledFormDataModelItem> c){
        super(c);
    }

    @Override
    public boolean hasData() {
        // Always reports data, even when the list is empty.
        return true;
    }

    @Override
    public IFormDataModel copy() {
        // Returns null, and isEqual always returns false, so callers cannot copy or compare this
        // model.
        return null;
    }

    @Override
    public boolean isEqual(IFormDataModel aTestFormDataModel) {
        return false;
    }

    @Override
    public Long getLanguageId() {
        return null;
    }

    @Override
    public void setLanguageId(Long lang) {

    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        __observable.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        __observable.removeOnPropertyChangedCallback(callback);
    }
}
