/*
 * Shows a screen whose behaviour comes from an IConfiguration, which supplies the layout manager,
 * view type, routers and presenter, and is told of each lifecycle step. newInstance puts a
 * generated instance key into the arguments. onSetupWithComponent saves the configuration in a
 * screen-state holder under the instance key, or reads it back when the field is null. onDestroy
 * drops it when the fragment is being removed. onCreateView relies on setup having run, because it
 * asks the configuration for the layout manager whose root becomes the view. Lookups and refreshes
 * go to explorable child fragments, or to the presenter depending on its type.
 */
package co.galtefen.alsma.presentation.fragment.content;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.TermsAndConditionsData;
import co.galtefen.alsma.data.model.change.NetworkChange;
import co.galtefen.alsma.data.model.classification.event.model.EventModelType;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.configuration.IConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MeridianMapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder;
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.synscript.OnDialogResultListener;
import co.galtefen.alsma.synscript.function.SSFuncInfo;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.Preconditions;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ContentFragment extends BaseFragment<IExplorableContainer> implements IExplorableContainer, TermsAndCondsFragment.TermsAndCondsRouter {

    /**
     * Null on an instance built without setConfiguration, such as one re-created by the framework,
     * until onSetupWithComponent restores it from the holder.
     */
    protected IConfiguration mConfiguration;
    protected ErrorHandler mErrorHandler;

    /**
     * Created in onCreateView, so it is null until the first view has been built.
     */
    private LayoutManager mLayoutManager;
    /**
     * Set in setPopupPart and passed to the presenter in onCreateView. It stays false unless the
     * fragment is a popup part whose view type is a BaseViewType.
     */
    private boolean mHideNotPopupUI = false;

    /**
     * Stored by setPopupPart for getOnDialogResultListener. It is null until then.
     */
    private OnDialogResultListener mDialogResultListener = null;

    /**
     * Only the key goes into the Bundle arguments. The configuration is held in a field, which
     * setup later saves in the holder so a re-created instance can find it.
     */
    public static ContentFragment newInstance(IConfiguration configuration) {
        ContentFragment fragment = new ContentFragment();
        String thisId = ScreenStateConfigurationHolder.generateNewInstanceKeyId(fragment);
        Bundle args = new Bundle();
        args.putString("THIS_ID", thisId);
        fragment.setArguments(args);
        fragment.setConfiguration(configuration);
        return fragment;
    }

    public void setConfiguration(IConfiguration configuration) {
        this.mConfiguration = configuration;
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        // Works only after onCreateView, since the layout manager is created there.
        return mLayoutManager.getWindowBehavior();
    }

    @Override
    public boolean checkAndUpdateViewIfNecessary(String aViewId, String aItemId) {
        // Each child fragment that is an explorable container is asked in turn. findFirst stops at
        // the first child that reports an update, so later children are not asked.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if(!CollectionsUtils.isNotEmpty(fragmentList))
            return false;

        return Stream.of(fragmentList)
                .filter(fragment -> fragment instanceof IExplorableContainer)
                .map(fragment -> (IExplorableContainer) fragment)
                .filter(fragment -> fragment.checkAndUpdateViewIfNecessary(aViewId, aItemId))
                .findFirst()
                .isPresent();
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        mErrorHandler = screenComponent.getErrorHandler();
        // A non-null field means a fresh instance from newInstance, so its configuration is saved
        // for later re-creation. A null field means it must come from that saved copy, and the
        // precondition fails if there is none.
        if (mConfiguration == null) {
            // restored from the holder after the fragment was recreated
            mConfiguration = (IConfiguration) getScreenStateConfigurationHolder().retrieveConfiguration(getCheckInstanceKey());
            Preconditions.checkNotNull(mConfiguration, "ContentFragment. Configuration provider is null");
        } else {
            screenComponent.getScreenStateConfigurationHolder().putConfiguration(getCheckInstanceKey(), mConfiguration);
        }
        if (mConfiguration.getScreenName() != null) {
            setCurrentScreenName(mConfiguration.getScreenName(), getClass().getSimpleName());
        }
        // The configuration is attached last, once it is known and the screen name is set. It
        // receives the enclosing router from getRouter, not its own router.
        mConfiguration.onAttach(this, screenComponent, getRouter().getExplorableRouter());
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        // Children of this container navigate with the configuration's own router.
        // getParentExplorableRouter instead returns the enclosing one.
        return mConfiguration.provideRouter();
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        return getRouter().getExplorableRouter();
    }

    protected String getCheckInstanceKey() {
        // Routes the key through a precondition check with a message, so a missing key is reported
        // here rather than deep inside the holder.
        return Preconditions.checkNotNull(getInstanceKeyId(), "Fragment instance null!");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Needs a BaseConfiguration, since getPresenter returns null for any other kind. The
        // presenter learns of the view and gets the popup flag before the layout manager builds
        // into the container. The manager's root is what this method returns.
        getPresenter().onCreateView(this);
        getPresenter().setHideNotPopupUI(mHideNotPopupUI);
        mLayoutManager = Preconditions.checkNotNull(mConfiguration.getLayoutManager(getContext()), "ContentFragment. Layout manager is null provider is null");
        mLayoutManager.initView(getContext(), container);
        return mLayoutManager.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // Only configurations that are not nested register with a BaseActivity as stack entries.
        // onDestroyView unregisters them under the same test.
        if(activity instanceof BaseActivity && !mConfiguration.isNested()) {
            ((BaseActivity) activity).onStackEntryFragmentReady(this);
        }
        mConfiguration.onViewAttach(savedInstanceState);
        // Map layouts start their transaction only after the view exists and the configuration has
        // attached to it.
        if (mLayoutManager != null && mLayoutManager instanceof MeridianMapLayoutManager) {
            ((MeridianMapLayoutManager) mLayoutManager).startTransaction(this);
        }
    }

    @Override
    public void onTopOfStack() {
        // Stack moves map onto the configuration's resume and pause, the same calls made from the
        // fragment's own onResume and onPause.
        mConfiguration.onResume();
    }

    @Override
    public void onStackedInBack() {
        mConfiguration.onPause();
    }

    @Override
    public String getViewId() {
        return mConfiguration.getViewType().getViewId();
    }

    @Override
    public void setData(String aDataId, IFormDataModel aData) {

    }

    @Override
    public IFormDataModel getData(String aDataId, SSFuncInfo aFuncInfo) {
        // Always returns null. When function info is given, the miss is logged to its log list
        // with the data id.
        if (aFuncInfo != null)
            aFuncInfo.getLogList().add("CF.getData: res is null. d:" + aDataId);
        return null;
    }

    @Override
    public void onDestroyView() {
        // The configuration detaches from the view before the activity is told the entry is
        // leaving, and before the base class tears the view down.
        mConfiguration.onViewDetach();
        FragmentActivity activity = getActivity();
        if(activity instanceof BaseActivity && !mConfiguration.isNested()) {
            ((BaseActivity) activity).onStackEntryFragmentRemoving(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The configuration pauses before the base class and resumes after it, which mirrors the
        // order of the two lifecycle steps.
        mConfiguration.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mConfiguration.onResume();
    }

    @Override
    public boolean onBackPressed() {
        // Without a configuration the back press is reported as not handled.
        return mConfiguration != null && mConfiguration.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (mConfiguration != null) {
            mConfiguration.onDetach();
        }
        super.onDestroy();
        // The saved configuration is dropped only when the fragment is really being removed.
        // Otherwise it stays, so a re-created instance can read it back in onSetupWithComponent.
        if(isAnyRemoving()) {
            getScreenStateConfigurationHolder().removeConfiguration(getInstanceKeyId());
        }
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        View contentView = getView();
        // Returns null before a view exists or without a configuration.
        if(contentView == null || mConfiguration == null) {
            return null;
        }
        int positionsOffset[] = new int[2];
        contentView.getLocationOnScreen(positionsOffset);
        // The view's screen position plus its size. For example, a 300x200 view at (40, 100) gives
        // Rect(40, 100, 340, 300).
        final Rect explorableRect =
                new Rect(positionsOffset[0],
                        positionsOffset[1],
                        positionsOffset[0] + contentView.getWidth(),
                        positionsOffset[1] + contentView.getHeight());
        return new ExploreContainerDataImpl(explorableRect, mConfiguration.getViewType());
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        FragmentManager nestedFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = nestedFragmentManager.getFragments();
        // Returns a new list holding the explorable children, or the shared empty list when there
        // are no child fragments.
        if (fragments != null && !fragments.isEmpty()) {
            return Stream.of(nestedFragmentManager.getFragments())
                    .filter(child -> child instanceof IExplorableContainer)
                    .map(child -> (IExplorableContainer) child)
                    .collect(ArrayList::new, List::add);
        }
        return Collections.emptyList();
    }

    @Override
    public IViewType getViewType() {
        return mConfiguration == null ? null : mConfiguration.getViewType();
    }

    public IPresenter getPresenter() {
        // Only a BaseConfiguration exposes a presenter. Any other configuration yields null, which
        // the instanceof checks below treat as having no presenter.
        return mConfiguration instanceof BaseConfiguration ? ((BaseConfiguration) mConfiguration).getPresenter() : null;
    }

    @Override
    public void onTermsAndCondsSuccess() {
        // Accepting the terms and entering a valid code both publish the same NetworkChange
        // through the SDK singleton. Closing the terms goes back through onBackPressed instead.
        SynergySDK.getInstance().publishChange(new NetworkChange(""));
    }

    @Override
    public void termsAndCondsClose() {
        onBackPressed();
    }

    @Override
    public void termsAndCondsCodeValid(String code, TermsAndConditionsData data) {
        SynergySDK.getInstance().publishChange(new NetworkChange(""));
    }

    @Override
    public void showScreen(String screenName, String itemId) {
        // The item id is wrapped in Parameters. Without a router or an explorable router the call
        // does nothing.
        Parameters parameters = Parameters.newBuilder().itemId(itemId).build();
        if (getRouter() != null && getRouter().getExplorableRouter() != null) {
            getRouter().getExplorableRouter().showScreen(screenName, parameters, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mConfiguration != null) {
            // Results go to the configuration only when one exists, after the base class has
            // handled them.
            mConfiguration.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void refreshView(boolean isTopOfEntryStack) {
        // A ContentPresenter refreshes when this entry is on top, or when it cannot refresh on top
        // of the stack. For example, not on top with canRefreshOnTopOfStack true does nothing.
        // Other presenters only get a configuration resume, and only for the top entry.
        if(getPresenter() instanceof ContentPresenter) {
            ContentPresenter contentPresenter = (ContentPresenter) getPresenter();
            if(isTopOfEntryStack || !contentPresenter.canRefreshOnTopOfStack()) {
                contentPresenter.refreshView();
            }
        } else if (isTopOfEntryStack) {
            if (mConfiguration != null) {
                mConfiguration.onResume();
            }
        }
    }
    
    @Override
    public void softRefreshView(){
        // Only a ListPresenter supports a soft refresh. For any other presenter nothing happens.
        if(getPresenter() instanceof ListPresenter) {
            ListPresenter contentPresenter = (ListPresenter) getPresenter();
            contentPresenter.softRefreshView();
            
        }
    }

    @Override
    public View getViewByMediaItemId(String aMediaItemId, EventModelType.Type aEMType) {
        // Lookup by media item needs a ContentPresenter. Otherwise there is no view to return.
        if(getPresenter() instanceof ContentPresenter) {
            return ((ContentPresenter)getPresenter()).getViewByMediaItemId(aMediaItemId, aEMType);
        }
        return null;
    }

    @Override
    public HashMap<String, View> getViewsByClassification(String aClsName, String aValue) {
        // The same rule holds here: without a ContentPresenter the result is null, not an empty
        // map.
        if(getPresenter() instanceof ContentPresenter) {
            return ((ContentPresenter)getPresenter()).getViewsByClassification(aClsName, aValue);
        }
        return null;
    }

    @Override
    public IToolbarHolder getToolbarHolder() {
        // Only a ToolbarLayoutManager provides a toolbar. The result is also null before
        // onCreateView.
        if (mLayoutManager != null && mLayoutManager instanceof ToolbarLayoutManager) {
            return ((ToolbarLayoutManager) mLayoutManager).getToolbarView();
        }
        return null;
    }

    @Override
    public void setPopupPart(boolean isPopupPart, OnDialogResultListener aDialogResultListener, int aPopupWinToolbarHeight){
        super.setPopupPart(isPopupPart, aDialogResultListener, aPopupWinToolbarHeight);
        // The listener is kept whatever isPopupPart is. The hide flag reaches the presenter only
        // if this runs before onCreateView, which is where it is passed on.
        mDialogResultListener = aDialogResultListener;
        if(isPopupPart && mConfiguration.getViewType() instanceof BaseViewType) {
            mHideNotPopupUI = ((BaseViewType) mConfiguration.getViewType()).needHidePopupControlUI();
        }
    }

    /**
     * Null until setPopupPart stores a listener.
     */
    public OnDialogResultListener getOnDialogResultListener() { return mDialogResultListener; }
}
