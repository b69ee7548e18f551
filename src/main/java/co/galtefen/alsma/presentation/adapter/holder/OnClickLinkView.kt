/*
 * Adds a tappable expand/collapse link strip at the bottom of a container for ad items that use
 * the on-click-link style. createIfNeedAndAddView builds a RelativeLayout holding a white,
 * underlined text view pinned to its bottom edge. If the item also has a
 * ContentCroppingBottomFadeStyle, a fade view is stacked above the link. Each tap flips the item's
 * isForcedWrapContent flag, swaps the label between the expand and collapse strings, and invokes
 * the caller's callback.
 */
package co.galtefen.alsma.presentation.adapter.holder

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.RelativeLayout

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.style.ContentCroppingBottomFadeStyle
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Utils

class OnClickLinkView{

    /**
     * Nothing is added unless isOnClickLinkStyle() is true; otherwise every call attaches one more
     * strip, so calling it twice on the same container adds two.
     */
    fun createIfNeedAndAddView(context: Context, itemAdIdea: SingleItemAdIdea, container: ViewGroup, call : () -> Unit) {
        if(itemAdIdea.isOnClickLinkStyle()){
            val onClickLinkViewContainer = RelativeLayout(context)

            // These params belong to the outer RelativeLayout and are applied at the end;
            // Gravity.BOTTOM only has an effect when the container is a FrameLayout.
            val onClickViewLParam = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            onClickViewLParam.gravity = Gravity.BOTTOM

            val onClickView = AbsTextView(container.context)
            // A generated id is required because the fade view is placed ABOVE this view by id.
            onClickView.id = Utils.generateViewId()
            val onClickContainerLParam = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            onClickView.minHeight = DeviceUtils.convertDpToPixel(34f, context)
            onClickContainerLParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            val padding = DeviceUtils.convertDpToPixel(31.3f, container.context)
            // The bottom padding is integer half of the start padding, so an odd pixel value such
            // as 87 gives 43.
            onClickView.setPaddingRelative(padding, 0, 0, padding/2)
            onClickView.setBackgroundColor(Color.WHITE)

            onClickLinkViewContainer.addView(onClickView, onClickContainerLParam)

            val stringResources = App.getApplication(container.context).stringResources

            // The strip starts in the collapsed state showing the expand text; the !! throws if
            // onClickLinkStyle is null.
            onClickView.text = stringResources.getString(itemAdIdea.onClickLinkStyle!!.expandTextKey)

            // An expand (collapsed == false) sets isForcedWrapContent to true and shows the
            // collapse text, while a collapse reverses both; call runs last so the caller sees the
            // updated flag.
            onClickView.setCollapsable(itemAdIdea.onClickLinkStyle, AbsTextView.OnCollapseStateChange { collapsed ->
                itemAdIdea.isForcedWrapContent = !collapsed
                onClickView.text = if(!collapsed) stringResources.getString(itemAdIdea.onClickLinkStyle!!.collapseTextKey) else stringResources.getString(itemAdIdea.onClickLinkStyle!!.expandTextKey)
                call.invoke()
            })

            onClickView.setGravity(Gravity.NO_GRAVITY)
            onClickView.setTextColor(Color.parseColor("#a58452"))
            onClickView.setUnderline(true)

            // Only the first matching fade style is used, and any others are ignored.
            val cute = itemAdIdea.styles.firstOrNull { it is ContentCroppingBottomFadeStyle }


            //fading bg above the link view
            if(cute != null) {
                cute as ContentCroppingBottomFadeStyle
                val view = View(context)
                view.setBackgroundResource(R.drawable.bg_content_cropping_bottom_fade_style)

                // The style's size is in dp, so its height in pixels depends on screen density.
                val scaleV = DeviceUtils.convertDpToPixel(cute.getSize().toFloat(), container.context)

                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, scaleV)
                params.addRule(RelativeLayout.ABOVE, onClickView.id)

                onClickLinkViewContainer.addView(view, params)
            }


            container.addView(onClickLinkViewContainer, onClickViewLParam)
        }
    }
}
