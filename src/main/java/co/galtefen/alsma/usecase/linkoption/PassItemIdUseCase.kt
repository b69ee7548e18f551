/*
 * Finds the first event classification and, when its prerequisite resolves to an on-click type,
 * looks for a pass-item-id action and asks the screen communication to open a screen with the
 * resolved item id. The action comes from the single action model when one exists, otherwise from
 * the first matching entry in the action list. getPassItemId reads the id either from a form field
 * in the table presenter's last explore response or from the current screen parameters. passItemId
 * wraps that id and the link option in an anonymous clickable for showScreen.
 */
package co.galtefen.alsma.usecase.linkoption

import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.ExploreDataFetcherDelegate
import co.galtefen.alsma.usecase.UseCase

import com.google.gson.JsonElement

class PassItemIdUseCase(
    private val formFieldModel: FormFieldModel? = null,
    private val linkOptionInfo: LinkOptionInfo,
    private val classifications: List<Classification>,
    private val screenCommunication: ScreenCommunication,
) : UseCase<Boolean>() {

    /**
     * Returns true only when passItemId was called and a screen was requested; every other path
     * ends in false.
     */
    override fun execute(): Boolean {
        // Only the first event classification is examined, so any others in the list are ignored.
        val act = classifications.filterIsInstance<EventModelClassification>().firstOrNull()
        // The plural prerequisites model is preferred, and the singular one is used only when it
        // is absent.
        val model = (act?.getModelByClassSn(EventModelType.Type.PREREQUISITES) ?: act?.getModelByClassSn(EventModelType.Type.PREREQUISITE))
        // A missing model, an unparsable raw value or any type other than on-click falls to the
        // empty else branch and returns false.
        when (val type: EventModelType.Type? = model?.valueRaw?.let { EventModelType.fromWildCardValue(it) }?.type) {
            EventModelType.Type.ON_CLICK -> {
                // Requires either an action list or a single action model before any lookup is
                // attempted.
                if ((act?.actions != null) || (act?.getModelByClassSn(EventModelType.Type.ACTION) != null)) {
                    // A single action model takes precedence, so the action list is searched only
                    // when it is null.
                    when (val action = act?.getModelByClassSn(EventModelType.Type.ACTION)) {
                        // Picks the first action whose raw value parses to the pass-item-id type.
                        null -> act?.actions?.find { it.valueRaw?.let { v -> EventModelType.fromWildCardValue(v) }?.type == EventModelType.Type.PASS_ITEM_ID }
                            ?.let {
                                val passItemId = getPassItemId(it)
                                // A null id here means no screen is shown and execution falls
                                // through to false.
                                if(passItemId != null){
                                    passItemId(linkOptionInfo, passItemId)
                                    return true
                                }
                            }

                        else -> if (when (val actionType: EventModelType.Type? = action.valueRaw?.let { EventModelType.fromWildCardValue(it) }?.type) {

                                EventModelType.Type.PASS_ITEM_ID -> {
                                    val passItemId = getPassItemId(action)
                                    passItemId(linkOptionInfo, passItemId)
                                    true
                                }

                                else -> false
                            } ) return true
                    }
                }
            }

            else -> {

            }
        }
        return false
    }

    /**
     * Resolves the item id from the action's value model, returning null when no source applies.
     */
    private fun getPassItemId(action: EventModelClassification): String? {
        val getValue: EventModelClassification? = action.getModelByClassSn(EventModelType.Type.VALUE)
        // The first child tagged as special object identification decides where the id comes from.
        val identificationClassification = getValue?.childClassifications?.firstOrNull {
            it.eventModelType?.type == EventModelType.Type.SPECIAL_OBJECT_IDENTIFICATION
        }
        val identificationType = identificationClassification?.valueRaw?.let { EventModelType.fromWildCardValue(it) }?.type
        return when (identificationType) {
            EventModelType.Type.FORM_FIELD -> {
                // The data-name child's string is the key looked up in the response's item map.
                val fieldId = identificationClassification?.childClassifications?.firstOrNull {
                    it.eventModelType?.type == EventModelType.Type.DATA_NAME
                }?.valueAsString
                // Only a table form presenter can supply the explore fetcher, so other screens
                // resolve to null.
                if (screenCommunication is TableFormPresenter) {
                    val itemRaw = screenCommunication
                        .getDelegate(ExploreDataFetcherDelegate::class.java)?.lastResponse?.mapItems?.get(fieldId) as? TextLocaleFormDataModel
                    // A missing item or an empty value list gives an empty string rather than
                    // null, so the caller still passes it on.
                    itemRaw?.value?.firstOrNull()?.value ?: ""
                } else {
                    null
                }
            }
            // Uses the item id from the screen's parameters, which is null when they are missing.
            EventModelType.Type.CURRENT_ITEM_ID -> screenCommunication.parameters?.itemId
            else -> {
                null
            }
        }

    }


    /**
     * Builds a one-off clickable around the link option and hands it to the screen communication.
     */
    private fun passItemId(linkOptionInfo: LinkOptionInfo, itemId: String?) {
        val clickReaction = IClickable.ClickReaction.newInstance(
            "",
            "",
            linkOptionInfo,
            null,
            formFieldModel?.needAuth() ?: false,
        )
        val clickable = object : IClickable {

            override fun getId(): String {
                // Falls back to an empty id when there is no form field or it has no id.
                return formFieldModel?.id?.toString() ?: ""
            }

            override fun getItemId(): String? {
                return itemId
            }

            override fun getClickReaction(): IClickable.ClickReaction {
                return clickReaction
            }

            override fun getContext(): JsonElement? = null

            // Paired with the null context above, marking the click as carrying no context.
            override fun isWithoutContext(): Boolean {
                return true;
            }
        }
        screenCommunication.showScreen(clickable, null)
    }



}
