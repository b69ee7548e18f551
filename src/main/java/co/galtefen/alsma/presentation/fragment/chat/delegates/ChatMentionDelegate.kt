/*
 * Shows a popup list of users to mention in a chat, with its own adapter, row spacing and Glide
 * avatar loading. show and hide each cancel any running AnimatorSet and build a new one that
 * animates the outer container's alpha and the height container's translationY together over 100
 * ms. Call setMaxHeight before show or hide, since the stored max height is the slide distance; if
 * it was never set, the distance is 0 and the list only fades. A row tap passes a position from
 * MentionViewHolder to the adapter, which looks up the User and hands it to
 * OnMentionSelectedListener.
 */
package co.galtefen.alsma.presentation.fragment.chat.delegates

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.models.User
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.view.circle_indicator.AnimatorListener
import co.galtefen.alsma.presentation.view.containers.MaxHeightFrameLayout
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation
import co.galtefen.databinding.ItemChatMentionBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import java.util.ArrayList

class ChatMentionDelegate(
        fragment: Fragment,
        private val mentionsListContainer: FrameLayout,
        private val mentionsListHeightContainer: MaxHeightFrameLayout,
        private val mentionslist: RecyclerView,
        private val listener: OnMentionSelectedListener
){
    private var alphaAnimator: Animator? = null
    private var translationAnimator: Animator? = null
    private var animatorSet: AnimatorSet? = null
    private val adapter: Adapter
    /**
     * Slide distance in pixels for show and hide; stays null until setMaxHeight is called.
     */
    private var maxHeight: Int? = null

    init {
        // Taps on the container itself, not on a row, dismiss the list through the animated hide.
        mentionsListContainer.setOnClickListener({
            hide()
        })

        val requestManager = Glide.with(fragment)
        adapter = Adapter(
                listener, requestManager
        )
        val layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, false)
        val decorator = Decorator(fragment.requireContext())
        mentionslist.let {
            it.layoutManager = layoutManager
            it.addItemDecoration(decorator)
            it.adapter = adapter
        }
    }

    fun show() {
        // Cancel comes before setting VISIBLE because cancelling a running hide runs its end
        // listener, which sets the container GONE.
        animatorSet?.cancel()
        mentionsListContainer.visibility = View.VISIBLE
        // The list starts one max height below its resting place, so with maxHeight 600 it slides
        // from 600 to 0 while alpha rises from its current value to 1.
        mentionsListHeightContainer.translationY = maxHeight?.toFloat()?:0f

        animatorSet = AnimatorSet()

        alphaAnimator = ObjectAnimator.ofFloat(mentionsListContainer, "alpha", mentionsListContainer.alpha, 1f)
                .apply {
                    duration = 100L
                }

        translationAnimator = ObjectAnimator.ofFloat(mentionsListHeightContainer, "translationY", mentionsListHeightContainer.translationY, 0f)
                .apply {
                    duration = 100L
                }

        animatorSet?.playTogether(alphaAnimator, translationAnimator)
        animatorSet?.start()
    }

    fun hide() {
        animatorSet?.cancel()
        animatorSet = AnimatorSet()

        alphaAnimator = ObjectAnimator.ofFloat(mentionsListContainer, "alpha", mentionsListContainer.alpha, 0f)
                .apply {
                    duration = 100L
                }
        // Hide always slides from the resting position 0 down to maxHeight, for example 0 to 600.
        translationAnimator = ObjectAnimator.ofFloat(mentionsListHeightContainer, "translationY", 0f, maxHeight?.toFloat() ?: 0f)
                .apply {
                    duration = 100L
                }

        animatorSet?.playTogether(alphaAnimator, translationAnimator)
        // When both animations end, the container leaves the layout and translation returns to 0,
        // while alpha stays 0 for the next show to fade up from.
        animatorSet?.addListener(object : AnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                mentionsListContainer.visibility = View.GONE
                mentionsListHeightContainer.translationY = 0f
            }
        })

        animatorSet?.start()
    }

    /**
     * Still true while the hide animation runs, because GONE is only set when it ends.
     */
    fun isVisible() = mentionsListContainer.visibility == View.VISIBLE

    /**
     * Switches visibility at once, with no animation and no change to alpha or translation.
     */
    fun switchVisibility(isVisible: Boolean) {
        mentionsListContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        // The height container receives the same value as its maxHeight.
        mentionsListHeightContainer.maxHeight = maxHeight
    }

    fun setItems(list: List<User>) {
        // Replaces the whole list and rebinds every row, with no diffing.
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    private class Adapter(
            private val listener: OnMentionSelectedListener,
            private val requestManager: RequestManager
    ) : RecyclerView.Adapter<MentionViewHolder>() {
        var items: List<User> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemChatMentionBinding.inflate(inflater, parent, false)
            // The holder reports a position rather than a User, so the click resolves against the
            // items list current at tap time.
            return MentionViewHolder(binding, requestManager, { i: Int ->
                listener.onMentionSelected(items[i])
            })
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: MentionViewHolder, position: Int) {
            holder.bind(items[position])
        }
    }

    private class MentionViewHolder(
            val binding: ItemChatMentionBinding,
            val requestManager: RequestManager,
            val innerListener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.apply {
                setOnClickListener {
                    // adapterPosition is NO_POSITION (-1) while the row is being removed or before
                    // layout; the click is ignored then.
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        innerListener(position)
                    }
                }
            }
        }

        fun bind(user: User) {
            var context = binding.root.context
            // The initials drawable built from avaLine shows until the relative-URL avatar loads,
            // and the result is center-cropped before the circle stroke transformation.
            var request = requestManager.load(ImageData.ofRelativeUrl(user.imageUrl))
                    .placeholder(InitialsDrawable(context, user.avaLine))
                    .transform(CenterCrop(context), CircleStrokeTransformation(context, 0, 0))

            // The binding receives the built request rather than the holder loading it into a view
            // directly.
            binding.setImageRequest(request)
            binding.text = user.name
        }
    }

    private class Decorator(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * 16 dp is converted to pixels once for each decorator.
         */
        private val margin: Int = DeviceUtils.convertDpToPixel(16f, context)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val itemPosition = parent.getChildAdapterPosition(view)

            outRect.left = margin
            outRect.right = margin

            // Only the first row gets a top margin, and every row gets one below it, so each gap
            // between rows is a single margin. A view with no adapter position (-1) falls into the
            // else branch.
            if (itemPosition == 0) {
                outRect.top = margin
                outRect.bottom = margin
            } else {
                outRect.top = 0
                outRect.bottom = margin
            }
        }
    }

    /**
     * Receives the User whose row was tapped.
     */
    interface OnMentionSelectedListener {
        fun onMentionSelected(user: User)
    }
}
