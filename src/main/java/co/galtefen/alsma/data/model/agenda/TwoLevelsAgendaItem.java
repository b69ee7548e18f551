/*
 * Holds one agenda entry on one of two levels: an entry with a non-empty parent_id is a level-2
 * child, and any other entry is a level-1 parent. Start and end times are kept as raw strings and
 * parsed only when first asked for, into Calendars in a GMT-offset time zone built from event_tz,
 * and the results are cached in transient fields. Outside code sets the layout flags (first in
 * section, root or level, last in level, relative level), and the setters report changes to data
 * binding through the generated BR ids. The click reaction is also built lazily, from
 * on_click_view_id. equals and hashCode compare the stored data plus the four position flags, but
 * leave out context and every transient field.
 */
package co.galtefen.alsma.data.model.agenda;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.GeoItem;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.utils.DateTimeUtils;

import com.google.gson.JsonElement;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class TwoLevelsAgendaItem extends BaseObservable implements IItemAgendaItem {
    
    private String id;
    private String name;
    private List<AlsmaActivity> activities;

    private String from_dt;
    private String to_dt;
    private String event_tz;
    private String on_click_view_id;

    private String parent_id;
    private String parent_from_dt;
    private String schedule_item_id;

    private String brief;
    private String description;
    private String slogan;
    private String img_file_id;
    private String img_url;

    private ImageType image_type;
    private JsonElement context;
    private String address;

    private GeoItem geo;
    private boolean no_group_subevents;
    private Float rate;

    /**
     * Position flags start false and are set from outside, so the same entry placed at a different
     * spot compares unequal. Don't change them while the item is a key in a hash-based collection,
     * because hashCode reads them.
     */
    private boolean firstInSection = false;
    private boolean firstInRoot = false;
    private boolean firstInLevel = false;
    private boolean lastInLevel = false;
    /**
     * Starts at 1 and is not part of equals or hashCode, so items that differ only in relative
     * level are equal.
     */
    private transient int __levelRelative = 1;

    private transient IClickable.ClickReaction clickReaction;
    /**
     * Both stay null until the first getFromDt or getToDt call. If parsing yields null they stay
     * null, so every later call parses again.
     */
    private transient Calendar __fromDate, __toDate;
    private transient TimeZone __timeZone;

    /**
     * Seconds precision with a numeric zone offset such as +0300 after the Z.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    private List<StructuredListItem> speakers;

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<AlsmaActivity> getActivities() {
        // A null list becomes the shared immutable empty list, so callers can iterate without a
        // null check but must not add to the result.
        return activities == null ? Collections.<AlsmaActivity>emptyList() : activities;
    }

    @Override
    public Calendar getFromDt() {
        // ensureTimeZone runs before parsing, so the parser gets the event's zone and not the
        // device default.
        if(__fromDate == null){
            ensureTimeZone();
            final Date d = DateTimeUtils.getInstance().parse(from_dt, DATE_FORMAT, __timeZone);
            if(d != null){
                // The calendar is built in the default zone and then moved to the event zone. The
                // instant does not change, but fields such as hour then read in event time.
                __fromDate = new GregorianCalendar();
                __fromDate.setTimeInMillis(d.getTime());
                if(__timeZone != null) {
                    __fromDate.setTimeZone(__timeZone);
                }
            }
        }
        return __fromDate;
    }

    @Override
    public Calendar getToDt() {
        if(__toDate == null){
            ensureTimeZone();
            // Same lazy parse-and-cache path as getFromDt, applied to to_dt.
            final Date d = DateTimeUtils.getInstance().parse(to_dt, DATE_FORMAT, __timeZone);
            if(d != null) {
                __toDate = new GregorianCalendar();
                __toDate.setTimeInMillis(d.getTime());
                if(__timeZone != null) {
                    __toDate.setTimeZone(__timeZone);
                }
            }
        }
        return __toDate;
    }

    // Normalizes event_tz to a signed offset and builds a "GMT<offset>" time zone from it
    private void ensureTimeZone() {
        if(__timeZone == null){
            // Normalizes event_tz in place. null becomes "" and gives plain "GMT", while a value
            // without a sign such as "3" becomes "+3" and gives "GMT+3". Because the field itself
            // is rewritten, equals and hashCode see the normalized value after the first date
            // read.
            if(event_tz == null){
                event_tz = "";
            }else{
                if(!event_tz.contains("+") && !event_tz.contains("-")){
                    event_tz = "+" + event_tz;
                }
            }
            // TimeZone.getTimeZone returns GMT for an ID it cannot parse, so an unusable offset
            // falls back to zero offset instead of failing.
            __timeZone = TimeZone.getTimeZone("GMT" + event_tz);
        }
    }

    @Override
    public int getLevel() {
        // The level depends only on whether parent_id is non-empty. parent_from_dt plays no part
        // in it.
        return hasParent()?2:1;
    }

    @Override
    public String getParentId() {
        return parent_id;
    }

    public String getParentFromDt() {
        return parent_from_dt;
    }

    @Override
    @Bindable
    public String getScheduleItemId() {
        return schedule_item_id;
    }

    @Override
    public String getBrief() {
        return brief;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public String getOnClickViewId() {
        return on_click_view_id;
    }

    @Override
    public boolean hasParent() {
        // TextUtils.isEmpty treats null and "" alike, so both count as top level.
        return !TextUtils.isEmpty(parent_id);
    }

    @Override
    public String getSlogan() {
        return slogan;
    }

    @Override
    public String getImageId() {
        return img_file_id;
    }

    @Override
    public String getImageUrl() {
        return img_url;
    }

    @Override
    public ImageType getImageType() {
        // A missing image type falls back to AS_IS, so callers never receive null.
        return image_type == null ? ImageType.AS_IS : image_type;
    }

    @Override
    public void setScheduleItemId(String schedule_item_id) {
        this.schedule_item_id = schedule_item_id;
        // The BR id matches the @Bindable getter above, so bound views refresh when the schedule
        // item changes.
        notifyPropertyChanged(BR.scheduleItemId);
    }

    @Override
    public boolean hasChildren() {
        // Every top-level entry reports children, even when no child exists, because this is only
        // the inverse of hasParent.
        return !hasParent();
    }

    @Override
    public String getFromDateString() {
        return from_dt;
    }

    @Override
    public String getToDateString() {
        return to_dt;
    }

    @Override
    @Bindable
    public boolean isFirstInSection() {
        return firstInSection;
    }

    @Override
    public void setFirstInSection(boolean firstInSection) {
        // Notifies even when the value is unchanged, unlike the level setters further down.
        this.firstInSection = firstInSection;
        notifyPropertyChanged(BR.firstInSection);
    }

    @Override
    public boolean isFirstInRoot() {
        return firstInRoot;
    }

    @Override
    public void setFirstInRoot(boolean firstInRoot) {
        this.firstInRoot = firstInRoot;
        notifyPropertyChanged(BR.firstInRoot);
    }

    @Override
    public boolean hasCoordinates() {
        // Checking this first matters, because lat and lon return 0 when geo is absent, and 0 is
        // itself a valid coordinate.
        return geo != null && geo.isValid();
    }

    @Override
    public double lat() {
        // With no geo this returns 0, and lon does the same. Otherwise both defer to GeoItem.
        return geo == null ? 0 : geo.getLatitude();
    }

    @Override
    public double lon() {
        return geo == null ? 0 : geo.getLongitude();
    }

    @Override
    public String getBrandName() {
        // The brand name is simply the entry name.
        return getName();
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public boolean isThreadRoot() {
        return false;
    }

    @Override
    public IClickable.ClickReaction getClickReaction() {
        // Built once and cached. An empty or null on_click_view_id gives the none reaction, and
        // any other value gives an open-view reaction that targets that id.
        if(clickReaction == null){
            clickReaction =
                TextUtils.isEmpty(on_click_view_id) ?
                    IClickable.ClickReaction.none() :
                    new IClickable.ClickReaction(IClickable.ClickReaction.REACTION_OPEN_VIEW, on_click_view_id);
        }
        return clickReaction;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }

    @Override
    public boolean isFirstInLevel() {
        return firstInLevel;
    }

    @Override
    public void setFirstInLevel(boolean firstInLevel) {
        // Notifies only on a real change, which avoids needless rebinds when the flags are
        // recomputed over a whole list.
        if(this.firstInLevel != firstInLevel) {
            this.firstInLevel = firstInLevel;
            notifyPropertyChanged(BR.firstInLevel);
        }
    }

    @Override
    public boolean isLastInLevel() {
        return lastInLevel;
    }

    @Override
    public void setLastInLevel(boolean lastInLevel) {
        if(this.lastInLevel != lastInLevel) {
            this.lastInLevel = lastInLevel;
            notifyPropertyChanged(BR.lastInLevel);
        }
    }

    @Override
    public int getLevelRelative() {
        return __levelRelative;
    }

    @Override
    public void setLevelRelative(int levelRelative) {
        // Same change-only notification as the level flags. The value starts at 1.
        if(levelRelative != this.__levelRelative) {
            this.__levelRelative = levelRelative;
            notifyPropertyChanged(BR.levelRelative);
        }
    }

    @Override
    public boolean isGroupChildren() {
        // no_group_subevents defaults to false, so grouping of children is on unless the flag is
        // set.
        return !no_group_subevents;
    }

    @Override
    public Float getRate() {
        return rate;
    }

    @Override
    public List<StructuredListItem> getSpeakers() {
        return speakers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals this type even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        TwoLevelsAgendaItem item = (TwoLevelsAgendaItem) o;

        if (no_group_subevents != item.no_group_subevents) return false;
        if (firstInSection != item.firstInSection) return false;
        if (firstInRoot != item.firstInRoot) return false;
        if (firstInLevel != item.firstInLevel) return false;
        if (lastInLevel != item.lastInLevel) return false;
        // Each nullable field is compared null-safely: two nulls match, and one null against a
        // value does not.
        if (id != null ? !id.equals(item.id) : item.id != null) return false;
        if (name != null ? !name.equals(item.name) : item.name != null) return false;
        if (activities != null ? !activities.equals(item.activities) : item.activities != null)
            return false;
        if (from_dt != null ? !from_dt.equals(item.from_dt) : item.from_dt != null) return false;
        if (to_dt != null ? !to_dt.equals(item.to_dt) : item.to_dt != null) return false;
        if (event_tz != null ? !event_tz.equals(item.event_tz) : item.event_tz != null)
            return false;
        if (on_click_view_id != null ? !on_click_view_id.equals(item.on_click_view_id) : item.on_click_view_id != null)
            return false;
        if (parent_id != null ? !parent_id.equals(item.parent_id) : item.parent_id != null)
            return false;
        if (parent_from_dt != null ? !parent_from_dt.equals(item.parent_from_dt) : item.parent_from_dt != null)
            return false;
        if (schedule_item_id != null ? !schedule_item_id.equals(item.schedule_item_id) : item.schedule_item_id != null)
            return false;
        if (brief != null ? !brief.equals(item.brief) : item.brief != null) return false;
        if (description != null ? !description.equals(item.description) : item.description != null)
            return false;
        if (slogan != null ? !slogan.equals(item.slogan) : item.slogan != null) return false;
        if (img_file_id != null ? !img_file_id.equals(item.img_file_id) : item.img_file_id != null)
            return false;
        if (img_url != null ? !img_url.equals(item.img_url) : item.img_url != null) return false;
        // image_type is compared raw, so a null type and AS_IS differ here even though
        // getImageType reports both as AS_IS.
        if (image_type != item.image_type) return false;
        if (geo != null ? !geo.equals(item.geo) : item.geo != null) return false;
        if (address != null ? !address.equals(item.address) : item.address != null) return false;
        if (rate != null ? !rate.equals(item.rate) : item.rate != null) return false;
        return speakers != null ? speakers.equals(item.speakers) : item.speakers == null;

    }

    @Override
    public int hashCode() {
        // Folds in the same fields that equals compares, each multiplied by 31, with null counting
        // as 0 and booleans as 1 or 0, so equal items always hash equally.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (activities != null ? activities.hashCode() : 0);
        result = 31 * result + (from_dt != null ? from_dt.hashCode() : 0);
        result = 31 * result + (to_dt != null ? to_dt.hashCode() : 0);
        result = 31 * result + (event_tz != null ? event_tz.hashCode() : 0);
        result = 31 * result + (on_click_view_id != null ? on_click_view_id.hashCode() : 0);
        result = 31 * result + (parent_id != null ? parent_id.hashCode() : 0);
        result = 31 * result + (parent_from_dt != null ? parent_from_dt.hashCode() : 0);
        result = 31 * result + (schedule_item_id != null ? schedule_item_id.hashCode() : 0);
        result = 31 * result + (brief != null ? brief.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (slogan != null ? slogan.hashCode() : 0);
        result = 31 * result + (img_file_id != null ? img_file_id.hashCode() : 0);
        result = 31 * result + (img_url != null ? img_url.hashCode() : 0);
        result = 31 * result + (image_type != null ? image_type.hashCode() : 0);
        result = 31 * result + (geo != null ? geo.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (no_group_subevents ? 1 : 0);
        result = 31 * result + (rate != null ? rate.hashCode() : 0);
        result = 31 * result + (speakers != null ? speakers.hashCode() : 0);
        result = 31 * result + (firstInSection ? 1 : 0);
        result = 31 * result + (firstInRoot ? 1 : 0);
        result = 31 * result + (firstInLevel ? 1 : 0);
        // The position flags and event_tz can change after creation, so the hash can change over
        // the item's lifetime.
        result = 31 * result + (lastInLevel ? 1 : 0);
        return result;
    }
}
