/*
 * Shows the blocked-contacts screen: a toolbar titled with the block list text, and below it a
 * child screen that the SDK looks up by the symbolic name "chat_contacts_blocked" and places into
 * the block_fragment container. onSetupWithComponent supplies the SDK and string resources, and
 * onViewCreated reads both, so they must be set before the view is created. onViewCreated sets up
 * the toolbar first and then starts the asynchronous load. The navigation interface methods
 * forward to the router.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ChatTitleToolbarView;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.databinding.ChatBlockContactsBinding;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

@SuppressWarnings("WeakerAccess")
public class BlockContactsFragment extends BaseFragment<IExplorableContainer> implements IExplorableContainer {
    /**
     * Symbolic name passed to the SDK to find the view type whose fragment fills the content area.
     */
    public static final String BLOCKED_CONTACTS_SN = "chat_contacts_blocked";

    private ErrorHandler mErrorHandler;
    private SynergySDK mSynergySDK;

    private ChatBlockContactsBinding mBinding;
    private ToolbarHandlerImpl mToolbarHandler;
    private IStringResources mStringResources;

    private ChatTitleToolbarView mTitleToolbarView;
    private CustomToolbarModel mToolbarModel;

    public static BlockContactsFragment newInstance() {
        return new BlockContactsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root is not attached here because the fragment manager attaches the returned view
        // itself.
        mBinding = ChatBlockContactsBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The router's toolbar style becomes a custom configuration that is bound to the layout
        // before the toolbar is installed into it.
        ToolbarLayoutManager.ToolbarStyle toolbarStyle = getRouter().getExplorableRouter().getToolbarStyle();
        ToolbarLayoutManager.ToolbarConfiguration configuration =
                ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(toolbarStyle);
        mBinding.setToolbarConfig(configuration);

        onSetActionBar();
        // Runs after onSetActionBar, so the toolbar is in place while the content is still
        // loading.
        showFragmentGlobal(BLOCKED_CONTACTS_SN);
    }

    private void showFragmentGlobal(String viewSymbolicName) {
        // Progress stays visible until the lookup either succeeds or fails.
        showProgress();
        // The result is moved to the main thread before map, so provideView and the fragment
        // transaction run there; on error, progress is cancelled and no child fragment is placed.
        addSubscription(mSynergySDK.getViewTypeBySymbolicName(viewSymbolicName)
                .observeOn(AndroidSchedulers.mainThread())
                .map(type -> type.provideView(Parameters.newBuilder().build(), null, null))
                .subscribe(
                        (item) -> {
                            cancelProgress();
                            putFragment(item);
                        },
                        (e) -> {
                            cancelProgress();
                        }
                ));
    }

    @SuppressLint("CommitTransaction")
    private void putFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Each loaded fragment replaces whatever is in block_fragment and adds a back-stack entry
        // to the child fragment manager.
        transaction.replace(R.id.block_fragment, fragment).addToBackStack(null);
        // The result may arrive after the state has been saved, when a plain commit throws
        // IllegalStateException; this variant commits anyway, at the cost of the transaction
        // possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Idempotent: the handler and model are created only once, so repeated calls do not add a
     * second toolbar; the current view's holder is installed on every call. It always returns true.
     */
    public boolean onSetActionBar() {
        if(mToolbarHandler == null) {
            mToolbarHandler = new ToolbarHandlerImpl();
        }
        if(mToolbarModel == null) {
            mTitleToolbarView = new ChatTitleToolbarView();
            mTitleToolbarView.setTitle(mStringResources.getString(SR.block_list_text));
            // Pressing the title acts as a back press on the router's explorable router.
            mTitleToolbarView.setEventListener(() -> {
                ((IExplorableContainer)getRouter()).getExplorableRouter().performBackClick();
            });

            mToolbarModel = new CustomToolbarModel();
            mToolbarModel.setLeftToolbarView(mTitleToolbarView);

            mToolbarHandler.setToolbarModel(mToolbarModel);
        }
        mToolbarHandler.installToolbarHolder((IToolbarHolder) mBinding.toolbarHolder.getRoot());
        mToolbarHandler.updateToolbar(null);
        return true;
    }

    @Override
    protected void onSetupWithComponent(@NonNull ScreenComponent screenComponent) {
        mSynergySDK = screenComponent.getAlsmSdk();
        mErrorHandler = screenComponent.getErrorHandler();
        mStringResources = App.getApplication(getContext()).getStringResources();
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        // These navigation accessors hold no state of their own and return whatever the router
        // reports.
        return getRouter().getExplorableRouter();
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        return getRouter().getParentExplorableRouter();
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        return getRouter().getExplorableContainerData();
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        return ((IExplorableContainer) getRouter()).getNestedChildren();
    }

    @Override
    public boolean checkAndUpdateViewIfNecessary(String viewSymbolicName, String logicId) {
        // Reports that no update was done for any name or id.
        return false;
    }
}
