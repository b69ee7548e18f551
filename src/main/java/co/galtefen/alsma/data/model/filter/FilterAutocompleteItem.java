/*
 * Holds one filter's autocomplete data (its id, names, candidate values and a per-value statistics
 * map) and exposes it as a list adapter row of type FILTER_DATA, keyed by the filter id. The
 * collection getters never return null; they substitute empty collections for missing data.
 */
package co.galtefen.alsma.data.model.filter;

import co.galtefen.alsma.data.model.FilterValueItem;
import co.galtefen.alsma.data.model.SynergyWildCardValue;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FilterAutocompleteItem implements AdapterDataItem {
    private String filter_id;
    private List<FilterValueItem> values;
    private Map<String, SynergyWildCardValue> values_stat;
    private String filter_name;
    private String system_name;

    public String getName() {
        return filter_name;
    }

    public String getFilterId() {
        return filter_id;
    }

    /**
     * A null list here, or a null map in getValuesStat, yields an immutable empty collection, so
     * callers can iterate the result but must not add to it.
     */
    public List<FilterValueItem> getValues() {
        return values == null ? Collections.emptyList() : values;
    }
    public int count() {
        return values == null ? 0 : values.size();
    }

    public Map<String, SynergyWildCardValue> getValuesStat() {
        return values_stat == null ? Collections.emptyMap() : values_stat;
    }

    public String getSystemName() {
        return system_name;
    }

    /**
     * Both adapter ids resolve to filter_id, so rows for the same filter share an identity even
     * when their values differ, while equals below still compares all five fields.
     */
    @Override
    public String getId() {
        return filter_id;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public AdapterDataItem.Type getAdapterDataItemType() {
        return Type.FILTER_DATA;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass()))
        {
            return false;
        }
        FilterAutocompleteItem item = (FilterAutocompleteItem)o;
        return Objects.equals(filter_id, item.filter_id) &&
                Objects.equals(values, item.values) &&
                Objects.equals(values_stat, item.values_stat) &&
                Objects.equals(filter_name, item.filter_name) &&
                Objects.equals(system_name, item.system_name);
    }

    /**
     * Hashes the same five fields that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(filter_id, values, values_stat, filter_name, system_name);
    }
}
