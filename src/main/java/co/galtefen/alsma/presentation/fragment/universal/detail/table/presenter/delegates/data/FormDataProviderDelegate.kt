/*
 * Supplies a table form with view definitions, file pickers and item pickers, all reached through
 * the owning TableFormPresenter and its fragment. Most picker requests follow one path: load a
 * selection view type by id, move to the main thread, show progress while subscribed, apply the
 * auth check, and then ask that type for a picker screen. The parent router then shows that
 * screen. Chosen items reach the caller's listener later, through a subscriber handed to the
 * picker. Each request's subscription is passed to addSubscription, and the fragment's parameters
 * supply the base context and extra data.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.IContextItem
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.interactor.ViewInfoInteractor
import co.galtefen.alsma.presentation.fragment.AuthWatcher
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.FormInstantEditableDelegate
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber

import timber.log.Timber

import rx.android.schedulers.AndroidSchedulers

open class FormDataProviderDelegate(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter), IFormDataProvider {
    /**
     * Loads the view info and selection view types that each picker request starts from.
     */
    private val viewInfoInteractor: ViewInfoInteractor = presenter.viewInfoInteractor
    /**
     * Supplies the auth-checking transformer that every interactor-driven picker chain composes in
     * before the picker screen is built.
     */
    private val authWatcher: AuthWatcher = presenter.fragment.authWatcher
    /**
     * Read once at construction, so the fragment must already have parameters; if they are null,
     * the !! throws and the delegate cannot be built.
     */
    internal val parameters: Parameters = presenter.fragment.parameters!!

    override fun getViewData(viewId: String?, listener: IFormDataProvider.IViewDataListener) {
        // The loaded view is passed to listener.onViewData on the main thread. On failure, the
        // subscriber logs the given message with the view id.
        addSubscription(viewInfoInteractor.getViewInfoById(viewId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExceptionLogSingleSubscriber.newInstance("Error loading view with id: " + viewId, listener::onViewData)))
    }

    override fun pickFile(selected: String?, pickFileListener: IFormDataProvider.IPickFileListener?) {
        DeviceUtils.openFilePickerDialog(selected, pickFileListener, activity)
    }

    override fun pickMultiple(model: IFormFieldModel?, screenViewId: String?, itemId: String?, preselected: List<IItemIdentificable>?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerMultipleListener?) {
        // Two results come back separately: the mapped value is the picker screen passed to
        // showScreen, while the picked items go to the listener through subs once the user picks.
        val s = viewInfoInteractor
                .getSelectionViewById(screenViewId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { presenter.showProgress() }
                .doOnUnsubscribe { presenter.cancelProgress() }
                .compose(authWatcher.withAuthCheckingSingle())
                .map { type ->
                    val subs = object : ExceptionLogSingleSubscriber<List<IItemIdentificable>>("Error multiple data pick") {
                        override fun onSuccess(value: List<IItemIdentificable>?) {
                            listener?.onPickResult(value)
                        }
                    }
                    // The context joins the fragment parameters' context, the fragment's view type
                    // and the field model. Both casts need those objects to implement IContextItem
                    // or be null, or a ClassCastException ends the chain in the error handler.
                    type.pickMultiple(
                            Parameters.newBuilder()
                                    .setViewState(presenter.viewState)
                                    .setContext(ContextConcatenation.combineContext(parameters.context, presenter.fragment.viewType as IContextItem?, model as IContextItem?))
                                    .setLanguageId(presenter.currentLangEntity?.id)
                                    .itemId(itemId)
                                    .build(),
                            preselected,
                            exclude,
                            1,
                            subs
                    )
                }
                .subscribe({ parentExploreableRouter.showScreen(it) }) { Timber.e(it) }
        // Any error from loading, the auth check or building the picker is only logged by Timber,
        // and the listener is never called.
        addSubscription(s)
    }

    override fun pickSingle(model: IFormFieldModel?, screenViewId: String?, itemId: String?, preselected: IItemIdentificable?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerSingleListener?) {
        // Same as the overload below, using the presenter's current view state.
        pickSingle(model, screenViewId, itemId, presenter.viewState, preselected, exclude, listener)
    }

    /**
     * Lets the caller choose the view state for the picker, unlike the other interactor-driven
     * pickers, which always use presenter.viewState.
     */
    override fun pickSingle(model: IFormFieldModel?, screenViewId: String?, itemId: String?, viewState: ViewState?, preselected: IItemIdentificable?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerSingleListener?) {
        val s = viewInfoInteractor
                .getSelectionViewById(screenViewId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { presenter.showProgress() }
                .doOnUnsubscribe { presenter.cancelProgress() }
                .compose(authWatcher.withAuthCheckingSingle())
                .map { type ->
                    val subs = object : ExceptionLogSingleSubscriber<IItemIdentificable>("Error multiple data pick") {
                        override fun onSuccess(value: IItemIdentificable?) {
                            listener?.onPickResult(value)
                        }
                    }
                    type.pickSingle(
                            Parameters.newBuilder()
                                    .setViewState(viewState)
                                    .setContext(ContextConcatenation.combineContext(parameters.context, presenter.fragment.viewType as IContextItem?, model as IContextItem?))
                                    .setLanguageId(presenter.currentLangEntity?.id)
                                    .itemId(itemId)
                                    .build(),
                            preselected,
                            exclude,
                            1,
                            subs
                    )
                }
                .subscribe({ parentExploreableRouter.showScreen(it) }) { Timber.e(it) }
        addSubscription(s)
    }

    override fun pickSingle(model: IFormFieldModel?, type: IPickerViewType<*>?, itemId: String?, preselected: IItemIdentificable?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerSingleListener?) {
        // Stays null when no type is given, so no screen is shown and the listener is never
        // called.
        var data: Fragment? = null
        val subscriber = object : ExceptionLogSingleSubscriber<IItemIdentificable>("Error pick data single") {
            // Unlike the loaded-type variants, this takes the caller's picker type directly.
            // Nothing is loaded and there is no progress indicator or auth check.
            override fun onSuccess(iIdentificable: IItemIdentificable) {
                listener?.onPickResult(iIdentificable)
            }
        }
        if (type != null) {
            data = type.pickSingle(
                    Parameters.newBuilder()
                            .itemId(itemId)
                            .setViewState(presenter.viewState)
                            .setLanguageId(presenter.currentLangEntity?.id)
                            .setTitle(if (TextUtils.isEmpty(type.name) && model != null) model.name else null)
                            .setContext(ContextConcatenation.combineContext(parameters.context, presenter.fragment.viewType as IContextItem?, model as IContextItem?))
                            .build(),
                    preselected,
                    exclude,
                    1,
                    subscriber
            )
        }
        // Guards against a null type and against a picker that returns no fragment.
        if (data != null) {
            parentExploreableRouter.showScreen(data)
        }
    }

    override fun pickSingle(model: IFormFieldModel?, preselected: IItemIdentificable?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerSingleListener?) {
        val s = viewInfoInteractor
                .getSelectionViewById(model?.selectionViewId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { presenter.showProgress() }
                .doOnUnsubscribe { presenter.cancelProgress() }
                .compose(authWatcher.withAuthCheckingSingle())
                .map { type ->
                    val subs = object : ExceptionLogSingleSubscriber<IItemIdentificable>("Error single pick") {
                        override fun onSuccess(value: IItemIdentificable?) {
                            listener?.onPickResult(value)
                        }
                    }
                    type.pickSingle(
                            Parameters.newBuilder()
                                    .itemId(model?.id?.toString())
                                    .setViewState(presenter.viewState)
                                    .setContext(ContextConcatenation.combineContext(parameters.context, presenter.fragment.viewType as IContextItem?, model as IContextItem?))
                                    .setLanguageId(presenter.currentLangEntity?.id)
                                    .build(),
                            preselected,
                            exclude,
                            1,
                            subs
                    )
                }
                .subscribe({ parentExploreableRouter.showScreen(it) }) { Timber.e(it) }
        addSubscription(s)
    }

    override fun pickMultipleBySn(model: IFormFieldModel?, symbolicName: String?, itemId: String?, preselected: List<IItemIdentificable>?, exclude: List<IItemIdentificable>?, listener: IFormDataProvider.IPickerMultipleListener?) {

    }

    override fun getActivity(): Activity {
        // Valid only while the fragment is attached, because the !! throws when activity is null.
        return presenter.fragment.activity!!
    }

    override fun getFragment(): Fragment {
        // Relies on the presenter's fragment being an androidx Fragment, or the cast throws.
        return presenter.fragment as Fragment
    }

    override fun provideExtraData(): Bundle? {
        // Passes the fragment parameters' specificData straight through, which may be null.
        return parameters.specificData
    }

    override fun getInstantEditableListener(): FormView.IInstantEditableListener? {
        // Returns null when the presenter has no FormInstantEditableDelegate registered, so
        // callers must cope with no listener.
        return presenter.getDelegate(FormInstantEditableDelegate::class.java)?.instantEditableListener
    }

    override fun getViewDataWithPreload(viewId: String?, dataModel: IFormDataModel?, listener: IFormDataProvider.IViewDataListener?) {

    }
}
