/*
 * A string-valued form field model that adds emptiness, copy and equality rules on top of the
 * generic primitive model it extends.
 */
package co.galtefen.alsma.data.model.form.data.model;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

public class StringFormDataModel extends PrimitiveFormDataModel<String> {
    @Override
    public boolean hasData() {
        // Data counts as present only when the parent check passes and the string is neither null
        // nor empty, so "" means no data.
        return super.hasData() && !TextUtils.isEmpty(getValue());
    }

    @Override
    public IFormDataModel copy() {
        StringFormDataModel copyModel = new StringFormDataModel();
        copyBaseDataTo(copyModel);
        copyModel.setValue(getValue());
        return copyModel;
    }

    @Override
    public boolean isEqual(IFormDataModel aTestFormDataModel) {
        // A null own value yields false, even when the other model also holds null.
        if (aTestFormDataModel instanceof StringFormDataModel &&
            getValue() != null)
        {
            return (getValue().equals(((StringFormDataModel)aTestFormDataModel).getValue()));
        }

        return false;
    }
}
