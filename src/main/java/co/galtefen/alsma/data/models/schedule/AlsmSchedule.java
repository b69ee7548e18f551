/*
 * Holds a calendar schedule entry that Gson reads from JSON and that Android components pass
 * around as a Parcelable, and turns it into an AlsmRequestSchedule request body through build().
 * Editing screens fill it through setters, and the selected flags on its alert and color entities
 * decide what build sends. Participants are kept as ExploreItemEntity objects in mPartiesTemp,
 * separate from the string list mParties; build, getParticipantsIds and getParticipantsNames all
 * leave out the signed-in account. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Static helpers turn an ExploreItemEntity or an ISchedulable straight
 * into a request.
 */
package co.galtefen.alsma.data.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.Observable;

import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.ISchedulable;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity;
import co.galtefen.alsma.data.models.view.ExploreItemEntity;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.data.utils.SynergyColorParser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class AlsmSchedule implements Parcelable, ISchedulable {

    public static final String DATE_SEND_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";


    @SerializedName("id")
    private Long mId;

    @SerializedName("type")
    private String mType;

    /**
     * Gson accepts either start_dt or from_dt when reading into this field, and uses start_dt when
     * writing.
     */
    @SerializedName(alternate = {"from_dt"}, value = "start_dt")
    private String mFromDt;

    @SerializedName(alternate = {"to_dt"}, value = "end_dt")
    private String mToDt;

    @SerializedName("location")
    private String mLocation;

    @SerializedName("name")
    private String mName;

    @SerializedName("notes")
    private String mNotes;

    @SerializedName("color")
    private String mColor;

    /**
     * Alert choices offered to the user, keyed alerts_ in JSON. The server's own alert list is
     * read into mAlertsRaw under the alerts key, and the two lists are used separately.
     */
    @SerializedName("alerts_")
    private List<MsiAlertTypeEntity> mAlerts;

    @SerializedName("colors")
    private List<MsiColorEntity> mColors;

    @SerializedName("parties")
    private List<String> mParties;

    @SerializedName("event_id")
    private Long mEventId;

    @SerializedName("session_id")
    private String mSessionId;


    private List<MsiTypeEntity> mTypes;

    @SerializedName("alerts")
    private List<AlsmRequestAlert> mAlertsRaw;
    /**
     * Nullable. It is passed unchanged into the request, where
     * AlsmRequestSchedule.getIncludeSubEvents maps null to false.
     */
    Boolean includeSubEvents;

    public AlsmSchedule() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; participants travel as JSON text.
     */
    protected AlsmSchedule(Parcel in) {
        // A null id was written as 0, so after a parcel round trip mId is 0 rather than null;
        // hasId treats both the same way.
        mId = in.readLong();
        mType = in.readString();
        mFromDt = in.readString();
        mToDt = in.readString();
        mName = in.readString();
        mNotes = in.readString();
        mColor = in.readString();
        mAlerts = new ArrayList<>();
        in.readList(mAlerts, MsiAlertTypeEntity.class.getClassLoader());
        mColors = new ArrayList<>();
        in.readList(mColors, MsiColorEntity.class.getClassLoader());
        mParties = new ArrayList<>();
        in.readList(mParties, String.class.getClassLoader());
        mTypes = new ArrayList<>();
        in.readList(mTypes, MsiTypeEntity.class.getClassLoader());
        mAlertsRaw = new ArrayList<>();
        in.readList(mAlertsRaw, AlsmRequestAlert.class.getClassLoader());
        mLocation = in.readString();
        mEventId = (Long) in.readValue(Long.class.getClassLoader());
        mSessionId = in.readString();
        includeSubEvents = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Participants come back from the JSON array string that writeToParcel writes last, so
        // this read must also stay last.
        mPartiesTemp = new ArrayList<>(Arrays.asList(SynergySDK.getInstance().fromJson(in.readString(), ExploreItemEntity[].class)));
    }

    /**
     * Builds a fresh entry for the current session with empty lists and a one-hour slot starting
     * now: the end is now plus 60 * 60 * 1000 = 3,600,000 ms.
     */
    public static AlsmSchedule create() {
        AlsmSchedule schedule = new AlsmSchedule();
        schedule.mSessionId = SessionManager.getSessionId();
        schedule.mAlerts = new ArrayList<>();
        schedule.mColors = new ArrayList<>();
        schedule.mParties = new ArrayList<>();
        schedule.mTypes = new ArrayList<>();
        schedule.mAlertsRaw = new ArrayList<>();
        schedule.mFromDt = DateTimeUtils.timestampToString(System.currentTimeMillis());
        schedule.mToDt = DateTimeUtils.timestampToString(System.currentTimeMillis() + 60 * 60 * 1000);
        return schedule;
    }

    public static final Creator<AlsmSchedule> CREATOR = new Creator<AlsmSchedule>() {
        @Override
        public AlsmSchedule createFromParcel(Parcel in) {
            return new AlsmSchedule(in);
        }

        @Override
        public AlsmSchedule[] newArray(int size) {
            return new AlsmSchedule[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel constructor always reads the id, so one is always written
        dest.writeLong(mId != null ? mId : 0L);
        dest.writeString(mType);
        dest.writeString(mFromDt);
        dest.writeString(mToDt);
        dest.writeString(mName);
        dest.writeString(mNotes);
        dest.writeString(mColor);
        dest.writeList(mAlerts);
        dest.writeList(mColors);
        dest.writeList(mParties);
        dest.writeList(mTypes);
        dest.writeList(mAlertsRaw);
        dest.writeString(mLocation);
        dest.writeValue(mEventId);
        dest.writeString(mSessionId);
        dest.writeValue(includeSubEvents);
        dest.writeString(SynergySDK.getInstance().toJson(mPartiesTemp));
    }

    /**
     * A null id and an id of 0 both mean the entry has not been saved; 0 is what a parcel round
     * trip yields for a null id.
     */
    public boolean hasId() {
        return mId != null && mId != 0;
    }

    public Long getScheduleId() {
        return mId;
    }

    /**
     * Both ids are unboxed, so this entry and the argument must each have a non-null id, or a
     * NullPointerException is thrown.
     */
    public boolean isSameSchedule(AlsmSchedule schedule) {
        return mId.longValue() == schedule.getScheduleId().longValue();
    }


    public void setEventId(Long eventId) {
        this.mEventId = eventId;
    }

    public Long getEventId() {
        return mEventId;
    }


    public String getType() {
        return mType;
    }

    /**
     * Returns the enum's lowercase wire string, for example "event" for EVENT. The instance's own
     * type is not consulted.
     */
    public String getTypeOf(ScheduleType type) {
        return type.toString();
    }

    public void setType(String mType) {
        this.mType = mType;
    }


    public void setFromDt(String mFromDt) {
        this.mFromDt = mFromDt;
    }

    public void setToDt(String mToDt) {
        this.mToDt = mToDt;
    }


    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String mLocation) {
        this.mLocation = mLocation;
    }


    public List<String> getParties() {
        return mParties;
    }

    public void setParties() {
    }

    /**
     * The array keeps one slot per participant, and the slot for the signed-in account stays null.
     * With three participants, one of them the user, the result has length 3 and one null entry.
     */
    public Long[] getParticipantsIds() {
        long accountId = SynergySDK.getInstance().getAccount().getIdLong();
        Long[] ids = new Long[mPartiesTemp.size()];
        for (int i = 0; i < mPartiesTemp.size(); i++) {
            if(!(mPartiesTemp.get(i).getIdLong() == accountId))
                ids[i] = mPartiesTemp.get(i).getIdLong();
        }
        return ids;
    }

    /**
     * Joins the names of everyone except the signed-in account with ", " and then strips the final
     * separator. For participants Ann, the user and Bo, the loop builds "Ann, Bo, " and the result
     * is "Ann, Bo". With no other participants it returns "".
     */
    public String getParticipantsNames() {
        long accountId = SynergySDK.getInstance().getAccount().getIdLong();
        String names = "";
        for (int i = 0; i < mPartiesTemp.size(); i++) {
            if(!(mPartiesTemp.get(i).getIdLong() == accountId))
                names += mPartiesTemp.get(i).optName() + ", ";
        }
        return names.isEmpty() ? names : names.substring(0, names.length() - 2);
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here and in build.
     */
    public void setPartiesTemp(List<ExploreItemEntity> parties) {
        this.mPartiesTemp = parties;
    }

    public List<ExploreItemEntity> getParticipants() {
        return mPartiesTemp;
    }


    public void setParties(List<String> parties) {
        this.mParties = parties;
    }



    /**
     * Translates this entry into a request and fills gaps with defaults: "NoName" for an empty
     * name, now and now plus one hour for missing dates, and "9a9cfb" for an empty color. Notes,
     * location, id and event_id are set only when present, and id and event_id only when non-zero.
     */
    public AlsmRequestSchedule build() {
        AlsmRequestSchedule schedule = new AlsmRequestSchedule();
        if (mId != null && mId != 0)
            schedule.id = Long.toString(mId);

        if (TextUtils.isEmpty(mName))
            schedule.name = "NoName";
        else
            schedule.name = mName;

        if (TextUtils.isEmpty(mFromDt))
            schedule.start_dt = DateTimeUtils.timestampToString(System.currentTimeMillis());
        else
            schedule.start_dt = mFromDt;

        if (TextUtils.isEmpty(mToDt))
            schedule.end_dt = DateTimeUtils.timestampToString(System.currentTimeMillis() + 60 * 60 * 1000);
        else
            schedule.end_dt = mToDt;

        if(!TextUtils.isEmpty(mNotes))
            schedule.notes = mNotes;

        if(!TextUtils.isEmpty(mLocation))
            schedule.location = mLocation;

        // getSelectedColor is reached only when mColor is non-empty, and it relies on that when no
        // palette entry is selected.
        if(TextUtils.isEmpty(mColor))
            schedule.color = "9a9cfb";
        else
            schedule.color = getSelectedColor();

        schedule.type = mType;

        if(mEventId != null && mEventId != 0)
            schedule.event_id = mEventId;

        // Only alert entities marked selected are sent, each as an AlsmRequestAlert whose type id
        // is the entity's id string.
        if(mAlerts != null && !mAlerts.isEmpty())
            for (MsiAlertTypeEntity entity: mAlerts ) {
                if(entity.isSelected()) {
                    AlsmRequestAlert alsmRequestAlert = new AlsmRequestAlert();
                    alsmRequestAlert.type_id = entity.getIdString();
                    schedule.alerts.add(alsmRequestAlert);
                }
            }

        // Parties are sent only when setIncludeParties has left them enabled and the list is
        // non-empty; otherwise the request keeps its empty parties list. The signed-in account is
        // never included.
        if(mPartiesTemp != null && !mPartiesTemp.isEmpty() && mIncludeParties) {
            List<String> entities = new ArrayList<>();
            long accountId = SynergySDK.getInstance().getAccount().getIdLong();
            for (ExploreItemEntity entity:
                 mPartiesTemp) {
                if(!(entity.getIdLong() == accountId))
                    entities.add(String.valueOf(entity.getIdLong()));
            }
            schedule.parties = entities;
        }

        // The session id is taken from SessionManager at build time, not from mSessionId.
        schedule.session_id = SessionManager.getSessionId();

        schedule.include_sub_events = includeSubEvents;

        return schedule;
    }

    public boolean hasType() {
        return TextUtils.isEmpty(mType);
    }

    /**
     * Falls back to "event" when no type is set.
     */
    public String getTypeId() {
        if (TextUtils.isEmpty(mType))
            return ScheduleType.EVENT.toString();
        else
            return mType;
    }


    @Override
    public String getFromDateString() {
        return mFromDt;
    }

    public void setStartDate(long calendar) {
        mFromDt = DateTimeUtils.timestampToString(calendar);
    }

    @Override
    public String getToDateString() {
        return mToDt;
    }

    public void setEndDate(long mills) {
        mToDt = DateTimeUtils.timestampToString(mills);
    }


    @Override
    public String getName() {
        // Display name: "Unnamed" for a null or empty name, whereas build sends "NoName" in that
        // case.
        return TextUtils.isEmpty(mName) ? "Unnamed" : mName;
    }

    public void setName(String name) {
        this.mName = name;
    }


    public String getNotes() {
        return mNotes;
    }

    public void setNotes(String notes) {
        this.mNotes = notes;
    }


    public List<MsiAlertTypeEntity> getAlerts() {
        return mAlerts;
    }

    /**
     * Replaces every alert whose id matches. indexOf finds the first equal element, and List.set
     * does not change the list's structure, so the loop can keep iterating.
     */
    public void setAlert(MsiAlertTypeEntity alert) {
        for (MsiAlertTypeEntity entity: mAlerts) {
            if(entity.getId() == alert.getId()) {
                mAlerts.set(mAlerts.indexOf(entity), alert);
            }
        }
    }

    public void setAlerts(List<MsiAlertTypeEntity> alerts) {
        this.mAlerts = alerts;
    }

    /**
     * An empty alert list counts as all selected, because a count of 0 equals a size of 0.
     */
    public boolean allAlertsIsSelected() {
        int count = 0;

        for (MsiAlertTypeEntity entity: mAlerts) {
            if(entity.isSelected())
                count ++;
        }

        return count == mAlerts.size();
    }

    /**
     * Checks the server-provided raw alerts, not the selectable mAlerts list.
     */
    public boolean hasSelectedAlert(String alertType) {
        for (AlsmRequestAlert alert: mAlertsRaw) {
            if(TextUtils.equals(alert.type_id, alertType))
                return true;
        }
        return false;
    }


    public List<MsiColorEntity> getColors() {
        return mColors;
    }

    public void setColors(List<MsiColorEntity> colors) {
        this.mColors = colors;
    }

    public void setColor(String color) {
        mColor = color;
    }

    /**
     * Adds a leading "#" when it is missing, so "ff0000" becomes "#ff0000". An empty color yields
     * "#9a9cfb".
     */
    public String getColorRGB() {
        if (TextUtils.isEmpty(mColor))
            return "#9a9cfb";
        else
            return mColor.contains("#") ? mColor : "#" + (mColor);
    }

    /**
     * A selected palette entry takes priority. With an empty or null palette, the default
     * "#9a9cfb" is returned even if mColor is set.
     */
    public String getColor() {
        if(mColors != null && !mColors.isEmpty()) {
            for (MsiColorEntity entity:
                    mColors) {
                if(entity.isSelected())
                    return entity.getColor();
            }
            // Reached when no color is selected; falls back to the stored color.
            return getColorRGB();
        } else {
            return "#9a9cfb";
        }
    }

    /**
     * Works like getColor, except that an empty palette falls back to the stored color through
     * getColorRGB.
     */
    public String getSelectedColor() {
        if(mColors != null && !mColors.isEmpty()) {
            for (MsiColorEntity entity:
                    mColors) {
                if(entity.isSelected())
                    return entity.getColor();
            }
            return mColor.contains("#") ? mColor : "#" + (mColor);
        } else {
            return getColorRGB();
        }
    }

    /**
     * Parses the stored color, not the palette selection.
     */
    public int getParsedColor() {
        return SynergyColorParser.INSTANCE.parseColor(getColorRGB());
    }


    public List<MsiTypeEntity> getTypes() {
        return mTypes;
    }

    public void setTypes(List<MsiTypeEntity> types) {
        this.mTypes = types;
    }


    public void clearParties() {
        if (mParties != null)
            mParties.clear();
    }


    /**
     * Day of month of the start time, in the time zone of Calendar.getInstance's default calendar.
     */
    public int getEventDay() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(DateTimeUtils.stringToTimestamp(mFromDt));
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    private Calendar __fromCalendar;

    /**
     * The calendar is built from mFromDt once and then cached, so later calls to setFromDt or
     * setStartDate do not update it; getToCalendar behaves the same way for mToDt.
     */
    public Calendar getFromCalendar() {
        if (__fromCalendar == null) {
            __fromCalendar = new GregorianCalendar();
            __fromCalendar.setTimeInMillis(DateTimeUtils.stringToTimestamp(mFromDt));
        }
        return __fromCalendar;
    }

    private Calendar __toCalendar;

    public Calendar getToCalendar() {
        if (__toCalendar == null) {
            __toCalendar = new GregorianCalendar();
            __toCalendar.setTimeInMillis(DateTimeUtils.stringToTimestamp(mToDt));
        }
        return __toCalendar;
    }

    /**
     * month is Calendar's zero-based month, so March is 2.
     */
    public boolean isSameDay(int year, int month, int day) {
        Calendar calendar = getFromCalendar();
        return calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.DAY_OF_MONTH) == day;
    }

    //Creating schedule from item entity and properties
    public static AlsmRequestSchedule createFromEntity(ExploreItemEntity entity, Boolean includeSubEvents, long scheduleType) {
        // Goes through create and build, so missing values get build's defaults and the session id
        // is refreshed; the dates are first converted with DateTimeUtils.toUTC_0.
        AlsmSchedule schedule = AlsmSchedule.create();
        schedule.setEventId(entity.getIdLong());
        schedule.setFromDt(DateTimeUtils.toUTC_0(entity.getFromDate()));
        schedule.setToDt(DateTimeUtils.toUTC_0(entity.getToDate()));
        schedule.setName(entity.getName());
        schedule.setType(String.valueOf(scheduleType));
        schedule.includeSubEvents = includeSubEvents;
        return schedule.build();
    }

    //Creating schedule from item entity
    public static AlsmRequestSchedule createFromSchedulable(ISchedulable entity, Boolean includeSubEvents, long scheduleType) {
        // Builds the request directly, without build's defaults. The name is copied as given,
        // alerts and parties stay empty, and a date stays null when the source has none.
        AlsmRequestSchedule schedule = new AlsmRequestSchedule();
        // Long.parseLong throws NumberFormatException for a null or non-numeric id.
        schedule.event_id = Long.parseLong(entity.getId());
        String fromDate = entity.getFromDateString();
        String toDate = entity.getToDateString();
        if (fromDate != null) {
            schedule.start_dt = DateTimeUtils.toUTC_0(fromDate);
        }
        if (toDate != null) {
            schedule.end_dt = DateTimeUtils.toUTC_0(toDate);
        }
        schedule.include_sub_events = includeSubEvents;
        schedule.type = String.valueOf(scheduleType);
        schedule.name = entity.getName();
        return schedule;
    }

    /**
     * Participant entities. The list starts empty so the participant helpers work on a new
     * instance; the parcel constructor replaces it.
     */
    private List<ExploreItemEntity> mPartiesTemp = new ArrayList<>();

    /**
     * Defaults to true, so build sends parties unless this is turned off.
     */
    private boolean mIncludeParties = true;

    public void setIncludeParties(boolean mIncludeParties) {
        this.mIncludeParties = mIncludeParties;
    }

    /**
     * Delegates to getId, the cached string form of mId.
     */
    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public boolean hasChildren() {
        return false;
    }

    @Override
    public void setScheduleItemId(String sheduleItemId) {

    }

    @Override
    public String getDescription() {
        return mNotes;
    }

    /**
     * Type names as sent in requests; toString returns the lowercase string.
     */
    public enum ScheduleType {
        APPOINTMENT("appointment"),
        GENERAL("general"),
        EVENT("event"),
        NONE("none");

        String stringValue;
        ScheduleType(String value){
            stringValue = value;
        }

        @Override
        public String toString() {
            return stringValue;
        }
    }

    //ISchedulable stuff
    @Override
    public String getScheduleItemId() {
        return getItemId();
    }

    private String __IdString;

    //ISchedulable stuff
    @Override
    public Calendar getFromDt() {
        return getFromCalendar();
    }

    //ISchedulable stuff
    @Override
    public Calendar getToDt() {
        return getToCalendar();
    }

    /**
     * Listener registration is ignored, so no property-change notifications are ever delivered.
     */
    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {

    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {

    }

    @Override
    public String getId() {
        // Cached on first call and null while mId is null; a later change to mId is not reflected.
        if (__IdString == null && mId != null)
            __IdString = Long.toString(mId);
        return __IdString;
    }
}
