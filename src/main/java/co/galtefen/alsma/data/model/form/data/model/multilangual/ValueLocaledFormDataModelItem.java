/*
 * Adds a plain text value to LabeledLocaledItem, whose constructor takes the id and a list of
 * labels, one for each locale.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import co.galtefen.BR;

import java.util.List;

/**
 * Labeled item whose value is plain text.
 */
public class ValueLocaledFormDataModelItem extends LabeledLocaledItem {

    private String value;

    /**
     * The empty constructor leaves the value null until setValue is called.
     */
    public ValueLocaledFormDataModelItem() {

    }

    public ValueLocaledFormDataModelItem(String id, String value, List<StringMultilocaleDataContainer> label) {
        super(id, label);
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
        // Notifies data binding so views bound to the value refresh.
        notifyPropertyChanged(BR.value);
    }
}
