/*
 * Routes clicks from list view holders to delegates found through getSingleDelegate, falling back
 * to the ContentPresenter. setupViewHolder registers this object as both listeners on each
 * BaseViewHolder. onItemClick then runs a fixed sequence: it checks styles, sends analytics, wires
 * navigation results and copies filters. After that it hands the click to direct download,
 * click-to-select, list-open and refresh hooks, and finally to the presenter or an event-model
 * handler. The click-to-select lookup and the event-model handler are cached in fields after first
 * use.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.IPickable
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.ad.IAdIdea
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.style.NavigationStyle
import co.galtefen.alsma.data.model.form.style.general.NonClickableStyle
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.controllers.ContentPresenter
import co.galtefen.alsma.presentation.controllers.EventModelClickReactionHandler
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.DirectlyDownloadDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.GaEventDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.ListItemOpenDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.RefreshOnBackActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.SubmitCalendarActivityDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.MultiplePickChangeDelegate
import co.galtefen.alsma.utils.CollectionsUtils

import com.annimon.stream.Optional

import kotlinx.coroutines.launch

import rx.SingleSubscriber

import timber.log.Timber

open class ClickSetupDelegate :
    BaseDelegate(),
    ISetupViewHolderDelegate,
    IClickableClickListener, IActivityClickListener {

    /**
     * Cached ClickToSelectHandler lookup: null means not looked up yet, and an empty Optional
     * means looked up and absent, so the lookup runs once per instance.
     */
    private var mClickToSelectDelegate: Optional<ClickToSelectHandler>? = null
    /**
     * Created on the first REACTION_CHECK_EVENT_MODEL click and reused for later ones.
     */
    private var mEventModelClickReactionHandler: EventModelClickReactionHandler? = null

    /**
     * Holders that are not BaseViewHolder get no listeners, so their clicks never reach this
     * delegate.
     */
    override fun setupViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is BaseViewHolder<*>) {
            viewHolder.setClickListener(this)
            viewHolder.setActivityClickListener(this)
        }
    }

    override fun onItemClick(clickable: IClickable) {
        // Both presenter and viewType must be non-null here, or the click throws.
        val styles = presenter!!.viewType!!.styles
        val size = styles.size
        // A NonClickableStyle anywhere in the list ends the click at once, before analytics,
        // filters or any reaction.
        styles.forEach {
            if (it is NonClickableStyle) {
                return
            }
        }


        if (clickable is IAdIdea) {
            val classifications = clickable.classifications
            if (CollectionsUtils.isNotEmpty(classifications)) {
                for (cls in classifications!!) {
                    // A classification matches by either its symbolic name or its plain name, and
                    // the break means only the first match sends an analytics event.
                    if ("ga_event" == cls!!.classificationSymbolicName || "ga_event" == cls.name) {
                        getSingleDelegate(GaEventDelegate::class.java).executeIfPresent { c -> c.processGaEvent(cls) }
                        break
                    }
                }
            }

        }

        // Only the first NavigationStyle is applied. It puts the reaction in ADD mode and attaches
        // a result callback. When the opened screen returns an IPickable, the callback passes it
        // to MultiplePickChangeDelegate and, if an IApplyDelegate also exists, starts apply and
        // navigates back. Without the pick delegate, the result is ignored.
        if (size != 0) {
            for (i in 0 until size) {
                when (val style = styles[i]) {
                    is NavigationStyle -> {
                        clickable.clickReaction!!.viewState = ViewState.ADD
                        clickable.clickReaction!!.setFromNavigationStyle(true)
                        clickable.clickReaction!!.setWithResult(object : SingleSubscriber<IItemIdentificable>() {
                            override fun onSuccess(iItemIdentificable: IItemIdentificable?) {
                                if (iItemIdentificable is IPickable) {
                                    val pickDelegate =
                                        getSingleDelegate(MultiplePickChangeDelegate::class.java)
                                    pickDelegate.ifPresent {
                                        it.onPickableViewClick(iItemIdentificable)
                                        val applyDelegate =
                                            getSingleDelegate(IApplyDelegate::class.java)
                                        applyDelegate.ifPresent { d ->
                                            d.onStartApply()
                                            presenter!!.performBackClick()
                                        }
                                    }
                                }
                            }

                            // A failed result is only logged, and no navigation follows.
                            override fun onError(error: Throwable) {
                                Timber.e(error)
                            }
                        })
                        break
                    }
                    is NonClickableStyle -> return
                }
            }
        }
        // Only FilterItem entries that are passthrough or classified restrictive_filter are
        // forwarded. For example, a passthrough item, a restrictive item and a plain item give two
        // filters. With a FilterDelegate present, addFilters is called even when the list ends up
        // empty.
        var filterItems: MutableList<IFilterItem>? = null
        presenter!!.getSingleDelegate(FilterDelegate::class.java).orElse(null)?.let {
            filterItems = it.getFilterItems()
        }
        filterItems?.let { fitms ->
            val filters: MutableList<FilterItem> = mutableListOf()
            fitms.forEach { fi ->
                if (fi is FilterItem) {
                    if (fi.isPassthrough) {
                        filters.add(fi)
                    } else if (fi.hasClassification("restrictive_filter")) {
                        filters.add(fi)
                    }
                }
            }
            clickable.clickReaction!!.addFilters(filters)
        }

        val directDownloadDelegate = getSingleDelegate(DirectlyDownloadDelegate::class.java)

        // Direct download consumes the click, so list-open, refresh and the presenter reaction are
        // all skipped.
        if (directDownloadDelegate.isPresent) {
            directDownloadDelegate.get().handleClick(clickable)
            return
        }
        val clickToSelect = if (mClickToSelectDelegate != null) mClickToSelectDelegate!!
        else getSingleDelegate(ClickToSelectHandler::class.java)
        mClickToSelectDelegate = clickToSelect
        // A handler that returns true consumes the click in the same way.
        if (clickToSelect.isPresent && clickToSelect.get().handle(clickable)) return
        val listItemOpen = getSingleDelegate(ListItemOpenDelegate::class.java)
        // List-open is notified with the item id before the reaction runs.
        listItemOpen.executeIfPresent {
            delegate -> delegate.onItemOpen(clickable.id)
        }
        val refreshOnBack = getSingleDelegate(RefreshOnBackActionDelegate::class.java)
        // Attaches a lambda that calls refresh to the reaction's extras.
        refreshOnBack.executeIfPresent {r->
            clickable.clickReaction!!.addExtra { r.refresh() }
        }

        // REACTION_CHECK_EVENT_MODEL is handled by the event model reaction handler
        if (clickable.clickReaction!!.reactionType == IClickable.ClickReaction.REACTION_CHECK_EVENT_MODEL) {
            // The scope is taken from the parent fragment first, then the fragment itself, then
            // parentRouter if it is a Fragment. If none of these exists, nothing launches and the
            // presenter's onItemClick is never called.
            val lifecycle = presenter?.fragment?.parentFragment?.lifecycleScope
                ?: presenter?.fragment?.lifecycleScope
                ?: (presenter?.parentRouter as? Fragment)?.lifecycleScope
            if(mEventModelClickReactionHandler == null)
                mEventModelClickReactionHandler = EventModelClickReactionHandler()
            lifecycle?.launch {
                // Progress is shown for the duration of handleReaction, and cancelProgress runs
                // once it returns inside the coroutine.
                showProgress()
                val filterParams = clickable.clickReaction?.ownerOnClickEventModel
                // The lambda falls back to the presenter's onItemClick. The presenter must be both
                // a ScreenCommunication and a ContentPresenter, or the casts throw.
                mEventModelClickReactionHandler!!.handleReaction(clickable, presenter!! as ScreenCommunication, filterParams, {
                    (presenter as ContentPresenter).onItemClick(clickable)
                })
                cancelProgress()
            }
        } else {
            (presenter as ContentPresenter).onItemClick(clickable)
        }
    }

    override fun onActionClick(item: Any, activity: AlsmaActivity) {
        // The type name must equal "calendar" exactly. A calendar action with no
        // SubmitCalendarActivityDelegate is dropped rather than passed to the presenter.
        if ("calendar" == activity.typeName) {
            val delegate = getSingleDelegate(SubmitCalendarActivityDelegate::class.java)
            delegate.ifPresent {
                it.submit(item, activity)
            }
        } else {
            (presenter as ContentPresenter).onActionClick(item, activity)
        }
    }

}
