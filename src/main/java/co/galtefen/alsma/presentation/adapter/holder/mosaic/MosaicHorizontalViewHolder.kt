/*
 * Binds a StructuredListItem into a horizontal mosaic card through data binding. It applies the
 * item's ad styles to the root view, loads its image with Glide, and fills in up to two sublines.
 * It then chooses the actions: with exactly one activity, that activity is shown directly as the
 * chat activity; with two or more, an overflow menu is used. A single "calendar" activity also
 * gets a status button. Its view model is rebuilt from the activity's statuses each time the state
 * changes. After binding, a posted task sizes the brief to whole lines once layout has given it a
 * height.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic

import android.text.format.DateUtils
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
import co.galtefen.alsma.data.models.view.AlsmaActivityParams.ParamStatus
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.databinding.ItemMosaicHorizontalBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class MosaicHorizontalViewHolder(
    private val mBinding: ItemMosaicHorizontalBinding,
    screenCommunication: ScreenCommunication?
) : BasePickableViewHolder<StructuredListItem>(mBinding.root, screenCommunication) {

    /**
     * Read by mMenuClickListener at click time, so it only has to be set before the user clicks,
     * not before bind.
     */
    private var mActivityClickListener: IActivityClickListener? = null
    /**
     * The status currently shown on the calendar button; the status-icon click handler does
     * nothing while this is null.
     */
    private var mViewModel: CalendarActivityButtonViewModel? = null

    /**
     * Reads the item from the binding when clicked, so one listener serves every item this holder
     * is rebound to.
     */
    private val mMenuClickListener = View.OnClickListener { view ->
        MenuOverflowPopup.show(view, mBinding.item?.getActivities(), mBinding.item, mActivityClickListener)
    }

    init {
        mBinding.sublineDateFlags = SUBLINE_DATE_FLAGS
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {
        mBinding.itemClickListener = clickListener
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
        mActivityClickListener = activityClickListener
        mBinding.actionClickListener = mActivityClickListener
    }

    override fun bind(item: StructuredListItem?) {
        val context       = mBinding.root.context
        // FullWidthStyle anywhere in the list suppresses RoundCorners, e.g. [RoundCorners,
        // FullWidthStyle] applies no radius; NoShadowStyle is applied either way.
        val isFullWidth   = item?.styles?.any { it is FullWidthStyle } ?: false
        item?.styles?.filterIsInstance<IAdStyle>()?.forEach { style ->
            if (style is RoundCorners && !isFullWidth) {
                // The casts require the root view to implement RadiusApplicable and
                // NoShadowApplicable.
                style.applyStyle(mBinding.root as RadiusApplicable)
            } else {
                if (style is NoShadowStyle) {
                    style.applyStyle(mBinding.root as NoShadowApplicable)
                }
            }
        }

        mBinding.item     = item

        // The block always yields the same request, so the chain continues for every image type;
        // only CIRCLE items get the people placeholder and a center crop.
        with(Glide.with(context).load(ImageData.ofImaginable(item))) {
            if (ImageType.CIRCLE == item?.imageType) {
                placeholder(R.drawable.ic_people_placeholders)
                        .bitmapTransform(CenterCrop(context))
            }
            this
        }
                .dontAnimate()
                .into(mBinding.image)

        val sublines  = item?.sublines
        val subline1  = if (sublines.isNullOrEmpty()) null else sublines[0]
        // One subline gives subline1 = it and subline2 = null; a null or empty list leaves both
        // null.
        val subline2  = if (sublines == null || sublines.size <= 1) null else sublines[1]

        mBinding.subline1 = subline1
        mBinding.subline2 = subline2

        val activities  = item?.getActivities()

        var chatActivity: AlsmaActivity? = null
        val menuListener: View.OnClickListener?
        if (activities.isNullOrEmpty()) {
            menuListener = null
        } else {
            if (activities.size == 1) {
                menuListener = null
                chatActivity = activities[0]
            } else {
                menuListener = mMenuClickListener
            }
        }

        mBinding.chatActivity = chatActivity

        if (chatActivity != null && "calendar" == chatActivity.typeName) {
            updateCalendarViewModel(chatActivity)
        }

        mBinding.menuClickListener = menuListener

        // Runs the bindings now so the brief holds its new content before the posted measurement.
        mBinding.executePendingBindings()

        // Posted so the brief's height comes from the finished layout rather than a stale or zero
        // value.
        mBinding.brief.post { updateMaxLines() }

    }

    private fun updateCalendarViewModel(chatActivity: AlsmaActivity) {
        val statuses: MutableList<ParamStatus>? = chatActivity.getParams().getStatusesList()
        // Cleared first so that, when nothing qualifies below, the status icon's click does
        // nothing.
        mViewModel = null
        mBinding.calendarViewModel = null
        // The active status wins; the "going" status is the fallback; with neither, no view model
        // is set.
        var activeStatus = statuses?.firstOrNull { it.isActive }
        if (activeStatus != null) {
            updateViewModelStatus(activeStatus)
        }

        // Without an active status, fall back to the "going" one
        if (activeStatus == null && statuses != null) {
            activeStatus = statuses.find { it.symbolicName == "participation_status_going" }
            if (activeStatus != null) {
                updateViewModelStatus(activeStatus)
            }
        }

        // A null status list hides the icon; an empty list still shows it.
        if (statuses == null) {
            mBinding.statusIcon.getRoot().setVisibility(View.GONE)
        } else {
            mBinding.statusIcon.getRoot().setVisibility(View.VISIBLE)
        }

        // mViewModel can only be non-null after a status was picked from a non-null list, so
        // statuses!! holds here. An active status opens a popup of all statuses. An inactive one
        // is activated directly.
        mBinding.statusIcon.clickableArea.setOnClickListener { view ->
            if (mViewModel == null) return@setOnClickListener
            if (mViewModel!!.status.isActive) {
                MenuOverflowPopup.show(view!!, statuses!!) { clickedStatus ->
                    mBinding.actionClickListener?.onActionClick(clickedStatus, chatActivity)

                    // When auth is needed and the user is not logged in, the listener is still
                    // told about the click but local state stays unchanged. Otherwise exactly one
                    // status is left active.
                    if (!chatActivity.needAuth() || SynergySDK.getInstance().isLoggedIn) {
                        for (status in statuses) {
                            status.isActive = false
                        }
                        clickedStatus.isActive = true
                        updateViewModelStatus(clickedStatus)
                    }
                }
            } else {
                mBinding.actionClickListener?.onActionClick(mViewModel!!.status, chatActivity)
                if (!chatActivity.needAuth() || SynergySDK.getInstance().isLoggedIn) {
                    mViewModel!!.status.isActive = true
                    updateViewModelStatus(mViewModel!!.status)
                }
            }
        }
    }

    private fun updateViewModelStatus(status: ParamStatus) {
        // A fresh, borderless view model each time, so the binding sees a new object.
        mViewModel = CalendarActivityButtonViewModel(status)
        mViewModel!!.setBorderless(true)
        mBinding.calendarViewModel = mViewModel
    }

    // Limits the brief to the whole lines that fit into its height, at least one
    private fun updateMaxLines() {
        val height  = mBinding.brief.height
        // Example: height 100 and lineHeight 24 give 4.17, so 4 lines; a height of 0 gives 0,
        // raised to 1.
        val mMax    = height / mBinding.brief.lineHeight.toFloat()

        var maxLines = Math.floor(mMax.toDouble()).toInt()

        if (maxLines < 1) {
            maxLines = 1
        }

        mBinding.brief.maxLines = maxLines
    }

    /**
     * Pick mode has no effect on this layout.
     */
    override fun setIsPickMode(isPickMode: Boolean) {

    }

    /**
     * Pick clicks are ignored by this layout.
     */
    override fun setPickableViewClickListener(pickableViewClickListener: IPickableClickListener?) {

    }

    companion object {
        /**
         * Dates in sublines show time, date and year with an abbreviated month.
         */
        private const val SUBLINE_DATE_FLAGS = DateUtils.FORMAT_SHOW_TIME or
                DateUtils.FORMAT_SHOW_DATE or
                DateUtils.FORMAT_SHOW_YEAR or
                DateUtils.FORMAT_ABBREV_MONTH

        @JvmStatic
        fun newInstance(parent: ViewGroup, screenCommunication: ScreenCommunication?): MosaicHorizontalViewHolder {
            // Inflated with the parent for layout params but not attached; the RecyclerView
            // attaches it.
            val mosaic = ItemMosaicHorizontalBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)

            return MosaicHorizontalViewHolder(mosaic, screenCommunication)
        }

        @JvmStatic
        val viewType: Int
            get() = R.layout.item_mosaic_horizontal
    }
}
