/*
 * Provides a common frame for marketplace bottom sheets: a title, a close cross, a body area and a
 * bottom button area, all held in one container binding. Subclasses supply the body through
 * provideContentView(Context) and may override the top padding and the scroll mode. The final
 * provideContentView() assembles the sheet: it pads the root, picks one of two body containers,
 * inserts the subclass view and applies the dark-mode flag. The optional NavigationCallbacks is
 * kept for subclasses to request other views.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.Extensions
import co.galtefen.databinding.SheetContainerMarketplaceBinding
import java.text.DecimalFormat

abstract class MarketplaceActionSheet(context: Context, protected val callbacks: NavigationCallbacks? = null) : BottomSheetDialog(context) {
    private val binding: SheetContainerMarketplaceBinding
    /**
     * This format fixes two decimals, so 3.5 becomes "3.50", using the default locale's
     * separators.
     */
    protected val decimalFormat = DecimalFormat("0.00")

    init {
        binding = SheetContainerMarketplaceBinding.inflate(LayoutInflater.from(context))
        binding.cancelCross.setOnClickListener { view: View? -> dismiss() }
    }

    protected fun setOrderName(name: String) {
        // Builds the title from the localized SR.order_number string, then ": ", then the name.
        setTitleName(Extensions.asString(SR.order_number, getContext()) + ": " + name)
    }

    protected fun setTitleName(titleName: String) {
        binding.setTitleName(titleName)
    }

    protected fun setCancelCrossVisibility(isVisible: Boolean) {
        // INVISIBLE keeps the cross's space in the layout, so the header does not shift.
        binding.cancelCross.setVisibility(if (isVisible) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * The subclass's padding is added on top of the root's current top padding. Exactly one of the
     * scroll view and the independent container is shown, and the body goes into whichever is
     * visible.
     */
    final override fun provideContentView(): View {
        rootViewToAnimate.setPaddingRelative(0, rootViewToAnimate.paddingTop + getPaddingTop(), 0, 0)
        if (isIndependentScrollable()) {
            binding.scroll.setVisibility(View.GONE)
            binding.independentScrollContainer.setVisibility(View.VISIBLE)
            binding.independentScrollContainer.addView(provideContentView(getContext()))
        } else {
            binding.scroll.setVisibility(View.VISIBLE)
            binding.independentScrollContainer.setVisibility(View.GONE)
            binding.contentContainer.addView(provideContentView(getContext()))
        }
        // Dark mode is read when the content is built, not when the sheet is constructed.
        binding.setDarkModeEnable(InstanceManager.isDarkModeEnable())
        return rootViewToAnimate
    }

    /**
     * With null params, the view is added using the container's default layout params.
     */
    protected fun addBottomButtons(buttons: View, lp: FrameLayout.LayoutParams?) {
        if (lp == null) {
            binding.bottomContainer.addView(buttons)
        } else {
            binding.bottomContainer.addView(buttons, lp)
        }
    }

    final override val rootViewToAnimate: View get() {
        return binding.root
    }

    final override fun setContentView(view: View) {
        super.setContentView(view)
    }

    /**
     * Both setContentView overloads are final so subclasses cannot override them. They only
     * forward to the superclass.
     */
    final override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
    }

    /**
     * Subclasses build their body here. The frame calls this once each time provideContentView()
     * runs.
     */
    abstract fun provideContentView(context: Context): View
    protected open fun getPaddingTop(): Int {
        return 0
    }

    protected open fun isIndependentScrollable(): Boolean {
        return false
    }

    /**
     * These are requests to open other views by view sn or id, with an optional item id or a
     * preselected value.
     */
    interface NavigationCallbacks {
        fun showSaveViewBySnInActionSheet(viewSn: String, itemId: String?)
        fun showPickerViewBySn(viewSn: String, itemId: String, preselected: String)
        fun showPickerViewById(viewSn: String, viewId: String, itemId: String, preselected: String)
        fun showViewBySn(viewSn: String, itemId: String?)
        fun showViewById(viewId: String, itemId: String?)
    }
}
