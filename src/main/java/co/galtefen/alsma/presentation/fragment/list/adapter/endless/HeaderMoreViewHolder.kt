/*
 * Header row for an endless list that shows either a loading spinner or an error title with a
 * button. The factory inflates the layout already in its loading look, and the two overrides
 * switch between the looks by toggling the visibility of the three views.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.endless

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.presentation.adapter.HeaderFooterAdapterWrapper
import co.galtefen.databinding.ItemEndlessDefaultMoreBinding

/**
 * Keeps the binding so the toggle methods can reach its views, while the binding's root becomes
 * the header's item view.
 */
class HeaderMoreViewHolder
private constructor(private val item: ItemEndlessDefaultMoreBinding) : HeaderFooterAdapterWrapper.Header(item.root), co.galtefen.alsma.presentation.fragment.list.adapter.endless.IMoreViewHolder {

    companion object {
        fun newInstance(parent: ViewGroup): HeaderMoreViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemEndlessDefaultMoreBinding.inflate(inflater, parent, false)
            with(binding) {
                errorButton.visibility = View.GONE
                errorTitle.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            }
            return HeaderMoreViewHolder(binding)
        }
    }

    override fun showProgress() {
        with(item) {
            errorButton.visibility = View.GONE
            errorTitle.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        }
    }

    // Hides the spinner so that only the error title and button are shown.
    override fun showError() {
        with(item) {
            errorButton.visibility = View.VISIBLE
            errorTitle.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }
}
