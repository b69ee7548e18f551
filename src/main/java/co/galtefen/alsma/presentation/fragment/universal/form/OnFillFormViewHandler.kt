/*
 * Implements FormView's fill listener for a form screen. When a field is filled, it clears and
 * unlocks the fields in its affect_on. It also runs picker actions through formDataProvider and
 * autocomplete through an AutocompleteHelper. The screen supplies its views and view state through
 * lambdas, and getAllFormViews is called again on each lookup. Both picking and autocomplete send
 * a JSON context built from the ids selected in the fields listed in depends_on. Chosen items end
 * in fillChildFromAutocomplete, which either hands them to a parent LocationFormView or writes
 * them into a TypablePickerTextFormView.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import co.galtefen.alsma.data.model.AutocompleteListItem
import co.galtefen.alsma.data.model.ExploreItemField
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.presentation.IProgressIndicator
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.universal.form.utils.AutocompleteHelper
import co.galtefen.alsma.presentation.router.IExplorableRouter

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import rx.Subscription

class OnFillFormViewHandler(
        private val formDataProvider: IFormDataProvider,
        private val getAllFormViews: () -> List<FormView>,
        private val addSubscription: (Subscription) -> Unit,
        private val getState: () -> ViewState,
        progressIndicator: IProgressIndicator,
        explorableRouter: IExplorableRouter
) : FormView.OnFillFormViewListener {

    private val autocompleteHelper = AutocompleteHelper(formDataProvider)
    /**
     * Language of the view whose picker was opened last, starting at 0. onActionClick sets it
     * before picking, and getNameFromStructuredTableItem reads it when the result arrives.
     */
    private var formViewLanguageId: Long = 0

    init {
        // Items selected in autocomplete take the parent-aware overload, so a LocationFormView
        // parent can fill its children.
        autocompleteHelper.setOnSelectItemListener { item, aformView ->
            fillChildFromAutocomplete(
                    item,
                    aformView
            )
        }
        autocompleteHelper.setProgressIndicator(progressIndicator)
        autocompleteHelper.setExplorableRouter(explorableRouter)
    }

    override fun onFill(formView: FormView) {
        // Each view whose id is in affect_on is unlocked for this view's id. Outside VIEW state,
        // and when its data did not come from explore, a typable picker is cleared first.
        formView.model.affect_on.forEach { affectedId ->
            getAllFormViews().filter { it.model.id == affectedId }.forEach {
                if (getState() != ViewState.VIEW && !it.formEntity.isDataFromExplore) {
                    when (it) {
                        is TypablePickerTextFormView -> it.clear()
                    }
                }
                it.setUnlockDependency(formView.model.id, true)
            }
        }
    }

    override fun onActionClick(formView: FormView) {
        // Only a TypablePickerTextFormView may call this, because of the cast below. The language
        // falls back to 0 whether the Optional is empty or holds null.
        formView.model.context = getContext(formView)
        formViewLanguageId = formView.currentLanguageId.orElse(0) ?: 0
        formDataProvider.pickSingle(
                formView.model as IFormFieldModel,
                (formView as TypablePickerTextFormView)
                        .localeEntityDataModel
                        ?.let {
                            // The current entity is preselected only when its id is set and is not
                            // "0".
                            if ((it.id != null) && (it.id != "0"))
                                IItemIdentificable.Stub(it.id)
                            else
                                null
                        }
                        ,
                null
        ) {
            // Null and Stub results are ignored. An AutocompleteListItem goes straight to the
            // view, bypassing the parent-aware overload. Any other item is wrapped into a new
            // AutocompleteListItem.
            when {
                it is IItemIdentificable.Stub -> return@pickSingle
                it == null -> return@pickSingle
                it is AutocompleteListItem -> {
                    fillChildFromAutocomplete(formView, it)
                    return@pickSingle
                }
                else -> {
                }
            }
            // The text comes from a list item's title or a table item's "name" model. For example,
            // a TextLocaleFormDataModel name gives its string for formViewLanguageId. When no text
            // is found, JsonNull is used as the name.
            val text = (it as? StructuredListItem)?.title
                    ?: (it as? StructuredTableItem)?.let{ getNameFromStructuredTableItem(aSTI = it) }
            fillChildFromAutocomplete(formView,
                    AutocompleteListItem(it.id,
                            if (text != null)
                                JsonPrimitive(text)
                            else
                                JsonNull.INSTANCE
                    )
            )
        }
    }

    private fun getNameFromStructuredTableItem(aSTI: StructuredTableItem?): String? {
        // Returns null when the item or its "name" model is missing, or when the model is neither
        // localized text nor a plain string.
        val nameModel = aSTI?.modelsMap?.get("name") ?: return null
        return when (nameModel) {
            is TextLocaleFormDataModel -> {
                nameModel.getStringValue(formViewLanguageId)
            }
            is StringFormDataModel -> {
                nameModel.value
            }
            else -> null
        }
    }


    override fun invokeAutocomplete(
            aSearchStr: String?
            , aLetEmptySearchStr: Boolean?
            , aformView: FormView
            , aAutoSelect: Boolean) {
        // The context is rebuilt from the dependencies on every call, so each search uses the
        // latest parent selections.
        autocompleteHelper.invokeAutocomplete(
                aSearchStr,
                aLetEmptySearchStr,
                aformView,
                getContext(aformView),
                aAutoSelect
        )
    }

    override fun dismissAutocomplete(aformView: FormView?) {
        // The view argument is unused, and the helper is dismissed whatever view asks.
        autocompleteHelper.dismiss()
    }

    override fun setAutoSelectParams(aAutoSelectParams: HashMap<String, String>) {
        autocompleteHelper.setAutoSelectParams(aAutoSelectParams)
    }


    private fun getContext(formView: FormView): JsonObject? {
        // Maps each dependency's dataName to its selected id, skipping null and "0". For example,
        // depends_on [7] with view 7 named "country" holding id "12" gives {"country":"12"}. With
        // no dependencies, the result is an empty object, never null. A later addProperty for the
        // same dataName replaces the earlier value.
        val context = JsonObject()
        formView.model.depends_on.forEach { dependsOnId ->
            getAllFormViews().filter { it.model.id == dependsOnId }.forEach {
                (it as TypablePickerTextFormView).localeEntityDataModel.apply {
                    if((this.id != null) && (this.id != "0"))
                        context.addProperty(it.model.dataName, this.id)
                }
            }
        }
        // dependencies may also sit among the children of container views
        formView.model.depends_on.forEach { dependsOnId ->
            getAllFormViews()
                    .filter { it is IFormContainer }
                    .map { it as IFormContainer }
                    .flatMap { it.children }
                    .filter {
                        // This pass searches the children of containers and keeps only typable
                        // pickers.
                        it.model.id == dependsOnId
                    }
                    .filterIsInstance<TypablePickerTextFormView>()
                    .forEach {
                        it.localeEntityDataModel.apply {
                            if((this.id != null) && (this.id != "0"))
                                context.addProperty(it.model.dataName, this.id)
                        }
            }
        }
        return context
    }

    private fun fillChildFromAutocomplete(item: AutocompleteListItem, aformView: FormView) {
        // A view whose parent is a LocationFormView lets that parent fill its children. In any
        // other case, including when no parent is found, the view fills itself.
        getParentOfFormView(aformView)
                .let { formView ->
                    when (formView) {
                        is LocationFormView ->
                            formView.fillChildrenFromAutocomplete(item, aformView)
                        else -> fillChildFromAutocomplete(aformView, item)
                    }
                }
    }

    private fun getParentOfFormView(formView: FormView): FormView? {
        // The parent is matched by the model id of its entity among the current views. The result
        // is null when there is no parent entity or no view matches.
        return formView.formEntity.parent
                ?.let { parentFormEntity ->
                    getAllFormViews()
                            .find { it.formEntity.model.id == parentFormEntity.model.id }
                }
    }

    private fun fillChildFromAutocomplete(aformView: FormView, item: AutocompleteListItem) {
        // Other view types are left unchanged. A null item id clears the view. Otherwise the shown
        // text is the first non-null of templatedOutcome, name and title, or "" if all are null.
        if (aformView is TypablePickerTextFormView) {
            ExploreItemField.LocationEntry(
                    item.id,
                    item.templatedOutcome ?: item.name ?: item.title ?: ""
            ).also { locEntry ->
                if (item.id==null) {
                    // Clear
                    aformView.clear()
                } else {
                    aformView.setAutocompleteData(
                            locEntry,
                            true
                    )
                    // The item's fields are passed on along with the displayed entry.
                    aformView.setExploreItemField(item.fields)
                }
            }
        }
    }

}
