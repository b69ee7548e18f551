/*
 * ListItem for autocomplete results that adds explore fields, an add-button flag and a numeric
 * shift parsed leniently from a wildcard value.
 */
package co.galtefen.alsma.data.model;

import android.text.TextUtils;

import com.google.gson.JsonElement;

public class AutocompleteListItem extends ListItem implements IFieldable {

    private ExploreItemField fields;

    private boolean isAddButton = false;

    private SynergyWildCardValue shift;

    public AutocompleteListItem() {
    }

    public AutocompleteListItem(String id, JsonElement name) {
        this.id = id;
        this.name = new SynergyWildCardValue(name);
    }

    public ExploreItemField getFields() {
        return fields;
    }

    public void setFields(ExploreItemField aFields) {
        fields = aFields;
    }

    public void setAddButton(boolean isAddButton) {
        this.isAddButton = isAddButton;
    }

    public boolean getIsAddButton() {
        return isAddButton;
    }

    /**
     * Takes the string form of shift, falling back to its "value" member; null, empty or
     * non-numeric text gives 0, so "15" returns 15 and "1.5" returns 0.
     */
    public long getShift() {
        String shiftVal = shift == null ? null : (shift.getAsString() != null ? shift.getAsString() : shift.getAsObjectValue("value"));
        if (TextUtils.isEmpty(shiftVal)) {
            return 0;
        }
        try {
            return Long.parseLong(shiftVal);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
