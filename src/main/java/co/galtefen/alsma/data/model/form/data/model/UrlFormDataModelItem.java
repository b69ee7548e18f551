/*
 * A labeled item whose value is a URL, stored under the JSON key "url" beside a "label" key; each
 * setter notifies data binding observers so bound views refresh.
 */
package co.galtefen.alsma.data.model.form.data.model;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;

import com.google.gson.annotations.SerializedName;

public class UrlFormDataModelItem extends BaseFormDataModel implements ILabeledFormDataModelItem {
    /**
     * Also read by LabeledDataModelItemParser, where the presence of this key decides that a JSON
     * item becomes this class.
     */
    public static final String URL = "url";

    @SerializedName(URL)
    private String url;

    @SerializedName("label")
    private String label;

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setValue(String value) {
        this.url = value;
        notifyPropertyChanged(BR.value);
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(BR.label);
    }

    @Override
    public String getValue() {
        return url;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
