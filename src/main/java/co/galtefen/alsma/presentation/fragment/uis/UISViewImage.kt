/*
 * Shows an image from the model's url inside a root layout. The constructor sorts the model's
 * styles: helper styles are applied to the root layout, while ImageCover and ImageFitStyle only
 * set flags. Next, the image copies the root's wrap-content sizes and Glide starts loading the
 * resolved url. Last, the flags pick the scale type before pending bindings are flushed.
 */
package co.galtefen.alsma.presentation.fragment.uis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.form.style.image.ImageCover
import co.galtefen.alsma.data.model.form.style.image.ImageFitStyle
import co.galtefen.alsma.data.model.form.style.inversion.IViewSizeStyle
import co.galtefen.alsma.data.model.form.style.inversion.IViewSizeStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.uis.view.UISImageViewModel
import co.galtefen.alsma.data.model.uis.view.UISViewModel
import co.galtefen.databinding.UisViewImageBinding
import com.bumptech.glide.Glide
import timber.log.Timber

/**
 * Supporting styles: [ImageCover]/[ImageFitStyle]  (single, not together), [IViewSizeStyle]
 */
class UISViewImage(
        aParentVG: ViewGroup,
        aUISViewModel: UISViewModel
) : UISView(aParentVG, aUISViewModel) {
    private val binding: UisViewImageBinding

    override val view: View
        get() = binding.root

    /**
     * Narrows the base model; a model of another type makes this cast throw on first use, in
     * loadImage.
     */
    override val viewModel: UISImageViewModel
        get() = super.viewModel as UISImageViewModel


    /**
     * Set by an ImageCover style; it wins over isImgContain when both appear, which gives
     * CENTER_CROP.
     */
    private var isImgCover = false
    /**
     * Set by an ImageFitStyle; it gives FIT_CENTER only when no cover style was seen.
     */
    private var isImgContain = false

    init {
        binding = UisViewImageBinding.inflate(LayoutInflater.from(aParentVG.context), aParentVG, false)



        for (style in aUISViewModel.getStyles()) {
            if (style is StyleApplyHelper<*>) {
                val helper = style as StyleApplyHelper<ModularStyles>?
                if (helper!!.isSupported(binding.imageRootLayout)) {
                    if (style is IViewSizeStyle) {
                        // Size styles also receive the parent group as a View, besides the root
                        // layout.
                        style.applyStyle(binding.imageRootLayout as IViewSizeStyleable, aParentVG as View)
                    } else {
                        helper.applyStyle(binding.imageRootLayout as ModularStyles)
                    }
                }
            } else {
                // Styles that are not helpers only set the scale flags; any other kind is just
                // logged.
                if (style is ImageCover) {
                    isImgCover = true
                } else if (style is ImageFitStyle) {
                    isImgContain = true
                }
            }

            Timber.d("style = $style")
        }

        // Runs after the loop, because size styles may have set the root layout to wrap content.
        checkUpdateImageSize()
        loadImage()

        if (isImgCover) {
            binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
        } else if (isImgContain) {
            binding.image.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        binding.executePendingBindings()
    }

    /**
     * Change Image width and height if imageRootLayout size already changed
     */
    private fun checkUpdateImageSize() {
        var isUpdateLP = false
        if (binding.imageRootLayout.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            binding.image.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            isUpdateLP = true
        }
        if (binding.imageRootLayout.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            binding.image.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            isUpdateLP = true
        }

        // Assigning the same params back makes the image request a new layout, so the changed
        // sizes take effect; this is skipped when neither dimension changed.
        if (isUpdateLP) {
            binding.image!!.layoutParams = binding.image!!.layoutParams
        }
    }

    private fun loadImage() {
        var sUrl = viewModel.url
        if (sUrl.isNullOrEmpty()) return

        val app: App = App.getApplication(binding.image!!.context)

        // An empty url was skipped above. A leading slash is dropped, then "files/" is added if
        // missing, e.g. "/a.png" becomes "files/a.png".
        if (sUrl[0] == '/') sUrl = sUrl.subSequence(1, sUrl.length).toString()
        if (!sUrl.startsWith("files/")) sUrl = "files/$sUrl"
        // The provider turns the relative path into the url Glide loads; for example "a.png" first
        // becomes "files/a.png", while "files/b.png" is passed on as it is.
        sUrl = app.fileUrlProvider.provideFileUrlWithRelativeUrl(sUrl)
        // An exception while starting the load is logged and not rethrown, so the constructor
        // still finishes.
        try {
            Glide.with(binding.image.context).load(sUrl).into(binding.image)
            Timber.d("sUrl = $sUrl")
        } catch (e: Exception) {
            Timber.e(e, "Error in creating bitmap of image UISViewImage url: $sUrl : ${e.message}")
        }
    }
}
