/*
 * Builds a vertical list of schedule chunks from a filter's autocomplete data and turns a picked
 * schedule time into a click. bind applies supported styles, hooks a listener on the ad idea so
 * later filter data rebuilds the view, builds and caches chunk view models through createChunks,
 * and adds one chunk view per chunk or an empty state when there are none. createChunks maps the
 * first valuesStat entry's "group_by" objects to FilterScheduleItem values, using keys read from
 * the filter item's classifications, and groups them by day. All chunk views share childRouter,
 * which wraps the picked item in an IClickable for the click listener or screenCommunication.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter.schedule.movie

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.FilterScheduleItem
import co.galtefen.alsma.data.model.FilterValueItem
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.ClassificationValue
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.ad.BackgroundColor
import co.galtefen.alsma.data.model.form.style.ad.BgBorder
import co.galtefen.alsma.data.model.form.style.filter.AppendToDtStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.oproperty.OProperty
import co.galtefen.alsma.data.model.oproperty.OPropertyCategoryType
import co.galtefen.alsma.data.model.oproperty.OPropertyFunctionFactory
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout
import co.galtefen.alsma.utils.Clearable
import co.galtefen.databinding.ItemEmptyStateBinding
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.TimeZone

/**
 * The constructor is private, so instances come from newInstance, which supplies a fresh
 * StyleableLinearLayout as the root view.
 */
class MovieScheduleFilterViewHolder private constructor(container: StyleableLinearLayout, screenCommunication: ScreenCommunication?) :
    BaseViewHolder<MovieScheduleFilterViewModel>(container, screenCommunication), Clearable {
    private val container: StyleableLinearLayout
    /**
     * Last bound model; bind compares the incoming model with it to decide whether the cached
     * chunks can be reused.
     */
    private var item: MovieScheduleFilterViewModel? = null
    private val childRouter: ScheduleChunkRouter
    private var clickListener: IClickableClickListener? = null
    /**
     * Cached chunk models; null means bind must run createChunks again.
     */
    private var chunks: List<MovieScheduleFilterChunkViewModel>? = null
    /**
     * Setting chunks to null first matters: the item is usually unchanged, so without it bind
     * would reuse the old chunks and ignore the new filter data. Nothing is rebound if no item was
     * bound yet.
     */
    private val listener: SingleItemAdIdea.OnFilterDataSetListener = object : SingleItemAdIdea.OnFilterDataSetListener {
        override fun onFilterDataSet(item: SingleItemAdIdea) {
            chunks = null
            this@MovieScheduleFilterViewHolder.item?.let { bind(it) }
        }
    }

    init {
        this.container = container
        // One router is shared by every chunk view holder this holder creates, so any chunk's time
        // selection lands here.
        this.childRouter = object : ScheduleChunkRouter(screenCommunication) {
            override fun onScheduleTimeSelected(filterScheduleItem: FilterScheduleItem) {
                // Selections made before any item is bound are ignored.
                this@MovieScheduleFilterViewHolder.item?.let {
                    object : IClickable {
                        override fun getItemId(): String? {
                            return filterScheduleItem.itemId
                        }

                        override fun isWithoutContext(): Boolean {
                            return this@MovieScheduleFilterViewHolder.item!!.adIdea.isWithoutContext
                        }

                        override fun getClickReaction(): IClickable.ClickReaction {
                            val schedule = filterScheduleItem
                            val clickReaction: IClickable.ClickReaction =
                                this@MovieScheduleFilterViewHolder.item!!.adIdea.clickReaction
                            // WITH_AUTH_CHECK hands the cross-enrichment values on to its next reaction
                            if (clickReaction.reactionType != IClickable.ClickReaction.WITH_AUTH_CHECK) {
                                clickReaction.crossEnrichmentValues = schedule.crossEnrichmentValues
                            } else {
                                val layer2: IClickable.ClickReaction? = clickReaction.nextReaction
                                layer2?.crossEnrichmentValues = schedule.crossEnrichmentValues
                            }
                            return clickReaction
                        }

                        override fun getId(): String? {
                            return this@MovieScheduleFilterViewHolder.item!!.adIdea.id
                        }

                        override fun getContext(): JsonElement? {
                            return this@MovieScheduleFilterViewHolder.item?.adIdea?.context
                        }
                    }.let { clickable ->
                        val linkOptionInfo = clickable.getClickReaction().linkOptionInfo
                        val properties: List<OProperty>? =
                            linkOptionInfo?.oproperties
                        // When the reaction's link options carry oproperties, they run with the
                        // DST_VIEW_DATA_ITEM_INIT_SETTINGS category against the schedule's
                        // updatingValuesMap before that map is attached to the reaction.
                        if (properties != null) {
                            OPropertyFunctionFactory.executeFunction(
                                screenCommunication,
                                OPropertyCategoryType.DST_VIEW_DATA_ITEM_INIT_SETTINGS,
                                properties,
                                filterScheduleItem.updatingValuesMap
                            )
                        }
                        // updatingValuesMap is null when the schedule value had no next-layer part
                        // or no "cross_enrichment_to" classification.
                        clickable.getClickReaction()
                            .updatingValuesMap = filterScheduleItem.updatingValuesMap
                        // An injected click listener takes precedence; screenCommunication only
                        // opens the screen when none was set.
                        if (clickListener != null) {
                            clickListener!!.onItemClick(clickable)
                        } else {
                            screenCommunication?.showScreen(clickable, null)
                        }
                    }
                }
            }
        }
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Each call rebuilds the container's children from scratch; only the chunk models are cached.
     */
    override fun bind(item: MovieScheduleFilterViewModel) {
        val styles: List<IStyle?> = item.adIdea.styles
        val adIdea: SingleItemAdIdea = item.adIdea
        val filterAutocompleteItem: FilterAutocompleteItem? = adIdea.filterData
        // Background and border styles are skipped here; the remaining styles are applied to the
        // container only if they are StyleApplyHelper instances that report support for it.
        styles
            .filter { style: IStyle? -> style !is BgBorder && style !is BackgroundColor }
            .filter { item: IStyle? -> item is StyleApplyHelper<*> }
            .filter { style: IStyle? -> (style as StyleApplyHelper<ModularStyles>).isSupported(container) }
            .map { style: IStyle? -> style as StyleApplyHelper<ModularStyles> }
            .forEach { s: StyleApplyHelper<ModularStyles> -> s.applyStyle(container) }
        // Reassigning only on change keeps the same listener instance registered across repeated
        // binds.
        if (item.adIdea.onFilterDataSetListener != listener) {
            item.adIdea.onFilterDataSetListener = listener
        }
        container.removeAllViews()
        // Chunks are rebuilt for a different model or after the listener cleared them. Both the
        // filter item and the autocomplete data must be present, otherwise chunks stays null and
        // the empty state is shown.
        if (item != this.item || chunks == null) {
            chunks = null
            val filterItem: FilterItem? = item.adIdea.filterItem
            if (filterAutocompleteItem != null && filterItem != null) {
                chunks = createChunks(filterItem, filterAutocompleteItem)
            }
        }
        // A new chunk view holder is created for every chunk on every bind; old ones are dropped
        // by removeAllViews above.
        chunks?.forEach { chunk: MovieScheduleFilterChunkViewModel ->
            val chunkViewHolder: MovieScheduleFilterChunkViewHolder =
                createChunkView(item.adIdea.styles)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            chunkViewHolder.bind(chunk)
            container.addView(chunkViewHolder.itemView, params)
        }
        // Both a null and an empty chunk list show the empty state.
        if (chunks == null || chunks!!.isEmpty()) {
            val binding: ItemEmptyStateBinding = ItemEmptyStateBinding.inflate(
                LayoutInflater.from(container.context),
                container, false
            )
            binding.titleText = App.getString(container.context, SR.no_items_text).toString()
            // The empty state here is text only, so its add button is hidden.
            binding.addButton.visibility = View.GONE
            container.addView(binding.root)
        }
        // Stored last, so the comparison above always sees the previously bound model.
        this.item = item
    }

    /**
     * Returns one chunk per day string, or an empty list when the first valuesStat entry holds no
     * array.
     */
    private fun createChunks(
        filterItem: FilterItem,
        filterData: FilterAutocompleteItem
    ): List<MovieScheduleFilterChunkViewModel> {
        val result: MutableList<MovieScheduleFilterChunkViewModel> = ArrayList()
        val filterItemId = filterItem.id
        val timeZone: TimeZone? = getFilterTimeZone(filterItemId)
        // Only the first valuesStat entry is used; its key selects the parent value whose title
        // names every chunk, and it is stored on each item as "main_key".
        val firstItem: Map.Entry<String?, SynergyWildCardValue?>? =
            filterData.valuesStat.entries.firstOrNull()
        val id = firstItem?.key
        val parentItemModel: FilterValueItem? = filterData.values
            .firstOrNull { value: FilterValueItem -> value.id == id }
        // True only when styles is non-null and holds an AppendToDtStyle; this decides how the
        // schedule time is parsed below.
        val isEnrichment = filterItem.styles
            ?.any { style: IStyle? -> style is AppendToDtStyle } == true
        // All cross_enrichment classification value ids; each one present in a group_by object is
        // copied into the item's cross-enrichment values.
        val enrichmentCrossKeys = filterItem.classificationsHierarchy
            .filter { classificationValue: Classification ->
                "cross_enrichment" == classificationValue
                    .classificationSymbolicName
            }
            .mapNotNull { classificationValue: Classification -> classificationValue.valueId }
        // The first cross_enrichment classification whose value is "product_schedule" names the
        // key holding the schedule time.
        val productCrossKeyId = filterItem.classificationsHierarchy
            .filter { classificationValue: Classification ->
                classificationValue
                    .classificationSymbolicName == "cross_enrichment"
            }
            .filter { classificationValue: Classification ->
                classificationValue
                    .valueAsString == "product_schedule"
            }
            .map { classificationValue: Classification -> classificationValue.valueId }
            .firstOrNull()
        // Key of the group_by field used as each item's title.
        val itemKey = (filterItem.classificationsMap["item_id"] as ClassificationValue?)?.valueId
        // Key of the price field, from the first additional_main_classification whose value is
        // "cls_object_price".
        val priceKeyId = filterItem.classificationsHierarchy
            .filter { classificationValue: Classification ->
                classificationValue
                    .classificationSymbolicName == "additional_main_classification"
            }
            .filter { classificationValue: Classification ->
                classificationValue
                    .valueAsString == "cls_object_price"
            }
            .map { classificationValue: Classification -> classificationValue.valueId }
            .firstOrNull()
        // Array elements that are not JSON objects are dropped before reading their "group_by"
        // object.
        if (firstItem?.value?.asArray != null) {
            val chunksData = firstItem.value!!
                .asArray!!
                .filter { jsonElement: JsonElement -> jsonElement.isJsonObject }
                .map { jsonElement: JsonElement -> jsonElement.asJsonObject }
                .map { jsonObject: JsonObject -> jsonObject.getAsJsonObject("group_by") }
            val entities = chunksData.map { jsonObject: JsonObject ->
                var scheduleTimeId = 0L
                var replaceKeyValues: HashMap<String, String>? = null
                val crossEnrichmentValues: HashMap<String, String> = HashMap()
                for (crossKeyId in enrichmentCrossKeys) {
                    if (jsonObject.has(crossKeyId)) {
                        crossEnrichmentValues[crossKeyId] = jsonObject.getAsJsonPrimitive(crossKeyId).asString
                    }
                }
                // Price stays null when the group_by object has no such primitive.
                val price = jsonObject.getAsJsonPrimitive(priceKeyId)?.asString
                if (isEnrichment) {
                    // value has the form "<time>" or "<time>:<next layer key value>"
                    val timeWithSuffix = jsonObject.getAsJsonPrimitive(productCrossKeyId).asString
                    // For "1200:42" data is ["1200", "42"]: the time id becomes 1200 and "42"
                    // becomes the next-layer key value. For "1200" only the time id is set.
                    val data = timeWithSuffix.split(":".toRegex()).toTypedArray()
                    scheduleTimeId = data[0].toLong()
                    // If the product key was copied with its raw suffixed value, it is replaced by
                    // the time part alone, so "1200:42" is stored as "1200".
                    if (productCrossKeyId != null && crossEnrichmentValues[productCrossKeyId] != null) {
                        crossEnrichmentValues[productCrossKeyId] = data[0]
                    }
                    if (data.size > 1) {
                        // The next-layer key is the string value of the first
                        // "cross_enrichment_to" classification; without one the suffix is not
                        // used.
                        val nextLayerNodeKeyId = filterItem.classificationsHierarchy
                            .filter { classificationValue: Classification ->
                                classificationValue
                                    .classificationSymbolicName == "cross_enrichment_to"
                            }
                            .map { classificationValue: Classification -> classificationValue.valueAsString }
                            .firstOrNull()
                        if (nextLayerNodeKeyId != null) {
                            val nextNodeCrossKey: HashMap<String, String> = HashMap()
                            nextNodeCrossKey[nextLayerNodeKeyId] = data[1]
                            // A single-entry map such as {nextKey: "42"}, later attached to the
                            // click reaction as its updatingValuesMap.
                            replaceKeyValues = nextNodeCrossKey
                        }
                    }
                } else {
                    // Without the enrichment style the schedule field is read directly as a
                    // number, with no suffix handling.
                    scheduleTimeId =
                        jsonObject.getAsJsonPrimitive(productCrossKeyId).asLong
                }
                val ticketOrderTitle = jsonObject.getAsJsonPrimitive(itemKey).asString
                val item = FilterScheduleItem(
                    ticketOrderTitle, scheduleTimeId, price,
                    timeZone
                )
                // Copied before "main_key" is written, so a cross key of that name would be
                // overwritten by the valuesStat key.
                item.crossEnrichmentValues.putAll(crossEnrichmentValues)
                item.crossEnrichmentValues["main_key"] = id!!
                item.updatingValuesMap = replaceKeyValues
                item
            }
            // one chunk per day, in order of first appearance
            val groupedEntities = entities
                .groupBy { filterScheduleItem: FilterScheduleItem -> filterScheduleItem.dayString }
            groupedEntities.entries.forEach { entry ->
                val entries: List<FilterScheduleItem> = entry.value
                // Every chunk gets the same title, or null when no value matches the first
                // valuesStat key.
                val title = parentItemModel?.title
                result.add(MovieScheduleFilterChunkViewModel(entries, title))
            }
        }
        return result
    }

    /**
     * Looks up the filter with the given id among the FilterDelegate's filter items and builds a
     * TimeZone from the name of its "param_time_zone_shift_ms_key" soft-refresh parameter. It
     * returns null when the filter or a named parameter is missing, and requires
     * screenCommunication to be a ListPresenter.
     */
    private fun getFilterTimeZone(aFilterItemId: String?): TimeZone? {
        val filterItem = (screenCommunication as ListPresenter).getSingleDelegate<FilterDelegate>(
            FilterDelegate::class.java
        ).get().filterItems
            .firstOrNull { filterItemCommon: IFilterItem -> filterItemCommon.id == aFilterItemId } as FilterItem?
        if (filterItem == null) {
            return null
        }
        val timeZone: FilterParameter? =
            filterItem.softRefreshParameters["param_time_zone_shift_ms_key"] as FilterParameter?
        return if (timeZone == null || timeZone.name == null) {
            // TimeZone.getTimeZone returns GMT for an id it does not recognise rather than
            // failing.
            null
        } else TimeZone.getTimeZone(timeZone.name)
    }

    /**
     * Chunk views get the full style list, including background and border styles that bind skips
     * on the container, along with the shared childRouter.
     */
    private fun createChunkView(aStyles: List<IStyle>): MovieScheduleFilterChunkViewHolder {
        return MovieScheduleFilterChunkViewHolder.newInstance(
            container,
            childRouter,
            aStyles
        )
    }

    /**
     * Clicks from chunk views go through childRouter, so this listener is not used.
     */
    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {}

    /**
     * Detaches the listener so later filter data updates on the ad idea no longer rebind this
     * holder.
     */
    override fun clear() {
        item?.adIdea?.onFilterDataSetListener = null
    }

    companion object {
        fun newInstance(
            container: ViewGroup,
            screenCommunication: ScreenCommunication?
        ): MovieScheduleFilterViewHolder {
            // The passed container only supplies the context; the holder's root is a new layout.
            val context: Context = container.context
            val linearLayout = StyleableLinearLayout(context)
            // Vertical orientation stacks the chunk views, each added with match-parent width, one
            // under another.
            linearLayout.orientation = LinearLayout.VERTICAL
            return MovieScheduleFilterViewHolder(linearLayout, screenCommunication)
        }
    }
}
