/*
 * String form of the language/value pair whose hasData also rejects empty text, so a container
 * holding "" reports no data, unlike its generic parent.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import android.text.TextUtils;

public class StringMultilocaleDataContainer extends MultiLocaleDataContainer<String> {

    public StringMultilocaleDataContainer() {

    }

    public StringMultilocaleDataContainer(Long langId, String value) {
        super(langId, value);
    }

    @Override
    public boolean hasData() {
        return super.hasData() && !TextUtils.isEmpty(getValue());
    }
}
