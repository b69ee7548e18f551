/*
 * Renders a form group as one view: a layout stub chosen by the group's order lead becomes the
 * children container, and each child entity gets a FormView from the FormViewProvider. getView
 * inflates everything once, creating children and separators and applying styles; bind must come
 * after it, because bind dereferences the binding. bind spreads the group's data models to the
 * children by dataName, toggles child and separator visibility, then runs the fitting and
 * round-corner rules. In context-menu mode, children are created but never placed in the
 * container: a dots image opens an overflow popup instead, and bind does nothing. Child views,
 * their entities and their data are tracked in shared maps that the fitting rules read.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.group

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.databinding.ViewDataBinding
import co.galtefen.R
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.ValueItem
import co.galtefen.alsma.data.model.form.data.model.GroupFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.style.ContainerPaddingStyle
import co.galtefen.alsma.data.model.form.style.GroupFieldsToScreen
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.SeparatorStyle
import co.galtefen.alsma.data.model.form.style.ad.RoundCorners
import co.galtefen.alsma.data.model.form.style.elements.ElementsFittingProperty.FittingProperty
import co.galtefen.alsma.data.model.form.style.elements.ElementsFittingType.FittingType
import co.galtefen.alsma.data.model.form.style.elements.ElementsOrderLead
import co.galtefen.alsma.data.model.form.style.general.VAlignStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle
import co.galtefen.alsma.data.model.form.style.wow.ContextMenuStyle
import co.galtefen.alsma.presentation.adapter.holder.IMediaItemInfoHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup
import co.galtefen.alsma.presentation.dialog.action_sheet.VariationsFilterBottomSheetDialog
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.IFormBinder
import co.galtefen.alsma.presentation.fragment.universal.form.group.data.onDataSet.ChildrenOnDataSetListenerProvider
import co.galtefen.alsma.presentation.fragment.universal.form.group.data.onDataSet.DefaultOnDataSetListenerProvider
import co.galtefen.alsma.presentation.fragment.universal.form.group.factory.DefaultGroupChildrenFactory
import co.galtefen.alsma.presentation.fragment.universal.form.group.factory.GroupChildrenFactory
import co.galtefen.alsma.presentation.fragment.universal.form.group.layout.DefaultGroupChildrenLayoutDelegate
import co.galtefen.alsma.presentation.fragment.universal.form.group.layout.GroupChildrenLayoutDelegate
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.model.view.type.table.FieldsFromTableElementsGenerator
import co.galtefen.alsma.presentation.view.FittingApplyRulesHelper
import co.galtefen.alsma.presentation.view.text.SeparatorTextView
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.FormGroupItemBinding
import co.galtefen.databinding.FormViewTextBinding
import com.nex3z.flowlayout.FlowLayout

/**
 * Subclasses can swap the children factory, the layout delegate and the data-set listener provider
 * by overriding the three provide methods, and can hook flexible-content handling through
 * updateChildForFlexibleContentStyle.
 */
open class GroupItemFormView(
        formEntity: FormEntity,
        private val formViewProvider: FormViewProvider,
        private val formEventsHandler: IFormEventsHandler?
) : FormView(formEntity), FormView.SingleView, FormView.ComplexFilterHandler, IFormBinder, FormView.HasMultipleSubmitData {

    /**
     * Stays null until getView inflates it; getView checks it so that inflation happens only once.
     */
    private var binding: FormGroupItemBinding? = null
    /**
     * Set in getView from the group's styles. When non-null, a separator sits between consecutive
     * children, which doubles the child positions bind computes.
     */
    private var separatorStyle: SeparatorStyle<String>? = null
    /**
     * Created on the first click of the next button and shown again on later clicks.
     */
    private var sheet: VariationsFilterBottomSheetDialog? = null
    /**
     * Holds only the children for which the provider returned a view, in the order the entities
     * were listed.
     */
    private val childFormViewsList = ArrayList<FormView>()
    /**
     * addChildren seeds each entity with null and bind replaces that with the entity's model; the
     * fitting rules receive the whole map.
     */
    private val formEntitiesDataMap = HashMap<FormEntity, IFormDataModel?>()
    /**
     * Maps each view placed in the container to its entity so the fitting rules can trace a view
     * back to its data.
     */
    private val viewToEntityMap = HashMap<View, FormEntity>()

    private var fittingType: FittingType? = null
    private var fittingProperty: FittingProperty? = null
    /**
     * Pixel radius converted from a RoundCorners style in applyStyles; bind applies it only when
     * it is set.
     */
    private var roundCorner: Int? = null
    /**
     * When true, bind returns at once and the children never receive data through this group.
     */
    private var isContextMenu: Boolean = false
    private var moreDotsImg: ImageView? = null

    private var activityClickListener: IActivityClickListener? = null

    val childFormViews: List<FormView>
        get() = childFormViewsList

    /**
     * Lazy, so the open provide method runs on first use in addChildren, after a subclass has been
     * fully constructed, not during the base constructor.
     */
    protected val childrenFactory: GroupChildrenFactory by lazy {
        provideGroupChildrenFactory(formViewProvider)
    }
    protected val childrenLayoutDelegate: GroupChildrenLayoutDelegate by lazy {
        provideGroupChildrenLayoutDelegate()
    }
    protected val childrenOnDataSetListenerProvider: ChildrenOnDataSetListenerProvider by lazy {
        provideDataSetListenerProvider()
    }

    protected open fun provideGroupChildrenFactory(formViewProvider: FormViewProvider): GroupChildrenFactory {
        return DefaultGroupChildrenFactory(formViewProvider)
    }

    protected open fun provideGroupChildrenLayoutDelegate(): GroupChildrenLayoutDelegate {
        return DefaultGroupChildrenLayoutDelegate()
    }

    protected open fun provideDataSetListenerProvider(): ChildrenOnDataSetListenerProvider {
        return DefaultOnDataSetListenerProvider()
    }

    /**
     * Only children that are SingleView are offered, and a child whose getView returns null is
     * dropped from the list.
     */
    fun getViewsForFiltersSheet(parent: ViewGroup): List<View> {
        return childFormViews.filterIsInstance<SingleView>()
                .mapNotNull { it.getView(parent) }
    }

    fun triggerOnChange() {
        formViewProvider.radioChangesListener.onChanged()
    }

    /**
     * Creates the context-menu children and links their table layout elements without adding any
     * view to the container, so only the dots image is shown. Entities with no view are skipped,
     * and the binding must already exist.
     */
    private fun addChildrenForContextMenu(children: List<FormEntity>) {
        children.map { it to (formViewProvider.getFormView(it, binding?.root!!.context, null, formEventsHandler)) }
                .forEach { mapEntry ->
                    mapEntry.second?.apply {
                        childFormViewsList.add(this)
                        setTableLayoutItem(mapEntry.first, this)
                    } ?: return@forEach
                }
    }

    /**
     * A table item matches when its non-null paramId equals the entity's model id as text, or when
     * its elementId equals it. The first match wins, and nothing is set if there is no table
     * layout item or no match.
     */
    private fun setTableLayoutItem(aFormEntity: FormEntity, aFormView: FormView) {
        val tableLayoutElement = aFormEntity.model.id.toString().let { formElementId ->
            tableLayoutItem?.items?.firstOrNull { it.paramId != null && it.paramId == formElementId || it.elementId == formElementId }
        }
        tableLayoutElement?.apply {
            aFormView.setTableLayoutElement(this)
        }
    }

    /**
     * Builds each child view, places it (through a factory binding or the child's own view),
     * records its mappings, adjusts its width rules, adds a separator after it when configured,
     * and attaches a data-set listener.
     */
    private fun addChildren(children: List<FormEntity>) {
        val hasFlexibleStyle = formEntity.model.styles.find { it is FlexibleContentStyle} != null
        val titleText = children.map { it.model.name }
        // The subtitle joins the children's names, so children named Size and Color give "Size,
        // Color".
        if (titleText.isNotEmpty()) {
            binding!!.subtitleText = titleText.joinToString(", ")
        }
        val inflater = LayoutInflater.from(binding?.root!!.context)
        var formView: FormView?

        var childBinding: ViewDataBinding?
        children.map { it to (formViewProvider.getFormView(it, binding?.root!!.context, null, formEventsHandler)) }
                .forEach { mapEntry ->
                    formView = (mapEntry.second ?: return@forEach)
                    childFormViewsList.add(formView!!)
                    setTableLayoutItem(mapEntry.first, formView!!)


                    // A null result means the factory has no binding for this child, and the
                    // child's own view is added to the container instead.
                    childBinding = childrenFactory.createBindingIfPossible(
                            inflater,
                            binding?.root as ViewGroup,
                            (binding!!.childContainer.root as ViewGroup),
                            formView!!,
                            mapEntry.first
                    )
                    formView?.setCurrentLangsEntity(SynergySDK.getInstance().getCurrentLanguage())
                    // Ad-space children start visible and the rest start hidden; bind itself only
                    // reveals ad-space children.
                    if (mapEntry.first.model.realModel is FieldsFromTableElementsGenerator.AdSpaceFormFieldModel) {
                        childBinding?.root?.visibility = View.VISIBLE
                    } else {
                        childBinding?.root?.visibility = View.GONE
                    }
                    // Gives every created child an entry before bind runs, so the fitting rules
                    // see all children even if no data arrives for some.
                    formEntitiesDataMap[mapEntry.first] = null
                    // The delegate's callback records the view it actually added, so
                    // viewToEntityMap also covers views not made by the factory.
                    if (childBinding == null) {
                        childrenLayoutDelegate.addFormViewToChildrenContainer(formView!!,
                                binding?.childContainer?.root as ViewGroup,
                                ::generateLayoutParams,
                                { mapEntry.first.let { fe -> viewToEntityMap.put(it, fe) } })
                    } else {
                        childrenLayoutDelegate.addChildViewToChildrenContainer(childBinding!!.root, ::generateLayoutParams, binding?.childContainer?.root as ViewGroup)
                        viewToEntityMap[childBinding?.root!!] = mapEntry.first
                        // For LABEL and EQUAL fitting, the text wraps its content on a single
                        // ellipsized line. Other text bindings only make the under-title container
                        // wrap its width.
                        if ((fittingProperty == FittingProperty.LABEL || fittingProperty == FittingProperty.EQUAL) && childBinding is FormViewTextBinding)  {
                            (childBinding as FormViewTextBinding).apply {
                                val params = text.layoutParams
                                params.width = WindowManager.LayoutParams.WRAP_CONTENT
                                text.maxLines = 1
                                text.ellipsize = TextUtils.TruncateAt.END
                                text.isSingleLine = true
                                text.layoutParams = params
                            }
                        } else if (childBinding is FormViewTextBinding) {
                            (childBinding as FormViewTextBinding).apply {
                                val params = underTitleContainer.layoutParams
                                params.width = WindowManager.LayoutParams.WRAP_CONTENT
                                underTitleContainer.layoutParams = params
                            }

                        }
                    }
                    // Horizontal and line-break groups tell the child to adjust itself for a row
                    // layout.
                    if (formEntity.orderLead == ElementsOrderLead.Lead.HORIZONTAL || formEntity.orderLead == ElementsOrderLead.Lead.LINEBREAK) {
                        formView!!.updateAsChildForHorizontalGroup()
                    }

                    if(hasFlexibleStyle) {
                        updateChildForFlexibleContentStyle(formView!!)
                    }
                    // Adds a separator after each child except the last. With three children the
                    // container becomes child, separator, child, separator, child. An index of -1
                    // also gets no separator.
                    fun addSeparator() {
                        separatorStyle?.apply {
                            val layoutContainer = binding?.childContainer?.root as ViewGroup
                            val index = children.indexOf(mapEntry.first)
                            // no separator after the last child
                            if (index < children.size - 1 && index > -1) {
                                childrenLayoutDelegate.addSeparator(
                                        this,
                                        formView!!.model.styles,
                                        layoutContainer,
                                        ::generateLayoutParams
                                )
                            }
                        }
                    }
                    addSeparator()
                    // Only binding-backed children get a listener, since the provider needs the
                    // binding to react when that child's data is set.
                    if (childBinding != null) {
                        mapEntry.first.setOnDataSetListener(
                                childrenOnDataSetListenerProvider.provideOnDataSetListener(
                                        formView!!,
                                        childBinding!!,
                                        mapEntry.first
                                )
                        )
                    }
                }
    }

    /**
     * No-op hook that subclasses override when the group has a FlexibleContentStyle.
     */
    open fun updateChildForFlexibleContentStyle(aFormView: FormView) {}

    /**
     * Hides the root and every container child, assigns data, then reveals ad spaces and
     * separators, applies fitting and round corners, hides orphan separators, and finally shows
     * the root.
     */
    override fun bind(data: IFormDataModel?, additionalStyles: List<IStyle?>?) {
        if (isContextMenu) return
        val childrenContainer = binding?.childContainer?.root as? ViewGroup
        binding?.root?.visibility = View.GONE
        childrenContainer?.forEach { it.visibility = View.GONE }
        val groupFormData = data as? GroupFormDataModel
        formEntity.setData(groupFormData, false)
        // Despite its name, this counts ad-space children plus children that have data or a
        // default value. Separators are revealed only when the count exceeds one.
        var containsAtLeastOneAdSpace = 0
        formEntity.childFormEntities?.forEachIndexed { index, formEntity ->
            if (formEntity.model.realModel is FieldsFromTableElementsGenerator.AdSpaceFormFieldModel) {
                // children and separators alternate in the container
                val indexNum = if (separatorStyle != null) index * 2 else index
                childrenContainer?.getChildAt(indexNum)?.visibility = View.VISIBLE
                containsAtLeastOneAdSpace++
            }
            // Yields null when the group data or the dataName key is missing; the child is still
            // given that null.
            val formDataModel = groupFormData?.getModels()?.get(formEntity.model.dataName)
            formEntitiesDataMap[formEntity] = formDataModel
            formEntity.setData(formDataModel, true)
            if (formDataModel != null || formEntity.defaultValue != null) {
                containsAtLeastOneAdSpace++
            }
        }
        if (separatorStyle != null && containsAtLeastOneAdSpace > 1) {
            childrenContainer?.children?.filter { it is SeparatorTextView }?.forEach { it.visibility = View.VISIBLE }
        }
        // Runs after every entity's data is in formEntitiesDataMap, because the rules read that
        // map.
        handleFittingTypeAndProperty()
        roundCorner?.let {
            // Uses the pixel radius computed in applyStyles together with the current fitting type
            // and property.
            FittingApplyRulesHelper.handleRoundCorners(fittingType, fittingProperty, childrenContainer!!, it.toFloat())
        }
        val container = binding!!.childContainer.root as ViewGroup

        // hide the separator that follows a hidden child
        container.children.forEachIndexed { index, view ->
            if (index % 2 == 0 && view.visibility == View.GONE && index < container.childCount - 1) {
                (container.getChildAt(index + 1) as? SeparatorTextView)?.visibility = View.GONE
            }
        }
        binding?.root?.visibility = View.VISIBLE
    }

    /**
     * For a FILL group in a LinearLayout, each child gets weight 1/n along the orientation with
     * zero size, so four children get 0.25 each. Any container other than LinearLayout,
     * FrameLayout or FlowLayout throws IllegalArgumentException.
     */
    internal fun generateLayoutParams(width: Int, height: Int): ViewGroup.MarginLayoutParams {
        val childrenContainer = (binding!!.childContainer.root as ViewGroup)
        val layoutParams: ViewGroup.MarginLayoutParams
        if (childrenContainer is LinearLayout) {
            layoutParams = LinearLayout.LayoutParams(width, height)
            if (formEntity.elementsFittingType == FittingType.FILL) {
                layoutParams.weight = 1.0f / formEntity.childFormEntities.size
                if (childrenContainer.orientation == LinearLayout.VERTICAL) {
                    layoutParams.height = 0
                } else {
                    layoutParams.width = 0
                }
            }
        } else if (childrenContainer is FrameLayout) {
            layoutParams = FrameLayout.LayoutParams(width, height)
        } else if (childrenContainer is FlowLayout) {
            layoutParams = ViewGroup.MarginLayoutParams(width, height)
        } else {
            throw IllegalArgumentException("childrenContainerRoot $childrenContainer is not supported")
        }
        return layoutParams
    }

    private fun handleFittingTypeAndProperty() {
        val childrenContainer = binding!!.childContainer.root as ViewGroup
        FittingApplyRulesHelper.applyRules(
                childrenContainer,
                fittingType,
                fittingProperty,
                formEntitiesDataMap,
                viewToEntityMap,
                formEntity.data as? GroupFormDataModel
        )
    }

    /**
     * Steps run in a fixed order: the stub's layout resource must be set before inflating it,
     * children need the inflated container, and styles are applied last so they reach the
     * children. Later calls return the same root.
     */
    override fun getView(root: ViewGroup?): View? {
        if (binding == null) {
            val inflater = LayoutInflater.from(root?.context)
            binding = FormGroupItemBinding.inflate(inflater, root, false)

            // The title row is shown only when the model has a GroupFieldsToScreen style.
            binding?.setShowTitle(model.getStyle(GroupFieldsToScreen::class.java).isPresent)
            binding?.labelText = formEntity.model.name
            binding?.next?.setOnClickListener {
                if (sheet == null) {
                    sheet = VariationsFilterBottomSheetDialog.show(root!!.context, model.name, this)
                } else {
                    sheet?.show()
                }
            }
            // The cast is unchecked; the element type is taken to be String.
            separatorStyle = formEntity.model.styles.find { it is SeparatorStyle<*> } as SeparatorStyle<String>?
            val layoutRes: Int = when (formEntity.orderLead) {
                ElementsOrderLead.Lead.HORIZONTAL -> R.layout.group_stub_horizontal
                ElementsOrderLead.Lead.VERTICAL -> R.layout.group_stub_vertical
                ElementsOrderLead.Lead.LAYERS -> R.layout.group_stub_layers
                ElementsOrderLead.Lead.LINEBREAK -> R.layout.group_stub_linebreak
                else -> R.layout.group_stub_linebreak
            }
            binding?.childContainer?.viewStub?.layoutResource = layoutRes
            binding?.childContainer?.viewStub?.inflate() ?: Unit
            fittingType = formEntity.elementsFittingType
            fittingProperty = formEntity.elementsFittingProperty
            // A ContextMenuStyle enables the menu only when its isEnabled is true; a missing style
            // means false.
            isContextMenu = model.styles.find { it is ContextMenuStyle }?.let { (it as? ContextMenuStyle)?.isEnabled == true } ?: false
            if (isContextMenu) {
                val context = binding!!.root.context
                val childrenContainer = (binding!!.childContainer.root as ViewGroup)
                moreDotsImg = ImageView(context)
                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val dp8 = getMenuDotsPadding(context)
                moreDotsImg!!.setPaddingRelative(dp8, 0, dp8, 0)
                moreDotsImg!!.setImageResource(R.drawable.ic_dots_more_vert_24_black)
                childrenContainer.addView(moreDotsImg, layoutParams)
                addChildrenForContextMenu(formEntity.childFormEntities)
                moreDotsImg!!.setOnClickListener { v ->
                    if (formEventsHandler != null) {
                        // Hidden children are left out of the popup, and nothing opens when there
                        // is no events handler.
                        val list = formEntity.childFormEntities.filter { !it.isHidden }.map { it.model }
                        MenuOverflowPopup.show(this@GroupItemFormView, v, list, formEventsHandler, form)
                    }
                }
            } else {
                addChildren(formEntity.childFormEntities)
            }
            applyStyles(formEntity.orderLead == ElementsOrderLead.Lead.LINEBREAK)
        }
        return binding?.root
    }

    /**
     * Padding on both sides of the dots image, 8dp converted to pixels; subclasses may change it.
     */
    protected open fun getMenuDotsPadding(aContext: Context): Int {
        return DeviceUtils.convertDpToPixel(8f, aContext)
    }

    /**
     * Only the container is hidden; the title row keeps its state.
     */
    override fun showTitleOnly() {
        binding?.let { binding ->
            binding.childContainer?.root?.visibility = View.GONE
        }
    }

    /**
     * Each StyleApplyHelper style goes to the root if the root supports it, and otherwise to the
     * label. A ContainerPaddingStyle goes to the root only for line-break groups and to the
     * container only for the other groups, so the padding ends up in one place. RoundCorners
     * styles also set roundCorner in pixels.
     */
    private fun applyStyles(isLineBreakOrderLead: Boolean) {
        formEntity.model.getStyles(IStyle::class.java).forEach { iStyle ->
           if(iStyle is StyleApplyHelper<*>) {
                if(iStyle.isSupported(binding!!.root) && (iStyle !is ContainerPaddingStyle || isLineBreakOrderLead)) {
                    iStyle.applyStyle(binding!!.root as ModularStyles)
                } else {
                    if(iStyle.isSupported(binding!!.label)) {
                        iStyle.applyStyle(binding!!.label as ModularStyles)
                    }
                }
               if(iStyle.isSupported(binding!!.childContainer.root) && (iStyle !is ContainerPaddingStyle || !isLineBreakOrderLead)) {
                   iStyle.applyStyle(binding!!.childContainer.root as ModularStyles)
               }
               if(iStyle is RoundCorners) {
                   roundCorner = DeviceUtils.convertDpToPixel(iStyle.value, binding!!.root.context)
               }
            }

        }
        // Vertical-align styles are passed down so each child can align itself inside the group.
        val alignStyles = formEntity.model.getStyles(IStyle::class.java).filter { it is VAlignStyle }.toList()
        childFormViews.forEach { it.applyParentFormViewStyles(alignStyles) }
    }

    /**
     * Merges the submit data of every child into one map keyed by dataName. If two children use
     * the same key, the later child's value replaces the earlier one.
     */
    override fun getSubmitData(): Map<String, IFormDataModel?> {
        val map = HashMap<String, IFormDataModel?>()
        childFormViews.filter { it is HasSubmitData || it is HasMultipleSubmitData }.forEach {
            if (it is HasSubmitData) {
                map[it.model.dataName] = it.submitData
            } else if (it is HasMultipleSubmitData) {
                map.putAll(it.submitData)
            }
        }
        return map
    }

    /**
     * Active filters are ignored by this group.
     */
    override fun setCurrentActiveFilters(aActiveFitlers: List<ValueItem?>?) {}
    fun setActivityClickListener(aActivityClickListener: IActivityClickListener?) {
        activityClickListener = aActivityClickListener
    }

    /**
     * Forwards the update to every child.
     */
    override fun onFinishUpdate(screenCommunication: ScreenCommunication?) {
        childFormViews.forEach { it.onFinishUpdate(screenCommunication) }
    }

    /**
     * Returns false only for the context-menu dots image, so its popup listener stays in place;
     * any other view may be overridden.
     */
    override fun canOverrideClickListener(aView: View): Boolean {
        return if (moreDotsImg != null && moreDotsImg == aView) {
            false
        } else true
    }

    /**
     * The holder is passed down so every child receives the same parent holder.
     */
    public override fun setParentMediaItemInfoHolder(aParentMediaItemInfoHolder: IMediaItemInfoHolder) {
        super.setParentMediaItemInfoHolder(aParentMediaItemInfoHolder)
        childFormViews.forEach { it.setParentMediaItemInfoHolder(aParentMediaItemInfoHolder) }
    }
}
