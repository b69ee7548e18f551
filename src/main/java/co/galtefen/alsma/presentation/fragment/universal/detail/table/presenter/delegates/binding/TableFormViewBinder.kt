/*
 * Fills the table form's views from the latest explore response held by the data-fetcher delegate,
 * then completes the screen. bind() chooses the languages, may switch to a mixed-language entity,
 * clears every form entity, feeds diagram elements their autocomplete items and writes response
 * values into the entities. finishBind() then applies access, finishes and attaches the top views,
 * may start a periodic reload, lays out an empty state and caps the ticket count picker.
 * finishBind sets isFirstObtained, which the next bind reads to decide which entities get
 * rewritten.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.binding

import androidx.core.view.children

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.DefaultPresetStyle
import co.galtefen.alsma.data.model.form.style.DiagramDataSourceStyle
import co.galtefen.alsma.data.model.form.style.ReloadStyle
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.fragment.toolbar.view.LanguageToolbarView
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.CompetitionDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.access.AccessDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.ExploreDataFetcherDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.events.RadioChangesDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.layout.FormTableLayoutHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.toolbar.ToolbarDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler
import co.galtefen.alsma.presentation.fragment.universal.form.AdSpaceFormView
import co.galtefen.alsma.presentation.fragment.universal.form.CountPickerFormView
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView
import co.galtefen.alsma.presentation.fragment.universal.form.StaticTextFormView
import co.galtefen.alsma.presentation.fragment.universal.form.group.OnlyResultFormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.utils.MixedLanguagesToolbarHandler
import co.galtefen.alsma.presentation.model.view.type.table.DiagramTableLayoutElement
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.containers.FieldsContainerLayout

import com.annimon.stream.Optional

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class TableFormViewBinder(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter) {

    /**
     * Each sibling delegate is looked up from the presenter on first use; the !! throws if that
     * delegate is not registered by then.
     */
    private val viewHandler by lazy { presenter.getDelegate(FormViewHandler::class.java)!! }
    private val dataHandler by lazy { presenter.getDelegate(ExploreDataFetcherDelegate::class.java)!! }
    private val radioChangesDelegate by lazy { presenter.getDelegate(RadioChangesDelegate::class.java)!! }
    private val accessDelegate by lazy { presenter.getDelegate(AccessDelegate::class.java)!! }
    private val toolbarDelegate by lazy { presenter.getDelegate(ToolbarDelegate::class.java)!! }
    private val nestedChildren by lazy { presenter.getDelegate(NestedChildrenDelegate::class.java)!! }
    private val competitionDelegate by lazy { presenter.getDelegate(CompetitionDelegate::class.java)!! }
    private val formTableLayoutHandler by lazy { presenter.getDelegate(FormTableLayoutHandler::class.java)!! }

    /**
     * Stays false until finishBind runs outside VIEW; while false, bind writes every matching
     * entity, and afterwards only multi-locale ones.
     */
    private var isFirstObtained: Boolean = false
    /**
     * Kept so the periodic reload is started at most once across repeated finishBind calls.
     */
    private var reloadSubscription: Subscription? = null

    private val alsmSdk: SynergySDK = presenter.synergySDK

    /**
     * Reads the response's items, autocomplete filters and language ids, any of which may be null,
     * and pushes them into the presenter's language state and the form entities; aParameters may
     * override single values.
     */
    fun bind(aParameters: Parameters?) {

        val lastResponse = dataHandler.lastResponse

        val mapItems = lastResponse?.mapItems
        val filtersAutocomplete = lastResponse?.filtersAutocomplete
        val languages = lastResponse?.languages

        val state = presenter.viewState
        // When adding with a DefaultPresetStyle, the response's "id" value is passed to each
        // nested view as its changed item id.
        val isAddWithDefaultPreset = state === ViewState.ADD && presenter.fragment.viewType!!.styles.any { preset ->
            preset is DefaultPresetStyle
        }

        if (isAddWithDefaultPreset) {
            (mapItems?.get("id") as? IFormDataModel)?.let {
                if (it is JsonElementFormDataModel) {
                    val id = it.asString

                    viewHandler.topFormViews.filterIsInstance<NestedViewFormView>().forEach {
                        it.setChangedItemId(id)
                    }
                }
            }
        }

        // Keeps the SDK's supported languages whose id appears in the response; with null
        // languages the list is empty. Example: supported en, de, fr and response de gives just
        // de.
        val list = alsmSdk.supportedLanguages.filter {
            (languages?.any { language ->
                language == it.id
            }) ?: false
        }.toMutableList()
        presenter.languageEntities = list

        // Mixed-language detection runs only on first load outside EDIT, over the values whose
        // keys map to at least one entity accepted by isValidForMixedLang.
        if (state != ViewState.EDIT && dataHandler.isFirstLoad) {
            val filterData = mapItems?.entries
                    ?.filter { (key) -> viewHandler.dataNameEntities[key]?.any { isValidForMixedLang(it) } ?: false }
                    ?.map { it.value }

            if (MixedLanguagesToolbarHandler.isMixedLanguage(filterData, Optional.ofNullable(presenter.currentLangEntity))) {
                presenter.mixedLangEntity = MixedLanguagesToolbarHandler.createMixedEntity(presenter.currentLangEntity)
                presenter.currentLangEntity = presenter.mixedLangEntity
            }
        }

        // Falls back to the first kept language; stays null when that list is empty.
        if (presenter.currentLangEntity == null) {
            presenter.currentLangEntity = list.firstOrNull()
        }
        // Added after the fallback so the mixed entity becomes an extra choice in the same list
        // assigned at 95.
        presenter.mixedLangEntity?.let { presenter.languageEntities?.add(it) }

        toolbarDelegate.invalidateToolbarModelWithLanguage()

        viewHandler.topFormViews.forEach { it.currentLangsEntity = Optional.ofNullable(presenter.currentLangEntity) }
        // Every entity is reset with null data before the new values are written below.
        viewHandler.dataNameEntities.values.forEach {
            it.forEach { formEntity ->
                //nullable model
                formEntity.setData(null, false)
                formEntity.updateData(null)
            }
        }

        val layout = presenter.fragment.layout!!
        // Builds element-to-view pairs from the tags of the content holder's children, dropping
        // tags without a form view; if two tags share an element, the later one wins.
        val mapOfElementAndForm = layout.contentHolder.children
                .map { it.tag }
                .filterNotNull()
                .filterIsInstance(FieldsContainerLayout.FieldsContainerTag::class.java)
                .map {
                    it.tableLayoutElement to it.formView
                }.toMap()
                .filterValues { it != null }
                .mapValues { it.value!! }

        for ((element, view) in mapOfElementAndForm.filterKeys { it is DiagramTableLayoutElement }) {

            val diagramModel = element as DiagramTableLayoutElement

            // Source ids come from the first DiagramDataSourceStyle; with no such style, sources
            // is null and no items are added.
            val sources = diagramModel.styles.firstOrNull { it is DiagramDataSourceStyle }?.let { it as? DiagramDataSourceStyle }?.getSources()?.map { it.id }

            filtersAutocomplete?.filter {
                // A null systemName is matched as an empty string.
                sources?.contains(it.systemName ?: "") ?: false
            }?.forEach {
                diagramModel.addDataItem(it)
            }

            // Only AdSpaceFormView gets its view holder re-bound to the updated diagram.
            if (view is AdSpaceFormView) {
                view.viewHolder?.bind(diagramModel)
            }
        }

        // The competition delegate receives the whole map, not only diagram elements.
        competitionDelegate.setElementsToFormViewMap(mapOfElementAndForm)

        if (dataHandler.isFirstLoad) {
            competitionDelegate.handleDefaultInCompetition()
        }

        // For each response key, the entities with that data name take the value; updating data
        // from aParameters for the entity's type, key and current language wins over the response
        // value.
        mapItems?.keys?.forEach { id ->
            viewHandler.dataNameEntities[id]?.forEach {
                if (it.model.isMultiLocal || !isFirstObtained) {
                    it.setDataFromExplore(true)
                    val updatingData = aParameters?.getUpdatingData(it.model.typeName, id, presenter.currentLangEntity?.id)
                    if (updatingData != null) {
                        it.setData(updatingData, true)
                    } else {
                        it.setData(mapItems[id], true)
                    }
                }

            }

            // The value is copied into hiddenEntitiesMap only when some hidden entity uses the key
            // and the value is non-null.
            viewHandler.getHiddenFormEntityMap()[id]?.forEach {
                if (mapItems[id] != null) {
                    viewHandler.hiddenEntitiesMap[id] = mapItems[id]!!
                }
            }
        }
    }

    /**
     * Needs a non-null last response, so it must follow a completed fetch.
     */
    fun finishBind() {
        val lastResponse = dataHandler.lastResponse!!

        val access = lastResponse.access
        access?.apply {
            accessDelegate.handleAccess(this)
        }

        viewHandler.topFormViews.forEach {
            it.onFinishUpdate(presenter)
        }

        toolbarDelegate.onSetActionBar()

        viewHandler.topFormViews
                .filterIsInstance<OnlyResultFormView>().forEach {
                    it.bind(null, null)
                }

        // Same condition as the detection in bind, so the toolbar selector shows the mixed entity
        // chosen there.
        if (presenter.viewState != ViewState.EDIT && dataHandler.isFirstLoad && presenter.mixedLangEntity != null) {
            toolbarDelegate.toolbarModel?.langSelectorView?.let {
                (it as LanguageToolbarView).setCurrentValue(presenter.mixedLangEntity)
            }
        }

        // In VIEW this stays false, so every bind rewrites all entities, not only multi-locale
        // ones.
        isFirstObtained = presenter.viewState != ViewState.VIEW

        viewHandler.getActiveTopViews().forEach {
            it.onAttach()
        }

        radioChangesDelegate.applyFilters(lastResponse.filtersAutocomplete)

        val style = presenter.fragment.viewType?.styles?.firstOrNull { it is ReloadStyle }
                ?.let { it as ReloadStyle }

        // periodic silent reload, interval in seconds taken from the reload style
        if (style != null && reloadSubscription == null) {
            // The style value is read as seconds; a non-numeric value leaves reloadSubscription
            // null, so a later finishBind tries again. Example: "30" calls seamlessReload every 30
            // seconds on the main thread.
            val tryParse = style.value.toLongOrNull()
            reloadSubscription = tryParse
                    ?.let {
                        Observable.interval(it, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext {
                                    dataHandler.seamlessReload()
                                }
                                .subscribe({}, {
                                    // An error is only logged; the interval stream ends after it.
                                    Timber.e(it)
                                })
                    }

            // Handed to the base delegate's addSubscription together with its other subscriptions.
            reloadSubscription?.let { addSubscription(it) }
        }

        // The empty-state layout is used only when the response has no items and a table parameter
        // for "form_body" is flagged as empty state.
        if (lastResponse.mapItems.isNullOrEmpty()) {

            presenter.fragment.viewType
                    ?.tableParameters?.firstOrNull {
                        "form_body" == it.adPlacementOptionNameSn
                                && it.isEmptyState
                    }?.also {

                        formTableLayoutHandler.layoutEmptyState()
                    }
        }

        viewHandler.getActiveTopViews()
                .filterIsInstance<StaticTextFormView>()
                .forEach {
                    it.state = presenter.viewState
                }

        // Runs last, after the views are attached and their state is set, just before the content
        // is shown.
        checkMaxOfCountPickerFormView()
        presenter.showContent()
    }

    /**
     * Passes only in VIEW for entities shown at view, and then only when the entity is
     * multi-locale or not a hidden field.
     */
    private fun isValidForMixedLang(entity: FormEntity): Boolean {
        return (entity.model.isMultiLocal || entity.model.typeName != FormFieldModel.TypeName.HIDDEN) && presenter.viewState == ViewState.VIEW && entity.model.isAtView
    }

    private fun checkMaxOfCountPickerFormView() {
        // The "rest" value gives the picker's maximum: a JSON model yields its wildcard "value"
        // object, a text-locale model yields its first locale value, and an empty locale list
        // yields no maximum.
        if (!dataHandler.lastResponse!!.mapItems.containsKey(REST_KEY)) return
        val max = if (dataHandler.lastResponse!!.mapItems[REST_KEY] is JsonElementFormDataModel) {
            SynergyWildCardValue((dataHandler.lastResponse!!.mapItems[REST_KEY] as JsonElementFormDataModel).value).getAsObjectValue("value")
        } else {
            (dataHandler.lastResponse!!.mapItems[REST_KEY] as TextLocaleFormDataModel).value.let {
                if (it!!.size > 0) {
                    it[0].value as String
                } else {
                    null
                }
            }
        }

        // Only the first CountPickerFormView whose data name is "tickets_qty" is capped. Example:
        // a rest value of "5" sets its max to 5 with the out-of-stock text.
        max?.let {
            (viewHandler.allFormViews
                    .firstOrNull { formView ->
                        formView is CountPickerFormView && formView.model.dataName == "tickets_qty"
                    })?.let {
                        (it as CountPickerFormView).setMax(max.toInt(),
                                SR.out_of_stock)
                    }
        }
    }

    /**
     * Forwards the refresh notice to each active top view.
     */
    override fun onBeforeRefreshView() {
        viewHandler.getActiveTopViews().forEach {
            it.onBeforeRefreshView()
        }
    }

    companion object {

        /**
         * Response key whose value caps the ticket count picker.
         */
        private const val REST_KEY = "rest"
    }
}
