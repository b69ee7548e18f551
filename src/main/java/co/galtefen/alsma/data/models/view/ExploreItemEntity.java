/*
 * Represents one explore entry filled by Gson from the JSON keys named in its annotations, with
 * further fields set through setters or public access. It serves both the Account and IFieldable
 * interfaces. Identity rests only on the numeric id. Several getters derive values rather than
 * return fields: the file id is parsed from the image field, schedulability comes from scanning
 * the activities, and boolean flags read false when their key is absent. Two convert methods build
 * minimal entities from StructuredListItem and ListItem, parsing their string ids into longs.
 */
package co.galtefen.alsma.data.models.view;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.alsma.data.model.IFieldable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.Account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExploreItemEntity implements Account, IFieldable
{
    /**
     * Match the primary and alternate JSON keys of mItemList.
     */
    public static final String SPEAKERS = "speakers";
    public static final String SPONSORS = "sponsors";
    @SerializedName("id")
    private long mId;

    @SerializedName("brief")
    private String mBrief;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("from_dt")
    private String mFromDate;

    @SerializedName("to_dt")
    private String mToDate;

    @SerializedName("dt")
    private String mDate;

    @SerializedName("ct_sp_object_id")
    private long mCtSpObjectId;

    @SerializedName("surname")
    private String mSurname;

    /**
     * Gson reads "img_file_url", or "img_url" when that key appears instead; getFileId expects the
     * value to be a numeric file id.
     */
    @SerializedName(alternate = "img_url", value = "img_file_url")
    private String mFileUrl;

    @SerializedName("name")
    private String mName;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("subline")
    private String mSubline;

    @SerializedName("rank")
    private String mRank;

    @SerializedName("slogan")
    private String mSlogan;

    @SerializedName("brand_name")
    private String mBrandName;

    /**
     * A float, so a fractional value such as 5.5 survives parsing.
     */
    @SerializedName("tz")
    private float mTz;

    @SerializedName("data_name")
    private String mDataName;

    @SerializedName("person_id")
    private String mPersonId;

    private List<KeyValueEntity> mPersonEmails;

    private List<KeyValueEntity> mPersonPhones;

    private List<KeyValueEntity> mValues;

    @SerializedName("blocks")
    private List<ExploreItemBlockEntity> mBlocks;

    /**
     * Read from the "titles" key; getTitle returns it and optName falls back to it.
     */
    @SerializedName("titles")
    public String mTitle;

    @SerializedName("born_date")
    private String mBornDate;

    @SerializedName("avatar")
    private String mAvatar;

    @SerializedName("tid")
    private String mTid;

    @SerializedName("value")
    private String mStringValue;

    /**
     * isCircleImage compares it with "circle"; convert writes either "circle" or null.
     */
    @SerializedName("image_type")
    public String mImageType;

    @SerializedName("ava_line")
    private String mAvaLine;

    @SerializedName("activities")
    private List<AlsmaActivity> mActivities;

    @SerializedName("spm_menu_id")
    private long spm_menu_id;

    @SerializedName("name_tr_id")
    private long name_tr_id;

    /**
     * Boxed so that an absent key stays null rather than becoming false.
     */
    @SerializedName("online_indicator")
    public Boolean mOnlineIndicator;

    @SerializedName("schedule_item_id")
    private long mScheduleItemId;

    @SerializedName("on_click_view_id")
    public long mOnClickViewId;

    /**
     * Boxed; isActive reads null as false.
     */
    @SerializedName("active")
    private Boolean mActive;

    @SerializedName("filters")
    private List<ExploreFilterEntity> mFilters;

    /**
     * Kept as text from "rawjson" or from setRawJson; nothing here parses it.
     */
    @SerializedName("rawjson")
    private String mRawJson;

    @SerializedName("is_unsupported")
    private Boolean mIsUnsupported;

    @SerializedName("order_index")
    private String mOrderIndex;

    @SerializedName("item_id")
    public long mItemId;

    public boolean isChecked;

    @SerializedName("lat")
    private float lat;

    @SerializedName("lon")
    private float lon;

    @SerializedName("img_file_ref")
    private String img_file_ref;

    public List<ExploreItemEntity> mStructuredListItems;

    @SerializedName("sublines")
    private List<SublineItem> mSublineItems;

    /**
     * Gson fills this from "speakers", or from "sponsors" when that key is used instead.
     */
    @SerializedName(alternate = {"sponsors"}, value = "speakers")
    private List<ExploreItemEntity> mItemList;

    @SerializedName("click_reaction_sn")
    public String mClickReactionSymbolicName;

    private String mAssociationType;

    private String mAssociationTypeName;

    public boolean shouldBeRaw;

    @SerializedName("parent_id")
    private long mParentId;

    @SerializedName("parent_from_dt")
    private String mParentFromDt;
    @SerializedName("unsupported_name")
    private String mUnsupportedName;

    public String getBrief() {
        return mBrief;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getFromDate() {
        return mFromDate;
    }

    public String getToDate() {
        return mToDate;
    }

    public String getDate() {
        return mDate;
    }

    public String getClickReactionSymbolicName() {
        return mClickReactionSymbolicName;
    }

    public String getSurname() {
        return mSurname;
    }

    /**
     * Parses the image field as a decimal long: "42" gives 42, while null, empty or the text
     * "null" give 0. Any other non-numeric text, such as a full URL, makes Long.parseLong throw
     * NumberFormatException.
     */
    public long getFileId() {
        return mFileUrl != null && !mFileUrl.isEmpty() && !"null".equals(mFileUrl) ? Long.parseLong(mFileUrl) : 0;
    }

    public long getParentId() {
        return mParentId;
    }

    public long getScheduleItemId() {
        return mScheduleItemId;
    }

    public void setScheduleItemId(long itemId) {
        mScheduleItemId = itemId;
    }

    public String getRank() {
        return mRank;
    }

    /**
     * Scans the activities in order and returns true at the first whose type name equals
     * ExploreItemActivityType.SCHEDULABLE.value; a null list, null type names or no match give
     * false.
     */
    public boolean isSchedulable() {
        if (mActivities == null) {
            return false;
        }
        for (AlsmaActivity activity : mActivities) {
            if (activity.getTypeName() != null && activity.getTypeName().equals(ExploreItemActivityType.SCHEDULABLE.value)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasScheduleItemId() {
        // Zero means no schedule item; any other id, negative ones included, counts as present.
        return mScheduleItemId != 0;
    }

    public long getOnClickViewId() {
        return mOnClickViewId;
    }

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    public String getImgFileRef() {
        return img_file_ref;
    }

    public long getNameTrId() {
        return name_tr_id;
    }

    public long getSpmMenuId() {
        return spm_menu_id;
    }

    public List<ExploreFilterEntity> getFilters() {
        return mFilters;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String optName() {
        // Falls back to the title when the name is null or empty, since TextUtils.isEmpty checks
        // both; the result can still be null if the title is null too.
        return TextUtils.isEmpty(getName()) ? getTitle() : getName();
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public void setId(long id) {
        mId = id;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public void setEmail(String email) {
        mEmail = email;
    }

    @Override
    public long getIdLong() {
        return mId;
    }

    public String getDataName() {
        return mDataName;
    }

    public void setDataName(String value) {
        mDataName = value;
    }

    public String getTid() {
        return mTid;
    }

    public void setTid(String value) {
        mTid = value;
    }

    public void setStringValue(String stringValue) {
        mStringValue = stringValue;
    }

    public void setValues(List<KeyValueEntity> values) {
        mValues = values;
    }

    public String getStringValue() {
        return mStringValue;
    }

    public List<KeyValueEntity> getValues() {
        return mValues;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubline() {
        return mSubline;
    }

    public String getImageType() {
        return mImageType;
    }

    public boolean isCircleImage() {
        // Only the exact lowercase string "circle" counts; null or any other value means not
        // circular.
        return mImageType != null && mImageType.equals("circle");
    }

    public void setOnlineIndicator(final Boolean onlineIndicator) {
        mOnlineIndicator = onlineIndicator;
    }

    public Boolean getOnlineIndicator() {
        return mOnlineIndicator;
    }

    public long getItemId() {
        return mItemId;
    }

    public void setPersonId(final String personId) {
        mPersonId = personId;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBornDate() {
        return mBornDate;
    }

    public List<KeyValueEntity> getPersonEmails() {
        return mPersonEmails;
    }

    public List<KeyValueEntity> getPersonPhones() {
        return mPersonPhones;
    }

    public String getPersonId() {
        return mPersonId;
    }

    public void setPersonPhones(final List<KeyValueEntity> personPhones) {
        mPersonPhones = personPhones;
    }

    public void setPersonEmails(final List<KeyValueEntity> personEmails) {
        mPersonEmails = personEmails;
    }

    public void setBornDate(String bornDate) {
        mBornDate = bornDate;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setAssociationType(String associationType) {
        mAssociationType = associationType;
    }

    public void setAssociationTypeName(String associationTypeName) {
        mAssociationTypeName = associationTypeName;
    }

    public String getAssociationTypeName() {
        return mAssociationTypeName;
    }

    public String getAssociationType() {
        return mAssociationType;
    }

    @Override
    public String getAvaLine() {
        return mAvaLine;
    }

    @Override
    public void setAvaLine(String avaLine) {
        mAvaLine = avaLine;
    }

    @Override
    public String getImgFileUrl() {
        return mFileUrl;
    }

    @Override
    public void setImgFileUrl(final String imgFileUrl) {
        mFileUrl = imgFileUrl;
    }

    @Override
    public String getImgUrl(final int w, final int h) {
        // Ignores the requested width and height and returns the stored image field unchanged.
        return mFileUrl;
    }

    public String getAddress() {
        return null;
    }

    @Override
    public long getUserId() {
        return 0;
    }

    @Override
    public void setUserId(long userId) {

    }

    public String getSlogan() {
        return mSlogan;
    }

    public float getTz() {
        return mTz;
    }

    public void setTz(final float tz) {
        mTz = tz;
    }

    public boolean isActive() {
        // An absent "active" key leaves the field null, which reads as false.
        return mActive == null ? false : mActive;
    }

    public void setActive(final boolean active) {
        mActive = active;
    }

    public String getRawJson() {
        return mRawJson;
    }

    public void setRawJson(String rawJson) {
        mRawJson = rawJson;
    }

    public boolean isUnsupported() {
        // Null, meaning the key was absent, reads as false.
        return mIsUnsupported != null && mIsUnsupported;
    }

    public void setUnsupported(final boolean unsupported) {
        mIsUnsupported = unsupported;
    }

    public String getOrderIndex() {
        return mOrderIndex;
    }

    public void setOrderIndex(String orderIndex) {
        mOrderIndex = orderIndex;
    }

    public String getUnsupportedName() {
        return mUnsupportedName;
    }

    public void setUnsupportedName(String unsupportedName) {
        this.mUnsupportedName = unsupportedName;
    }

    public void setSublineItems(List<SublineItem> sublineItems) {
        mSublineItems = sublineItems;
    }

    /**
     * Returns this so setLat and setLon can be chained, as in entity.setLat(1f).setLon(2f).
     */
    public ExploreItemEntity setLat(float lat) {
        this.lat = lat;
        return this;
    }

    public ExploreItemEntity setLon(float lon) {
        this.lon = lon;
        return this;
    }

    /**
     * Not annotated; set by setFields or copied from an AutocompleteListItem in convert.
     */
    private ExploreItemField fields;

    public void setFields(ExploreItemField fields) {
        this.fields = fields;
    }

    @Override
    public ExploreItemField getFields() {
        return fields;
    }

    /**
     * Copies the id, image, placeholder letters, title, image type, item id, click view id and
     * online flag. The three id strings must be decimal; null or other text makes Long.parseLong
     * throw NumberFormatException. Only ImageType.CIRCLE maps to "circle", which isCircleImage
     * then reports; every other type leaves mImageType null.
     */
    public static ExploreItemEntity convert(StructuredListItem structuredListItem) {
        ExploreItemEntity entity = new ExploreItemEntity();
        entity.setId(Long.parseLong(structuredListItem.getId()));
        entity.setImgFileUrl(structuredListItem.getImageId());
        entity.setAvaLine(structuredListItem.getPlaceholderLetters());
        entity.mTitle = structuredListItem.getTitle();
        entity.mImageType = structuredListItem.getImageType() == ImageType.CIRCLE ? "circle" : null;
        entity.mItemId = Long.parseLong(structuredListItem.getItemId());
        entity.mOnClickViewId = Long.parseLong(structuredListItem.getOnClickViewId());
        entity.mOnlineIndicator = structuredListItem.getOnlineIndicator();
        return entity;
    }

    /**
     * Keeps only the id, parsed as a decimal long, and the list item's name as the string value;
     * fields are copied only when the item is an AutocompleteListItem, otherwise they stay null.
     */
    public static ExploreItemEntity convert(ListItem listItem) {
        ExploreItemEntity entity = new ExploreItemEntity();
        entity.setId(Long.parseLong(listItem.getId()));
        entity.mStringValue = listItem.getName();
        if (listItem instanceof AutocompleteListItem) {
            entity.fields = ((AutocompleteListItem) listItem).getFields();
        }
        return entity;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The getClass() check means subclasses never compare equal.
        if (o == null || getClass() != o.getClass()) return false;

        final ExploreItemEntity that = (ExploreItemEntity) o;

        // Two entities with the same id are equal even if every other field differs, so a set or
        // list lookup treats them as one item.
        return mId == that.mId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves: id 5 gives 5, and id
        // 2^32 gives 1.
        return (int) (mId ^ (mId >>> 32));
    }

    @Override
    public String toString() {
        // Returns the data name, which is null unless it was set, so string concatenation may show
        // "null".
        return mDataName;
    }
}
