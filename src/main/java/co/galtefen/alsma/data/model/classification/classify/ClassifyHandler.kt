/*
 * Answers classify requests by finding the action child of a classification and then either
 * reading a value from one of several data sources or generating one. The handler collects its
 * sources once at construction: seance, current language and screen always, and media item, view
 * type and event models only when supplied. provideData picks the action, getFrom maps the
 * action's string value to a source type, and generate hands off to ClassificationsUtils. Each
 * path that cannot answer logs an error and returns null.
 */
package co.galtefen.alsma.data.model.classification.classify

import android.content.Context
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.classification.classify.source.ClassifySource
import co.galtefen.alsma.data.model.classification.classify.source.CurrentLangSource
import co.galtefen.alsma.data.model.classification.classify.source.EventModelSource
import co.galtefen.alsma.data.model.classification.classify.source.MediaItemSource
import co.galtefen.alsma.data.model.classification.classify.source.ScreenSource
import co.galtefen.alsma.data.model.classification.classify.source.SeanceSource
import co.galtefen.alsma.data.model.classification.classify.source.ViewTypeSource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.response.StartSeanceResponse
import co.galtefen.alsma.utils.ClassificationsUtils
import timber.log.Timber

/**
 * The data provider for classify classifications
 *
 * Subclasses can override getFrom and generate.
 */
open class ClassifyHandler(context: Context,
                           seanceResponse: StartSeanceResponse,
                           mediaItem: IAdIdea?,
                           currentViewType: IViewType<*>?,
                           allEventModels: List<EventModelClassification>?) {

    /**
     * Each source type appears at most once, so the firstOrNull lookups in getFrom find either a
     * single match or none.
     */
    private val sources = mutableListOf<ClassifySource>(SeanceSource(seanceResponse), CurrentLangSource(), ScreenSource(context))

    init {
        mediaItem?.let { sources.add(MediaItemSource(it)) }
        currentViewType?.let { sources.add(ViewTypeSource(it)) }
        allEventModels?.let { sources.add(EventModelSource(it)) }
    }

    fun provideData(classification: Classification) : String? {
        val action = findActionCls(classification)
        // Only an action that is an EventModelClassification is dispatched; a missing action
        // child, or one of another type, falls through to the error log.
        if (action is EventModelClassification) {
            if (action.classificationSymbolicName == "em_get_from") {
                return getFrom(action)
            }
            else if (action.classificationSymbolicName == "em_generate") {
                return generate(action)
            }
        }
        Timber.e("Unknown operation for ${classification.classificationSymbolicName}")
        return null
    }

    /**
     * Takes the first child named em_get_from or em_generate, so if both are present the one
     * earlier in the list decides.
     */
    private fun findActionCls(classification: Classification): Classification? {
        return classification.childClassifications?.firstOrNull {
            "em_get_from" == it.classificationSymbolicName
                    || "em_generate" == it.classificationSymbolicName
        }
    }

    protected open fun getFrom(classification: Classification): String? {

        val source : ClassifySource?
        when (classification.valueAsString) {
            "seance", "session" -> source = sources.firstOrNull {  it is  SeanceSource }
            "current_lang" -> source = sources.firstOrNull { it is CurrentLangSource }
            "screen" -> source = sources.firstOrNull { it is  ScreenSource }
            "current_view" -> source = sources.firstOrNull { it is  ViewTypeSource }
            "media_item" -> source = sources.firstOrNull { it is  MediaItemSource }
            "event_model" -> source = sources.firstOrNull { it is  EventModelSource }
            else -> source = null
        }

        // Reached for an unknown key or for an optional source that was not given to the
        // constructor, for example "media_item" with a null mediaItem.
        if (source == null) {
            Timber.e("No source found for ${classification.valueAsString}")
            return null
        }

        // Event model data that comes back null is retried against the media item source, if one
        // was supplied.
        if (source is EventModelSource) {
            val errSource = sources.firstOrNull { it is  MediaItemSource }
            return source.provideDataForClassification(classification)
                ?: errSource?.provideDataForClassification(classification)
        }

        return source.provideDataForClassification(classification)
    }

    protected open fun generate(classification: Classification): String? {
        return ClassificationsUtils.generate(classification)
    }
}
