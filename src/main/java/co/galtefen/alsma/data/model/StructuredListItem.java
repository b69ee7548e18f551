/*
 * Models one entry of a server-driven list, with field names matching JSON keys as the Gson
 * SerializedName annotation shows, and passed between Android components as a Parcelable. Display
 * text is derived lazily: titles and briefs are each flattened into one newline-joined string
 * cached in transient fields, and getTitle falls back to the briefs and then to name. Grid
 * placement values (cols, rows, top, left, proportions) are nullable and read back as -1 when
 * unset. Every schedule method derives from the period of the first subline, while pick state,
 * styles, click reaction and request data are runtime state kept beside the parsed fields.
 */
package co.galtefen.alsma.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.request.IRequestItem;
import co.galtefen.alsma.data.model.request.NestedSubmitData;
import co.galtefen.alsma.data.model.request.RequestEmbeddedData;
import co.galtefen.alsma.data.model.schedule.IScheduleItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("RedundantIfStatement")
public class StructuredListItem extends BaseCachedItem
        implements ValueItem, Parcelable, IRequestItem, IScheduleItem {

    public static final String NAME = "structured_item";

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change on one side must be
     * mirrored on the other, or every later field is read from the wrong position. Fields that are
     * not written, such as name, geo, sublines, activities, address_id and unread, keep their
     * field defaults after unparceling.
     */
    protected StructuredListItem(Parcel in) {
        id = in.readString();
        titles = in.createStringArrayList();
        img_id = in.readString();
        img_url = in.readString();
        item_id = in.readString();
        ava_line = in.readString();
        briefs = in.createStringArrayList();
        on_click_view_id = in.readString();
        // Tri-state byte: 0 restores null, 1 restores true, and any other value (2 on write)
        // restores false.
        byte tmpOnlineIndicator = in.readByte();
        online_indicator = tmpOnlineIndicator == 0 ? null : tmpOnlineIndicator == 1;
        // Each nullable Integer is preceded by a presence byte; 0 means null and no int follows.
        if (in.readByte() == 0) {
            cols = null;
        } else {
            cols = in.readInt();
        }
        if (in.readByte() == 0) {
            rows = null;
        } else {
            rows = in.readInt();
        }
        if (in.readByte() == 0) {
            top = null;
        } else {
            top = in.readInt();
        }
        if (in.readByte() == 0) {
            left = null;
        } else {
            left = in.readInt();
        }
        if (in.readByte() == 0) {
            h_proportion = null;
        } else {
            h_proportion = in.readInt();
        }
        if (in.readByte() == 0) {
            v_proportion = null;
        } else {
            v_proportion = in.readInt();
        }
        gallery_items = in.createTypedArrayList(GalleryItem.CREATOR);
    }

    /**
     * Android finds this static CREATOR field by name to rebuild single items and arrays of them
     * from a Parcel.
     */
    public static final Creator<StructuredListItem> CREATOR = new Creator<StructuredListItem>() {
        @Override
        public StructuredListItem createFromParcel(Parcel in) {
            return new StructuredListItem(in);
        }

        @Override
        public StructuredListItem[] newArray(int size) {
            return new StructuredListItem[size];
        }
    };

    public boolean hasGalleryItems() {
        // True when at least one gallery item has a non-empty image URL; an empty or null gallery
        // list gives false.
        return Stream.of(getGalleryItems()).anyMatch(psi -> !TextUtils.isEmpty(psi.getImageUrl()));
    }

    public StructuredListItem() {
    }

    public StructuredListItem(String id, List<String> titles) {
        this.id = id;
        this.titles = titles;
    }

    /**
     * Gson reads this from either the address_id or the type_id JSON key and writes it back as
     * address_id.
     */
    @SerializedName(alternate = "type_id", value = "address_id")
    private String address_id;
    private String id;
    private SynergyWildCardValue name;
    private List<String> titles;
    private List<String> briefs;
    private String img_id;
    private String img_url;
    private String item_id;
    private String ava_line;
    private String on_click_view_id;
    private List<FilterItem> on_click_view_filters;
    private String view_type_sn;
    @Nullable
    private GeoItem geo;
    /**
     * Null means no indicator, and it stays distinct from false through parceling and equals.
     */
    private Boolean online_indicator;
    private List<SublineItem> sublines;
    private List<AlsmaActivity> activities;
    private Integer cols;
    private Integer rows;
    private Integer top;
    private Integer left;

    private Integer h_proportion;//width
    private Integer v_proportion;//height

    // galleries
    private List<GalleryItem> gallery_items;
    /**
     * Transient keeps these caches out of Gson and Java serialization; they are filled on the
     * first getBrief or getTitle call and never reset afterwards.
     */
    private transient String briefsSingle;//flattened briefs
    private transient String titleSingle;//flattened titles

    private String file_id;
    private String file_url;

    public String getFileId() {
        return file_id;
    }

    @Nullable
    public String getFileUrl() {
        return file_url;
    }

    /**
     * Check this before lat and lon: they return 0 only when geo is null, and otherwise return the
     * stored values even when the geo item is not valid.
     */
    public boolean hasCoordinates() {
        return geo != null && geo.isValid();
    }

    public double lat() {
        return geo == null ? 0. : geo.getLatitude();
    }

    public double lon() {
        return geo == null ? 0. : geo.getLongitude();
    }

    @Nullable
    @Override
    public String getAddress() {
        return null;
    }

    public String getBrandName() {
        return getTitle();
    }

    /**
     * Falls back to id when item_id is null or empty, so items parsed without an item id still
     * yield an identifier.
     */
    public String getItemId() {
        return TextUtils.isEmpty(item_id) ? getId() : item_id;
    }

    /**
     * A missing unread value counts as read.
     */
    public boolean isUnread() {
        return unread != null && unread;
    }

    public String getId() {
        return id;
    }

    /**
     * Joins trimmed titles with newlines, so [" A ", null, "B"] gives A, an empty line, then B;
     * the separator is added only once the builder is non-empty, so ["", "B"] gives just "B". With
     * no titles, the joined briefs are cached instead.
     */
    public String getTitle() {
        if (titleSingle == null) {
            if (titles == null || titles.isEmpty()) {
                titleSingle = getBrief();
            } else {
                titleSingle = Stream.of(getTitles()).collect(StringBuilder::new,
                        (b, s) -> {
                            if (b.length() > 0) b.append('\n');
                            b.append(s == null ? "" : s.trim());
                        }).toString();
            }
        }
        // The name fallback is checked on every call and is not cached; only the flattened titles
        // or briefs are stored.
        if (TextUtils.isEmpty(titleSingle) && name != null && !TextUtils.isEmpty(name.getAsString())) {
            return name.getAsString();
        }
        return titleSingle;
    }

    /**
     * Never null; the empty list is immutable, so callers must not add to it.
     */
    public List<String> getTitles() {
        return titles == null ? Collections.emptyList() : titles;
    }

    public List<String> getBriefs() {
        return briefs == null ? Collections.emptyList() : briefs;
    }

    /**
     * Uses the same joining rule as getTitle; an absent or empty briefs list caches the empty
     * string, which is what lets getTitle fall through to name.
     */
    public String getBrief() {
        if (briefsSingle == null) {
            briefsSingle = Stream.of(getBriefs()).collect(StringBuilder::new,
                    (b, s) -> {
                        if (b.length() > 0) b.append('\n');
                        b.append(s == null ? "" : s.trim());
                    }).toString();
        }
        return briefsSingle;
    }

    @NonNull
    public List<GalleryItem> getGalleryItems() {
        return gallery_items == null ? Collections.emptyList() : gallery_items;
    }

    public String getImageId() {
        return img_id;
    }

    public String getImageUrl() {
        return img_url;
    }

    public Boolean getOnlineIndicator() {
        return online_indicator;
    }

    public String getOnClickViewId() {
        return on_click_view_id;
    }

    /**
     * Defaults to AS_IS when no image_type was supplied.
     */
    public ImageType getImageType() {
        return image_type == null ? ImageType.AS_IS : image_type;
    }

    public String getPlaceholderLetters() {
        return ava_line;
    }

    public List<AlsmaActivity> getActivities() {
        return activities;
    }

    public boolean hasActivity() {
        return activities != null && !activities.isEmpty();
    }

    public List<SublineItem> getSublines() {
        return sublines;
    }

    private transient boolean picked;

    @Bindable
    public boolean isPicked() {
        return picked;
    }

    /**
     * Notifies data binding through BR.picked so that views bound to isPicked refresh.
     */
    public void setPicked(boolean picked) {
        this.picked = picked;
        notifyPropertyChanged(BR.picked);
    }

    /**
     * Unlike setPicked, this sends no property change notification.
     */
    @Override
    public void clearPick() {
        picked = false;
    }

    /**
     * The grid getters return -1 when the value was absent from JSON or the parcel, so -1 means
     * unset to callers.
     */
    public int getOccupiedRows() {
        return rows == null ? -1 : rows;
    }

    @Override
    public int getOccupiedColumns() {
        return cols == null ? -1 : cols;
    }

    public int getVerticalProportion() {
        return v_proportion == null ? -1 : v_proportion;
    }

    public int getHorizontalProportion() {
        return h_proportion == null ? -1 : h_proportion;
    }

    /**
     * Overwrites any value that came from JSON or a parcel, so the caller decides when a default
     * applies.
     */
    public void setDefaultOccupiedRows(int rows) {
        this.rows = rows;
    }

    public void setDefaultOccupiedColumns(int cols) {
        this.cols = cols;
    }

    /**
     * Clamps to at most 100 and maps any negative input to -1 (unset): 150 stores 100, -5 stores
     * -1, and 40 stores 40.
     */
    public void setHorizontalProportion(int percents) {
        if (percents > 100) {
            h_proportion = 100;
        } else if (percents < 0) {
            h_proportion = -1;
        } else {
            h_proportion = percents;
        }
    }

    /**
     * Uses the same clamping as setHorizontalProportion.
     */
    public void setVerticalProportion(int percents) {
        if (percents > 100) {
            v_proportion = 100;
        } else if (percents < 0) {
            v_proportion = -1;
        } else {
            v_proportion = percents;
        }
    }

    public int startRow() {
        return top == null ? -1 : top;
    }

    public int startSpan() {
        return left == null ? -1 : left;
    }

    public boolean isFlexible() {
        return false;
    }

    public boolean isWithoutContext() {
        return false;
    }

    private transient ClickReaction clickReaction;
    private transient List<IStyle> styles;

    /**
     * Built once, on first use, from the click view id and filters, then reused; the other
     * arguments are passed as null and false.
     */
    @Override
    public ClickReaction getClickReaction() {
        if (clickReaction == null) {
            clickReaction = ClickReaction.newInstance(null,
                    on_click_view_id, null, on_click_view_filters, false);
        }
        return clickReaction;
    }

    public String getAddressId() {
        return address_id;
    }

    private JsonElement context;

    public JsonElement getContext() {
        return context;
    }

    public Map<String, JsonElement> getExploreDataMap() {
        return null;
    }

    private ImageType image_type;

    /**
     * Appends rather than replaces, so repeated calls accumulate; a null list argument throws
     * NullPointerException from addAll.
     */
    public void putStyles(List<IStyle> styles) {
        if (this.styles == null) {
            this.styles = new ArrayList<>();
        }
        this.styles.addAll(styles);
    }

    /**
     * Returns a new empty list when nothing was put, so anything added to that result is not
     * stored.
     */
    public List<IStyle> getStyles() {
        return styles == null ? new ArrayList<>() : styles;
    }

//    ============= Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeStringList(titles);
        dest.writeString(img_id);
        dest.writeString(img_url);
        dest.writeString(item_id);
        dest.writeString(ava_line);
        dest.writeStringList(briefs);
        dest.writeString(on_click_view_id);
        dest.writeByte((byte) (online_indicator == null ? 0 : online_indicator ? 1 : 2));
        // The presence byte before each Integer lets the reader restore null instead of 0.
        if (cols == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cols);
        }
        if (rows == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rows);
        }
        if (top == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(top);
        }
        if (left == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(left);
        }
        if (h_proportion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(h_proportion);
        }
        if (v_proportion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(v_proportion);
        }
        // Gallery items go last and are rebuilt through GalleryItem.CREATOR on read.
        dest.writeTypedList(gallery_items);
    }

    //    ============= Equality

    @Override
    public boolean equals(Object o) {
        // Equality covers id, image id and URL, item_id, online indicator, activities, unread,
        // briefs and styles; titles, name, grid values and gallery items are ignored, so two items
        // that differ only in title compare equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StructuredListItem that = (StructuredListItem) o;

        if (!Objects.equals(id, that.id)) return false;
        if (!Objects.equals(img_id, that.img_id)) return false;
        if (!Objects.equals(img_url, that.img_url)) return false;
        if (!Objects.equals(item_id, that.item_id)) return false;
        if (!Objects.equals(online_indicator, that.online_indicator)) return false;
        if (!Objects.equals(activities, that.activities)) return false;
        if (!Objects.equals(unread, that.unread)) return false;
        if (!Objects.equals(briefs, that.briefs)) return false;
        return Objects.equals(styles, that.styles);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps the two consistent; because
        // putStyles can grow styles, the hash changes after that call, so items should not be
        // changed while held in hash-based collections.
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (img_id != null ? img_id.hashCode() : 0);
        result = 31 * result + (img_url != null ? img_url.hashCode() : 0);
        result = 31 * result + (item_id != null ? item_id.hashCode() : 0);
        result = 31 * result + (online_indicator != null ? online_indicator.hashCode() : 0);
        result = 31 * result + (activities != null ? activities.hashCode() : 0);
        result = 31 * result + (styles != null ? styles.hashCode() : 0);
        result = 31 * result + (unread != null ? unread.hashCode() : 0);
        result = 31 * result + (briefs != null ? briefs.hashCode() : 0);
        return result;
    }

    /**
     * Returns StructuredListItem.class even for subclasses, whereas equals compares getClass.
     */
    @Override
    public Class<? extends IExploreListModel> getType() {
        return StructuredListItem.class;
    }

    private AdapterDataItem.Type mParentAdapterDataItemType = AdapterDataItem.Type.UNKNOWN_AD;

    public AdapterDataItem.Type getParentAdapterDataItemType() {
        return mParentAdapterDataItemType;
    }

    @Override
    public void setParentAdapterDataItemType(AdapterDataItem.Type aType) {
        mParentAdapterDataItemType = aType;
    }

    /**
     * Null until setIsPickable is called, so callers can tell an unset value from false.
     */
    private transient Boolean isPickable = null;

    @Override
    public Boolean isPickable() {
        return isPickable;
    }

    @Override
    public void setIsPickable(boolean isPickable) {
        this.isPickable = isPickable;
    }

    private transient IPickableClickListener pickableListener = null;

    @Override
    public void setPickListener(@NonNull IPickableClickListener listener) {
        pickableListener = listener;
    }

    @Override
    public IPickableClickListener getPickListener() {
        return pickableListener;
    }

    private RequestEmbeddedData mRequestEmbeddedData = null;

    @Override
    public RequestEmbeddedData getRequestEmbeddedData() {
        return mRequestEmbeddedData;
    }

    @Override
    public void setRequestEmbeddedData(RequestEmbeddedData aRequestEmbeddedData) {
        mRequestEmbeddedData = aRequestEmbeddedData;
    }

    private NestedSubmitData mNestedSubmitData = null;

    @Override
    public NestedSubmitData getNestedSubmitData() {
        return mNestedSubmitData;
    }

    @Override
    public void setNestedSubmitData(NestedSubmitData nestedSubmitData) {
        mNestedSubmitData = nestedSubmitData;
    }

    @Override
    public void setId(String aItemId) {
        id = aItemId;
    }

    /**
     * Items count as loaded unless setIsLoaded(false) is called.
     */
    private boolean mIsLoaded = true;

    @Override
    public boolean getIsLoaded() {
        return mIsLoaded;
    }

    @Override
    public void setIsLoaded(boolean aIsLoaded) {
        mIsLoaded = aIsLoaded;
    }

    /**
     * Requires at least one subline, because a null or empty sublines list throws here; a first
     * subline with no period yields null.
     */
    @Override
    public Calendar getFromCalendar() {
        return getSublines().get(0).getPeriod() == null ? null : getSublines().get(0).getPeriod().getFromCalendar();
    }

    @Override
    public Calendar getToCalendar() {
        return getSublines().get(0).getPeriod() == null ? null : getSublines().get(0).getPeriod().getToCalendar();
    }

    @Override
    public boolean isSameDay(int year, int month, int dayOfMonth) {
        // The month is compared with Calendar.MONTH, so the argument must be zero-based (January
        // is 0).
        Calendar calendar = getFromCalendar();
        // Not the same day if the first subline has no period, because getFromCalendar then returns null.
        return calendar != null && ((calendar.get(Calendar.YEAR) == year) &&
                (calendar.get(Calendar.MONTH) == month) &&
                (calendar.get(Calendar.DAY_OF_MONTH) == dayOfMonth));
    }

    @Override
    public String getDtFromForFilter() {
        // Null when the first subline has no period; otherwise the start time is formatted by
        // DateTimeUtils with the given pattern.
        return getFromCalendar() == null ? null : DateTimeUtils.timestampToString(
                getFromCalendar().getTimeInMillis(), "yyyy-MM-dd HH:mm:ss.SSSSZ");
    }

    @Override
    public long startTime() {
        // As in getDtFromForFilter, a missing period gives no time: 0 here.
        return getFromCalendar() == null ? 0 : getFromCalendar().getTimeInMillis();
    }

    @Override
    public long endTime() {
        // 0 means no end time, just as startTime uses 0 for no start time.
        return getToCalendar() == null ? 0 : getToCalendar().getTimeInMillis();
    }

    /**
     * Read from JSON only and not parceled, so an unparceled item reports isUnread as false.
     */
    private Boolean unread;
}
