/*
 * Holds an entity's name as a list of per-language string containers and resolves it to one
 * display string for a requested language. hasData looks only at the first container, and
 * getStringValue falls back to the first container when no entry for the requested language has
 * text.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.utils.CollectionsUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

public class EntityMultiLocaleDataModel extends BaseFormDataModel implements IFormDataModel {

    private List<StringMultilocaleDataContainer> name;

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public List<StringMultilocaleDataContainer> getName() {
        return name;
    }

    public void setName(List<StringMultilocaleDataContainer> name) {
        this.name = name;
    }

    @Override
    public boolean hasData() {
        // Only the first entry is checked, so [{1,""},{2,"Oslo"}] reports no data, because the
        // string container treats an empty value as no data.
        return CollectionsUtils.isNotEmpty(name) && name.get(0).hasData();
    }

    public String getStringValue(Long aLangId) {
        String result = "";
        if (aLangId != null && getName() != null) {
            // Keeps the first entry whose language matches and whose value is non-empty; for
            // aLangId 2 over [{1,"A"},{2,""}] nothing matches, and the fallback below returns "A".
            Optional<StringMultilocaleDataContainer> optionalName = Stream.of(getName())
                    .filter(o -> o.getLangId() != null && o.getLangId().equals(aLangId))
                    .filter(o -> !TextUtils.isEmpty(o.getValue())).findFirst();
            StringMultilocaleDataContainer extractedName;
            if (optionalName.isPresent()) {
                extractedName = optionalName.get();
            } else if (getName().size() > 0) {
                extractedName = getName().get(0);
            } else {
                // A null id or null list leaves the result as the empty string, but the
                // first-entry fallback returns that entry's own value, which may be null.
                return result;
            }
            result = extractedName.getValue();
        }
        return result;
    }

}
