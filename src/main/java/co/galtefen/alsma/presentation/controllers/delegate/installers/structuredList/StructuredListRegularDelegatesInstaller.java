/*
 * Reuses the regular delegate install of DelegatesInstaller by holding a private subclass of it
 * rather than extending it. installDelegates stores the form field and forwards every argument to
 * that inner installer. Whenever the inner installer asks for its toolbar, add or apply delegate,
 * it calls this class's provide* hooks, which a subclass of this class can override. The default
 * hooks call back into the inner installer's regular* methods, which reach DelegatesInstaller's
 * own implementations through super.
 */
package co.galtefen.alsma.presentation.controllers.delegate.installers.structuredList;

import android.content.Context;

import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.installers.DelegatesInstaller;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;

import java.util.List;

import rx.SingleSubscriber;

/**
 * Installs the regular delegates of a structured list, the ones of {@link DelegatesInstaller}.
 * The pick, delete, nested and offline installers extend it: each may pass a null or a non-null
 * subscriber and lists, and may replace the toolbar, add and apply delegates through the
 * provide* hooks, where null means that delegate is left out.
 */
public class StructuredListRegularDelegatesInstaller<R, D> {

    /**
     * Created with the instance and reused by every installDelegates call; as an inner class it
     * keeps a reference to this installer, which its hook overrides call.
     */
    private final RegularInstaller mRegularInstaller = new RegularInstaller();

    /**
     * Holds the form field of the latest installDelegates call; null until the first call.
     */
    private IFormFieldModel mFormFieldModel;

    public void installDelegates(BasePresenter presenter, Context context,
                                 BaseViewType<? extends BaseExploreResponse<?>> viewType,
                                 Parameters parameters, BaseConfiguration configuration,
                                 SingleSubscriber<R> subscriber, List<D> excluded, List<D> preselected,
                                 Integer minimum, IFormFieldModel formFieldModel) {
        // Set before the hooks run, so they can read it during the same install pass.
        mFormFieldModel = formFieldModel;
        // Each replaceable delegate requested during this call goes through the overridable hooks
        // of this class, by way of RegularInstaller.
        mRegularInstaller.installDelegates(presenter, context, viewType, parameters, configuration,
                subscriber, excluded, preselected, minimum, formFieldModel);
    }

    /**
     * The form field the list is nested in; null for a list of its own.
     */
    protected IFormFieldModel getFormFieldModel() {
        return mFormFieldModel;
    }

    protected IToolbarDelegate provideToolbarDelegate(Parameters parameters,
                                                      BaseViewType<? extends BaseExploreResponse<?>> viewType,
                                                      Integer minimum) {
        // Default: the toolbar delegate DelegatesInstaller itself builds. Calling
        // mRegularInstaller.provideToolbarDelegate here instead would forward straight back to
        // this method and recurse without end, which is why the separate regular* entry exists.
        return mRegularInstaller.regularToolbarDelegate(parameters, viewType, minimum);
    }

    protected IAddActionDelegate provideAddDelegate(Parameters parameters,
                                                    BaseViewType<? extends BaseExploreResponse<?>> viewType) {
        // Default: DelegatesInstaller's add delegate, reached through the super call inside
        // regularAddDelegate.
        return mRegularInstaller.regularAddDelegate(parameters, viewType);
    }

    protected IApplyDelegate provideApplyDelegate() {
        // Default: DelegatesInstaller's apply delegate, by the same super route.
        return mRegularInstaller.regularApplyDelegate();
    }

    /**
     * Runs the regular install and asks this installer's hooks for the replaceable delegates.
     */
    private final class RegularInstaller extends DelegatesInstaller<R, D> {

        /**
         * Forwards to the outer hook, so a subclass of the outer installer that overrides it
         * decides the toolbar delegate.
         */
        @Override
        protected IToolbarDelegate provideToolbarDelegate(Parameters parameters,
                                                          BaseViewType<? extends BaseExploreResponse<?>> viewType,
                                                          Integer minimum) {
            return StructuredListRegularDelegatesInstaller.this.provideToolbarDelegate(parameters, viewType, minimum);
        }

        @Override
        protected IAddActionDelegate provideAddDelegate(Parameters parameters,
                                                        BaseViewType<? extends BaseExploreResponse<?>> viewType) {
            return StructuredListRegularDelegatesInstaller.this.provideAddDelegate(parameters, viewType);
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return StructuredListRegularDelegatesInstaller.this.provideApplyDelegate();
        }

        /**
         * Exposes the base implementation: super here binds to DelegatesInstaller, which the outer
         * class cannot reach because it does not extend it.
         */
        IToolbarDelegate regularToolbarDelegate(Parameters parameters,
                                                BaseViewType<? extends BaseExploreResponse<?>> viewType,
                                                Integer minimum) {
            return super.provideToolbarDelegate(parameters, viewType, minimum);
        }

        IAddActionDelegate regularAddDelegate(Parameters parameters,
                                              BaseViewType<? extends BaseExploreResponse<?>> viewType) {
            return super.provideAddDelegate(parameters, viewType);
        }

        IApplyDelegate regularApplyDelegate() {
            return super.provideApplyDelegate();
        }
    }
}
