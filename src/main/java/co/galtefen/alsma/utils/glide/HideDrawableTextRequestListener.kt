/*
 * Clears a TextView's start compound drawable when a Glide load fails, so no icon is left beside
 * the text; successful loads leave the view untouched.
 */
package co.galtefen.alsma.utils.glide

import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class HideDrawableTextRequestListener<T, R>(private val textView: TextView) : RequestListener<T, R> {
    override fun onException(e: Exception?, model: T?, target: Target<R>?, isFirstResource: Boolean): Boolean {
        TextViewBindingAdapter.setDrawableStart(textView, null)
        // Returning false lets Glide go on with its own failure handling.
        return false
    }

    override fun onResourceReady(
        resource: R, model: T, target: Target<R>?, isFromMemoryCache: Boolean, isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
