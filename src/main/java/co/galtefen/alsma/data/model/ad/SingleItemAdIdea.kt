/*
 * Represents one ad cell that shows media, text, a filter or an explore item. It is filled either
 * from JSON through the Gson field names or by copying a table layout element, and
 * setContentToTableLayoutElement writes its content back to a table element. The click reaction
 * and the on-click link style are computed lazily on first use and then cached in transient
 * fields, which Gson skips. Setting filterData notifies an optional listener, so a listener must
 * be attached before the data is assigned in order to hear about it.
 */
package co.galtefen.alsma.data.model.ad

import android.text.TextUtils
import co.galtefen.alsma.data.FileUrProvider
import co.galtefen.alsma.data.model.EmbeddedCodeType
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.model.IImaginable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.ImageType
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.UIService
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.form.style.OnClickLinkStyle
import co.galtefen.alsma.presentation.model.view.type.table.FilterTableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement
import co.galtefen.alsma.presentation.model.view.type.table.TableLayoutElement
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.util.Objects

class SingleItemAdIdea : ViewAdIdea, IMediaContainer, IImaginable, IClickable, IMixedAdIdea {
    @SerializedName("item")
    var item: IExploreListModel? = null
        private set

    @SerializedName("media_type")
    private var mediaType: MediaType? = null

    @SerializedName("description")
    private var description: String? = null

    /*
        Relative URL to file in file storage
    */
    @SerializedName("file_url")
    private var fileUrl: String? = null

    @SerializedName("media_file_id")
    private var mediaFileId: String? = null

    @SerializedName("file_name")
    private var fileName: String? = null

    @SerializedName("subject")
    private var subject: String? = null

    @SerializedName("on_click_view_id")
    private var onClickViewId: String? = null

    @SerializedName("url")
    private var url: String? = null

    @Transient
    var filterItem: FilterItem? = null
        private set

    @SerializedName("alt_text")
    var altText: String? = null

    /**
     * AMC distinction
     */

    @SerializedName("amc_txt")
    private var amcText: String? = null

    /**
     * Embedded code distinction
     */

    @SerializedName("embedded_type")
    private var embeddedType: EmbeddedCodeType? = null

    /**
     * Whether view model is not obligated to take box
     */
    @Transient
    var isForcedWrapContent: Boolean = false

    constructor() {}
    /**
     * Copies grid position and size, media, link, style, classification, explore item and UI
     * service data from the layout element, so the ad can be built without JSON.
     */
    constructor(tableLayoutElement: ITableLayoutElement) {
        setTop(tableLayoutElement.startRow())
        setLeft(tableLayoutElement.startSpan())
        setHeight(tableLayoutElement.occupiedRows)
        setWidth(tableLayoutElement.occupiedColumns)
        mediaType = tableLayoutElement.mediaType
        ad_item_id = tableLayoutElement.adItemId
        altText = tableLayoutElement.altText
        subject = tableLayoutElement.subject
        fileUrl = tableLayoutElement.fileUrl
        onClickViewId = tableLayoutElement.onClickViewId
        url = tableLayoutElement.url
        styles = tableLayoutElement.styles
        view = tableLayoutElement.viewType
        setLinkOptionInfo(tableLayoutElement.linkOptionInfo)
        // For a FilterTableLayoutElement, the filter item is kept and this ad's styles are added
        // to it; other element types leave filterItem null.
        if (tableLayoutElement is FilterTableLayoutElement) {
            filterItem = tableLayoutElement.filterItem
            val filter = filterItem
            if (filter != null) {
                filter.addStyles(styles)
            }
        }
        // The optional rows height is kept as the string form of the Float, for example 1.5f
        // becomes "1.5"; null stays null.
        rows_height = if (tableLayoutElement.rowsHeight == null) null else java.lang.Float.toString(tableLayoutElement.rowsHeight!!)
        name = tableLayoutElement.name
        classifications_hierarchy = tableLayoutElement.classifications
        item = tableLayoutElement.item
        amcText = tableLayoutElement.amcText
        embeddedType = tableLayoutElement.embeddedType
        media_item_id = tableLayoutElement.mediaItemId
        uiServices = tableLayoutElement.listUIServices
    }

    /**
     * Filled only as a side effect of isOnClickLinkStyle, so it reads null until that method has
     * been called.
     */
    @Transient
    private var _onClickLinkStyle: OnClickLinkStyle? = null
    val onClickLinkStyle: OnClickLinkStyle?
        get() = _onClickLinkStyle

    @Transient
    private var _isOnClickLink: Boolean? = null

    @SerializedName("ui_services")
    private var uiServices: List<UIService>? = null

    val adItemId: String
        get() {
            return ad_item_id
        }

    /**
     * Display is IMAGE only when altText is null or empty and fileUrl is non-empty. For example,
     * altText "" with fileUrl "a.png" gives IMAGE, while any non-empty altText or an empty fileUrl
     * gives TEXT. The stored mediaType is not consulted here.
     */
    override fun setContentToTableLayoutElement(tableLayoutElement: TableLayoutElement) {
        super.setContentToTableLayoutElement(tableLayoutElement)
        tableLayoutElement.setAltText(altText)
        tableLayoutElement.setFileUrl(fileUrl)
        tableLayoutElement.setUrl(url)
        val altText = this.altText
        if ((altText == null || altText.isEmpty()) && !(this.fileUrl == null || this.fileUrl!!.isEmpty())) {
            tableLayoutElement.setMediaType(MediaType.IMAGE)
        } else {
            tableLayoutElement.setMediaType(MediaType.TEXT)
        }
    }

    /**
     * fileUrl is relative, so the provider resolves it to a full URL; a null or empty fileUrl
     * returns null without calling the provider.
     */
    override fun getFileUri(aProvider: FileUrProvider): String? {
        if (TextUtils.isEmpty(fileUrl)) return null
        return aProvider.provideFileUrlWithRelativeUrl(fileUrl)
    }

    override fun getImageType(): ImageType {
        return ImageType.AS_IS
    }

    /**
     * Falls back to UNKNOWN when no media type was set by JSON, the constructor or setMediaType.
     */
    override fun getMediaType(): MediaType {
        return if (mediaType != null) {
            mediaType!!
        } else MediaType.UNKNOWN
    }

    fun setMediaType(media_type: MediaType?) {
        mediaType = media_type
    }

    override fun getImageId(): String? {
        return mediaFileId
    }

    override fun getImageUrl(): String? {
        return fileUrl
    }

    /**
     * Delegates to the explore item and returns null when no item is attached.
     */
    override fun getItemId(): String? {
        return if (item != null) {
            item?.getItemId()
        } else null
    }

    fun getDescription(): String? {
        return description
    }

    @Transient
    private var _clickReaction: IClickable.ClickReaction? = null

    /**
     * Built once and then cached. If any EventModelClassification in classifications_hierarchy has
     * an ON_CLICK prerequisite, the first such entry is marked done, and all
     * EventModelClassification entries (not only that one) are passed on as click events;
     * otherwise the events are null. Because the reaction is cached, the isDone marking happens
     * only on the first call.
     */
    override fun getClickReaction(): IClickable.ClickReaction {
        if (_clickReaction == null) {
            val isOnClickEvents: Boolean
            var onClickEvents: List<EventModelClassification?>? = null
            val tempClassifications = classifications_hierarchy
            if (tempClassifications != null) {
                val target = tempClassifications
                        .filterIsInstance<EventModelClassification>()
                        .firstOrNull { it.getPrerequisiteByType(EventModelType.Type.ON_CLICK) != null }

                if (target != null) {
                    target.isDone = true
                }
                isOnClickEvents = target != null
                if (isOnClickEvents) {
                    onClickEvents = tempClassifications
                            .filterIsInstance<EventModelClassification>()
                }
            } else isOnClickEvents = false
            _clickReaction = IClickable.ClickReaction.newInstance(url, onClickViewId, linkOptionInfo, onClickViewFilters,
                    needAuth(), if (isOnClickEvents) onClickEvents else null, null)
            // Links the reaction back to this ad so that click handling can tell which media item
            // was clicked.
            _clickReaction?.setClickedMediaItem(this)
        }
        return _clickReaction!!
    }

    override fun getSubject(): String? {
        return subject
    }

    @Transient
    var onFilterDataSetListener: OnFilterDataSetListener? = null

    /**
     * Assigning a value notifies the listener, if one is set, passing this ad. The notification
     * fires on every assignment, including null.
     */
    @Transient
    var filterData: FilterAutocompleteItem? = null
        set(aFilterData) {
            field = aFilterData
            if (onFilterDataSetListener != null) {
                onFilterDataSetListener!!.onFilterDataSet(this)
            }
        }

    /**
     * The first call scans styles for the first OnClickLinkStyle, stores it in _onClickLinkStyle
     * and caches the yes/no result. styles must be non-null at that point, or the !! throws.
     */
    fun isOnClickLinkStyle(): Boolean {
        if (_isOnClickLink == null) {
            for (i in styles!!.indices) {
                if (styles!![i] is OnClickLinkStyle) {
                    _onClickLinkStyle = styles!![i] as OnClickLinkStyle
                    break
                }
            }
            if (_onClickLinkStyle != null) {
                _isOnClickLink = true
            } else {
                _isOnClickLink = false
            }
        }
        return _isOnClickLink!!
    }

    /**
     * Compares ten content fields and ignores styles, position, filter data, amcText, embeddedType
     * and uiServices, so ads that differ only in those are equal. hashCode uses the same ten
     * fields, which keeps it consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as SingleItemAdIdea
        return item == that.item && mediaType == that.mediaType && fileUrl == that.fileUrl && mediaFileId == that.mediaFileId && fileName == that.fileName && subject == that.subject && description == that.description && onClickViewId == that.onClickViewId && url == that.url && altText == that.altText
    }

    override fun hashCode(): Int {
        return Objects.hash(item, mediaType, fileUrl, mediaFileId, fileName, subject, description, onClickViewId, url,
                altText)
    }

    /**
     * Returns null for every instance; getPreview below does the same, while isWithoutContext
     * still reports false.
     */
    override fun getContext(): JsonElement? {
        return null
    }
    fun getAmcText(): String? {
        return amcText
    }

    fun getEmbeddedType(): EmbeddedCodeType? {
        return embeddedType
    }

    override fun getPreview(): IImaginable? {
        return null
    }

    override fun isWithoutContext(): Boolean {
        return false
    }
    fun getUrl(): String? {
        return url
    }

    fun getUiServices(): List<UIService>? {
        return uiServices
    }

    fun setUiServices(uiServices: List<UIService>?) {
        this.uiServices = uiServices
    }

    /**
     * Callback fired from the filterData setter, receiving the ad whose filter data was assigned.
     */
    interface OnFilterDataSetListener {
        fun onFilterDataSet(aFromAdItem: SingleItemAdIdea)
    }

    companion object {
        const val NAME = "single_item"
    }
}
