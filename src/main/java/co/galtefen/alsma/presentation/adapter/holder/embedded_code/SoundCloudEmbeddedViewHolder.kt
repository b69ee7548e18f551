/*
 * Plays a SoundCloud embed in a SoundCloudWebView that the holder creates itself inside
 * soundCloudParent. The player is rebuilt rather than reused: bind replaces it, onPause destroys
 * it and empties the parent, and onResume builds a new one for the current item. clear also
 * unregisters the holder from the BaseActivity that init and bind register it with.
 */
package co.galtefen.alsma.presentation.adapter.holder.embedded_code

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView

import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.view.SoundCloudWebView
import co.galtefen.alsma.utils.Clearable
import co.galtefen.databinding.ItemEmbeddedSoundcloudBinding

class SoundCloudEmbeddedViewHolder constructor(
    private val binding: ItemEmbeddedSoundcloudBinding,
    screenCommunication: ScreenCommunication?
) : EmbeddedCodeViewHolder(binding.root, screenCommunication),
    BaseActivity.ActivityStateCallback, Clearable {

    private var item: SingleItemAdIdea? = null
    private var webView: SoundCloudWebView?=null

    init {
        val context = binding.root.context
        // Only a BaseActivity context gets the holder registered for activity state.
        if(context is BaseActivity){
            context.addActivityCallbackHolder(this)
        }
    }

    override fun bind(item: SingleItemAdIdea?) {
        if (this.item == item) return
        // A null item throws here unless the holder's item is already null, in which case the
        // check above has returned; the !! also lets the load below use item as non-null.
        this.item = item!!
        // clear unregistered a recycled holder, so binding it again registers it once more.
        (binding.root.context as? BaseActivity)?.addActivityCallbackHolder(this)
        with(binding.soundCloudParent){
            // Destroys any web view children before removing them, so a player left in the parent
            // is stopped, not just detached.
            if(childCount>0) {
                for (i in (0 until childCount)) {
                    (getChildAt(i) as? WebView)?.apply {
                        onPause()
                        destroy()
                    }
                }
                removeAllViews()
            }
        }
        webView?.onPause()
        webView?.destroy()
        webView = SoundCloudWebView(binding.soundCloudParent.context)
        binding.soundCloudParent.addView(webView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // The soundcloud.com base URL gives the markup that origin, so relative references resolve
        // against it.
        webView?.loadDataWithBaseURL(
            "https://soundcloud.com",
            item.getAmcText() ?: "",
            "text/html",
            "UTF-8",
            null
        )
    }

    override fun onResume() {
        initSoundCloud()
    }

    private fun initSoundCloud(){
        webView = SoundCloudWebView(binding.soundCloudParent.context)
        // Adds a view without removing old ones, so it pairs with onPause, which empties the
        // parent and nulls the field.
        binding.soundCloudParent.addView(webView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        webView?.loadDataWithBaseURL(
            "https://soundcloud.com",
            item?.getAmcText() ?: "",
            "text/html",
            "UTF-8",
            null
        )
    }

    override fun onPause() {
        webView?.onPause()
        webView?.destroy()
        webView = null
        binding.soundCloudParent.removeAllViews()
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {}

    override fun setClickListener(clickListener: IClickableClickListener?) {}

    /**
     * Same teardown as onPause, for when the holder is released; it also stops taking activity
     * state, so a released holder builds no player on resume.
     */
    override fun clear() {
        (binding.root.context as? BaseActivity)?.removeActivityCallbackHolder(this)
        webView?.onPause()
        webView?.destroy()
        webView = null
        // Nulling item means a later bind with any item is not skipped by the equality check, and
        // that bind registers the holder again.
        item = null
        binding.soundCloudParent.removeAllViews()
    }

}
