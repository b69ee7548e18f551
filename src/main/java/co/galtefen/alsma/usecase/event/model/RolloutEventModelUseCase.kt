/*
 * Builds a "rollout" activity submission from an event model, sends it through SynergySDK, and
 * delivers the response on the Android main thread. Its fields come from the model's SP object
 * type, from its object_classify entry together with that entry's built environment, and from
 * every child classification that has a symbolic name.
 */
package co.galtefen.alsma.usecase.event.model

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.classification.classify.ClassifyBuilder
import co.galtefen.alsma.data.model.classification.classify.ObjectClassify
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.request.models.SubmitActivityRequest
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.response.WizardElementRequest
import co.galtefen.alsma.usecase.UseCaseSingleRx
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import java.util.HashMap

class RolloutEventModelUseCase(
    val rolloutEventModel: EventModelClassification,
    private val classifyBuilder: ClassifyBuilder
) : UseCaseSingleRx<SubmitResponse>() {

    /**
     * Must be set before execute for wizard elements to be sent, because it is read only when the
     * request is built.
     */
    var wizardRequestElements: List<WizardElementRequest>? = null

    override fun execute(): Single<SubmitResponse> {
        val fieldsJsons = HashMap<String, JsonElement>()
        rolloutEventModel.getModelByClassSn(EventModelType.Type.SP_OBJECT_TYPE)
            ?.also { fieldsJsons["em_sp_object_type"] = JsonPrimitive((it.id)) }
        (rolloutEventModel.getClassificationBySymbolicName("object_classify") as? ObjectClassify)
            ?.also {
                fieldsJsons["object_classify"] = JsonPrimitive(it.id)
                // The classify is sent twice: its id goes under object_classify and the builder's
                // JSON under object_classify__env.
                fieldsJsons["object_classify__env"] = classifyBuilder.fromClassifyClassification(it)
            }
        val builder = SubmitActivityRequest.newBuilder()
            .activity("rollout")
            .itemId(rolloutEventModel.eventModelSpObjectTypeValue)
            .selectorSn("rollout_view")
            .fieldsJson(fieldsJsons)
        // Each child with a symbolic name adds a field, keyed by that name, that holds the child's
        // id. Children without a symbolic name are skipped.
        rolloutEventModel.childClassifications?.filter { it.classificationSymbolicName != null }?.forEach {
            val element = JsonPrimitive(it.id)
            builder.addField(it.classificationSymbolicName!!, element)
        }
        builder.wizard(wizardRequestElements)
        return SynergySDK.getInstance()
            .submitActivity(
                builder.build()
            )
            .observeOn(AndroidSchedulers.mainThread())
    }
}
