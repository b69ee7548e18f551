/*
 * Holds a video's id and URL and can take one ImageFormDataModel child whose URL is exposed as the
 * image URL. isChildModelType accepts only the fixed type name while no child is set, and
 * setChildModel stores only the first image model offered. Once a child is attached, both return
 * false, so it cannot be replaced. Language, change callbacks and hasData are fixed.
 */
package co.galtefen.alsma.data.model.form.data.model

import androidx.databinding.Observable

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel

class VideoFormDataModel(val id: String?, val videoUrl: String?) : IFormDataModel {
    /**
     * The only type name isChildModelType accepts.
     */
    private val CHILD_MODEL_TYPE_NAME = "video_img_file_id"
    private var imgChildModel: ImageFormDataModel? = null
    /**
     * Null until an image child is attached, then that child's imageUrl, which may itself be null.
     */
    val imageURl: String?
        get() = if (imgChildModel != null) imgChildModel?.imageUrl else null

    override fun getLanguageId() = null

    override fun setLanguageId(languageId: Long?) {}

    override fun hasData(): Boolean = true

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {}

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {}

    override fun copy(): IFormDataModel? {
        return null
    }

    /**
     * Example: "video_img_file_id" gives true before a child is set and false afterwards.
     */
    override fun isChildModelType(aModelTypeName: String): Boolean {
        return imgChildModel == null && aModelTypeName == CHILD_MODEL_TYPE_NAME
    }

    override fun setChildModel(aModel: IFormDataModel?): Boolean {
        // Any other model type, or a second image model, is rejected and leaves the current child
        // unchanged.
        if (imgChildModel == null && aModel is ImageFormDataModel) {
            imgChildModel = aModel
            return true
        }
        return false
    }

    override fun isEqual(aTestFormDataModel: IFormDataModel?): Boolean {
        return false
    }
}
