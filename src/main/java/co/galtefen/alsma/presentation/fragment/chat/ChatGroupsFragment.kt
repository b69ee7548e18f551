/*
 * Chat groups screen that inflates its layout through view binding, shows an online or offline
 * status bar and shows or hides the progress indicator for the base class. onCreateView must run
 * first, because it sets the binding, the status bar delegate and the progress bar that the other
 * overrides read. The status bar is set from a live network check at creation and again on each
 * connection change. The search bar has predefined filters only, and update reloads data through
 * the adapter's loadNotAuth.
 */
package co.galtefen.alsma.presentation.fragment.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.presentation.fragment.chat.delegates.StreamsStatusBarDelegate
import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.databinding.ChatGroupsLayoutBinding
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding

class ChatGroupsFragment : BaseChatGroupFragment() {
    private var mProgressBar: View? = null
    private var statusBarDelegate: StatusBarDelegate? = null
    private lateinit var binding: ChatGroupsLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is created only after the base call returns, so provideSearchBar gives a
        // usable result only once this line has run.
        binding = ChatGroupsLayoutBinding.inflate(layoutInflater, container, false)
        statusBarDelegate = StreamsStatusBarDelegate(binding)
        // The first status comes from a direct check, so the bar is right before any connection
        // event arrives.
        if (NetworkUtil.isConnected(binding.root.context)) {
            statusBarDelegate?.setOnline()
        } else {
            statusBarDelegate?.setOffline()
        }
        mProgressBar = binding.progressBar
        setCurrentScreenName(javaClass)
        return binding.root
    }

    override fun provideSearchViewConfiguration(): SearchViewConfiguration {
        return SearchViewConfiguration(context).apply {
            setHasAddButton(false)
            setAlwaysHidden(false)
            setHasFiltersButton(false)
            setHasQrScan(false)
            // Add, filter and QR buttons are turned off, and the bar is not forced hidden, so
            // predefined filters are the only search extra.
            setHasPredefinedFilters(true)
        }
    }

    override fun provideSearchBar(): LayoutSearchViewLayoutManagerBinding {
        return binding.searchBar;
    }

    override fun onInternetConnectionChanged(connectionChange: ConnectionChange) {
        super.onInternetConnectionChanged(connectionChange)
        // The state is read again from NetworkUtil, not from connectionChange, so the bar follows
        // the live connection.
        if (NetworkUtil.isConnected(context)) {
            statusBarDelegate?.setOnline()
        } else {
            statusBarDelegate?.setOffline()
        }
    }

    /**
     * Throws if called before onCreateView has set mProgressBar.
     */
    public override fun showProgress() {
        mProgressBar!!.visibility = View.VISIBLE
    }

    public override fun cancelProgress() {
        mProgressBar!!.visibility = View.GONE
    }

    override fun isProgressShowing(): Boolean {
        // Reports showing only for VISIBLE, so INVISIBLE and GONE both count as hidden.
        return mProgressBar!!.visibility == View.VISIBLE
    }

    override fun update() {
        streamsAdapter.loadNotAuth()
    }
}
