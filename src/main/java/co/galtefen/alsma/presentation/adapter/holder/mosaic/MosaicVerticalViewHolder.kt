/*
 * Binds one StructuredListItem into the vertical mosaic layout through data binding. Each bind
 * applies the item's ad styles to the root, loads its image with Glide, sets up to two sublines,
 * and chooses between a single activity button and an overflow menu. For a single "calendar"
 * activity it also builds a status view model, which the status icon's click handler later
 * replaces as the user picks a status. setActivityClickListener must run before a menu click,
 * because the popup uses the stored listener, and bind ends with executePendingBindings.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.R
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.ImageType
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle
import co.galtefen.alsma.data.model.form.style.ad.IAdStyle
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle
import co.galtefen.alsma.data.model.form.style.ad.RoundCorners
import co.galtefen.alsma.data.model.form.style.inversion.NoShadowApplicable
import co.galtefen.alsma.data.model.form.style.inversion.RadiusApplicable
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.models.view.AlsmaActivityParams
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.databinding.ItemMosaicVerticalBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class MosaicVerticalViewHolder(private val mBinding: ItemMosaicVerticalBinding,
                               screenCommunication: ScreenCommunication?)
    : BaseViewHolder<StructuredListItem>(mBinding.root, screenCommunication) {

    /**
     * The status currently shown by the calendar button; it is replaced by updateViewModel and
     * read by the status-icon click handler.
     */
    private var mViewModel: CalendarActivityButtonView.CalendarActivityButtonViewModel? = null
    /**
     * Stays null until setActivityClickListener is called; mMenuClickListener passes it on to the
     * popup.
     */
    private var mActivityClickListener: IActivityClickListener? = null


    /**
     * One shared listener, assigned only when an item has two or more activities; it reads
     * mBinding.item at click time, so it always acts on the last bound item.
     */
    private val mMenuClickListener = View.OnClickListener {
        val item = mBinding.item
        MenuOverflowPopup.show(it, item?.getActivities(), mBinding.item, mActivityClickListener)
    }

    init {
        // The flags do not change between binds, so they are set once per holder.
        mBinding.sublineDateFlags = SUBLINE_DATE_FLAGS
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {
        mBinding.itemClickListener = clickListener
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
        // Stored in both places: the field feeds the overflow popup and the binding feeds the
        // layout's action clicks.
        mActivityClickListener = activityClickListener
        mBinding.actionClickListener = activityClickListener
    }

    override fun bind(item: StructuredListItem?) {
        val context = mBinding.root.context

        // Computed before the style loop because it gates RoundCorners; a null item or style list
        // counts as not full width.
        val fullWidth = item?.styles?.any { it is FullWidthStyle } ?: false

        // Full-width items keep square corners
        item?.styles?.filterIsInstance<IAdStyle>()?.forEach { style ->
            if (style is RoundCorners && !fullWidth) {
                style.applyStyle(mBinding.root as RadiusApplicable)
            }
            else if (style is NoShadowStyle) {
                style.applyStyle(mBinding.root as NoShadowApplicable)
            }
        }


        mBinding.item = item
        // Only CIRCLE images get the people placeholder and a center crop; other types load with
        // Glide defaults, and dontAnimate turns off the appearance transition.
        Glide.with(context)
                .load(ImageData.ofImaginable(item))
                .apply {
                    if (item?.imageType == ImageType.CIRCLE) {
                        placeholder(R.drawable.ic_people_placeholders)
                        bitmapTransform(CenterCrop(context))
                    }
                }
                .dontAnimate()
                .into(mBinding.image)

        // getOrNull gives null for missing entries, so one subline leaves subline2 null, and
        // entries past the second are not shown.
        val sublines = item?.sublines
        val subline1 = sublines?.getOrNull(0)
        val subline2 = sublines?.getOrNull(1)

        mBinding.subline1 = subline1
        mBinding.subline2 = subline2

        val activities = item?.getActivities()
        // Zero activities binds neither button nor menu, exactly one is bound directly, and two or
        // more only enable the overflow menu; both values start null on every bind.
        var bindedActivity: AlsmaActivity? = null
        var clickListener: View.OnClickListener? = null
        if (!activities.isNullOrEmpty()) {
            if (activities.size == 1) {
                bindedActivity = activities[0]
            } else {
                clickListener = mMenuClickListener
            }
        }

        mBinding.chatActivity = bindedActivity
        mBinding.menuClickListener = clickListener
        // A val copy lets the lambdas below use it as non-null.
        val bindedActivityValue = bindedActivity
        if (bindedActivityValue != null && bindedActivityValue.typeName == "calendar") {
            val statusesList = bindedActivityValue.params.statusesList
            // Cleared before a status is chosen so a recycled holder does not show the previous
            // item's status.
            mViewModel = null
            mBinding.calendarViewModel = null
            // First active status wins, otherwise the "participation_status_going" entry; for
            // example, going inactive and not_going active shows not_going, and neither active
            // shows going.
            val status: AlsmaActivityParams.ParamStatus? = statusesList?.firstOrNull { it.isActive }
            if (status != null) {
                updateViewModel(status)
            }
            if (status == null && statusesList != null) {
                statusesList.find { it.symbolicName == "participation_status_going" }?.let { updateViewModel(it) }
            }
            if (statusesList == null) {
                // The icon is hidden only when there is no status list; a list with neither match
                // leaves mViewModel null.
                mBinding.statusIcon.root.visibility = View.GONE
            } else {
                mBinding.statusIcon.root.visibility = View.VISIBLE
            }
            // Replaced on every calendar bind and captures this item's list and activity.
            mBinding.statusIcon.clickableArea.setOnClickListener { statusView ->
                if (mViewModel == null) return@setOnClickListener
                // An active status opens a chooser over all statuses, while an inactive one is
                // activated directly; either way the action listener is told first, and local
                // state changes only when no auth is needed or the user is logged in.
                if (mViewModel!!.status.isActive) {
                    MenuOverflowPopup.show(statusView, statusesList!!) { status ->
                        mBinding.actionClickListener?.onActionClick(status, bindedActivityValue)
                        if (!bindedActivityValue.needAuth() || SynergySDK.getInstance().isLoggedIn) {
                            // Clearing every flag first leaves the chosen status as the only
                            // active one.
                            statusesList.forEach { it.isActive = false }
                            status.isActive = true
                            updateViewModel(status)
                        }
                    }
                } else {
                    mBinding.actionClickListener?.onActionClick(mViewModel!!.status, bindedActivityValue)
                    if (!bindedActivityValue.needAuth() || SynergySDK.getInstance().isLoggedIn) {
                        mViewModel!!.status.isActive = true
                        updateViewModel(mViewModel!!.status)
                    }
                }
            }
        }
        // Flushes the bound variables now so the views show this item right away.
        mBinding.executePendingBindings()
    }

    /**
     * Builds a fresh borderless view model and pushes it to the layout, both for the first
     * selection and after each click.
     */
    private fun updateViewModel(status: AlsmaActivityParams.ParamStatus) {
        mViewModel = CalendarActivityButtonView.CalendarActivityButtonViewModel(status)
        mViewModel!!.setBorderless(true)
        mBinding.calendarViewModel = mViewModel
    }


    companion object {
        private const val SUBLINE_DATE_FLAGS = 65557

        /**
         * The layout resource id serves as the adapter view type.
         */
        @JvmStatic
        val viewType: Int
            get() = R.layout.item_mosaic_vertical

        @JvmStatic
        fun newInstance(parent: ViewGroup, screenCommunication: ScreenCommunication?): MosaicVerticalViewHolder {
            // attachToParent is false because RecyclerView attaches holder views itself.
            val binding = ItemMosaicVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MosaicVerticalViewHolder(binding, screenCommunication)
        }
    }
}
