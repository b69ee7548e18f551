/*
 * Binds a StructuredListItem into a simple mosaic tile through data binding. It applies ad styles
 * to the root, loads the image with Glide, and decides whether to offer an overflow menu. Unlike
 * the horizontal variant, it has no sublines, no direct single action and no calendar status. The
 * menu is decided during bind from the activity listener and the item's activities. For that
 * reason, setActivityClickListener has to be called before bind for the menu to appear.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.R
import co.galtefen.alsma.data.model.ImageType
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle
import co.galtefen.alsma.data.model.form.style.ad.IAdStyle
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle
import co.galtefen.alsma.data.model.form.style.ad.RoundCorners
import co.galtefen.alsma.data.model.form.style.inversion.NoShadowApplicable
import co.galtefen.alsma.data.model.form.style.inversion.RadiusApplicable
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.databinding.ItemMosaicSimpleItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class MosaicSimpleViewHolder(
    private val mBinding: ItemMosaicSimpleItemBinding,
    screenCommunication: ScreenCommunication?
) : BaseViewHolder<StructuredListItem>(mBinding.root, screenCommunication) {

    /**
     * Checked during bind to decide whether a menu is offered, and passed to the popup when it is
     * clicked.
     */
    private var mActivityClickListener: IActivityClickListener? = null

    /**
     * Uses whatever item is currently bound, so the same listener stays valid across rebinds.
     */
    private val mMenuClickListener = View.OnClickListener { view ->
        MenuOverflowPopup.show(view, mBinding.item?.getActivities(), mBinding.item, mActivityClickListener)
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {
        mBinding.clickListener = clickListener
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
        mActivityClickListener = activityClickListener
    }

    override fun bind(item: StructuredListItem?) {
        val context       = mBinding.root.context
        // Any FullWidthStyle turns off RoundCorners; NoShadowStyle is applied regardless.
        val isFullWidth   = item?.styles?.any { it is FullWidthStyle } ?: false
        item?.styles?.filterIsInstance<IAdStyle>()?.forEach { style ->
            if (style is RoundCorners && !isFullWidth) {
                style.applyStyle(mBinding.root as RadiusApplicable)
            } else {
                if (style is NoShadowStyle) {
                    style.applyStyle(mBinding.root as NoShadowApplicable)
                }
            }
        }

        mBinding.item     = item

        // Only CIRCLE items get the placeholder and center crop; the block always returns the
        // request so loading continues.
        with(Glide.with(context).load(ImageData.ofImaginable(item))) {
            if (ImageType.CIRCLE == item?.imageType) {
                placeholder(R.drawable.ic_people_placeholders)
                        .bitmapTransform(CenterCrop(context))
            }
            this
        }
                .dontAnimate()
                .into(mBinding.image)

        val activities  = item?.getActivities()

        // Example: a listener set and two activities gives a menu; no listener, or null or empty
        // activities, gives none. The listener check is made here and not at click time.
        mBinding.menuClickListener = if (mActivityClickListener == null || activities.isNullOrEmpty()) {
            null
        } else {
            mMenuClickListener
        }

        // Applies the bindings immediately so a recycled tile does not briefly show the previous
        // item.
        mBinding.executePendingBindings()
    }

    companion object {

        @JvmStatic
        fun newInstance(parent: ViewGroup, screenCommunication: ScreenCommunication?): MosaicSimpleViewHolder {
            // Inflated against the parent for layout params without attaching it.
            val mosaic = ItemMosaicSimpleItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)

            return MosaicSimpleViewHolder(mosaic, screenCommunication)
        }

        @JvmStatic
        val viewType: Int
            get() = R.layout.item_mosaic_simple_item
    }
}
