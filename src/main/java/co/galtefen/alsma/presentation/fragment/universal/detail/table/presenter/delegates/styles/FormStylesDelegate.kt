/*
 * Sets the scroll view's background for the form. When the view type has a background image URL,
 * that image is loaded through Glide, with a plain gradient drawable used if the load fails.
 * Otherwise the gradient drawable is set directly, coloured by the form background and border
 * styles. The image path is asynchronous, so the background is set later in a callback, and the
 * layout is looked up again at that point.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.styles

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import co.galtefen.alsma.data.model.form.style.form.FormBackgroundColor
import co.galtefen.alsma.data.model.form.style.form.FormBorderColor
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable
import co.galtefen.alsma.data.model.form.style.inversion.Colorable
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.media.ImageData

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

class FormStylesDelegate(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter) {
    fun applyStyles() {
        val drawable = provideBg()
        // The URL is resolved as relative by ImageData, and the original source data is cached on
        // disk.
        if (presenter.fragment.viewType?.bgImageUrl != null) {
            Glide.with(presenter.context)
                    .load(ImageData.ofRelativeUrl(presenter.fragment.viewType?.bgImageUrl))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(object : SimpleTarget<GlideDrawable>() {
                        override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable?>) {
                            // The layout and scroll view are read when the image arrives, and if
                            // either is null by then, nothing is set.
                            presenter.fragment.layout?.scrollView?.background = resource
                        }

                        // Fall back to the styled plain background when the image cannot be loaded
                        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                            presenter.fragment.layout?.scrollView?.background = provideBg()
                            super.onLoadFailed(e, errorDrawable)
                        }
                    })
        } else {
            presenter.fragment.layout?.scrollView?.background = drawable
        }
    }

    private fun provideBg() : GradientDrawable {
        val background = GradientDrawable()
        // These are the defaults before any style runs: fill colour -0x1 and a zero-width stroke.
        background.setColor(-0x1)
        background.setStroke(0, -0x1)
        presenter.fragment.viewType?.styles?.forEach {
            if (it is FormBackgroundColor) {
                it.applyStyle(object : BackgroundColorable {
                    override fun applyBackgroundColorStyle(color: Int, drawable: Drawable?) {
                        // Only the colour is used, and the drawable argument is ignored. Styles
                        // run in list order, so with two background styles the last one wins.
                        background.setColor(color)
                    }
                })
            } else if (it is FormBorderColor) {
                it.applyStyle(object : Colorable {
                    override fun setColor(color: Int) {
                        // A border style switches on a 1-pixel stroke in its colour. Without one,
                        // the stroke stays 0 wide and no border is drawn.
                        background.setStroke(1, color)
                    }

                })
            }
        }
        return background
    }
}
