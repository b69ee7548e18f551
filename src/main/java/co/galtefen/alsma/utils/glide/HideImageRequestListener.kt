/*
 * Shows or hides an ImageView based on a Glide load's outcome: a failed load removes the view from
 * layout, and a successful one makes it visible unless isHideIcon keeps it gone.
 */
package co.galtefen.alsma.utils.glide

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class HideImageRequestListener<T, R> @JvmOverloads constructor(private val imageView: ImageView, private val isHideIcon: Boolean = false) :
    RequestListener<T, R> {
    override fun onException(e: Exception?, model: T?, target: Target<R>?, isFirstResource: Boolean): Boolean {
        imageView.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: R, model: T, target: Target<R>?, isFromMemoryCache: Boolean, isFirstResource: Boolean
    ): Boolean {
        imageView.visibility = if (isHideIcon) View.GONE else View.VISIBLE
        return false
    }
}
