/*
 * Embeds another view type inside a form cell and rebuilds it around attach, detach and refresh.
 * On attach it fetches the view type by explore id. If the view is still attached, it builds
 * parameters and inserts content in one of three ways: a simple nested load through the events
 * handler, a view created directly and added to the container, or a nested fragment attached by
 * container id. mInsertedView guards against inserting twice, and clear resets it. update and
 * refreshView rely on that reset to rebuild the content.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.data.ModelsConverter
import co.galtefen.alsma.data.model.IContextItem
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.INestedViewType
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.IViewTypeAsView
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.listeners.IChangeViewModeListener
import co.galtefen.alsma.presentation.model.view.type.table.StructuredTableViewType
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.view.containers.ContentView
import co.galtefen.alsma.utils.IDetachManageable
import co.galtefen.alsma.utils.IDetachManager
import co.galtefen.alsma.utils.ViewUtils

import com.annimon.stream.function.BiConsumer
import com.annimon.stream.function.Supplier

import timber.log.Timber

class TableNestedViewFormView(
    model: FormEntity?,
    eventsHandler: IFormEventsHandler?,
    dataProvider: IFormDataProvider?,
    private val screenComponent: ScreenComponent?,
    private val router: IExplorableRouter?
) : NestedViewFormView(model, eventsHandler, dataProvider), IDetachManageable, IDetachManager {

    override fun insertViewOnAttach() {
        // Content already in place makes repeated attaches a no-op.
        if (mInsertedView) {
            return
        }
        mDataProvider.getViewData(model.exploreViewId) { externalViewType ->
            var viewType: IViewType<*>? = externalViewType
            // Checked again inside the callback, because data may arrive after another call has
            // already inserted content.
            if (mInsertedView) {
                return@getViewData
            }
            if (viewType is BaseViewType<*>) {
                // A BaseViewType result is replaced by its clone; other types are used as
                // returned.
                viewType = viewType.clone() as IViewType<*>
            }
            // The callback can run after detach, so nothing is inserted unless the view is
            // attached and has a container; clear first removes any earlier content.
            if (isAttached && mContainer != null) {
                clear()
                val styles = model.getStyles(IStyle::class.java)
                        .collect(Supplier { ArrayList<IStyle>() }, BiConsumer<ArrayList<IStyle>, IStyle> { list, style -> list.add(style) })
                // A changed item id overrides the original item id when set. The context joins the
                // parent parameters' context with the parent view type and this model.
                val params = Parameters.newBuilder()
                        .itemId(if (mChangedItemId == null) mParameters.itemId else mChangedItemId)
                        .setContext(ContextConcatenation.combineContext(
                                mParameters.context,
                                mParentViewType as IContextItem?,
                                model as IContextItem))
                        .setViewState(map(state))
                        .setAdditionalStyles(styles)
                        .addFilters(mParameters.additionalFilters)
                        .setFormFieldModel(model as IFormFieldModel)
                        .setResetDefaultMarginPadding(true)
                        .build()
                // Explore-to-text mode loads through the events handler unless data was preloaded,
                // and it shows the container either way.
                if (mIsExploreToText) {
                    if (!mIsPreload) {
                        mEventsHandler.loadDataForNestedSimpleView(viewType, params, model as IFormFieldModel, this)
                    }
                    mInsertedView = true
                    mContainer.visibility = View.VISIBLE
                } else if (viewType is IViewTypeAsView<*> && screenComponent != null && router != null) {
                    // Reached only when the type provides a view directly and both the screen
                    // component and the router exist. Otherwise a type that is also
                    // INestedViewType takes the fragment branch.
                    mInsertedView = true

                    // Existing mData is converted into an explore response for the view; without
                    // it the view gets null data.
                    val view = (viewType as IViewTypeAsView<*>)
                        .provideViewAsView(
                            mContainer.context,
                            model as IFormFieldModel,
                            if (mData != null) ModelsConverter.transform(mData) as BaseExploreResponse<*> else null,
                            params,
                            screenComponent,
                            router,
                            null
                        )

                    (view as? ContentView)?.isFlexible = mIsContentFlexible
                    mContainer.setShouldWrapContentHeight(mIsContentFlexible)

                    mContainer.addView(view,
                        LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    // Visibility is switched on in a post after the view is added; the null check
                    // covers the container being gone by then.
                    mContainer.post {
                        if (mContainer != null) {
                            mContainer.visibility = View.VISIBLE
                        }
                    }
                    // Tells the added view's detach-manageable descendants not to clear themselves
                    // on detach; clear switches this back before removing them.
                    setCanClearOnDetach(false)
                } else if (viewType is INestedViewType<*>) {
                    // Preloaded data reaches the fragment only for a StructuredTableViewType;
                    // other nested types get just the model and parameters.
                    val fragment = if (mData != null && mIsPreload && viewType is StructuredTableViewType) {
                        viewType.provideNestedView(model as IFormFieldModel, ModelsConverter.transform(mData), params)
                    } else {
                        viewType.provideNestedView(model as IFormFieldModel, params)
                    }
                    changeViewModeListener = fragment as? IChangeViewModeListener
                    // A view mode requested before the fragment existed is replayed to it once and
                    // then dropped.
                    changeViewModeListenerModeID?.let { modeId ->
                        changeViewModeListener?.onChangeViewMode(modeId)
                    }
                    changeViewModeListenerModeID = null
                    mEventsHandler.attachNestedScreen(fragment, mContainer.id)
                    mInsertedView = true
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Content is removed on every detach, after the parent's own handling.
        clear()
    }

    //Propagates the flag to all nested detach-manageable children
    override fun setCanClearOnDetach(aClearOnDetach: Boolean) {
        // No flag is stored on this view itself; only descendants returned by
        // ViewUtils.getAllChildren receive it.
        for (view in ViewUtils.getAllChildren(mContainer)) {
            if (view is IDetachManageable) {
                view.setCanClearOnDetach(aClearOnDetach)
            }
        }
    }

    override fun clear() {
        mInsertedView = false
        // Re-enables clearing on descendants before they are removed, undoing the setting made in
        // the direct-view branch.
        setCanClearOnDetach(true)
        mContainer?.let {
            it.removeAllViews()
        }
    }

    override fun update(): Boolean {
        // Returns false and keeps the content when nothing is inserted or needRefresh ends true.
        // Otherwise it reattaches and returns true.
        if (!mInsertedView) {
            return false
        }
        var needRefresh = false
        for (rootChild in mContainer.children) {
            if (rootChild is ContentView) {
                if (rootChild.childCount > 0) {
                    // A first ContentView that has children starts from its height; each
                    // RecyclerView inside it then replaces the value.
                    needRefresh = rootChild.height > 0
                    for (contentChild in ViewUtils.getAllChildren(rootChild)) {
                        if (contentChild is RecyclerView) {
                            if (contentChild.childCount > 0) {
                                needRefresh = true
                            } else {
                                // An empty RecyclerView gives true only when its adapter exists
                                // and reports zero items; without an adapter the value is false.
                                needRefresh = contentChild.adapter != null && contentChild.adapter!!.itemCount == 0
                            }

                            //Additional check for loading progress
                            if (!needRefresh) {
                                (contentChild.adapter as? ViewTypesAdapter)?.let {
                                    needRefresh = it.isLoadingState
                                }
                            }

                            // Content that passes the check but measures zero height gets a layout
                            // request instead of a rebuild.
                            if (needRefresh && rootChild.height == 0) {
                                rootChild.requestLayout()
                            }
                            if (!needRefresh) {
                                // The first RecyclerView that fails stops the scan.
                                break
                            }
                        }
                    }
                    // Only the first ContentView with children is ever examined.
                    break
                }
            }
        }
        return if (needRefresh) {
            false
        } else {
            // Example: ContentView 120px high holding a RecyclerView with no children, an adapter
            // reporting 3 items and no loading state gives false, so the content is rebuilt and
            // true is returned.
            mInsertedView = false
            onAttach()
            true
        }
    }

    override fun onBeforeRefreshView() {
        Timber.d("TNested onBeforeRefreshView()")
        // Forgets the mode listener and removes content, so the next attach builds everything
        // again.
        changeViewModeListener = null
        clear()
    }

    override fun refreshView() {
        // Clearing first resets mInsertedView, which insertViewOnAttach checks before inserting.
        onBeforeRefreshView()
        onAttach()
    }
}
