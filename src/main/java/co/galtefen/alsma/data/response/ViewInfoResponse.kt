/*
 * Because the property is lateinit, reading viewInfoEntity before Gson sets it, for example when
 * view_info is missing, throws UninitializedPropertyAccessException.
 */
package co.galtefen.alsma.data.response

import co.galtefen.alsma.data.model.view.type.IViewType
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_view_info: the view definition, read by the IViewType deserializer.
 */
class ViewInfoResponse : BaseResponse() {
    @SerializedName("view_info")
    lateinit var viewInfoEntity: IViewType<*>
}
