/*
 * Shows the single "nothing here" row of a list: it inflates ItemEmptyStateBinding, fills the
 * title and button text from two optional form-field models, loads the label's optional image
 * through Glide and applies the label's styles. Whether the add button is offered is pushed into
 * the binding through setCanAdd, either from bind when the item is an EmptyDataStub or from
 * onExploreAccessUpdated. Both paths hide the button when newableButton is null. Tapping the
 * button goes to ScreenCommunication.onAddClick. Holders are built only through newInstance, so
 * the layout is always inflated unattached to its parent.
 */
package co.galtefen.alsma.presentation.adapter.holder.empty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.FileUrProvider
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.response.ExploreAccessItem
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.databinding.ItemEmptyStateBinding

import com.bumptech.glide.Glide

import timber.log.Timber

class EmptyStateItemViewHolder private constructor(
    private val binding: ItemEmptyStateBinding,
    screenCommunication: ScreenCommunication?,
    private val emptyLabel: FormFieldModel?,
    private val newableButton: FormFieldModel?
) : BaseViewHolder<AdapterDataItem?>(binding.getRoot(), screenCommunication), ExploreAccessItem.AccessUpdateListener {

    override fun setClickListener(clickListener: IClickableClickListener?) {
        // do nothing
    }

    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
        // do nothing
    }

    override fun onExploreAccessUpdated(accessItem: ExploreAccessItem?) {
        // A null access item counts as "cannot add", so the button is hidden until access data
        // arrives that allows it.
        binding.setCanAdd(
            newableButton != null && accessItem != null && accessItem.isCanAdd()
        )
    }

    override fun bind(item: AdapterDataItem?) {
        // Any other item type is ignored, and the button keeps whatever can-add state the binding
        // last received.
        if (item is EmptyDataStub) {
            binding.setCanAdd(newableButton != null && item.canAdd)
        }
    }

    /**
     * Placeholder adapter item that marks where the empty row goes; canAdd carries the add
     * permission into bind.
     */
    class EmptyDataStub : AdapterDataItem {
        var canAdd = false
        /**
         * The id is a constant, so every stub has the same id and the adapter treats all of them
         * as the same item.
         */
        override fun getId(): String = "empty_data_stub"
        override val adapterDataItemType: AdapterDataItem.Type
            get() = AdapterDataItem.Type.EMPTY
        /**
         * Returns the same constant as getId.
         */
        override fun getItemId(): String {
            return id
        }
    }

    init {
        binding.setButtonText(newableButton?.name)
        binding.setTitleText(emptyLabel?.name)
        binding.setDarkModeEnable(InstanceManager.isDarkModeEnable())
        // A null emptyLabel or a null or empty imageUrl skips image loading entirely, and the
        // image view is left with the layout's default.
        if (!emptyLabel?.imageUrl.isNullOrEmpty()) {
            val application: App = App.getApplication(binding.getRoot().getContext())
            var imageUrl: String? = emptyLabel?.imageUrl
            // Removes a single leading slash before the path is resolved as relative, for example
            // "/img/a.png" becomes "img/a.png"; a second leading slash would remain.
            if (imageUrl != null && imageUrl[0] == '/') {
                imageUrl = imageUrl.subSequence(1, imageUrl.length).toString()
            }
            val provider: FileUrProvider? = application.getFileUrlProvider()
            var url: String? = null
            // With no provider, url stays null and Glide is still called, with a null model.
            if (provider != null) url = provider.provideFileUrlWithRelativeUrl(
                imageUrl
            )
            // Any exception from Glide is logged and not rethrown, so the holder is still created
            // without the image.
            try {
                Glide.with(binding.getRoot().getContext()).load(url).into(binding.imageEmptyState)
            } catch (e: Exception) {
                Timber.e(e, "Error in creating bitmap of image empty_label: $url : ${e.message}")
            }
        }
        // Without a ScreenCommunication the button accepts taps but does nothing.
        binding.addButton.setOnClickListener(View.OnClickListener { v ->
            if (screenCommunication != null) {
                screenCommunication.onAddClick()
            }
        })
        val styles = emptyLabel?.styles
        if (styles != null) {
            for (style in styles) {
                // Entries that are not StyleApplyHelper are skipped; each helper is cast and
                // applied to the view it supports, which is treated as ModularStyles.
                if (style is StyleApplyHelper<*>) {
                    // the first supported view of the holder receives the style
                    if (style.isSupported(binding.textView)) {
                        (style as StyleApplyHelper<ModularStyles>).applyStyle(binding.textView as ModularStyles)
                    } else if (style.isSupported(binding.rootHolder)) {
                        (style as StyleApplyHelper<ModularStyles>).applyStyle(binding.rootHolder as ModularStyles)
                    } else if (style.isSupported(binding.imageContainer)) {
                        (style as StyleApplyHelper<ModularStyles>).applyStyle(binding.imageContainer as ModularStyles)
                    }
                }
            }
        }
    }
    companion object {
        /**
         * The view type is the layout resource id, which ties this holder to its layout in the
         * adapter.
         */
        val viewType: Int
            get() = R.layout.item_empty_state
        /**
         * One lazily created stub is shared by every caller, so its canAdd value is shared state
         * as well.
         */
        val STUB: EmptyDataStub by lazy {
            EmptyDataStub()
        }

        fun newInstance(
            viewGroup: ViewGroup,
            screenCommunication: ScreenCommunication?,
            emptyLabel: FormFieldModel?,
            newableButton: FormFieldModel?
        ): EmptyStateItemViewHolder {
            return EmptyStateItemViewHolder(
                ItemEmptyStateBinding.inflate(
                    LayoutInflater.from(viewGroup.getContext()),
                    viewGroup,
                    false
                ),
                screenCommunication,
                emptyLabel,
                newableButton
            )
        }
    }
}
