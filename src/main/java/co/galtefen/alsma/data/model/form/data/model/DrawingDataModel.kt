/*
 * Holds a freehand drawing as Gson-mapped primitives (color and structure strings) plus canvas
 * size and an optional file reference. Primitives are appended one by one and can be cleared,
 * while the size is changed only through its explicit setters.
 */
package co.galtefen.alsma.data.model.form.data.model

import android.text.TextUtils

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel

import com.google.gson.annotations.SerializedName

class DrawingDataModel : BaseFormDataModel() {

    @SerializedName("primitives")
    var primitives = ArrayList<PrimitivesItem>()
        private set

    @SerializedName("width")
    var width: Int? = null
        private set

    @SerializedName("height")
    var height: Int? = null
        private set

    @SerializedName("file")
    var file: String? = null

    @SerializedName("file_url")
    var fileUrl: String? = null

    var localFilePath: String? = null

    /**
     * Takes a non-null Int, so once a width is set, callers outside the class cannot reset it to
     * null.
     */
    fun setWidth(aWidth: Int) {
        width = aWidth
    }

    fun setHeight(aHeight: Int) {
        height = aHeight
    }

    fun addPrimitive(aPrimitiveItem: PrimitivesItem) {
        primitives.add(aPrimitiveItem)
    }

    /**
     * Empties only the primitives; width, height, file, fileUrl and localFilePath stay as they
     * are.
     */
    fun clear() {
        primitives.clear()
    }

    /**
     * True with at least one primitive or a non-empty fileUrl; file and localFilePath are not
     * checked.
     */
    override fun hasData(): Boolean {
        return primitives.size > 0 || !TextUtils.isEmpty(fileUrl)
    }

    /**
     * Both fields are private, so outside code cannot read them; data-class equality compares
     * color and structure.
     */
    data class PrimitivesItem(

            @SerializedName("color")
            private val color: String?,

            @SerializedName("structure")
            private val structure: String?
    )
}
