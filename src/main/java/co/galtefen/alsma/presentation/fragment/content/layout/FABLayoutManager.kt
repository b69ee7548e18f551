/*
 * Adds a floating action button to the mapped list layout. The button switches between a QR icon
 * and a clear icon and drives the inherited search mode. A Builder gathers the optional button
 * configuration along with the inherited list settings, then passes itself to the constructor.
 * initView wires the button only when that configuration exists and is marked visible. Each click
 * resets the clear state, leaves QR search and toggles search mode before telling the listener
 * whether the click was a clear action.
 */
package co.galtefen.alsma.presentation.fragment.content.layout

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import co.galtefen.R
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfiguration
import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration

class FABLayoutManager(builder: Builder) : MappedListLayoutManager(builder), IFabLayoutManager {

    /**
     * The click handler reads this field at click time, so calling setFABConfig after initView
     * changes which listener runs. It does not wire or show the button.
     */
    private var fabConfig: FABLayoutManagerConfig? = builder.fabConfig

    override fun initView(context: Context, parent: ViewGroup?) {
        super.initView(context, parent)

        val fab = this.fabConfig ?: return
        if (!fab.isVisible) return

        // parent must be non-null whenever a visible configuration is present, or the non-null
        // assertion throws.
        setupFAB(parent!!)
        showFAB()
    }

    override fun onDetach() {
        super.onDetach()
        hideFAB()
    }

    private fun setupFAB(parent: ViewGroup) {
        fab?.setOnClickListener {
            // The state is captured before it is reset, so the listener still learns that the
            // click cleared a QR search. Resetting isCross swaps the icon back to the QR image.
            val isClearAction = isCross
            if (isCross) {
                isCross = false
            }
            setIsInQrSearch(false)
            toggleSearchMode()
            // The listener runs last, after the search state has already been updated.
            fabConfig?.fabClickListener?.onClick(isClearAction)
        }
    }

    override fun showFAB() {
        setFabVisible(true)
    }

    override fun hideFAB() {
        setFabVisible(false)
    }

    override fun setFABConfig(fabConfig: FABLayoutManagerConfig?) {
        this.fabConfig = fabConfig
    }

    /**
     * Setting true shows the clear icon and enters QR search. Setting false only swaps the icon
     * back and leaves QR search state to the caller, as the click handler does.
     */
    var isCross: Boolean = false
        set(value) {
            field = value
            if (value) {
                this.fab?.setImageResource(R.drawable.ic_clear_dark_grey_24dp)
                setIsInQrSearch(true)
            } else {
                this.fab?.setImageResource(R.drawable.ic_fab_qr)
            }
        }

    class FABLayoutManagerConfig(val fabClickListener: OnFABClick) {
        /**
         * Defaults to false, so the button is never wired or shown unless this is set to true
         * before initView.
         */
        var isVisible: Boolean = false
    }

    interface OnFABClick {
        fun onClick(isClearAction: Boolean)
    }

    /**
     * Each override returns this Builder, so chained calls keep access to setFABConfig.
     */
    class Builder : MappedListLayoutManager.Builder() {
        internal var fabConfig: FABLayoutManagerConfig? = null

        override fun setCountDownConfiguration(configuration: CountDownViewConfiguration?)
                : Builder {
            super.setCountDownConfiguration(configuration)
            return this
        }

        override fun setFiltersConfiguration(filtersConfiguration: FiltersLayoutManager.FiltersConfiguration?)
                : Builder {
            super.setFiltersConfiguration(filtersConfiguration)
            return this
        }

        override fun setBackground(background: Drawable?)
                : Builder {
            super.setBackground(background)
            return this
        }

        override fun setIsZoomable(isZoomable: Boolean)
                : Builder {
            super.setIsZoomable(isZoomable)
            return this
        }

        override fun setListConfiguration(listConfiguration: ListConfiguration?)
                : Builder {
            super.setListConfiguration(listConfiguration)
            return this
        }

        override fun setSearchViewConfiguration(configuration: SearchViewConfiguration?)
                : Builder {
            super.setSearchViewConfiguration(configuration)
            return this
        }

        override fun setEmptyMessageDelegate(configuration: EmptyMessageConfiguration?)
                : Builder {
            super.setEmptyMessageDelegate(configuration)
            return this
        }

        override fun setToolbarConfiguration(toolbarConfiguration: ToolbarLayoutManager.ToolbarConfiguration?)
                : Builder {
            super.setToolbarConfiguration(toolbarConfiguration)
            return this
        }

        fun setFABConfig(config: FABLayoutManagerConfig?): Builder {
            this.fabConfig = config
            return this
        }

        /**
         * Returns a FABLayoutManager built from this builder, so fabConfig reaches the new
         * instance.
         */
        override fun build(): FABLayoutManager {
            super.build()
            return FABLayoutManager(this)
        }
    }

    companion object {
        fun fabBuilder(): Builder {
            return Builder()
        }
    }

}
