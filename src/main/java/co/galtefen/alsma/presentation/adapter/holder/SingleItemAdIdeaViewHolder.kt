/*
 * Wraps one SingleItemAdIdea in its own container and, on each bind, picks a child holder or web
 * view to build inside it, based on the item's media type, its view type and its styles. bind
 * first tears down the previous state: the pending view-info subscription, the container's views
 * and childViewHolder. It then builds and binds the child, applies styles to the container, and
 * lets OnClickLinkView add its view. Filter items that carry a view id load their view info
 * asynchronously and then rebind themselves as VIEW items. Listeners reach a child only when bind
 * creates it, so they must be set before bind.
 */
package co.galtefen.alsma.presentation.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.R
import co.galtefen.alsma.data.ModelsConverter
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.ad.IMixedAdIdea
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.InheritableByChild
import co.galtefen.alsma.data.model.form.style.MarginStyle
import co.galtefen.alsma.data.model.form.style.PaddingStyle
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.wow.DisplayViewId
import co.galtefen.alsma.data.model.form.style.wow.MoviesScheduleStyle
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder
import co.galtefen.alsma.presentation.adapter.holder.embedded_code.EmbeddedCodeViewHolder
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterStubViewHolder
import co.galtefen.alsma.presentation.adapter.holder.filter.PickerFilterViewHolder
import co.galtefen.alsma.presentation.adapter.holder.filter.schedule.movie.MovieScheduleFilterViewHolder
import co.galtefen.alsma.presentation.adapter.holder.filter.schedule.movie.MovieScheduleFilterViewModel
import co.galtefen.alsma.presentation.adapter.holder.mosaic.AdStructuredList.AdStructuredListViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.HtmlContentViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MixedTypeItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicHorizontalViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicSimpleViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicVerticalViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.SystemTypeItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.TextTypeItemViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget.AdSpaceDiscussionBoardWidgetViewHolder
import co.galtefen.alsma.presentation.adapter.holder.mosaic.table.AdStructuredTableViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.model.view.type.DiscussionBoardViewType
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType
import co.galtefen.alsma.presentation.model.view.type.WebViewViewType
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import co.galtefen.alsma.presentation.view.DrawableGenerator
import co.galtefen.alsma.presentation.view.ScrollableWebView
import co.galtefen.alsma.presentation.view.SoundCloudWebView
import co.galtefen.alsma.presentation.view.containers.IStyleableContainer
import co.galtefen.alsma.presentation.view.containers.IStyleableContainerHolder
import co.galtefen.alsma.utils.Clearable

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

/**
 * parentMediaItemInfoHolder is passed on only to the structured table child; every other branch
 * ignores it.
 */
class SingleItemAdIdeaViewHolder private constructor(itemView: View, screenCommunication: ScreenCommunication?, private val parentMediaItemInfoHolder: IMediaItemInfoHolder?) : BaseViewHolder<SingleItemAdIdea>(itemView, screenCommunication), Clearable {
    /**
     * The inflated root must be a ViewGroup, or this cast fails at construction. Later code also
     * casts it to ModularStyles to apply styles.
     */
    private val container: ViewGroup = itemView as ViewGroup
    private val mClickLinkView: OnClickLinkView = OnClickLinkView()
    /**
     * Last item bound. It lets bind skip a repeated bind of the same instance, and it is set back
     * to null when the next bind of that instance must run in full.
     */
    private var mItem: SingleItemAdIdea? = null
    
    /**
     * Holder currently shown inside the container. It is reset to null at the start of each bind
     * and stays null for the web view branch and for any case that builds no child.
     */
    var childViewHolder: RecyclerView.ViewHolder? = null
        private set
    
    private var mActivityClickListener: IActivityClickListener? = null
    private var mClickListener: IClickableClickListener? = null
    /**
     * Pending view-info load for a filter item. bind cancels it first, so a stale result from an
     * earlier item cannot rebind this holder.
     */
    private var mViewInfoSubscription: Subscription? = null
    
    /**
     * False before the first bind, and true only while the bound item's media type is MIXED.
     */
    fun isMixed(): Boolean {
        return mItem != null && mItem?.mediaType == MediaType.MIXED
    }
    
    override fun bind(item: SingleItemAdIdea) {
        // The same instance is skipped only if it is not a FILTER, so filter items are rebuilt on
        // every bind.
        if (mItem === item && item.mediaType !== MediaType.FILTER) {
            return
        }
        mItem = item
        // Teardown must run before a new child is built, or the old views and a late subscription
        // result would mix with the new item.
        mViewInfoSubscription?.unsubscribe()
        mViewInfoSubscription = null
        container.removeAllViews()
        childViewHolder = null
        var holder: RecyclerView.ViewHolder? = null
        val tempItem: IExploreListModel? = item.item
        // Mosaic path: a StructuredListItem inside an idea whose view is not a form and whose type
        // is neither MIXED nor TEXT.
        if (tempItem is StructuredListItem && item.view !is FormViewViewType && item.mediaType !== MediaType.MIXED && item.mediaType !== MediaType.TEXT) {
            val listItem = tempItem as StructuredListItem
            // The idea's styles are copied into the list item before the child holder binds it.
            listItem.putStyles(item.styles)
            var rows = listItem.occupiedRows
            var cols = listItem.occupiedColumns
            // Zero rows or columns after this point would still reach the vertical case, since
            // only -1 is replaced by 1.
            if (rows == -1) rows = 1
            if (cols == -1) cols = 1
            // -1 means unset and is read as 1. Examples: 1 row by 2 columns picks the horizontal
            // layout; 1 by 1 picks the simple one; 2 by 1 or 2 by 2 pick the vertical one. An
            // unset proportion on the chosen axis defaults to 50.
            if (cols > rows) {
                if (listItem.horizontalProportion == -1) {
                    listItem.horizontalProportion = 50
                }
                // The mosaic holders are only created here. They are bound at the end of bind,
                // after padding and margin are applied, and they get no listeners.
                holder = MosaicHorizontalViewHolder.newInstance(container, screenCommunication)
            } else if (cols == 1 && rows == 1) {
                holder = MosaicSimpleViewHolder.newInstance(container, screenCommunication)
            } else {
                if (listItem.verticalProportion == -1) {
                    listItem.verticalProportion = 50
                }
                holder = MosaicVerticalViewHolder.newInstance(container, screenCommunication)
            }
        } else if (item.mediaType == MediaType.VIEW && item.view != null) {
            val view = item.view
            if (view is StructuredListViewType) {
                // Each view child gets both listeners and is bound to the whole idea, not to its
                // inner item.
                val h = AdStructuredListViewHolder.newInstance(container, screenCommunication) as AdStructuredListViewHolder
                h.setActivityClickListener(mActivityClickListener)
                h.setClickListener(mClickListener)
                h.bind(item)
                this.childViewHolder = h
                container.addView(h.itemView)
            } else if (view is FormViewViewType) {
                val h = HtmlContentViewHolder.newInstance(container, screenCommunication) as HtmlContentViewHolder
                h.setActivityClickListener(mActivityClickListener)
                h.setClickListener(mClickListener)
                h.bind(item)
                this.childViewHolder = h
                container.addView(h.itemView)
            } else if (view is DiscussionBoardViewType) {
                val h = AdSpaceDiscussionBoardWidgetViewHolder.newInstance(container, screenCommunication) as AdSpaceDiscussionBoardWidgetViewHolder
                h.setActivityClickListener(mActivityClickListener)
                h.setClickListener(mClickListener)
                h.bind(item)
                this.childViewHolder = h
                container.addView(h.itemView)
            } else if (view is StructuredTableViewType) {
                // Filter values are converted into table rows. If the idea has a filterItem but no
                // filterData values yet, bind stops with an empty container and clears mItem, so a
                // later bind of the same instance is not skipped.
                val filterValues = item.filterData?.values
                val values = filterValues?.map { ModelsConverter.filterValueItemToTableItem(SynergySDK.getInstance(), it) }
                if (filterValues == null && item.filterItem != null) {
                    mItem = null
                    return
                }
                // InheritableByChild styles from the idea, and then from its filter item, are put
                // at the front of the view's own style list, so the view's own styles follow them.
                val list = item.styles.filter {
                    it is InheritableByChild
                }.toMutableList()
                item.filterItem?.styles?.let { filterStyles ->
                    list.addAll(filterStyles.filter { it is InheritableByChild })
                }
                if (list.isNotEmpty()) {
                    view.styles.addAll(0, list)
                }
                val h = AdStructuredTableViewHolder.newInstance(container, screenCommunication, values, parentMediaItemInfoHolder) as AdStructuredTableViewHolder
                h.setActivityClickListener(mActivityClickListener)
                h.setClickListener(mClickListener)
                h.bind(item)
                this.childViewHolder = h
                container.addView(h.itemView)
            } else if (view is WebViewViewType) {
                val type = view
                // The web view fills the container and, unlike the other children, is added
                // without a holder.
                val p = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val webView: WebView
                // URLs that contain "soundcloud" get a SoundCloudWebView without the settings
                // below. Other URLs get JavaScript and DOM storage, and a client that loads every
                // link in the same web view by returning true.
                if (type.webViewUrl?.contains("soundcloud") == true) {
                    val soundcloundWebView = SoundCloudWebView(container.context)
                    webView = soundcloundWebView
                } else {
                    webView = ScrollableWebView(container.context)
                    webView.settings.javaScriptEnabled = true
                    webView.settings.domStorageEnabled = true
                    webView.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                            view?.loadUrl(url!!)
                            return true
                        }
                    }
                    webView.webChromeClient = WebChromeClient()
                }
                // A WebViewViewType without a URL loads nothing. The web view is not kept as
                // childViewHolder, so clear() does not reach it.
                type.webViewUrl?.let { webView.loadUrl(it) }
                container.addView(webView, p)
            }
        } else if (item.mediaType == MediaType.MIXED) {
            // MIXED items are bound as IMixedAdIdea and get only the click listener.
            val h = MixedTypeItemViewHolder.newInstance(container, screenCommunication) as MixedTypeItemViewHolder
            h.setClickListener(mClickListener)
            h.bind(item as IMixedAdIdea)
            this.childViewHolder = h
            container.addView(h.itemView)
        } else if (item.mediaType == MediaType.TEXT) {
            val h = TextTypeItemViewHolder.newInstance(container, screenCommunication) as TextTypeItemViewHolder
            h.setClickListener(mClickListener)
            h.bind(item)
            this.childViewHolder = h
            container.addView(h.itemView)
        } else if (item.mediaType == MediaType.SYSTEM) {
            val h = SystemTypeItemViewHolder.newInstance(container, screenCommunication) as SystemTypeItemViewHolder
            h.setClickListener(mClickListener)
            h.bind(item)
            this.childViewHolder = h
            container.addView(h.itemView)
        } else if (item.mediaType == MediaType.FILTER) {
            // Order of choice: a MoviesScheduleStyle on the idea wins; then a DisplayViewId on the
            // filter item; otherwise a picker or a stub.
            val isMovieSchedule = item.styles.any { it is MoviesScheduleStyle }
            val isViewIdDisplay = item.filterItem?.styles?.any { it is DisplayViewId } ?: false
            if (isMovieSchedule) {
                // The movie schedule holder is bound to a view model built from the item, not to
                // the item itself.
                val model = MovieScheduleFilterViewModel(item)
                val h = MovieScheduleFilterViewHolder.newInstance(container, screenCommunication) as MovieScheduleFilterViewHolder
                h.setClickListener(mClickListener)
                h.bind(model)
                this.childViewHolder = h
                container.addView(h.itemView)
            } else if (isViewIdDisplay) {
                // The view id is read from the filter item's classification hierarchy under
                // "view_id". If it is missing, no child is built and only the container styling
                // below runs.
                val id = item.filterItem!!.getClassificationValueFromHierarchy("view_id")?.valueId
                if (id != null) {
                    // the item is re-bound as a view once its view info has been loaded
                    mViewInfoSubscription = SynergySDK.getInstance().getViewInfoById(id).observeOn(AndroidSchedulers.mainThread()).subscribe({ viewType: IViewType<*> ->
                        item.setMediaType(MediaType.VIEW)
                        // mItem is cleared so that the identity check at the top does not skip the
                        // rebind. The rebind then takes the VIEW branch with the loaded view type.
                        // Errors are only logged, and the container stays empty.
                        item.view = viewType
                        mItem = null
                        bind(item)
                    }) { throwable: Throwable? -> Timber.e(throwable) }
                    // Returning early skips container styling and the click link view. Both run on
                    // the rebind once the view info arrives.
                    return
                }
            } else {
                // A DropDownStyle on either the idea or its filter item selects the picker.
                val showPicker = item.styles.any { it is DropDownStyle } || item.filterItem?.styles?.any { it is DropDownStyle } ?: false
                if (showPicker) {
                    val h = PickerFilterViewHolder.newInstance(container, screenCommunication) as PickerFilterViewHolder
                    h.setClickListener(mClickListener)
                    h.bind(item)
                    this.childViewHolder = h
                    container.addView(h.itemView)
                } else {
                    // The stub gets no click listener and is stretched to fill the container.
                    val h = FilterStubViewHolder.newInstance(container, screenCommunication)
                    h.bind(item)
                    this.childViewHolder = h
                    val p = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    container.addView(h.itemView, p)
                }
            }
        } else if (item.mediaType == MediaType.EMBEDDED_CODE) {
            // The embedded code holder receives the item both when it is created and when it is
            // bound.
            val h = EmbeddedCodeViewHolder.newInstance(container, screenCommunication, item)

            h.bind(item)
            this.childViewHolder = h

            val p = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            container.addView(h.itemView, p)
        }
        // Mosaic path: only padding and margin styles that the container supports are applied. The
        // child is then bound to the inner list item.
        if (holder != null) {
            item.styles
                .filterIsInstance<StyleApplyHelper<ModularStyles>>()
                .filter { (it is PaddingStyle || it is MarginStyle) }
                .filter { it.isSupported(container) }
                .forEach { it.applyStyle(container as ModularStyles) }
            this.childViewHolder = holder
            (holder as IBindableHolder<IExploreListModel?>).bind(tempItem)
            container.addView(holder.itemView)
        } else {
            // Every non-mosaic path, including an empty container or a web view, forces the
            // container height to MATCH_PARENT. This relies on layout params set when the
            // container was inflated with its parent.
            val layoutParams = container.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            container.layoutParams = layoutParams
            // Non-drawable styles go to the container unless the child can style itself and
            // supports that style.
            val undrawableStyles = item.styles.filter { it !is DrawableFormingStyle }
            // Both sides must be styleable; otherwise every supported style lands on the
            // container.
            val stylableChild = childViewHolder is IStyleableContainerHolder && container is IStyleableContainer
            undrawableStyles
                .filterIsInstance<StyleApplyHelper<ModularStyles>>()
                .filter { it.isSupported(container) }
                .forEach {
                    if (stylableChild && it.isSupported(childViewHolder!!.itemView)) {
                        // supported by the styleable child, skipped for the container
                    } else {
                        it.applyStyle(container as ModularStyles)
                    }
                }
            // Movie schedule children get no background from drawable styles.
            if (childViewHolder !is MovieScheduleFilterViewHolder) {
                val drawableStyles = item.styles.filter { it is DrawableFormingStyle }

                if (drawableStyles.isNotEmpty()) {
                    // A styleable child builds the background from the container itself; otherwise
                    // DrawableGenerator turns the drawable styles into the container's background.
                    if (childViewHolder is IStyleableContainerHolder) {
                        (childViewHolder as IStyleableContainerHolder).applyBackgroundStyles(container, drawableStyles)
                    } else {
                        container.background = DrawableGenerator.fromStyles(container.context, drawableStyles.filterIsInstance<DrawableFormingStyle>())
                    }
                }
            }
        }


        // Runs at the end of every bind that completes, on both paths. The callback requests a new
        // layout of the whole item.
        mClickLinkView.createIfNeedAndAddView(container.context, item, container) {
            itemView.requestLayout()
        }
    }
    
    /**
     * Only stored; it reaches a child the next time bind creates one, and mosaic children never
     * receive it.
     */
    override fun setClickListener(clickListener: IClickableClickListener?) {
        mClickListener = clickListener
    }
    
    /**
     * Only stored; children of the VIEW branch receive it when bind creates them, and the other
     * branches do not.
     */
    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {
        mActivityClickListener = activityClickListener
    }
    
    /**
     * Clears only the current child holder, and only if it is Clearable.
     */
    override fun clear() {
        if (childViewHolder is Clearable) {
            (childViewHolder as Clearable).clear()
        }
    }
    
    companion object {
        /**
         * The layout resource id serves both as the adapter view type and as the layout that is
         * inflated.
         */
        val viewType: Int
            get() = R.layout.item_single_ad_idea
        
        /**
         * The layout is inflated with the parent for its layout params but not attached, so the
         * RecyclerView adds it itself.
         */
        fun newInstance(parent: ViewGroup, screenCommunication: ScreenCommunication?, parentMediaItemInfoHolder: IMediaItemInfoHolder?): SingleItemAdIdeaViewHolder {
            return SingleItemAdIdeaViewHolder(
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false),
                    screenCommunication,
                    parentMediaItemInfoHolder
            )
        }
    }
}
