/*
 * Form data model holding a Boolean value, with copying and comparison against other boolean
 * models.
 */
package co.galtefen.alsma.data.model.form.data.model;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

public class BooleanFormDataModel extends PrimitiveFormDataModel<Boolean> {

    @Override
    public IFormDataModel copy() {
        // Builds a fresh instance, copies the shared base fields through copyBaseDataTo, then
        // copies the value.
        BooleanFormDataModel copy = new BooleanFormDataModel();
        this.copyBaseDataTo(copy);
        copy.setValue(getValue());
        return copy;
    }

    @Override
    public boolean isEqual(IFormDataModel aTestFormDataModel)
    {
        boolean isEqual = false;
        if (aTestFormDataModel instanceof BooleanFormDataModel)
        {
            BooleanFormDataModel ff = (BooleanFormDataModel) aTestFormDataModel;
            // A null value on this side is never equal, and any model that is not a
            // BooleanFormDataModel gives false.
            isEqual = (this.getValue() != null) && (this.getValue() ==  ff.getValue());
        }
        return isEqual;
    }
}
