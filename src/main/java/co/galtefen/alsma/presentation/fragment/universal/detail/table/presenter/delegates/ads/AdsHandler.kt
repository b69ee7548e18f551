/*
 * Adds ad views to the table form's content for each ad idea in an explore response. Each idea is
 * turned into a view through an image ad view holder, given margins read from dimension resources,
 * then put at the top or bottom of the first child of the content holder. That child must be a
 * LinearLayout, or nothing is added. The margins are read once, when the delegate is built, so the
 * presenter's context must already be usable then.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.ads

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.R
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.ad.ImageAdIdea
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.adapter.holder.ImageAdViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.utils.ResourcesUtils

open class AdsHandler(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter) {
    /**
     * Horizontal margin in pixels, applied to the left and right of every ad view.
     */
    private val sideMargin: Int =
        presenter.context.resources.getDimensionPixelSize(R.dimen.forms_ad_idea_side_margin)
    private val vertMargin: Int =
        presenter.context.resources.getDimensionPixelSize(R.dimen.forms_ad_idea_vert_margin)

    fun installAds(exploreResponse: BaseExploreResponse<*>) {
        // getChildAt returns null when the holder has no children, and the safe cast then gives
        // null, so both an empty holder and a non-LinearLayout child end the call early. layout!!
        // throws if the fragment has no layout yet.
        val parentLayout = presenter.fragment.layout!!.contentHolder.getChildAt(0) as? LinearLayout
            ?: return

        exploreResponse.adIdeas?.forEach {
            provideView(it)?.let { view ->
                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = vertMargin
                    bottomMargin = vertMargin
                    leftMargin = sideMargin
                    rightMargin = sideMargin
                }

                when (it.position) {
                    // Top positions insert at index 0. If ideas A then B are both DETAILS_TOP, the
                    // result reads B, A, then the form content. Bottom positions append and keep
                    // list order.
                    IAdIdea.Position.INNER_TOP,
                    IAdIdea.Position.DETAILS_TOP -> {
                        parentLayout.addView(view, 0)
                    }
                    IAdIdea.Position.DETAILS_BOTTOM -> {
                        parentLayout.addView(view)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun provideView(adIdea: IAdIdea): View? = when (adIdea) {
        is IAdIdea.UnknownAdIdea -> null
        is ImageAdIdea -> {
            // The holder is created against the fragment's root as parent, and the presenter must
            // implement ScreenCommunication for the cast to succeed.
            val holder = ImageAdViewHolder.newInstance(
                presenter.fragment.layout!!.root as ViewGroup,
                presenter as ScreenCommunication
            )

            // The item view's background is cleared before binding.
            ResourcesUtils.setBackgroundCompat(holder.itemView, null)
            holder.bind(adIdea)
            holder.itemView
        }
        else -> null
    }
}
