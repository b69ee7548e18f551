/*
 * Holds one explore item's address parts, keyed by data names such as street or city, and turns
 * them into a readable sub-line. Each LocationEntry has a default name and an optional list of
 * names per language. The sub-line builder picks the localized name when a language id is given,
 * and joins the non-empty parts with commas.
 */
package co.galtefen.alsma.data.model;

import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class ExploreItemField extends HashMap<String, ExploreItemField.LocationEntry> {

    public static final String APARTMENT = "apartment";
    public static final String BUILDING = "building";
    public static final String STREET = "street";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String COUNTRY = "country";

    /**
     * Returns null when the map has no entry for that name.
     */
    public LocationEntry getLocationEntryByDataName(String requiredDataName) {
        return get(requiredDataName);
    }

    /**
     * The requested level itself is included. For example, STREET with "Main St", "Springfield"
     * and "IL" gives "Main St, Springfield, IL". COUNTRY, and any name the switch does not list,
     * give an empty string. A null name throws NullPointerException from the String switch.
     */
    public String getSublineByDataName(String requiredDataName, Long currentLanguage) {
        StringBuilder subline = new StringBuilder();

        // Intentional fall-through: each level also appends all broader levels up to the state
        switch (requiredDataName) {
            case APARTMENT:
                appendIfNotEmpty(get(APARTMENT), currentLanguage, subline);
            case BUILDING:
                appendIfNotEmpty(get(BUILDING), currentLanguage, subline);
            case STREET:
                appendIfNotEmpty(get(STREET), currentLanguage, subline);
            case CITY:
                appendIfNotEmpty(get(CITY), currentLanguage, subline);
            case STATE:
                appendIfNotEmpty(get(STATE), currentLanguage, subline);
            case COUNTRY:
                break;
        }

        return subline.toString();
    }

    /**
     * Missing entries and empty values are skipped, so no stray separator appears; the comma goes
     * only before the second and later parts. A null language uses the default name, otherwise the
     * per-language lookup.
     */
    private void appendIfNotEmpty(LocationEntry entry, Long currentLanguage, StringBuilder stringBuilder) {
        if (entry != null) {
            String value = currentLanguage == null ? entry.getName() : entry.getName(currentLanguage);
            if (!TextUtils.isEmpty(value)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(", ");
                }
                stringBuilder.append(value);
            }
        }
    }

    public static class MultiLanguageLocationEntry {
        @SerializedName("value")
        private String mValue;
        @SerializedName("lang_id")
        private Long mLangId;

        public MultiLanguageLocationEntry() {}

        public MultiLanguageLocationEntry(Long aLangId, String aValue) {
            mValue = aValue;
            mLangId = aLangId;
        }

        public String getName() {
            return mValue;
        }

        public Long getLanguageId() {
            return mLangId;
        }
    }

    public static class LocationEntry {
        private String id;
        private String name;
        private List<MultiLanguageLocationEntry> names;

        public LocationEntry() {

        }

        public LocationEntry(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<MultiLanguageLocationEntry> getNames() {
            return names;
        }

        /**
         * Entries without a language id are filtered out first, because comparing a null Long with
         * the long parameter would unbox it and throw. The first entry with a matching id wins. No
         * match, or no list at all, falls back to the default name.
         */
        public String getName(long languageId) {
            return names == null ? name :
                    Stream.of(names)
                    .filter(entry -> entry.getLanguageId() != null)
                    .filter(entry -> entry.getLanguageId() == languageId)
                    .findFirst()
                    .map(MultiLanguageLocationEntry::getName)
                    .orElse(name);
        }
    }

}
