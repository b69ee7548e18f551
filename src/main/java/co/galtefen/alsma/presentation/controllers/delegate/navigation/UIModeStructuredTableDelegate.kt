/*
 * Switches a structured table presenter between UI modes by changing its content type.
 * setUIModeClassification adds the child classifications to the view type's not-config hierarchy.
 * For one specific mode value, it also switches the content type and can move to a given record.
 * onBackPressed undoes the switch by removing the "ui_mode" entry. The switch temporarily sets the
 * load delegate's isHasRequest flag to true. The code casts the presenter's viewType to
 * StructuredTableViewType and assumes a non-null presenter throughout.
 */
package co.galtefen.alsma.presentation.controllers.delegate.navigation

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.content.IContentTypeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegateNew
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import co.galtefen.alsma.synscript.function.ListRecordFunction

class UIModeStructuredTableDelegate: BaseDelegate(), INavigationDelegate {

    /**
     * Returns true, which consumes the back press, only when a "ui_mode" entry was actually
     * removed and the content type was switched back. Otherwise it returns false.
     */
    override fun onBackPressed(): Boolean {
        val viewType = presenter!!.viewType as StructuredTableViewType
        val isRemove = viewType.removeFromNotConfigClsHierarchy("ui_mode")
        if (isRemove) {
            switchViewTypeByChangeUIMode(viewType)
            return true
        }
        return false
    }

    suspend fun setUIModeClassification(aClassification: EventModelClassification, aValueUIMode: String?, aItemId: String?) {

        val viewType = presenter!!.viewType as StructuredTableViewType
        // A null childClassifications list adds nothing.
        for (classification in aClassification.childClassifications ?: emptyList()) {
            viewType.addToNotConfigClsHierarchy(classification)
        }
        // Any other mode value, including null, only updates the hierarchy and does not switch.
        if (aValueUIMode == "106237834") {
            switchViewTypeByChangeUIMode(viewType)
            if (aItemId != null) {
                // Runs after the switch, so the record is looked up with the new content type
                // already set.
                ListRecordFunction(EventModelType.Type.GOTO_SELECTED_RECORD, presenter!! as ScreenCommunication, aItemId).executeFunWithResult(null)
            }
        }
    }

    private fun switchViewTypeByChangeUIMode(aViewType: StructuredTableViewType) {

        // get() requires an IContentTypeDelegate to be registered. The load delegate is optional
        // and is handled as null.
        val contentTypeDelegate = presenter!!.getSingleDelegate(IContentTypeDelegate::class.java).get()
        // If no content type matches the view type's display type, nothing changes.
        val type = contentTypeDelegate.contentTypes.firstOrNull { it.displayType == aViewType.getDisplayType() }
        if (type != null) {
            val loadDelegate = presenter!!.getSingleDelegate(EndlessListLoadDelegateNew::class.java).orElse(null)

            // Suppress the request while switching the content type, then restore the previous flag
            val hadRequest = loadDelegate?.isHasRequest ?: false
            loadDelegate?.isHasRequest = true
            contentTypeDelegate.setCurrentContentType(type, true)
            loadDelegate?.isHasRequest = hadRequest
        }
    }
}
