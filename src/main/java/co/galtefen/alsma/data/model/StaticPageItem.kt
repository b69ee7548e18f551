/*
 * Holds a static page entry's JSON-valued fields and exposes them through list, click and
 * mosaic-grid interfaces. Grid getters turn missing values into -1, and setters let callers supply
 * defaults. The click reaction and the flexibility flag are computed on first use and then cached.
 */
package co.galtefen.alsma.data.model

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem

import com.google.gson.JsonElement

class StaticPageItem : IExploreListModel, IClickable, IMosaicableItem {
    private var id: String? = null
    var js_file_id: JsonElement? = null
        private set
    var name: JsonElement? = null
        private set
    var title: JsonElement? = null
        private set
    var symbolic_name: JsonElement? = null
        private set
    var css_file_id: JsonElement? = null
        private set
    var css_body: JsonElement? = null
        private set
    private var context: JsonElement? = null
    private var on_click_view_id: String? = null
    private var append_js: Boolean? = null
    private var sp_object_type: String? = null
    private var item_id: String? = null
    private var slug: String? = null
    private var _click_reaction: IClickable.ClickReaction? = null
    private var height: Int? = null
    private var width: Int? = null
    private var top: Int? = null
    private var left: Int? = null
    /**
     * -1 means unset. Unlike the nullable grid fields, these proportions are plain ints that
     * change only through their setters.
     */
    private var v_proportion = -1
    private var h_proportion = -1
    private var _isFlexible: Boolean? = null
    private var styles: List<@JvmSuppressWildcards IStyle>? = null


    /**
     * Defers to the interface's default instead of choosing a type here.
     */
    override val adapterDataItemType: AdapterDataItem.Type
        get() = super.adapterDataItemType

    override fun getItemId(): String? {
        // Falls back to id when item_id is absent, so two items with no item_id but the same id
        // report the same item id.
        return item_id ?: id
    }

    override fun getId(): String? {
        return id
    }

    override fun getClickReaction(): IClickable.ClickReaction {
        // Built only from on_click_view_id, with the other arguments null or false, and cached on
        // the first call so later calls return the same instance.
        if (_click_reaction == null) {
            _click_reaction = IClickable.ClickReaction.newInstance(null, on_click_view_id, null, null, false)
        }
        return _click_reaction!!
    }

    override fun getContext(): JsonElement? {
        return context
    }

    override fun getOccupiedRows(): Int {
        // A missing value maps to -1: a null height gives -1, and a height of 2 gives 2. Columns,
        // start row and start span follow the same rule.
        return height ?: -1
    }

    override fun getOccupiedColumns(): Int {
        return width ?: -1
    }

    override fun startRow(): Int {
        return top ?: -1
    }

    override fun startSpan(): Int {
        return left ?: -1
    }

    override fun getVerticalProportion(): Int {
        return v_proportion
    }

    override fun getHorizontalProportion(): Int {
        return h_proportion
    }

    override fun setDefaultOccupiedRows(rows: Int) {
        // Overwrites height directly, so a default replaces any value that is already present.
        this.height = rows
    }

    override fun setDefaultOccupiedColumns(columns: Int) {
        this.width = columns
    }

    override fun setVerticalProportion(proportion: Int) {
        this.v_proportion = proportion
    }

    override fun setHorizontalProportion(proportion: Int) {
        this.h_proportion = proportion
    }

    override fun isFlexible(): Boolean
        {
            if (_isFlexible == null) {
                // True when any style is a FlexibleContentStyle, and false when styles is null.
                // The result is cached, so styles must be in place before the first call.
                _isFlexible = styles?.firstOrNull { x -> x is FlexibleContentStyle } != null
            }
            return _isFlexible!!
        }

    override fun isWithoutContext(): Boolean
        = false

    override fun getType(): Class<out IExploreListModel> {
        return StaticPageItem::class.java
    }
}
