/*
 * A labeled item holding a plain value under the JSON key "value" plus a "label"; each setter
 * raises a data binding change for its property. Copy, hasData and isEqual come unchanged from
 * BaseFormDataModel.
 */
package co.galtefen.alsma.data.model.form.data.model;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;

import com.google.gson.annotations.SerializedName;

public class ValueFormDataModelItem extends BaseFormDataModel implements ILabeledFormDataModelItem {
    public static final String VALUE = "value";

    @SerializedName(VALUE)
    private String value;

    @SerializedName("label")
    private String label;

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setValue(String value) {
        // The generated BR.value id lets bound views read getValue again after the change.
        this.value = value;
        notifyPropertyChanged(BR.value);
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(BR.label);
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
