/*
 * Connects form fields to the hosting FormViewFragment so they can pick items, pick files and load
 * view data. Each picker builds Parameters from the fragment's view state, current language id and
 * combined context, asks a picker view type for a selection screen, and shows that screen through
 * the fragment's parent router. Most pickers first look up the selection view by id, observe the
 * result on the main thread and run it through the auth watcher before building the screen. The
 * chosen items come back later through a small subscriber class that forwards them to the caller's
 * listener.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.fragment.form.SimpleFormDataProvider;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.google.gson.JsonElement;

import java.util.List;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * The data provider for Form field data
 * (it should provide all the data required for Form Fields)
 */
class FormViewDataProvider extends SimpleFormDataProvider {
    /**
     * Host fragment. Every method reads its state, language, parameters, view type, interactor and
     * router at call time, so each request sees their current values.
     */
    final FormViewFragment formFragment;

    FormViewDataProvider(FormViewFragment formViewFragment) {
        this.formFragment = formViewFragment;
    }

    @Override
    public void pickSingle(IFormFieldModel item,
                           IPickerViewType<?> selectionView,
                           String itemId,
                           IItemIdentificable preSelectedItem,
                           List<IItemIdentificable> preSelectedItems,
                           IPickerSingleListener listener) {

        // This variant already holds the picker view type, so it does no lookup, progress or auth
        // check and builds the screen synchronously.
        PickSingleResultSubscriber subscriber = new PickSingleResultSubscriber(this, "Error pick data single", listener);
        Fragment screen = selectionView.pickSingle(Parameters.newBuilder()
                .itemId(itemId)
                .setViewState(formFragment.mState)
                .setLanguageId(formFragment.mCurrentLangsEntity.map(LangsEntity::getId).orElse(null))
                .setTitle(TextUtils.isEmpty(selectionView.getName()) ? item.getName() : null)
                .setContext(ContextConcatenation.combineContext(formFragment.mParameters.getContext(), formFragment.mViewType, item))
                .build(), preSelectedItem, preSelectedItems, 1, subscriber);
        // Showing the screen only pushes it; the picked item arrives later through the subscriber,
        // not as a result of this call.
        formFragment.getParentExplorableRouter().showScreen(screen);
    }

    @Override
    public void pickFile(String selected, IPickFileListener callback) {
        // The host fragment's activity is passed along, and Fragment.getActivity() returns null
        // while the fragment is detached.
        DeviceUtils.openFilePickerDialog(selected, callback, getActivity());
    }

    @Override
    public void getViewData(String viewId, IViewDataListener callback) {
        // Delivers the loaded view to callback on the main thread. The error message passed to
        // ExceptionLogSingleSubscriber ends with the requested id, and the subscription is
        // registered with the fragment through addSubscription.
        formFragment.addSubscription(formFragment.mViewInfoInteractor.getViewInfoById(viewId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExceptionLogSingleSubscriber.newInstance("Error loading view with id" + viewId, callback::onViewData)));
    }

    @Override
    public void pickMultiple(IFormFieldModel field, String selectionViewId, String itemId, List<IItemIdentificable> preSelected, List<IItemIdentificable> preSelectedItems, IPickerMultipleListener listener) {
        // The multi-pick screen is built inside map, after the selection view lookup and the auth
        // check succeed, on the main thread.
        formFragment.addSubscription(formFragment.mViewInfoInteractor
                .getSelectionViewById(selectionViewId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(formFragment.getAuthWatcher().<IPickerViewType>withAuthCheckingSingle())
                .map(view -> {
                    PickMultipleResultSubscriber subscriber = new PickMultipleResultSubscriber(this, "Error pick data multiple", listener);
                    // When the fragment has no parameters, null is passed as the base context to
                    // combineContext.
                    JsonElement context = formFragment.mParameters == null ? null : formFragment.mParameters.getContext();
                    return view.pickMultiple(Parameters.newBuilder()
                            .setViewState(formFragment.mState)
                            .setContext(ContextConcatenation.combineContext(context, formFragment.mViewType, field))
                            .setLanguageId(formFragment.mCurrentLangsEntity.map(LangsEntity::getId).orElse(null))
                            .itemId(itemId)
                            .build(), preSelected, preSelectedItems, 1, (SingleSubscriber) subscriber);
                })
                .subscribe(selectionScreen -> {
                    // Progress is cancelled on both the success and the error branch before
                    // anything else happens.
                    formFragment.cancelProgress();
                    formFragment.getParentExplorableRouter().showScreen(selectionScreen);
                }, e -> {
                    formFragment.cancelProgress();
                    // A failure in the lookup, the auth check or screen building is only logged;
                    // the listener is never called in that case.
                    Timber.e(e, "Error open pick screen");
                }));
    }

    @Override
    public void pickSingle(IFormFieldModel item, String viewId, String itemId, IItemIdentificable preselect, List<IItemIdentificable> prevSelected, IPickerSingleListener listener) {
        // Delegates to the view-state overload with the fragment's current mState, so callers that
        // don't supply a state get the form's own.
        pickSingle(item, viewId, itemId, formFragment.mState, preselect, prevSelected, listener);
    }

    @Override
    public void pickSingle(IFormFieldModel item, String selectionViewId, String itemId, ViewState viewState, IItemIdentificable preSelectedItem, List<IItemIdentificable> preSelectedItems, IPickerSingleListener listener) {
        // Progress is shown before the asynchronous lookup and cleared in both subscribe branches
        // below.
        formFragment.showProgress();
        formFragment.addSubscription(formFragment.mViewInfoInteractor
                .getSelectionViewById(selectionViewId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(formFragment.getAuthWatcher().<IPickerViewType>withAuthCheckingSingle())
                .map(view -> {
                    PickSingleSelectionSubscriber subscriber = new PickSingleSelectionSubscriber(this, "Error pick data single", listener);
                    JsonElement context = formFragment.mParameters == null ? null : formFragment.mParameters.getContext();
                    // Uses the caller-supplied viewState instead of formFragment.mState.
                    return view.pickSingle(Parameters.newBuilder()
                            .setViewState(viewState)
                            .setContext(ContextConcatenation.combineContext(context, formFragment.mViewType, item))
                            .setLanguageId(formFragment.mCurrentLangsEntity.map(LangsEntity::getId).orElse(null))
                            .itemId(itemId)
                            .build(), preSelectedItem, preSelectedItems, 1, subscriber);
                })
                .subscribe(selectionScreen -> {
                    formFragment.cancelProgress();
                    formFragment.getParentExplorableRouter().showScreen(selectionScreen);
                }, e -> {
                    formFragment.cancelProgress();
                    Timber.e(e, "Error open pick screen");
                }));
    }

    @Override
    public void pickSingle(IFormFieldModel item, IItemIdentificable preSelected, List<IItemIdentificable> preSelectedItems, IPickerSingleListener listener) {
        formFragment.showProgress();
        formFragment.addSubscription(formFragment.mViewInfoInteractor
                .getSelectionViewById(String.valueOf(item.getSelectionViewId()))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(formFragment.getAuthWatcher().<IPickerViewType>withAuthCheckingSingle())
                .map(view -> {
                    PickSingleModelSubscriber subscriber = new PickSingleModelSubscriber(this, "Error pick data single", listener);
                    JsonElement context = formFragment.mParameters == null ? null : formFragment.mParameters.getContext();
                    return view.pickSingle(Parameters.newBuilder()
                            .itemId(String.valueOf(item.getId()))
                            .setViewState(formFragment.mState)
                            .setContext(ContextConcatenation.combineContext(context, formFragment.mViewType, item))
                            .setLanguageId(formFragment.mCurrentLangsEntity.map(LangsEntity::getId).orElse(null))
                            .build(), preSelected, preSelectedItems, 1, subscriber);
                })
                .subscribe(selectionScreen -> {
                    formFragment.cancelProgress();
                    formFragment.getParentExplorableRouter().showScreen(selectionScreen);
                }, e -> {
                    formFragment.cancelProgress();
                    Timber.e(e, "Error open pick screen");
                }));
    }

    @Override
    public Activity getActivity() {
        return formFragment.getActivity();
    }

    @Override
    public Fragment getFragment() {
        return formFragment;
    }

    @Override
    public Bundle provideExtraData() {
        // Returns the specific-data bundle of the fragment's parameters, or null when the fragment
        // has no parameters.
        return formFragment.mParameters == null ? null : formFragment.mParameters.getSpecificData();
    }
}
