/*
 * Holds a text value as per-language string containers along with a tid string. hasData looks only
 * at the first container, and getStringValue returns text only for an exact language match.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;
import co.galtefen.alsma.utils.CollectionsUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

public class TextLocaleFormDataModel extends BaseFormDataModel {

    private String tid;
    private List<StringMultilocaleDataContainer> value;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public List<StringMultilocaleDataContainer> getValue() {
        return value;
    }

    public void setValue(List<StringMultilocaleDataContainer> value) {
        this.value = value;
    }

    @Override
    public boolean hasData() {
        // Only the first entry is checked, so an empty first value reports no data even if later
        // languages have text.
        return CollectionsUtils.isNotEmpty(value) && value.get(0).hasData();
    }

    public String getStringValue(Long aLangId) {
        String result = "";
        if (aLangId != null && value != null) {
            Optional<StringMultilocaleDataContainer> optionalName = Stream.of(value)
                    .filter(o -> o.getLangId() != null && o.getLangId().equals(aLangId))
                    .filter(o -> !TextUtils.isEmpty(o.getValue())).findFirst();
            // There is no fallback to another language: with [{1,"Hi"}] and aLangId 2 the result
            // is "" rather than "Hi".
            if (optionalName.isPresent()) {
                result = optionalName.get().getValue();
            }
        }
        return result;
    }

}
