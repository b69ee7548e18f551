/*
 * Hosts a configurable screen inside a dialog. A DialogConfiguration supplies the LayoutManager
 * that builds the content and receives the fragment's lifecycle callbacks, while the fragment
 * itself acts as the explorable router for that content. The configuration is passed in through
 * newInstance and saved in the ScreenStateConfigurationHolder under the fragment's instance key,
 * so a recreated fragment, whose field is empty, fetches it back by the same key. Navigation
 * requests either do nothing here or are passed to the parent router reached through getRouter().
 * onCreateView must run before onSetupWindowBehavior, because only onCreateView assigns
 * mLayoutManager.
 */
package co.galtefen.alsma.presentation.fragment.dialog;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.utils.Preconditions;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.LayoutDialogCancelButtonBinding;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.SingleSubscriber;

public class DialogContentFragment extends BaseDialogFragment<IExplorableContainer>
        implements IExplorableRouter, IExplorableContainer {

    /**
     * This field is empty after recreation; onSetupWithComponent then restores it from the holder.
     */
    private DialogConfiguration mConfiguration;
    private LayoutManager mLayoutManager;

    private MenuStyle mMenuStyle;
    private ToolbarLayoutManager.ToolbarStyle mToolbarStyle;
    /**
     * setNeedCancelButton also copies this flag into the arguments, because the field resets to
     * false when the system recreates the fragment.
     */
    private Boolean mNeedCancelButton = false;

    public static DialogContentFragment newInstance(DialogConfiguration aDialogConfiguration, Boolean aNeedCancelButton){
        DialogContentFragment result = new DialogContentFragment();

        // The key is kept in the arguments, so the same key, and with it the saved configuration,
        // is still available after recreation.
        String instanceId = ScreenStateConfigurationHolder.generateNewInstanceKeyId(result);
        Bundle args = new Bundle();
        args.putString("THIS_ID", instanceId);
        result.setArguments(args);
        // setArguments has to come first, because setNeedCancelButton copies the flag into the
        // arguments only when they exist.
        result.setConfiguration(aDialogConfiguration);
        result.setNeedCancelButton(aNeedCancelButton);

        return result;
    }

    public void setNeedCancelButton(Boolean mNeedCancelButton) {
        this.mNeedCancelButton = mNeedCancelButton;
        // Boolean.TRUE.equals writes false for a null flag instead of unboxing it.
        if (getArguments() != null)
            getArguments().putBoolean("NEED_CANCEL_BUTTON", Boolean.TRUE.equals(mNeedCancelButton));
    }

    public void setConfiguration(DialogConfiguration mConfiguration) {
        this.mConfiguration = mConfiguration;
    }


    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        // A null field means the fragment was recreated, so the configuration saved earlier is
        // retrieved and must exist. Otherwise the newly supplied configuration is saved under the
        // instance key for a later recreation.
        if (mConfiguration == null)
            mConfiguration = Preconditions.checkNotNull(
                    (DialogConfiguration) getScreenStateConfigurationHolder().retrieveConfiguration(getCheckInstanceKey()),
                    "ContentFragment. Configuration provider is null");
        else
            screenComponent.getScreenStateConfigurationHolder().putConfiguration(
                    getCheckInstanceKey(), mConfiguration);

        if (mConfiguration.getScreenName() != null)
            setCurrentScreenName(mConfiguration.getScreenName(), getClass().getSimpleName());

        // Attaching happens only after the configuration is resolved, so it runs for both fresh
        // and restored instances.
        mConfiguration.onAttach(this, screenComponent, this);
    }

    /**
     * Throws at once rather than letting a null key reach the holder lookups.
     */
    private String getCheckInstanceKey() {
        return Preconditions.checkNotNull(getInstanceKeyId(), "Fragment instance null!");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The theme is fixed when the dialog is constructed, based on the dark mode flag at that
        // moment.
        return new Dialog(getContext(), InstanceManager.isDarkModeEnable() ?
                R.style.ContentDialogDarkStyle :
                R.style.ContentDialogStyle);
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        // This depends on mLayoutManager, which is assigned only in onCreateView.
        return mLayoutManager.getWindowBehavior();
    }

    @Override
    protected int getProgressStyle() {
        return R.style.ProgressBarDialog_OfContentDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(getContext());
        ViewGroup root = frameLayout;
        // Sets a floor on the container height from the dialog_container_min_height dimension,
        // even when the content wraps to less.
        int pref = getResources().getDimensionPixelSize(R.dimen.dialog_container_min_height);
        frameLayout.setMinimumHeight(pref);
        mLayoutManager = Preconditions.checkNotNull(mConfiguration.getLayoutManager(getContext()),
                        "ContentFragment. Layout manager is null provider is null");

        // initView receives the dialog's container, but the resulting root is attached to the
        // FrameLayout below, not to that container.
        mLayoutManager.initView(getContext(), container);
        View layout = mLayoutManager.getRoot();
        // The content fills the available width and takes only the height it needs.
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frameLayout.addView(layout);
        // The argument flag covers a recreated fragment whose field has gone back to false.
        if (mNeedCancelButton || (getArguments() != null && getArguments().getBoolean("NEED_CANCEL_BUTTON"))) {
            LayoutDialogCancelButtonBinding rootBinding = LayoutDialogCancelButtonBinding.inflate(LayoutInflater.from(getContext()), null, false);
            rootBinding.cancelBtn.setOnClickListener(view -> {
                // dismissAllowingStateLoss does not throw if the tap arrives after the state was
                // saved, which a plain dismiss would.
                dismissAllowingStateLoss();
            });
            // Index 0 places the content ahead of the cancel button inside the wrapper, and the
            // wrapper then becomes the returned root.
            rootBinding.rootContainer.addView(root, 0);
            root = rootBinding.rootContainer;
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ColorStateList menuItemTextColor = ResourcesUtils.getColorStateList(
                getContext(), getContext().getTheme(), R.color.top_menu_item_type_2_text_color_selector);
        ColorStateList menuItemBgColor = ResourcesUtils.getColorStateList(
                getContext(), getContext().getTheme(), R.color.top_menu_item_type_2_bg_color_selector);
        int bgColor = ResourcesUtils.getColorCompat(getContext(), android.R.color.transparent);
        // The styles are built before onViewAttach below, so getMenuStyle and getToolbarStyle
        // already return non-null values while the configuration attaches its view. Both
        // backgrounds are transparent.
        mMenuStyle = new MenuStyle(bgColor, menuItemTextColor, menuItemBgColor);

        int toolbarBgColor = ResourcesUtils.getColorCompat(getContext(), android.R.color.transparent);
        mToolbarStyle = new ToolbarLayoutManager.ToolbarStyle(toolbarBgColor);

        mConfiguration.onViewAttach(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The configuration stops its view work before the base class tears the view down.
        mConfiguration.onViewDetach();

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pause reaches the configuration before the base class and resume reaches it after, so
        // the configuration is active only while the fragment is fully resumed.
        mConfiguration.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mConfiguration.onResume();
    }

    @Override
    public boolean onBackPressed(String aViewID, String aStackLastEntryViewID) {
        // Returns false, leaving back handling to the caller, when no configuration has been set.
        return  mConfiguration != null && mConfiguration.onBackPressed();
    }

    @Override
    public void onDestroy() {

        mConfiguration.onDetach();

        super.onDestroy();

        // The saved configuration is removed only when isAnyRemoving() is true. Otherwise it stays
        // in the holder so a recreated instance can find it in onSetupWithComponent.
        if (isAnyRemoving())
            getScreenStateConfigurationHolder().removeConfiguration(getInstanceKeyId());
    }

    @Override
    public MenuStyle getMenuStyle() {
        return mMenuStyle;
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mToolbarStyle;
    }

    @Override
    public void requestToolbarUpdate(@Nullable ToolbarHandler appToolbar) {
        // A null toolbar is ignored; otherwise the toolbar is updated with null rather than with
        // this fragment's toolbar style.
        if (appToolbar != null)
            appToolbar.updateToolbar(null);
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        // Auth state, actions, link options, view stack replacement and lookup, and the main menu
        // all come from the parent router, which getParentExplorableRouter obtains through
        // getRouter().
        return getParentExplorableRouter().getAuthWatcher();
    }

    @Override
    public void performBackClick() {
        // A back click closes the whole dialog instead of stepping back inside it.
        dismiss();
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        // Child content routes through this fragment, which then handles, passes on or ignores
        // each request.
        return this;
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        return getRouter().getExplorableRouter();
    }

    @Override
    @Nullable
    public IExplorableContainerData getExplorableContainerData() {

        View view = getView();

        // Both the view and the configuration are needed: the rect comes from the view and the
        // view type comes from the configuration.
        if (view != null && mConfiguration != null) {

            int[] locations = new int[2];
            view.getLocationOnScreen(locations);

            // The rect uses screen coordinates. For example, a view at (40, 300) that is 400 by
            // 600 pixels gives Rect(40, 300, 440, 900).
            Rect rect = new Rect(
                    locations[0],
                    locations[1],
                    locations[0] + view.getWidth(),
                    locations[1] + view.getHeight()
            );

            return new ExploreContainerDataImpl(rect, mConfiguration.getViewType());
        } else {
            return null;
        }
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {

        FragmentManager fm = getChildFragmentManager();
        List<Fragment> fragments = fm.getFragments();

        // A null or empty child list gives an empty list. Otherwise only children that implement
        // IExplorableContainer are kept, in fragment manager order, in a new ArrayList.
        if (fragments == null || fragments.isEmpty()) {
            return Collections.emptyList();
        } else {
            return Stream.of(fragments)
                    .filter(f -> f instanceof IExplorableContainer)
                    .map(f -> (IExplorableContainer) f)
                    .collect(ArrayList::new, List::add);
        }
    }

    @Override
    public boolean checkAndUpdateViewIfNecessary(String viewId, String itemId) {
        return false;
    }

    @Override
    public void connectChildren(INestedChild nestedBinder) {

    }

    @Override
    public void showScreen(IClickable aClickedObject, ParentActionsSubscriber aPaSubscriber) {

    }

    @Override
    public void showShoppingCart() {

    }

    @Override
    public void showScreen(List<? extends IMediaContainer> aArrMediaContainer, IMediaContainer aStartSelectedMediaObject) {
    }

    @Override
    public void showScreen(IMediaContainer aMediaContainer) {
    }

    @Override
    public void showScreen(IViewType<?> aViewType, Parameters aParameters, ParentActionsSubscriber aPaSubscriber) {
    }

    @Override
    public void showScreen(IViewType<?> aViewType, Parameters aParameters,
                           SingleSubscriber<Boolean> aChangesCallback, ParentActionsSubscriber aPaSubscriber) {
    }

    @Override
    public void showScreen(String aDataSourceId, Parameters aParameters, ParentActionsSubscriber aPaSubscriber) {
    }

    @Override
    public void showScreen(String aDataSourceId, Parameters aParameters,
                           SingleSubscriber<Boolean> aChangesSubscriber, ParentActionsSubscriber aPaSubscriber) {
    }

    @Override
    public void showScreen(Fragment aFragment){
    }

    @Override
    public void showAppModeManageScreen(){

    }

    /**
     * The dialog keeps no stack of its own: every fragment reports position 0, the dialog never
     * reports itself as root, and going back to the starting screen is never handled.
     */
    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
        return 0;
    }


    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public boolean backToStartingScreen() {
        return false;
    }

    @Override
    public void handleAction(Object aAction, AlsmaActivity aAlsmaActivity) {
        getParentExplorableRouter().handleAction(aAction, aAlsmaActivity);
    }

    @Override
    public void handleLinkOption(LinkOptionInfo aLinkOption, Parameters aParameters) {
        getParentExplorableRouter().handleLinkOption(aLinkOption, aParameters);
    }

    @Override
    public void showChatGroupScreen(ChatStream aChatStream, ChatStreamsResponse aChatStreamsResponse){

    }

    @Override
    public void showChatGroupScreen(String aChatStreamId){

    }

    @Override
    public void replaceViewStack(IViewType<?> aViewType, Parameters aParameters){
        getParentExplorableRouter().replaceViewStack(aViewType, aParameters);
    }

    @Override
    public FragmentStackObserver getViewStack(){
        return getParentExplorableRouter().getViewStack();
    }

    @Override
    public void showEditModeScreen(View aAnchorView){

    }

    @Override
    public void showMainMenu(View aAnchorView, List<? extends MenuItem> aMenuItemsList) {
        getParentExplorableRouter().showMainMenu(aAnchorView, aMenuItemsList);
    }
}
