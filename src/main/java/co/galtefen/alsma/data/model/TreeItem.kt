/*
 * A node of a collapsible tree list that Gson fills from JSON and the UI binds to through data
 * binding. Gson skips its @Transient fields, which keep per-screen state such as collapse, row
 * type, pick state and cached values. Setters for bindable state call notifyPropertyChanged so
 * bound views refresh. The click reaction and display name are computed lazily on first request
 * and then cached.
 */
package co.galtefen.alsma.data.model

import android.text.TextUtils
import androidx.databinding.Bindable
import co.galtefen.alsma.BR
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.alsma.utils.CollectionsUtils
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

open class TreeItem : BaseCachedItem, IClickable, ITreeItem, IPickable, AdapterDataItem {
    /**
     * Row-layout codes stored in typeInList, telling how a row is drawn by its position and its
     * open or closed state.
     */
    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_ITEM_TOP = 1
        const val TYPE_ITEM_MIDDLE = 2
        const val TYPE_ITEM_BOTTOM = 3
        const val TYPE_PARENT_OPEN_CHILDREN = 4
        const val TYPE_PARENT_OPEN = 5
        const val TYPE_PARENT_CLOSED = 6
        const val TYPE_PARENT_CLOSED_TOP = 7
        const val TYPE_PARENT_CLOSED_MIDDLE = 8
        const val TYPE_PARENT_CLOSED_BOTTOM = 9
        const val TYPE_PARENT_OPEN__CHILDREN_ROOT = 10
        const val TYPE_PARENT_OPEN_NO_CHILDREN_ROOT = 11
    }

    constructor()

    constructor(id: String, name: String, on_click_view_id: String) {
        this.id = id
        this.name = name
        this.onClickViewId = on_click_view_id
    }

    /**
     * Transient, so it is not read from or written to JSON; setting it refreshes only the
     * collapsed binding.
     */
    @Transient
    @get:Bindable
    var isCollapsed = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.collapsed)
        }

    @get:Bindable
    var isSelected = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.selected)
        }

    @SerializedName("with_children")
    private var isWithChildren: Boolean = false
    @SerializedName("parent_id")
    private var parentId: String? = null
    private var path: String? = null
    private var name: String? = null
    /**
     * Set only through the level constructor and never from JSON-derived fields in this class.
     */
    var level: Int = 0
        private set

    /**
     * Defaults to TYPE_PARENT_CLOSED_BOTTOM and notifies BR._all, so every binding on the row
     * re-evaluates when the type changes.
     */
    @Transient
    @get:Bindable
    var typeInList: Int = TYPE_PARENT_CLOSED_BOTTOM
        set(value) {
            field = value
            notifyPropertyChanged(BR._all)
        }

    protected open var titles: List<String>? = null

    @SerializedName("on_click_view_id")
    private var onClickViewId: String? = null
    private var id: String? = null
    private var tree_item_id: String? = null

    /**
     * Lazily built by getClickReaction and kept until the object is discarded.
     */
    private @Transient
    var clickReaction: IClickable.ClickReaction? = null

    private var context: JsonElement? = null

    private @Transient
    var picked = false

    // Cached title joined from titles when name is empty
    private @Transient
    var __titleSingle: String? = null

    private @Transient
    /**
     * Null until setIsPickable is called, which lets callers tell "not set" apart from false.
     */
    var _isPickable: Boolean? = null

    private @Transient
    var _pickableListener: IPickableClickListener? = null

    constructor(level: Int) {
        this.level = level
    }

    //region IPickable
    override fun isPickable(): Boolean? {
        return _isPickable
    }




    override fun setIsPickable(isPickable: Boolean) {
        _isPickable = isPickable
    }

    override fun setPickListener(listener: IPickableClickListener?) {
        _pickableListener = listener
    }

    override fun getPickListener(): IPickableClickListener? {
        return _pickableListener
    }

    //endregion

    //region IDataItem
    override fun getItemId(): String? {
        return getId()
    }

    override fun getId(): String? {
        return id
    }

    override fun getTreeItemId(): String? {
        return tree_item_id
    }

    @Bindable
    override fun isPicked(): Boolean {
        return picked
    }

    override fun setPicked(picked: Boolean) {
        this.picked = picked
        notifyPropertyChanged(BR.picked)
    }

    /**
     * Resets the flag without notifying, unlike setPicked, so bound views keep their old state
     * until the next refresh.
     */
    override fun clearPick() {
        this.picked = false
    }

    //endregion IDataItem

    //region Properties
    //region override fun getClickReaction(): IClickable.ClickReaction?
    override fun getClickReaction(): IClickable.ClickReaction? {
        // Computed once: a null or empty onClickViewId gives ClickReaction.none(), and any other
        // value gives an open-view reaction for that id. Later changes to onClickViewId are not
        // seen.
        if (clickReaction == null) {
            clickReaction = if (TextUtils.isEmpty(onClickViewId))
                IClickable.ClickReaction.none()
            else
                IClickable.ClickReaction(IClickable.ClickReaction.REACTION_OPEN_VIEW, onClickViewId)
        }

        return clickReaction
    }
    //endregion override fun getClickReaction(): IClickable.ClickReaction?

    override fun getContext(): JsonElement? = context

    fun getParentId(): String? {
        return parentId
    }

    fun isWithChildren(): Boolean {
        return isWithChildren
    }

    /**
     * Always false, so every tree item is treated as having a context.
     */
    override fun isWithoutContext(): Boolean {
        return false
    }

    fun getPath(): String? {
        return path
    }

    //region fun getName(): String?
    fun getName(): String? {
        // Once a joined title is cached it wins over name, even if name is set later.
        if (__titleSingle != null) {
            return __titleSingle
        }

        if (TextUtils.isEmpty(name) && CollectionsUtils.isNotEmpty(titles)) {
            // Joins titles with " \n " and trims every element except the first; for example ["A
            // ", " B"] gives "A  \n B".
            this.__titleSingle = titles?.reduce { acc, s -> acc + " \n " + (s?.trim() ?: "") }
        }

        // When no join happened, the raw name is returned, which may be null or empty.
        return __titleSingle ?: name
    }
    //endregion fun getName(): String?


    override val adapterDataItemType: AdapterDataItem.Type get() = AdapterDataItem.Type.DATA_ITEM

    //endregion
}
