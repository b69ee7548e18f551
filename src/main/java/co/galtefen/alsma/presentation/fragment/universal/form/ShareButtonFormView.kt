/*
 * Shows an image loaded with Glide from the form model, read as IImaginable, and reloads it
 * whenever the FormEntity reports new data, but only after the view has been inflated. When placed
 * in a content-flexible group, the image gets a fixed 48dp height. In a horizontal group, its
 * wrapper gets a weighted share of the width. bind and showTitleOnly do nothing.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import co.galtefen.alsma.data.model.IImaginable
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.ShareButtonFormViewBinding

import com.bumptech.glide.Glide

class ShareButtonFormView : FormView,
        FormView.SingleView, IFormBinder {
    /**
     * Null until getView runs; the data-set listener uses it to tell whether loading is possible
     * yet.
     */
    private var binding: ShareButtonFormViewBinding? = null

    constructor(model: FormEntity?) : super(model) {
        // Registered at construction, but it loads only once the view exists; before that, getView
        // does the first load.
        formEntity.setOnDataSetListener({
            if(binding!==null){
                loadImage()
            }
        })
    }

    constructor(model: FormEntity?, viewState: ViewState?) : super(model, viewState) {
        formEntity.setOnDataSetListener({
            if(binding!==null){
                loadImage()
            }
        })
    }

    override fun getView(parent: ViewGroup?): View? {
        if (binding == null) {
            // parent!! makes a non-null parent a precondition of the first call, which would
            // otherwise throw.
            binding = ShareButtonFormViewBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
            // TextUtils.isEmpty treats null as empty, so a missing URL skips the initial load.
            if(!TextUtils.isEmpty(model.getImageUrl())) loadImage()
        }
        return binding?.root
    }

    private fun loadImage(){
        // binding!! holds because both callers check or set binding first.
        Glide.with(binding!!.root.context)
                .load(ImageData.ofImaginable(model as IImaginable))
                .into(binding!!.image)
    }

    override fun updateAsChildForContentFlexibleGroup() {
        binding?.let {
            // 48dp is converted to pixels for the current screen density.
            val height = DeviceUtils.convertDpToPixel(48f, it.image.context)
            it.image.layoutParams = it.image.layoutParams.apply {
                this.height = height
            }
        }
    }

    override fun updateAsChildForHorizontalGroup() {
        // Does nothing unless the root sits directly inside a FrameLayout.
        val parent = binding?.root?.parent as? FrameLayout ?: return

        // Width 0 with weight 1 lets the LinearLayout share space among weighted siblings. If the
        // wrapper's params are not LinearLayout params, it returns before the grandparent's
        // weightSum is cleared to 0, which makes that layout total the children's weights itself.
        parent.layoutParams = (parent.layoutParams as? LinearLayout.LayoutParams)?.apply {
            weight = 1f
            width = 0
        } ?: return

        (parent.parent as? LinearLayout)?.weightSum = 0f
    }

    override fun bind(data: IFormDataModel?, styles: MutableList<out IStyle>?) {

    }

    override fun showTitleOnly() {

    }
}
