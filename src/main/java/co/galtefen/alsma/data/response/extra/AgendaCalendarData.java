/*
 * Gson fills both fields by reflection from the keys named in SerializedName. There are no
 * setters, and a key missing from the reply leaves its field null for callers to handle.
 */
package co.galtefen.alsma.data.response.extra;

import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The agenda's filters ("agenda_calendar" of an explore reply's fields) and the one in use.
 */
public class AgendaCalendarData {
    @SerializedName(value = "filters") private List<AgendaFilterParameter> filters;
    @SerializedName(value = "current_filter") private AgendaFilterParameter currentFilter;

    public List<AgendaFilterParameter> getFilters() {
        return filters;
    }

    public AgendaFilterParameter getCurrentFilter() {
        return currentFilter;
    }
}
