/*
 * Extends a schedule view type with table layout parameters and form field models, and parses
 * incoming schedule items as structured table rows. provideView first calls load, which fills
 * currentFields from fields plus fields generated from table elements and copies a NoShadowStyle
 * onto the table parameters. It then builds ConfigurationImpl, whose init links each table
 * parameter child to the field model with the matching id, so load must run before that
 * constructor. On the first fragment attach the configuration creates a StructuredTablePresenter
 * whose view holders come from AdIdeasViewHolderFactory. It also builds a
 * ScheduleContainersFactory for the fragment and registers the editing and click delegates.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle
import co.galtefen.alsma.data.model.schedule.IScheduleItem
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.holder.AdIdeasViewHolderFactory
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.controllers.delegate.InstantEditableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate
import co.galtefen.alsma.presentation.fragment.schedule.ScheduleContentFragment
import co.galtefen.alsma.presentation.model.view.type.ScheduleViewType
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.utils.CollectionsUtils

import com.google.gson.annotations.SerializedName

import rx.SingleSubscriber

open class CalendarViewType : ScheduleViewType(), ITableViewType, FieldModelProvider {

    /**
     * Marked transient so Gson neither reads nor writes it. Once set, a later load that finds
     * currentFields empty copies the fields again but does not generate element fields a second
     * time.
     */
    @Transient
    private var fieldsFromElementsGenerated = false

    private val mDataModelParser = TableItemsDataModelsParser()

    /**
     * Filled by load; it is the list that getModelById, getModelByDataName and the configuration's
     * init search.
     */
    private val currentFields = ArrayList<FormFieldModel>()

    @SerializedName("table_params") private var _tableParameters: MutableList<TableParameter>? = null

    private var _filteredTableParameters: MutableList<TableParameter>? = null

    /**
     * A filtered list, once set, takes precedence over the deserialized one; setting the filter to
     * null falls back to the raw "table_params" list.
     */
    val tableParameters: MutableList<TableParameter>? get() = _filteredTableParameters ?: _tableParameters

    override fun provideTableParams(): MutableList<TableParameter>? = tableParameters

    override fun getInnerTop(displayType: DisplayType?): TableParameter? {
        return TableParameter.getTableParameterForDisplayTypeByAdPlacement(tableParameters, displayType, "inner_top")
    }

    override fun setFilteredTableParams(tableParameters: List<TableParameter>?) {
        _filteredTableParameters = tableParameters?.toMutableList()
    }

    override fun provideView(
        parameters: Parameters,
        changesSubscriber: SingleSubscriber<Boolean?>?,
        parentActionsSubscriber: ParentActionsSubscriber?
    ): Fragment {
        load()
        return ScheduleContentFragment.newInstance(ConfigurationImpl(this, parameters))
    }

    override fun getModelById(id: String): FormFieldModel? {
        var model: FormFieldModel? = null
        for (fieldModel in currentFields) {
            // The string id is parsed as a Long, so a non-numeric id throws NumberFormatException.
            // The first matching model wins, and null means no match.
            if (fieldModel.id == id.toLong()) {
                model = fieldModel
                break
            }
        }
        return model
    }

    override fun getModelByDataName(dataName: String): FormFieldModel? {
        var model: FormFieldModel? = null
        for (fieldModel in currentFields) {
            // Returns the first model with an equal dataName, or null when none matches.
            if (fieldModel.dataName == dataName) {
                model = fieldModel
                break
            }
        }
        return model
    }

    open fun load() {
        // Fields are copied only while the list is empty, so calling load again does not duplicate
        // them.
        if (currentFields.isEmpty()) {
            currentFields.addAll(fields)

            if (!fieldsFromElementsGenerated) {
                FieldsFromTableElementsGenerator.generateFieldsForElements(this, currentFields)
                fieldsFromElementsGenerated = true
            }
        }

        // The first NoShadowStyle among the view type's styles is appended to each table
        // parameter. When a filter is set, it goes to the filtered list rather than the raw one.
        val noShadowStyle = styles.find { it is NoShadowStyle }

        if (noShadowStyle != null) {
            tableParameters?.forEach {
                it.styles.add(noShadowStyle)
            }
        }

    }

    /**
     * A null or empty list does nothing. Each item is cast to StructuredTableItem, so any other
     * IScheduleItem type throws ClassCastException.
     */
    open fun onData(scheduleItems: List<IScheduleItem>?, firstScroll: Boolean) {
        if(CollectionsUtils.isNotEmpty(scheduleItems)) {
            for (i in scheduleItems!!.indices)
                mDataModelParser.parse(scheduleItems[i] as StructuredTableItem, this)
        }

    }

    override fun isMosaicInnerTop(): Boolean{
        return false
    }


    private class ConfigurationImpl(viewType: CalendarViewType, parameters: Parameters) :
        ScheduleViewType.ConfigurationImpl(viewType, parameters) {

        private var mPresenter: StructuredTablePresenter? = null

        private var adIdeasViewHolderFactory = AdIdeasViewHolderFactory()
        private var containersFactory : ScheduleContainersFactory? = null

        private val clickSetupDelegate = ClickSetupDelegate()


        /**
         * For every child element, finds the field model whose numeric id, as a string, equals the
         * element's paramId. Only the first match takes a copy of the element's styles.
         */
        init {
            val calendarViewType = getViewType() as CalendarViewType
            calendarViewType.tableParameters?.forEach { tableParameter ->
                tableParameter.children.forEach { element ->
                    for (model in calendarViewType.currentFields) {
                        if (element.paramId == model.id.toString()) {
                            model.setAdditionalStyles(element.styles.toMutableList())
                            // The model's existing linkOptionInfo is kept when the element has
                            // none.
                            element.linkOptionInfo?.let { model.linkOptionInfo = it }
                            break
                        }
                    }
                }
            }
        }

        override fun onAttach(
            fragment: Fragment,
            screenComponent: ScreenComponent,
            parentRouter: IExplorableRouter
        ) {
            // The parent setup runs on every attach, while the presenter, containers factory and
            // delegates are created only once.
            super.onAttach(fragment, screenComponent, parentRouter)
            if (mPresenter == null) {
                mPresenter = providePresenter(screenComponent, parentRouter)
                mPresenter!!.onAttach(fragment.context, screenComponent, parentRouter)
                containersFactory = ScheduleContainersFactory(
                    (viewType as CalendarViewType).provideTableParams() ?: ArrayList(),
                    mPresenter!!,
                    viewType,
                    parameters
                )
                // The containers factory is handed over only when the fragment really is a
                // ScheduleContentFragment.
                if(fragment is ScheduleContentFragment)
                    fragment.setScheduleContainersFactory(containersFactory!!)
                installDelegates(mPresenter!!)
            }
        }

        private fun providePresenter(
            screenComponent: ScreenComponent,
            parentRouter: IExplorableRouter
        ): StructuredTablePresenter {
            // The holder lambda reads mPresenter when it is invoked, not when the presenter is
            // constructed. It therefore needs mPresenter to be assigned, which happens right after
            // this constructor returns.
            return StructuredTablePresenter(
                screenComponent,
                parentRouter,
                viewType,
                parameters
            ) { tableLayoutElement, viewGroup, type ->
                val viewTypeForItem = adIdeasViewHolderFactory.provideViewTypeForItem(tableLayoutElement)
                adIdeasViewHolderFactory.provideViewHolder(
                    viewGroup,
                    viewTypeForItem,
                    tableLayoutElement,
                    viewType,
                    mPresenter!!,
                    clickSetupDelegate,
                    type
                ) as BaseViewHolder<Any>
            }
        }


        private fun installDelegates(basePresenter: BasePresenter) {
            // The same clickSetupDelegate instance goes to every view holder and is registered
            // here, so holder click setup and the presenter share one delegate.
            basePresenter.addDelegate(InstantEditableDelegate())
            basePresenter.addDelegate(clickSetupDelegate)
        }


    }

    companion object {
        /**
         * String key identifying this view type.
         */
        const val NAME = "calendar_view"
    }
}
