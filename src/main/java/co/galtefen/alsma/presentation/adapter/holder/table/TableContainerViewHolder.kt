/*
 * Renders one row of a table inside a list: at construction it builds the row's field views from a
 * TableElementsContainer, and bind later fills them from a StructuredTableItem kept in the binding
 * as tableItem. Three adapters are built over that shared tableItem and handed to the field views,
 * so they read and write row data through it: mediaItemInfoHolder, the SimpleForm, and a
 * screen-communication wrapper. All three return null or empty results until bind has run once.
 * When the view type carries an on-list-item-init event model, the fields stay hidden until an
 * EventModelOnListItemLoadHandler finishes for the item. Clicks go, in order of precedence, to a
 * clickable enclosing table layout, to a field's own event model, or to the row-level click or
 * pick-toggle logic.
 */
package co.galtefen.alsma.presentation.adapter.holder.table

import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants.EventModel.Prerequisites.getOnListItemInit
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.MultipleSubmitData
import co.galtefen.alsma.data.model.form.style.wow.RealMatrixStyle
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener
import co.galtefen.alsma.presentation.adapter.holder.BaseContainerViewHolder
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.SimpleScreenCommunicationWrapper
import co.galtefen.alsma.presentation.adapter.holder.mosaic.table.TableViewHolderRouter
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener
import co.galtefen.alsma.presentation.controllers.EventModelOnListItemLoadHandler
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.SimpleForm
import co.galtefen.alsma.presentation.fragment.universal.form.group.GroupItemFormView
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer
import co.galtefen.alsma.presentation.view.containers.FieldsContainerLayout
import co.galtefen.alsma.synscript.function.SSFuncInfo
import co.galtefen.alsma.utils.ClickableHelper
import co.galtefen.databinding.ItemTableContainerBinding
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The unchecked-cast suppression covers the HashMap key-type cast in getViewsByClassification
 * below.
 */
@Suppress("UNCHECKED_CAST")
open class TableContainerViewHolder(parentView: View?=null, protected val mBinding: ItemTableContainerBinding, aContainer: TableElementsContainer, aScreenCommunication: ScreenCommunication?) : BaseContainerViewHolder(mBinding.root, mBinding.fieldsContainer, aContainer, aScreenCommunication) {

    /**
     * Bridges field views back to this holder. The id-ready callback is kept after it runs, so
     * onReadyViewHolder fires it again at the end of every bind, each time with the newly bound
     * item.
     */
    protected val mediaItemInfoHolder = object : IMediaItemInfoHolder {
        private var callBackFunc: (() -> Unit)? = null

        override fun getViewByMediaItem(mediaItemId: String, aEMType: EventModelType.Type): View? {
            return this@TableContainerViewHolder.getViewByMediaItemFromViewHolder(mediaItemId, aEMType)
        }

        override fun getViewsByClassification(aClsName: String, aValue: String): HashMap<String?, View> {
            // This only widens the key type from String to String?, which the JVM cannot check at
            // runtime, hence the suppression on the class.
            return this@TableContainerViewHolder.getViewsByClassificationFromViewHolder(aClsName, aValue) as HashMap<String?, View>
        }

        override fun getId(): String? {
            return this@TableContainerViewHolder.getIdFromViewHolder()
        }

        override val formDataModels: Map<String, IFormDataModel>?
            get() = this@TableContainerViewHolder.getFormDataModelsFromViewHolder()

        override fun setCallBackFuncOnIdReady(aCallBackFunc: (() -> Unit)?) {
            callBackFunc = aCallBackFunc
        }

        override fun onReadyViewHolder() {
            callBackFunc?.invoke()
        }

        override fun hasCallBackFuncOnIdReady(): Boolean = callBackFunc != null
    }

    /**
     * Given to every top-level form entity in init. Its getters read mBinding.tableItem at call
     * time, so after recycling they answer for the latest bound item, not the one bound when the
     * form was created.
     */
    private val form: SimpleForm = object : SimpleForm() {
        override fun getFormViewByDataName(dataName: String): FormView? {
            return mBinding.fieldsContainer.getFormViewByDataName(dataName)
        }

        override fun getTopFormViews(): List<FormView> {
            return mBinding.fieldsContainer.formViews
        }

        override fun getExploreItemsMap(): StructuredTableItem? {
            return mBinding.tableItem
        }

        override fun getItemId(): String? = mBinding.tableItem?.itemId

        // This is true only if the field's stored model is a BaseFormDataModel whose id equals
        // valueId. A missing field, another model type or a not-yet-bound row all give false.
        override fun hasFieldValueIdInData(fieldDataName: String, valueId: String): Boolean {
            val model = mBinding.tableItem?.modelsMap?.get(fieldDataName)
            return (model is BaseFormDataModel) && valueId == model.id
        }

        override fun getViewId(): String = mContainer.viewType.viewId
    }

    /**
     * This is null when no ScreenCommunication was supplied. Then bind skips the on-list-item-init
     * handler entirely, and form views receive null in onFinishUpdate.
     */
    private val simpleScreenCommunicationWrapper: SimpleScreenCommunicationWrapper? = aScreenCommunication?.let {
        object : SimpleScreenCommunicationWrapper(aScreenCommunication) {
            override fun getDataFromView(viewId: String?, dataName: String, aFuncInfo: SSFuncInfo?): IFormDataModel? {
                // The first top-level view wins if its own dataName matches or if it is a group
                // containing a child with that dataName. For a group match, the group view itself
                // is queried, not the child.
                val view = mBinding.fieldsContainer.formViews.firstOrNull { dataName == it.model.dataName || (it is GroupItemFormView && it.childFormViews.any { dataName == it.model.dataName }) }

                // Live submit data in a view takes precedence over the stored model. A view with
                // multiple submit data has that data wrapped in MultipleSubmitData. Otherwise the
                // value falls back to the bound item's model map.
                return when (view) {
                    is FormView.HasSubmitData -> view.submitData
                    is FormView.HasMultipleSubmitData -> MultipleSubmitData(view.submitData)
                    else -> mBinding.tableItem?.modelsMap?.get(dataName)
                }
            }

            override fun setDataForView(viewId: String, dataName: String, data: IFormDataModel?) {
                // Writes aimed at another view id go through the base wrapper. Writes for this
                // row's view id go straight to the matching field, and an unknown dataName is
                // ignored.
                if (viewId != mContainer.viewType.viewId) {
                    super.setDataForView(viewId, dataName, data)
                } else {
                    val formView = mBinding.fieldsContainer.getFormViewByDataName(dataName)
                    formView?.formEntity?.setData(data, true)
                }
            }

            override fun getCurrentViewType(): IViewType<*> {
                return mContainer.viewType
            }
        }
    }

    private val listItemOnInit: EventModelClassification?
    private var listItemHandler: EventModelOnListItemLoadHandler? = null
    private var listItemOnInitRootView: View? = null

    /**
     * Start of the upward walk in getItemViewParentViewHolder. If it is null, no enclosing
     * clickable table is found.
     */
    private var parentView: View? = parentView

    init {
        mBinding.deleteMode = false
        mBinding.pickMode = false

        // gridName is set before create runs, and forms are assigned only after create has
        // populated formViews, so this order must stay.
        mBinding.fieldsContainer.gridName = mContainer.tableParam.symbolicName

        mContainer.create(mBinding.fieldsContainer, mediaItemInfoHolder, tableFormEventsHandler)

        mBinding.fieldsContainer.formViews.forEach {
            it.formEntity.form = form
        }

        // If no row has automatic height, both the container and the root shrink to their content.
        if (!mBinding.fieldsContainer.hasAutoHeightRow()) {
            mBinding.fieldsContainer.shouldWrapContentHeight = true
            mBinding.root.shouldWrapContentHeight = true
        }

        applyTableParam(mBinding.root)

        // Only the first EventModelClassification in the hierarchy is consulted. Its
        // on-list-item-init prerequisite decides whether deferred loading applies at all.
        listItemOnInit = aContainer.viewType.classificationHierarchy
                .filterIsInstance<EventModelClassification>()
                .firstOrNull()
                ?.let { it.getOnListItemInit() }

        // When an on-list-item-init prerequisite exists, the fields container starts hidden and
        // becomes visible through updateOnListItemOnInit, called from the handler's no-models,
        // cancel or success callbacks, or in bind for collapsed or expanded items.
        if (listItemOnInit != null) {
            listItemHandler = EventModelOnListItemLoadHandler()
            listItemOnInitRootView = mBinding.fieldsContainer
            listItemOnInitRootView?.visibility = View.GONE
        }
    }

    /**
     * Computed once per holder from the table's styles; only setIsPicked calls use it.
     */
    private val isRealMatrixStyle: Boolean = mContainer.tableParam.styles.any { it is RealMatrixStyle }

    override fun handlePositionBasedActions(position: Int) {
        // Apply background colors if available
        tableRowBgStyle?.let {
            val color = it.getColorForPosition(position)
            mBinding.root.setBackgroundColor(color)
        }
    }

    fun getIdFromViewHolder(): String? = mBinding.tableItem?.itemId

    fun getFormDataModelsFromViewHolder(): Map<String, IFormDataModel>? = mBinding.tableItem?.modelsMap

    /**
     * Reveals the hidden fields and remeasures them, limited (AT_MOST) to the enclosing table's
     * measured size, so the row can take its real height. Without an enclosing clickable table
     * only the visibility changes.
     */
    fun updateOnListItemOnInit() {
        listItemOnInitRootView?.visibility = View.VISIBLE

        val parent = getItemViewParentViewHolder()

        if (parent != null) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.measuredWidth, View.MeasureSpec.AT_MOST)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.measuredHeight, View.MeasureSpec.AT_MOST)
            listItemOnInitRootView?.measure(widthSpec, heightSpec)
        }
    }

    override fun bind(item: StructuredTableItem) {
        // The item is stored before anything else, because the adapters, handlers and form views
        // touched below all read it.
        mBinding.tableItem = item
        tableFormEventsHandler.tableItem = item

        mBinder.bind(mBinding.fieldsContainer, item)

        // Items already classified as collapsed or expanded are shown at once, without running the
        // handler.
        if (listItemOnInit != null && (item.classificationValue == "collapsed" || item.classificationValue == "expanded")) {
            listItemOnInitRootView?.visibility = View.VISIBLE
        }
        // Any other item is hidden again, because the row may have been recycled from a visible
        // one. The handler runs in the scope of the fragment on top of the view stack. If that top
        // entry is not a Fragment, nothing is launched and the row stays hidden.
        if (listItemOnInit != null && simpleScreenCommunicationWrapper != null && !(item.classificationValue == "collapsed" || item.classificationValue == "expanded")) {
            listItemOnInitRootView?.visibility = View.GONE
            val handler = simpleScreenCommunicationWrapper.explorableRouter?.viewStack?.lastEntry as? Fragment

            handler?.lifecycleScope?.launch {
                Timber.d("TableContainerViewHolder ItemOnInit: id = ${item.id}")
                // The bound item must implement IClickable, otherwise the cast throws. Each of the
                // three outcomes (no models, cancel, success) reveals the fields through
                // updateOnListItemOnInit.
                listItemHandler?.handleReaction(mContainer.viewType.classificationHierarchy.filterIsInstance<EventModelClassification>(),
                        simpleScreenCommunicationWrapper, mBinding.tableItem as IClickable,
                        { mediaItemId, aEMType ->
                            getViewByMediaItemFromViewHolder(mediaItemId, aEMType)
                        },
                        { aClsName, aValue ->
                            getViewsByClassificationFromViewHolder(aClsName, aValue)
                        },
                        onNoModels = { updateOnListItemOnInit() },
                        onCancel = { updateOnListItemOnInit() },
                        onSuccess = { updateOnListItemOnInit() }
                )
            }
        }

        // Only child views tagged with a FieldsContainerTag that holds a form view are linked to
        // this holder and told the bind is finished.
        mBinding.fieldsContainer.forEachChildView {
            (it.tag as? FieldsContainerLayout.FieldsContainerTag)?.formView?.let { formView ->
                formView.setParentMediaItemInfoHolder(mediaItemInfoHolder)
                formView.onFinishUpdate(simpleScreenCommunicationWrapper)
            }
        }

        // Runs after the field views have updated, so a pending id-ready callback sees the new
        // item's id and views.
        mediaItemInfoHolder.onReadyViewHolder()

        // Showing the picked state needs all three: matrix style, filter-click mode and a picked
        // item.
        mBinding.fieldsContainer.setIsPicked(isRealMatrixStyle && isFilterChildViewClick && item.isPicked)

        mBinding.executePendingBindings()
    }

    fun getViewsByClassificationFromViewHolder(aClsName: String, aValue: String?): HashMap<String, View> {
        return FormView.getViewsByClassification(aClsName, aValue, mBinding.fieldsContainer.formViews)
    }

    fun getViewByMediaItemFromViewHolder(mediaItemId: String?, aEMType: EventModelType.Type): View? {
        return FormView.getViewByMediaItemId(mediaItemId, aEMType, mBinding.fieldsContainer.formViews)
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {

        // Looked up once, when the listener is set, not on each click. An enclosing clickable
        // table takes every click in this row.
        val rootViewClickListener = getRootViewClickListener()

        itemView.setOnClickListener {
            if (rootViewClickListener != null) {
                rootViewClickListener.performClick()
            } else {
                onItemClick(clickListener)
            }
        }

        mBinding.fieldsContainer.setOnClickListener {
            if (rootViewClickListener != null) {
                rootViewClickListener.performClick()
            } else {
                onItemClick(clickListener)
            }
        }

        // A field keeps its own listener unless it has none or its form view allows overriding it.
        // A replaced listener tries the field's event model first and falls back to a row click
        // only if that did not consume it.
        mBinding.fieldsContainer.fieldViews.forEach {
            if (!it.hasOnClickListeners() || canOverrideClickListener(it)) {
                it.setOnClickListener { view ->
                    if (rootViewClickListener != null) {
                        rootViewClickListener.performClick()
                    } else if(!onItemEventModelClick(view, clickListener)) {
                            onItemClick(clickListener)
                    }
                }
            }
        }
    }

    /**
     * Marks this container as clickable for nested holders, whose getItemViewParentViewHolder
     * looks for an IClickableClickListener in this tag.
     */
    protected fun setRootViewTagClickListener(clickListener: IClickableClickListener?) {
        mBinding.fieldsContainer.tag = clickListener
    }

    private fun canOverrideClickListener(aView: View): Boolean {
        // When no form view owns the view, overriding is allowed.
        return getFormView(aView)?.canOverrideClickListener(aView) ?: true
    }

    protected open fun getRootViewClickListener(): View? {
        return getItemViewParentViewHolder()
    }

    /**
     * Climbs from parentView to the nearest ancestor whose parent is a FieldsContainerLayout. For
     * example, in a table nested inside an outer row, the walk reaches the outer row's fields
     * container, which is returned only if its tag holds a click listener.
     */
    private fun getItemViewParentViewHolder(): View? {
        var child = parentView ?: return null
        while (child.parent is View && child.parent !is FieldsContainerLayout) {
            child = child.parent as View
        }

        val parent = child.parent as? FieldsContainerLayout ?: return null

        return if (parent.tag is IClickableClickListener) {
            parent
        } else {
            null
        }
    }

    /**
     * Checks the view and then each ancestor for a FieldsContainerTag, so taps on inner widgets
     * resolve to their field. It returns null if the walk reaches a non-View parent without
     * finding a tag.
     */
    private fun getFormView(aView:View) : FormView? {
        var tag = aView.tag as? FieldsContainerLayout.FieldsContainerTag
        var view = aView

        while (tag == null && view.parent is View) {
            view = view.parent as View
            tag = view.tag as? FieldsContainerLayout.FieldsContainerTag
        }

        return tag?.formView
    }

    private fun onItemEventModelClick(aView: View, clickListener: IClickableClickListener?): Boolean {

        val formView = getFormView(aView) ?: return false
        val emClassifications = formView.emClassificationList

        // The click is consumed only when the field's classifications define an on-click event
        // model. The adapter position is recorded first, and the listener then gets a clickable
        // built from the field rather than the row item.
        if (ClickableHelper.testOnClickEM(emClassifications) != null) {
            val clickable: IClickable = ClickableHelper.formClickableFromFormView(formView)

            screenCommunication?.setItemPositionToLayout(adapterPosition)

            clickListener?.onItemClick(clickable)
            return true
        }

        return false
    }

    private var isFilterChildViewClick = false

    open fun onItemClick(clickListener: IClickableClickListener?) {

        // Clicks before the first bind are ignored.
        if (mBinding.tableItem == null) {
            return
        }

        if (isFilterChildViewClick) {
            // In filter mode a click toggles the pick flag and reports the item id, which must be
            // non-null, to a TableViewHolderRouter when the screen is one. No click listener is
            // called in this mode.
            mBinding.tableItem!!.isPicked = !mBinding.tableItem!!.isPicked

            (screenCommunication as? TableViewHolderRouter)?.onItemSelected(mBinding.tableItem!!.itemId!!)

            mBinding.fieldsContainer.setIsPicked(isRealMatrixStyle && isFilterChildViewClick && mBinding.tableItem!!.isPicked)
        } else {
            Timber.d("TableContainerViewHolder onItemClick: clickListener = $clickListener")
            clickListener?.onItemClick(mBinding.tableItem!! as IClickable)
        }
    }

    override fun applyBackgroundColorStyle(color: Int, drawable: Drawable?) {
        // A drawable takes precedence over the plain colour.
        if (drawable != null) {
            setBackgroundDrawable(drawable)
        } else {
            mBinding.root.setBackgroundColor(color)
        }
    }

    override fun setBackgroundDrawable(drawable: Drawable) {
        mBinding.root.background = drawable
    }

    private var canUsePickMode = true

    override fun setPickableViewClickListener(clickListener: IPickableClickListener?) {
        mBinding.pickClickListener = clickListener
    }

    override fun setIsPickMode(isPickMode: Boolean) {
        // While pick mode is disallowed, requests to turn it on or off are dropped.
        if (canUsePickMode) {
            mBinding.pickMode = isPickMode
        }
    }

    fun setCanUsePickMode(aCanUsePickMode:Boolean) {
        canUsePickMode = aCanUsePickMode
        // Disallowing pick mode also turns off any pick mode already shown; re-allowing it does
        // not restore it.
        if (!canUsePickMode) {
            mBinding.pickMode = false
        }
    }

    override fun setDeleteMode(isDeleteMode: Boolean) {
        mBinding.deleteMode = isDeleteMode
    }

    override fun setDeleteListener(listener: IDeleteViewClickListener?) {
        mBinding.delClickListener = listener
    }

    override fun clear() {
        super.clear()
        // Stops any item-init loading still running after the base cleanup, so a cleared holder is
        // not revealed later.
        listItemHandler?.stop()
    }
}
