/*
 * A labeled localized item whose value is a URL string; setValue stores it and notifies data
 * binding through BR.value, while label handling comes from the parent.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import co.galtefen.BR;

import java.util.List;

public class UrlLocaledFormDataModelItem extends LabeledLocaledItem {

    private String url;

    public UrlLocaledFormDataModelItem() {

    }

    /**
     * The value argument is stored as the url returned by getValue.
     */
    public UrlLocaledFormDataModelItem(String id, String value, List<StringMultilocaleDataContainer> label) {
        super(id, label);
        this.url = value;
    }

    @Override
    public String getValue() {
        return url;
    }

    @Override
    public void setValue(String value) {
        this.url = value;
        notifyPropertyChanged(BR.value);
    }
}
