/*
 * Describes a holder that maps media items and classifications to its views, exposes form data
 * models by key, and keeps one optional callback for when its id becomes ready.
 */
package co.galtefen.alsma.presentation.adapter.holder

import android.view.View

import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel

interface IMediaItemInfoHolder {

    val formDataModels: Map<String, IFormDataModel>?

    fun getId(): String?
    fun getViewByMediaItem(mediaItemId: String, aEMType: EventModelType.Type): View?
    fun getViewsByClassification(aClsName: String, aValue: String): HashMap<String?, View>
    fun hasCallBackFuncOnIdReady(): Boolean
    fun setCallBackFuncOnIdReady(aFuncCallBack: (() -> Unit)?)
    fun onReadyViewHolder()
}
