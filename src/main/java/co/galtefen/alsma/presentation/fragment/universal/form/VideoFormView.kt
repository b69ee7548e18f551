/*
 * Shows a video form field as a thumbnail with play and fullscreen controls, and plays the video
 * either inline inside the form or fullscreen through a VideoViewHolder. getView inflates the
 * layout and creates the holder once, keeping the root hidden. The data-set listener registered in
 * init then resolves the thumbnail and video URLs, binds the holder, wires the click handlers and
 * reveals the root. The listener dereferences the binding, so it depends on getView having run
 * first. Media player callbacks and resume events toggle the inline loading indicator, and clear
 * and onDestroy pass cleanup on to the holder.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.media.MediaPlayer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.form.data.model.VideoFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.style.video.PlaysInlineStyle
import co.galtefen.alsma.presentation.adapter.holder.VideoViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.BaseVideoViewHolder
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.utils.Clearable
import co.galtefen.databinding.ItemImageVideoBinding
import com.bumptech.glide.Glide
import timber.log.Timber

class VideoFormView(formEntity: FormEntity) : FormView(formEntity), FormView.SingleView, Clearable, BaseVideoViewHolder.IMediaPlayerListener {
    private var videoRootView: ViewGroup? = null
    private var videoInlineContainer: ViewGroup? = null

    private var binding: ItemImageVideoBinding? = null

    var viewHolder: VideoViewHolder? = null
        private set

    init {
        // A missing or empty video URL skips all setup and leaves the root hidden, but
        // checkVisibility still runs on every data set.
        formEntity.setOnDataSetListener { dataModel: IFormDataModel? ->
            if (dataModel is VideoFormDataModel && !TextUtils.isEmpty(dataModel.videoUrl)) {
                val app = App.getApplication(videoRootView?.context)
                var imageURl = dataModel.imageURl
                // Relative paths reach the provider without a leading slash, for example
                // "/media/thumb.jpg" becomes "media/thumb.jpg".
                if (imageURl != null && imageURl.startsWith("/")) {
                    imageURl = imageURl.subSequence(1, imageURl.length).toString()
                }

                val uriPrefix = app.fileUrlProvider
                // This stays null when the application has no file URL provider, and the null is
                // still handed to Glide.
                val url = uriPrefix?.provideFileUrlWithRelativeUrl(imageURl)
                try {
                    val request = Glide.with(binding!!.root.context).load(url)
                    request.into(binding!!.imageVideo)
                    var videoUrl = dataModel.videoUrl
                    if (videoUrl != null && videoUrl.subSequence(0, 4) != "http") {
                        videoUrl = app.fileUrlProvider?.provideFileUrlWithRelativeUrl(dataModel.videoUrl)
                    }
                    // The holder's view goes into the inline container only when a
                    // PlaysInlineStyle is present. Without one, videoInlineContainer stays null
                    // and startVideo falls back to fullscreen.
                    for (styleable in formEntity.model.styles) {
                        if (styleable is PlaysInlineStyle) {
                            videoInlineContainer = binding!!.videoInlineContainer as ViewGroup
                            if (viewHolder != null && viewHolder!!.itemView != null) {
                                videoInlineContainer!!.addView(viewHolder!!.itemView, 0)
                                binding!!.fullscreenBtn.visibility = View.VISIBLE
                            }
                        }
                    }

                    viewHolder?.bind(formEntity.model.styles, videoUrl, true, this)
                    binding!!.imageVideo.setOnClickListener { v: View? -> startVideo() }
                    binding!!.playBtn.setOnClickListener { v: View? -> startVideo() }
                    binding!!.videoInlineLoadingProgress.setOnClickListener { v: View? -> viewHolder?.showFullScreenVideo() }
                    binding!!.fullscreenBtn.setOnClickListener { v: View? -> viewHolder?.showFullScreenVideo() }
                    videoRootView?.visibility = View.VISIBLE
                } catch (e: Exception) {
                    Timber.e(e, "Error in creating bitmap of image video: " + url + " : " + e.message)
                }
            }

            checkVisibility()
        }
    }

    private fun startVideo() {
        if (videoInlineContainer != null) {
            videoInlineContainer!!.visibility = View.VISIBLE
            if (viewHolder != null) {
                viewHolder!!.play(binding!!.videoInlineLoadingProgress)
            }
        } else {
            viewHolder?.showFullScreenVideo()
        }
    }

    override fun getView(root: ViewGroup?): View? {
        // Inflation happens once, and later calls return the same root. A null parent before the
        // first inflate returns null.
        if (videoRootView == null && root != null) {
            val inflater = LayoutInflater.from(root.context)
            viewHolder = VideoViewHolder.newInstance(root, null)
            binding = ItemImageVideoBinding.inflate(inflater, root, false)
            videoRootView = binding?.videoRoot as ViewGroup?
            videoRootView?.visibility = View.GONE
        }
        return videoRootView
    }

    override fun onDestroy() {
        viewHolder?.clear()
        super.onDestroy()
    }

    override fun clear() {
        // Only holders that implement Clearable are cleared here, whereas onDestroy calls the
        // holder's clear directly.
        if (viewHolder is Clearable) {
            (viewHolder as Clearable).clear()
        }
    }

    override fun showTitleOnly() {}

    override fun onResumeAfterPause() {
        // The indicator shows again on resume and is hidden by onYouTubePlayerReady or onPrepared.
        binding?.videoInlineLoadingProgress?.visibility = View.VISIBLE
    }

    override fun onYouTubePlayerReady() {
        binding?.videoInlineLoadingProgress?.visibility = View.GONE
    }

    override fun onPrepared(mp: MediaPlayer?) {
        binding?.videoInlineLoadingProgress?.visibility = View.GONE
    }
}
