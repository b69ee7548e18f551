/*
 * Date range filter value sent to the server with the fixed filter id agenda_calendar and the
 * start and end as formatted strings, while also keeping the original calendars. It is passed
 * around as a Parcelable, so writeToParcel and the Parcel constructor must write and read the same
 * seven values in the same order. Equality compares the type and the two strings, so calendars
 * that format identically count as equal.
 */
package co.galtefen.alsma.data.model.agenda;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Custom filter parameter intended to work only with time/date.
 * User should specify date/time end {@link Calendar} instances to initialize this class
 *
 * @see IFilterRequestItem
 * @see IFilterParameter
 */
public class AgendaFilterParameter implements IFilterRequestItem, IFilterParameter {

    public static final Parcelable.Creator<AgendaFilterParameter> CREATOR = new Parcelable.Creator<AgendaFilterParameter>() {
        @Override
        public AgendaFilterParameter createFromParcel(final Parcel source) {
            return new AgendaFilterParameter(source);
        }

        @Override
        public AgendaFilterParameter[] newArray(final int size) {
            return new AgendaFilterParameter[size];
        }
    };

    /**
     * Pattern with a numeric zone offset such as +0200 after the seconds.
     */
    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final int DATE_FLAGS = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY
            | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL;
    private @interface FilterType {}
    public static final int TYPE_ALL_DAYS = 0;
    public static final int DAY = 1;
    /**
     * Marked transient so field-based serialization leaves them out, unlike filter_sn, from_dt,
     * to_dt and _type.
     */
    public final transient Calendar _fromDay;
    public final transient Calendar _toDay;

    public final String filter_sn = "agenda_calendar";
    public final String from_dt;
    public final String to_dt;
    public final int _type;


    public AgendaFilterParameter(@FilterType int type, Calendar from, Calendar to) {
        this._type = type;

        // Both dates are formatted in the start calendar's time zone, so an end calendar in
        // another zone is written with the start zone's offset. Locale.US keeps the digits ASCII
        // whatever the device locale.
        final SimpleDateFormat formatter = new SimpleDateFormat(FORMAT, Locale.US);
        formatter.setTimeZone(from.getTimeZone());

        this.from_dt = formatter.format(from.getTime());
        this.to_dt = formatter.format(to.getTime());
        // The copies keep later changes to the caller's calendars from reaching this object.
        // Passing the same calendar twice yields one shared copy for both ends.
        this._fromDay = (Calendar) from.clone();
        this._toDay = 	from == to ? _fromDay : (Calendar) to.clone();
    }

    protected AgendaFilterParameter(final Parcel source) {
        this.from_dt = source.readString();
        this.to_dt = source.readString();
        this._type = source.readInt();

        // This order mirrors writeToParcel exactly: strings, type, then millis and zone id for the
        // start and then the end.
        final long fromTimeMillis = source.readLong();
        final String fromTimezone = source.readString();
        final long toTimeMillis = source.readLong();
        final String toTimezone = source.readString();

        // Rebuilding from millis and zone id restores the instant and the zone but not other
        // calendar settings. It also gives two separate instances even if the two ends were shared
        // before.
        this._fromDay = new GregorianCalendar(TimeZone.getTimeZone(fromTimezone));
        this._fromDay.setTimeInMillis(fromTimeMillis);
        this._toDay = new GregorianCalendar(TimeZone.getTimeZone(toTimezone));
        this._toDay.setTimeInMillis(toTimeMillis);
    }


    @Override
    public String getValueId() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.from_dt);
        dest.writeString(this.to_dt);
        dest.writeInt(this._type);
        dest.writeLong(_fromDay.getTimeInMillis());
        dest.writeString(_fromDay.getTimeZone().getID());
        dest.writeLong(_toDay.getTimeInMillis());
        dest.writeString(_toDay.getTimeZone().getID());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final AgendaFilterParameter that = (AgendaFilterParameter) o;

        if (_type != that._type) return false;
        if (from_dt != null ? !from_dt.equals(that.from_dt) : that.from_dt != null)
            return false;
        return to_dt != null ? to_dt.equals(that.to_dt) : that.to_dt == null;
    }

    @Override
    public int hashCode() {
        // Mixes in the constant filter_sn, which equals leaves out. It is the same for every
        // instance, so equal objects still hash alike.
        int result = filter_sn != null ? filter_sn.hashCode() : 0;
        result = 31 * result + (from_dt != null ? from_dt.hashCode() : 0);
        result = 31 * result + (to_dt != null ? to_dt.hashCode() : 0);
        result = 31 * result + _type;
        return result;
    }
}
