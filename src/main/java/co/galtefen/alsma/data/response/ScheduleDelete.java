/*
 * Request body for deleting a schedule event. The constructor copies the context key, session id
 * and seance id from SessionManager at creation time, so a body built before those change keeps
 * the earlier values. The create overloads accept a Long or String id, and include_sub_events is
 * sent with the id.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.SessionManager;

public class ScheduleDelete {
    String context_key;
    String session_id;
    String seance_id;
    String id;
    Boolean include_sub_events;

    private ScheduleDelete(String id, boolean includeSubEvents){
        context_key = SessionManager.getContextKey();
        session_id = SessionManager.getSessionId();
        seance_id = SessionManager.getSeanceId();
        this.id = id;
        this.include_sub_events = includeSubEvents;
    }

    public static ScheduleDelete create (Long id, boolean includeSubEvents){
        // Long.toString(long) unboxes id, so a null id throws NullPointerException here.
        return create(Long.toString(id), includeSubEvents);
    }

    public static ScheduleDelete create (String id, boolean includeSubEvents){
        return new ScheduleDelete(id, includeSubEvents);
    }
}
