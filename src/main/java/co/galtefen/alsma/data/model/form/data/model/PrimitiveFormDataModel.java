/*
 * Wraps one value of any type behind a getter and a setter, and adds no copy or equality of its
 * own.
 */
package co.galtefen.alsma.data.model.form.data.model;

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;

/**
 * Form value holding one plain value of type T; it has data only when the value is set.
 */
public class PrimitiveFormDataModel<T> extends BaseFormDataModel {

    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public boolean hasData() {
        // False or 0 still count as data here, because only a null value does not.
        return super.hasData() && value != null;
    }
}
