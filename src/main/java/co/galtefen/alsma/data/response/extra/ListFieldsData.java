/*
 * The constructor takes agendaCalendar as given, null included, and nothing can change it
 * afterwards.
 */
package co.galtefen.alsma.data.response.extra;

/**
 * Extra fields of a list explore reply ("fields"); read by ListFieldsDataDeserializer.
 */
public class ListFieldsData {
    private final AgendaCalendarData agendaCalendar;

    public ListFieldsData(AgendaCalendarData agendaCalendar) {
        this.agendaCalendar = agendaCalendar;
    }

    public AgendaCalendarData getAgendaCalendar() {
        return agendaCalendar;
    }
}
