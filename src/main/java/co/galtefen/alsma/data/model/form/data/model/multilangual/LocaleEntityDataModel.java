/*
 * Holds an entity's name as per-language string containers, resolves it to one string for a
 * language, and inserts or updates the entry for a language. getStringValue prefers a non-empty
 * entry for the requested language and otherwise returns the first entry's value.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class LocaleEntityDataModel extends BaseFormDataModel {

    private List<MultiLocaleDataContainer<String>> name;

    public LocaleEntityDataModel() {

    }

    public LocaleEntityDataModel(String id, List<MultiLocaleDataContainer<String>> name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public List<MultiLocaleDataContainer<String>> getName() {
        return name;
    }

    public void setName(List<MultiLocaleDataContainer<String>> name) {
        this.name = name;
    }

    public String getStringValue(Long aLangId) {
        String result = "";
        if (aLangId != null && getName() != null) {
            // Keeps the first entry whose language matches and whose value is non-empty; an entry
            // with an empty value for the requested language is skipped in favour of the first
            // entry.
            Optional<MultiLocaleDataContainer<String>> optionalName = Stream.of(getName())
                    .filter(o -> o.getLangId() != null && o.getLangId().equals(aLangId))
                    .filter(o -> !TextUtils.isEmpty(o.getValue())).findFirst();
            MultiLocaleDataContainer<String> extractedName;
            if (optionalName.isPresent()) {
                extractedName = optionalName.get();
            } else if (getName().size() > 0) {
                extractedName = getName().get(0);
            } else {
                // Only reached for an empty list, which returns the empty string.
                return result;
            }
            result = extractedName.getValue();
        }
        return result;
    }

    public void setNameValue(String aValue, Long aLangId) {
        // Creates the list on first write so a model built without names can still take values.
        if (getName() == null) {
            name = new ArrayList<>();
        }

        // executeIfAbsent runs only when no entry matches and ifPresent only when one does;
        // setNameValue("B", 2L) on [{1,"A"}] appends {2,"B"}, and a second call with "C"
        // overwrites it. A null aLangId never matches, so each such call appends another entry.
        Stream.of(getName())
                .filter(o -> o.getLangId() != null && o.getLangId().equals(aLangId))
                .findFirst()
                .executeIfAbsent(() -> {
                            MultiLocaleDataContainer<String> newItem = new MultiLocaleDataContainer<>(aLangId, aValue);
                            getName().add(newItem);
                        }
                ).ifPresent(o ->
                o.setValue(aValue)
        );
    }
}
