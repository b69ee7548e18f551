/*
 * Shows a non-cancelable full-window dialog holding one filter view per FilterItem, each set to
 * its current value. newInstance sets the filter items, current values, image URL, listener and
 * dismiss callback before the dialog is shown. onCreate then starts the background load, inflates
 * the filter views into the container and sets the content. Later, feed pushes new values into the
 * views already built, and every dismiss runs the stored callback.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet.filter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.presentation.adapter.holder.FilterDataConsumer
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener
import co.galtefen.alsma.presentation.dialog.action_sheet.filter.views.FilterView
import co.galtefen.alsma.presentation.dialog.action_sheet.filter.views.FilterViewFactory
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.other.BindingAdapters
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.databinding.FilterActionSheetBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

class FiltersActionSheet constructor(context: Context) : Dialog(context, R.style.ProgressBarDialog),
        FilterDataConsumer {

    private val binding: FilterActionSheetBinding

    /**
     * The factory starts with no listener; setFilterChangesListener supplies one, and this has to
     * happen before onCreate builds the views.
     */
    private val viewFactory = FilterViewFactory(null)

    /**
     * This must be assigned before onCreate, because provideViewForFilter reads it; newInstance
     * always assigns it, defaulting to an empty list.
     */
    private lateinit var filterValueItems: List<FilterAutocompleteItem>

    private var filterItems: List<FilterItem> = emptyList()

    private var bgImageUrl: String? = null

    /**
     * The created filter views are kept so feed can update their values after they are inflated.
     */
    private val filterViews = mutableListOf<FilterView>()

    private var filterChangesListener: FilterChangesListener? = null

    private var onDismiss: (() -> Unit)? = null

    override fun dismiss() {
        super.dismiss()
        // The callback runs after the dialog is closed, on every dismiss, including the one from
        // the close button.
        onDismiss?.invoke()
    }

    private fun setFilterChangesListener(listener: FilterChangesListener?) {
        filterChangesListener = listener
        viewFactory.filterChangesListener = filterChangesListener
    }

    init {
        // In the window, the translucent navigation flag is cleared so the navigation bar can take
        // the app's primary dark color.
        window?.let {
            val res = App.getApplication(context).colorResources
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            it.navigationBarColor = res.getColorInt(CR.colorPrimaryDark)
        }
        binding = FilterActionSheetBinding.inflate(LayoutInflater.from(context))
        binding.setOnClose(View.OnClickListener { dismiss() })
        BindingAdapters.setTint(binding.closeBtn, Color.parseColor("#ffb400"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (bgImageUrl != null)
            Glide.with(context)
                    .load(ImageData.ofRelativeUrl(bgImageUrl!!))
                    .into(object : SimpleTarget<GlideDrawable>() {
                        override fun onResourceReady(resource: GlideDrawable?,
                                                     glideAnimation: GlideAnimation<in GlideDrawable>?) {
                            binding.contentContainer.setBackground(resource)
                        }
                    })

        // The filter views go into the container before the binding root becomes the content view.
        addFilterViews()

        setContentView(binding.root)
    }

    private fun addFilterViews() {
        for (filterItem in filterItems) {
            val view = provideViewForFilter(filterItem, binding.filtersContainer)
            // A filter that the factory cannot map to a view is left out.
            if (view != null)
                binding.filtersContainer.addView(view)
        }
    }

    private fun provideViewForFilter(filterItem: FilterItem, parent: ViewGroup): View? {
        var view: View? = null
        val filterView = viewFactory.createFilterView(filterItem)
        if (filterView != null) {
            // The view is tracked before inflation, so feed still reaches it even if inflate
            // returns nothing.
            filterViews.add(filterView)
        }
        filterView?.run {
            view = inflate(parent)
            view?.run {
                // The first value whose filterId matches is chosen. For example, with values for
                // ids 3 and 5, filter 5 gets its value and filter 7 gets null.
                val current = filterValueItems.find { it.filterId == filterItem.id }
                data = current
            }
        }

        return view
    }


    /**
     * Storing the list as well means any views built afterwards in onCreate start from these
     * values.
     */
    override fun feed(filters: List<FilterAutocompleteItem>) {
        filterValueItems = filters
        filterViews.forEach { view ->
            val data = filters.find { it.filterId == view.filterItem.id }
            // A view with no matching entry gets null, which replaces any value it had before.
            view.data = data
        }
    }


    companion object {
        @JvmOverloads
        fun newInstance(context: Context,
                        filterItems: List<FilterItem>,
                        bgImageUrl: String? = null,
                        filterChangesListener: FilterChangesListener? = null,
                        filterValueItems: List<FilterAutocompleteItem> = emptyList(),
                        onDismiss: (() -> Unit)? = null): FiltersActionSheet {
            // The constructor's init has already inflated the binding and styled the window before
            // these fields are set.
            val actionSheet = FiltersActionSheet(context)
            with(actionSheet) {
                this.onDismiss = onDismiss
                this.filterValueItems = filterValueItems
                this.filterItems = filterItems
                this.bgImageUrl = bgImageUrl
                setFilterChangesListener(filterChangesListener)
                // Back presses and outside touches do not close the sheet, so only dismiss does.
                setCancelable(false)
            }

            return actionSheet
        }
    }
}
