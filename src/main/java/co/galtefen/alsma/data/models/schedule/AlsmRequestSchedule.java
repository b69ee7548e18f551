/*
 * Request body for creating or updating a schedule entry, filled field by field by AlsmSchedule's
 * builders. The context key is read from SessionManager when the object is constructed. Alerts and
 * parties start as empty lists so callers can add to them directly.
 */
package co.galtefen.alsma.data.models.schedule;

import co.galtefen.alsma.data.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class AlsmRequestSchedule {
    List<AlsmRequestAlert> alerts = new ArrayList<>();
    List<String> parties = new ArrayList<>();
    String context_key = SessionManager.getContextKey();
    Boolean include_sub_events;
    String end_dt;
    String start_dt;
    Long event_id;
    String id;
    String location;
    String name;
    String notes;
    String type;
    String color;
    public String session_id;
    public String seance_id;

    public boolean hasId() {
        return id != null;
    }

    public String getId() {
        return event_id == null ? null : Long.toString(event_id);
    }

    public boolean getIncludeSubEvents() {
        return include_sub_events == null ? false : include_sub_events;
    }
}
