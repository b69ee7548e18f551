/*
 * Holds one list entry read from JSON by Gson: its titles, brief lines, image and file references,
 * click target with filters, grid placement and optional coordinates, plus UI state kept only in
 * memory. Getters hand these values to list and grid code, turning missing numbers into -1 and
 * missing text into empty strings. Title and brief are joined from their line lists on first read
 * and cached. The item also travels between Android components as a Parcelable, writing ids,
 * texts, filters and grid numbers in a fixed order that the parcel constructor reads back.
 */
package co.galtefen.alsma.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import timber.log.Timber

open class AbstractFilterValueItem : ValueItem, Parcelable {
    @Transient
    private var _isPickable: Boolean? = null
    override fun isPickable(): Boolean? {
        return _isPickable
    }

    override fun setIsPickable(isPickable: Boolean) {
        _isPickable = isPickable
    }

    @Transient
    private var _pickableListener: IPickableClickListener? = null
    override fun setPickListener(listener: IPickableClickListener?) {
        _pickableListener = listener
    }

    override fun getPickListener(): IPickableClickListener? {
        return _pickableListener
    }

    /**
     * Built lazily by getClickReaction and then reused, so it reflects the click target and
     * filters as they stood on the first call.
     */
    @Transient
    private var clickReaction: IClickable.ClickReaction? = null

    /**
     * Property-change callbacks are registered on this private holder rather than on the item
     * itself.
     */
    @Transient
    private var _observable: BaseObservable = BaseObservable()

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        _observable.removeOnPropertyChangedCallback(callback)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        _observable.addOnPropertyChangedCallback(callback)
    }

    override fun getItemId(): String? = item_id
    override val onClickViewId: String? get() = on_click_view_id
    override fun getId(): String? = id
    override fun isPicked(): Boolean {
        return picked
    }

    override fun setPicked(picked: Boolean) {
        this.picked = picked
    }

    /**
     * Selection flag written by setPicked and clearPick; neither the parcel nor the copy
     * constructor carries it, so a rebuilt item starts unpicked.
     */
    @Transient
    private var picked: Boolean = false
    override fun clearPick() {
        picked = false
    }

    override fun getClickReaction(): IClickable.ClickReaction {
        if(clickReaction == null) {
            clickReaction =  IClickable.ClickReaction.newInstance(
                null,
                on_click_view_id,
                null,
                on_click_view_filters,
                false
            )
        }
        return clickReaction!!
    }

    override fun getContext(): JsonElement? {
        return context
    }

    override fun getAddress(): String? {
        return null
    }

    /**
     * lat and lon fall back to 0.0 when geo is absent, so check this first to tell a real 0,0
     * point from no location at all.
     */
    override fun hasCoordinates(): Boolean {
        return geo?.isValid() ?: false
    }

    override fun lat(): Double {
        return geo?.latitude ?: 0.0
    }

    override fun lon(): Double {
        return geo?.longitude ?: 0.0
    }

    override fun getBrandName(): String {
        return title
    }

    /**
     * Reports this class even when called on a subclass instance.
     */
    override fun getType(): Class<out IExploreListModel> {
        return AbstractFilterValueItem::class.java
    }

    /**
     * The six grid placement getters return -1 when the JSON gave no value, which acts as the
     * not-set marker.
     */
    override fun getOccupiedRows(): Int {
        return rows ?: -1
    }

    override fun getOccupiedColumns(): Int {
        return cols ?: -1
    }

    override fun isFlexible(): Boolean {
        return false
    }

    override fun startRow(): Int {
        return top ?: -1
    }

    override fun startSpan(): Int {
        return left ?: -1
    }

    override fun getVerticalProportion(): Int {
        return v_proportion ?: -1
    }

    override fun getHorizontalProportion(): Int {
        return h_proportion ?: -1
    }

    /**
     * Assigns unconditionally, replacing any rows value parsed from JSON.
     */
    override fun setDefaultOccupiedRows(count: Int) {
        rows = count
    }

    override fun setDefaultOccupiedColumns(count: Int) {
        cols = count
    }

    /**
     * Caps at 100 and stores any negative input as -1, the same not-set marker the getter returns:
     * 150 becomes 100, 40 stays 40, -5 becomes -1.
     */
    override fun setVerticalProportion(v: Int) {
        v_proportion = when {
            v > 100 -> {
                100
            }
            v < 0 -> {
                -1
            }
            else -> {
                v
            }
        }
    }

    /**
     * Same clamping as setVerticalProportion.
     */
    override fun setHorizontalProportion(h: Int) {
        h_proportion = when {
            h > 100 -> {
                100
            }
            h < 0 -> {
                -1
            }
            else -> {
                h
            }
        }
    }

    override fun isWithoutContext(): Boolean {
        return false
    }

    /**
     * Items whose JSON has no image_type are treated as AS_IS.
     */
    override fun getImageType(): ImageType = image_type ?: ImageType.AS_IS

    override fun getFileId(): String? {
        return file_id
    }

    override fun getFileUrl(): String? {
        return file_url
    }

    private var id: String? = null

    private var titles: List<String?>? = null

    private var img_id: String? = null

    private var img_url: String? = null

    private var item_id: String? = null

    private var ava_line: String? = null

    private var briefs: List<String?>? = null

    private var on_click_view_id: String? = null

    private var online_indicator: Boolean? = null

    private var unread: Boolean? = null

    private var on_click_view_filters: List<FilterItem>? = null

    private var file_id: String? = null

    private var file_url: String? = null


    /**
     * Gson fills this from either the address_id or the type_id key.
     */
    @SerializedName(value = "address_id", alternate = ["type_id"])
    private var address_id: String? = null

    private var view_type_sn: String? = null

    private var cols: Int? = null

    private var rows: Int? = null

    private var top: Int? = null

    private var left: Int? = null

    private var h_proportion: Int? = null

    private var v_proportion: Int? = null

    private var name: JsonElement? = null

    private var image_type: ImageType? = null

    private var sublines: List<SublineItem?>? = null

    @SerializedName("brief")
    private var briefElement: JsonElement? = null

    private var activities: List<AlsmaActivity?>? = null

    private var geo: GeoItem? = null

    private var context: JsonElement? = null

    /**
     * Cached joined strings for title and brief; they start null and are filled on first read.
     */
    @Transient
    private var titleSingle: String? = null

    @Transient
    private var briefsSingle: String? = null


    @Transient
    private var styles: List<IStyle?>? = null

    //CONSTRUCTORS
    constructor(): super()

    /**
     * Copies field references, so lists and JSON elements are shared with other rather than
     * duplicated; the cached title and brief are not copied and get rebuilt on first read.
     */
    constructor(other: AbstractFilterValueItem): this() {
        id = other.id
        titles = other.titles
        name = other.name
        img_id = other.img_id
        img_url = other.img_url
        image_type = other.image_type
        item_id = other.item_id
        ava_line = other.ava_line
        sublines = other.sublines
        briefElement = other.briefElement
        briefs = other.briefs
        on_click_view_id = other.on_click_view_id
        online_indicator = other.online_indicator
        activities = other.activities
        geo = other.geo
        context = other.context
        unread = other.unread
        on_click_view_filters = other.on_click_view_filters
        file_id = other.file_id
        file_url = other.file_url
        view_type_sn = other.view_type_sn
        styles = other.styles
        cols = other.cols
        rows = other.rows
        top = other.top
        left = other.left
        h_proportion = other.h_proportion
        v_proportion = other.v_proportion
    }

    /**
     * Builds a minimal item with only an id and title lines; every other field stays null.
     */
    constructor(id: String, titles: List<String>): this() {

        this.id = id
        this.titles = titles

    }

    /**
     * Reads in exactly the order writeToParcel writes; moving or adding a field on one side
     * without the other shifts every later value.
     */
    constructor(parcel: Parcel): this() {
        id = parcel.readString()
        titles = parcel.createStringArrayList()
        img_id = parcel.readString()
        img_url = parcel.readString()
        item_id = parcel.readString()
        ava_line = parcel.readString()
        briefs = parcel.createStringArrayList()
        on_click_view_id = parcel.readString()
        online_indicator = parcel.readValue(Boolean::class.java.classLoader) as? Boolean?
        unread = parcel.readValue(Boolean::class.java.classLoader) as? Boolean?
        on_click_view_filters = parcel.createTypedArrayList(FilterItem.CREATOR)
        file_id = parcel.readString()
        file_url = parcel.readString()
        address_id = parcel.readString()
        view_type_sn = parcel.readString()
        // Grid numbers arrive as strings, with the text null standing for an absent value: "3"
        // becomes 3 and "null" becomes null.
        cols = parcel.readString().let {
            if (it == null || it == "null") null else it.toInt()
        }
        rows = parcel.readString().let {
            if (it == null || it == "null") null else it.toInt()
        }
        top = parcel.readString().let {
            if (it == null || it == "null") null else it.toInt()
        }
        left = parcel.readString().let {
            if (it == null || it == "null") null else it.toInt()
        }
        h_proportion = parcel.readString().let {
            if (it == null || it == "null") null else it.toInt()
        }
        v_proportion = parcel.readString().let {
            if (it == null || it == "null") null else it.toInt()
        }
    }

    override fun getImageId(): String? {
        return img_id
    }

    override fun getImageUrl(): String? {
        return img_url
    }

    /**
     * Resolution order: joined titles, else the brief, else name as a plain string, else the first
     * localized value when name is a JSON object, else an empty string.
     */
    override val title: String get() {

        if (titleSingle == null) {
            // Lines are trimmed and joined with newlines; a null line adds an empty line, except
            // at the start where it adds nothing, so [" A ", null, "B"] gives A\n\nB.
            titleSingle = if (titles.isNullOrEmpty()) {
                brief
            } else {
                val sb = StringBuilder()
                titles?.forEach { txt ->
                    if (sb.isNotEmpty()) sb.append("\n")
                    sb.append(txt?.trim() ?: "")
                }
                sb.toString()
            }
        }

        // titleSingle is non-null after the first pass, so this fallback to name runs on every
        // read while the joined text stays empty; a string name is returned without being cached.
        if (titleSingle.isNullOrEmpty()){
            if(name?.isJsonPrimitive == true && name?.asJsonPrimitive?.isString == true)
                return (name?.asString?:"")
            if(name?.isJsonObject == true) {
                try {
                    // Parses name as localized text through the SDK's Gson and keeps the first
                    // entry's value; a parse failure is logged and the title stays at its earlier
                    // value, here empty.
                    titleSingle = SynergySDK.getInstance().fromJson<TextLocaleFormDataModel>(
                        name,
                        TextLocaleFormDataModel::class.java
                    ).value.firstOrNull()?.value
                }catch (e: Exception){
                    Timber.e(e)
                }
                return titleSingle ?: ""
            }

        }

        return titleSingle ?: ""
    }

    /**
     * Joined once from briefs with the same trim and newline rules as the title, then cached; with
     * no briefs it caches an empty string.
     */
    override val brief: String get() {
        if (briefsSingle == null) {
            val sb = StringBuilder()
            briefs?.forEach { txt ->
                if (sb.isNotEmpty()) sb.append("\n")
                sb.append(txt?.trim() ?: "")
            }
            briefsSingle = sb.toString()
        }
        return briefsSingle ?: ""
    }


    /**
     * Write order is the contract with the parcel constructor. Booleans go through writeValue so
     * null survives, and grid numbers are written as text with "null" for absent values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeStringList(titles)
        dest.writeString(img_id)
        dest.writeString(img_url)
        dest.writeString(item_id)
        dest.writeString(ava_line)
        dest.writeStringList(briefs)
        dest.writeString(on_click_view_id)
        dest.writeValue(online_indicator)
        dest.writeValue(unread)
        dest.writeTypedList(on_click_view_filters)
        dest.writeString(file_id)
        dest.writeString(file_url)
        dest.writeString(address_id)
        dest.writeString(view_type_sn)
        dest.writeString(cols?.toString()?:"null")
        dest.writeString(rows?.toString()?:"null")
        dest.writeString(top?.toString()?:"null")
        dest.writeString(left?.toString()?:"null")
        dest.writeString(h_proportion?.toString()?:"null")
        dest.writeString(v_proportion?.toString()?:"null")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the Parcelable factory; it always rebuilds a base
     * AbstractFilterValueItem through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<AbstractFilterValueItem> {
        override fun createFromParcel(parcel: Parcel): AbstractFilterValueItem {
            return AbstractFilterValueItem(parcel)
        }

        override fun newArray(size: Int): Array<AbstractFilterValueItem?> {
            return arrayOfNulls(size)
        }
    }
}
