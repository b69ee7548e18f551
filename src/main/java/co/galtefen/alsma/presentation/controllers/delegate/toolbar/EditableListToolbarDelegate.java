/*
 * Adds an edit action to the list toolbar once a loaded response grants edit access. Edit opens a
 * delete picker screen. The items it returns are removed from the adapter right away and then
 * submitted in a background request while progress is shown. getToolbarModel must have run before
 * data loads, because the model it stores is the one that gets modified.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import android.view.View;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.view.type.IDeletePickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.StackToolbarModel;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@Deprecated
public class EditableListToolbarDelegate extends ViewToolbarDelegate
        implements IListDataDependableDelegate {

    /**
     * Replaced on each getToolbarModel call and null until the first one, in which case loads
     * cannot enable editing.
     */
    private IToolbarModel mModel;
    /**
     * Set once the edit callbacks are installed, so later loads leave the toolbar alone.
     */
    private boolean isEditActivated;
    private IDeletePickerViewType mViewType;

    public EditableListToolbarDelegate(final boolean isSocialNetworkStyle, IDeletePickerViewType aViewType) {
        super(isSocialNetworkStyle);
        mViewType = aViewType;
    }

    @Override
    public IToolbarModel getToolbarModel() {
        mModel = super.getToolbarModel();
        return mModel;
    }

    @Override
    public void onErrorDataLoad(Throwable throwable, int loadType) {
        Timber.e(throwable);
    }

    @Override
    public void onSuccessDataLoad(final IExploreResponse exploreResponse, final int loadType) {
        if (isEditActivated) return;
        // Without edit access the flag stays false, so a later load that grants access can still
        // enable editing.
        if (exploreResponse.getExploreAccessItem() == null || !exploreResponse.getExploreAccessItem()
                .isCanEdit()) {
            return;
        }

        if (mModel instanceof StackToolbarModel) {
            ((StackToolbarModel) mModel).setHasEdit(true);
            ((StackToolbarModel) mModel).setHasLangsSelector(false);
            ((StackToolbarModel) mModel).setCallBack(new StackToolbarModel.StackToolbarModelCallBack() {
                @Override
                public void onBackClick() {
                    getPresenter().getParentRouter()
                            .performBackClick();
                }

                @Override
                public void onEditClick() {
                    final Parameters parameters = getPresenter().getParameters();

                    // Receives the items picked for deletion from the picker screen.
                    ExceptionLogSingleSubscriber<List<IItemIdentificable>> subscriber = new ExceptionLogSingleSubscriber<List<IItemIdentificable>>("Error in deleting list") {

                        @Override
                        public void onSuccess(final List<IItemIdentificable> value) {

                            ListPresenter presenter = (ListPresenter) getPresenter();

                            List<IItemIdentificable> items = ((ListEndlessAdapter)presenter.getAdapter()).getItems();
                            if (items != null && value != null) {
                                // Walks backwards so removing an item never shifts entries not yet
                                // visited. Items match by id: with adapter ids [a, b, c] and
                                // picked [b], c is checked first, then b is removed.
                                for (int i = items.size() - 1; i >= 0; i--) {
                                    IItemIdentificable item = items.get(i);
                                    Optional<IItemIdentificable> first = Stream.of(value)
                                                                               .filter(pValue -> pValue.getId()
                                                                   .equals(item.getId()))
                                                                               .findFirst();
                                    if (first.isPresent()) {
                                        items.remove(item);
                                    }
                                }
                                // Also removes the picked objects by equality, covering any that
                                // the id pass did not already remove.
                                Stream.of(value)
                                        .forEach(items::remove);
                            }

                            presenter.getAdapter()
                                    .notifyDataSetChanged();

                            // The request reuses the screen's item id and the context combined
                            // with the view type, plus its view and selector ids.
                            SubmitRequest request = SubmitRequest.newBuilder()
                                    .itemId(parameters.getItemId())
                                    .items(value, null)
                                    .setContext(ContextConcatenation.combineContext(parameters.getContext(), presenter.getViewType()))
                                    .viewId(getPresenter().getViewType().getViewId())
                                    .selectorId(getPresenter().getViewType()
                                            .getSelectorId())
                                    .build();

                            // Only errors are handled, by logging; the progress indicator shows on
                            // subscribe and is cancelled on unsubscribe.
                            addSubscription(SynergySDK.getInstance()
                                    .submit(request)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe(presenter::showProgress)
                                    .doOnUnsubscribe(presenter::cancelProgress)
                                    .subscribe(submitResponse -> {
                                    }, Timber::e));
                        }
                    };

                    getPresenter()
                            .showScreen(mViewType
                                    .provideDeletePickerViewType(parameters, (SingleSubscriber) subscriber));
                }

                @Override
                public void onLangsSelectorClick(final View view) {

                }
            });
            isEditActivated = true;
            // Redraws the toolbar so the edit button appears.
            getPresenter().invalidateToolbar();
        }
    }
}
