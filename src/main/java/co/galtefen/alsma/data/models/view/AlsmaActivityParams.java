/*
 * Holds the settings of one AlsmaActivity: an id, an auth flag, icon and symbolic keys, a value,
 * calendar and event references, and an optional list of statuses. Most fields can only be read;
 * setters cover just the auth flag, the icon key and a status's active flag. Equality and hashing
 * span all nine fields, so an AlsmaActivity, which compares its params, equals another only when
 * every one of them matches, statuses included element by element.
 */
package co.galtefen.alsma.data.models.view;

import com.annimon.stream.Optional;

import java.util.List;

public class AlsmaActivityParams {
    private String id;
    private boolean need_auth;
    private String icon_sn;
    private String value;
    private String symbolic_name;
    private String calendar_item_id;
    private String event_id;
    private String event_participant_id;
    private List<ParamStatus> statuses;

    public AlsmaActivityParams() {
    }

    /**
     * Leaves every other field null, including the statuses list.
     */
    public AlsmaActivityParams(String id, boolean need_auth) {
        this.id = id;
        this.need_auth = need_auth;
    }

    public String getValue() {
        return value;
    }

    public String getIconSn() {
        return icon_sn;
    }

    public boolean isNeedAuth() {
        return need_auth;
    }

    /**
     * Changes hashCode, and through it the hash of any AlsmaActivity holding these params, so
     * avoid calling it while either object is a key in a hash-based collection.
     */
    public void setNeedAuth(boolean need_auth) {
        this.need_auth = need_auth;
    }

    public String getId() {
        return id;
    }

    public void setIconSn(String icon_sn) {
        this.icon_sn = icon_sn;
    }

    /**
     * Wraps a possibly null list in the stream library's Optional so callers can test presence
     * instead of checking for null; getStatusesList returns the same list unwrapped.
     */
    public Optional<List<ParamStatus>> getStatuses() {
        return Optional.ofNullable(statuses);
    }

    public List<ParamStatus> getStatusesList() {
        return statuses;
    }

    public String getCalendarItemId() {
        return calendar_item_id;
    }

    public String getEventId() {
        return event_id;
    }

    public String getEventParticipantId() {
        return event_participant_id;
    }

    public String getSymbolicName() {
        return symbolic_name;
    }

    /**
     * One named status with an on/off flag; equality compares name, symbolic name and flag.
     */
    public static class ParamStatus {
        private String name;
        private String symbolic_name;
        private boolean active;

        public String getName() {
            return name;
        }

        public String getSymbolicName() {
            return symbolic_name;
        }

        public boolean isActive() {
            return active;
        }

        /**
         * Flipping the flag changes equals and hashCode, so a status held in a hash set, or inside
         * params used as a key, acts as a different value afterwards.
         */
        public void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ParamStatus that = (ParamStatus) o;

            if (active != that.active) return false;
            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            return symbolic_name != null ? symbolic_name.equals(that.symbolic_name) : that.symbolic_name == null;
        }

        @Override
        public int hashCode() {
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (symbolic_name != null ? symbolic_name.hashCode() : 0);
            result = 31 * result + (active ? 1 : 0);
            return result;
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final AlsmaActivityParams that = (AlsmaActivityParams) o;

        if (need_auth != that.need_auth) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (icon_sn != null ? !icon_sn.equals(that.icon_sn) : that.icon_sn != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        if (symbolic_name != null ? !symbolic_name.equals(that.symbolic_name) : that.symbolic_name != null)
            return false;
        if (calendar_item_id != null ? !calendar_item_id.equals(that.calendar_item_id) : that.calendar_item_id != null)
            return false;
        if (event_id != null ? !event_id.equals(that.event_id) : that.event_id != null)
            return false;
        if (event_participant_id != null ? !event_participant_id.equals(that.event_participant_id) : that.event_participant_id != null)
            return false;
        // List equality compares elements in order, so the same statuses in a different order are
        // not equal.
        return statuses != null ? statuses.equals(that.statuses) : that.statuses == null;
    }

    @Override
    public int hashCode() {
        // Folds the same fields equals uses with the usual 31 multiplier; need_auth adds 1 or 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (need_auth ? 1 : 0);
        result = 31 * result + (icon_sn != null ? icon_sn.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (symbolic_name != null ? symbolic_name.hashCode() : 0);
        result = 31 * result + (calendar_item_id != null ? calendar_item_id.hashCode() : 0);
        result = 31 * result + (event_id != null ? event_id.hashCode() : 0);
        result = 31 * result + (event_participant_id != null ? event_participant_id.hashCode() : 0);
        result = 31 * result + (statuses != null ? statuses.hashCode() : 0);
        return result;
    }
}
