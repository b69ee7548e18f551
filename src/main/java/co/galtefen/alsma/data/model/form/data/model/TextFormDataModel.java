/*
 * Holds a text field's string value together with its "tid" key, both mapped to JSON under those
 * names through Gson annotations. Copies carry the base id and language id plus both fields, and
 * equality compares value and then tid.
 */
package co.galtefen.alsma.data.model.form.data.model;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ITextFormDataModel;

import com.google.gson.annotations.SerializedName;

public class TextFormDataModel extends BaseFormDataModel implements ITextFormDataModel {
    @SerializedName("value")
    private String value;
    public void setValue(String value) {
        this.value = value;
    }
    @SerializedName("tid")
    private String tid;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean hasData() {
        // Unlike the string model, this ignores the base check and reports data only for a
        // non-null, non-empty value.
        return !TextUtils.isEmpty(value);
    }

    @Override
    public IFormDataModel copy() {
        TextFormDataModel modelItem = new TextFormDataModel();
        copyBaseDataTo(modelItem);
        modelItem.setValue(getValue());
        modelItem.setTid(getTid());
        return modelItem;
    }

    @Override
    public boolean isEqual(IFormDataModel aTestFormDataModel) {
        boolean isEqual = false;

        // Both this model's value and tid must be non-null; for example a model with value "a" and
        // tid null is never equal to anything, even to its own copy.
        if (aTestFormDataModel instanceof TextFormDataModel && getValue() != null &&
                getTid() != null)
        {
            isEqual = getValue().equals(((TextFormDataModel)aTestFormDataModel).getValue());
            if (isEqual)
            {
                isEqual = getTid().equals(((TextFormDataModel)aTestFormDataModel).getTid());
            }
        }

        return isEqual;
    }
}
