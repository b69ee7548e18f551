/*
 * Builds a dialog whose content comes from the fields of the view type handed to newInstance.
 * After the layout is inflated, init walks those fields in order. Header fields become form views
 * added to the header container. View fields start an asynchronous SDK lookup, and each result is
 * added as a child fragment in the root container. The dialog serves as its own explorable router
 * and container: menu, action, link, edit-mode and auth requests go to the parent router, while
 * navigation and stack calls return null, false or zero, or do nothing.
 */
package co.galtefen.alsma.presentation.fragment.universal;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.ResourcesUtils;

import java.util.List;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class AppModeDialogFragment extends BaseDialogFragment<IExplorableContainer> implements IExplorableRouter, IExplorableContainer {

    /**
     * Set only through newInstance; its fields drive init and its symbolic name is reported as the
     * screen name.
     */
    private IViewType<?> mViewType;
    /**
     * Taken from the component in onSetupWithComponent; installView depends on it, so that setup
     * must precede init.
     */
    private SynergySDK mSynergySDK;
    /**
     * Built in onViewCreated, so getMenuStyle returns null until the view exists.
     */
    private MenuStyle mMenuStyle;

    /**
     * The view type is set straight on the field and not put in the arguments bundle. A fragment
     * recreated by the system therefore has a null mViewType, and closes in onCreate.
     */
    public static AppModeDialogFragment newInstance(IViewType<?> viewType) {
        AppModeDialogFragment view = new AppModeDialogFragment();
        view.mViewType = viewType;
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The views loaded into a recreated copy are not restored, as it closes at once.
        super.onCreate(mViewType == null ? null : savedInstanceState);
        if (mViewType == null) dismissAllowingStateLoss();
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    protected int getProgressStyle() {
        return R.style.ProgressBarDialog_OfContentDialog;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent presentationComponent) {
        mSynergySDK = presentationComponent.getAlsmSdk();
        // Reads mViewType directly, so this setup needs a non-null view type.
        setCurrentScreenName(mViewType.getViewSymbolicName(), this.getClass().getSimpleName());

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme is picked once, when the dialog is created, so toggling dark mode later does
        // not restyle an open dialog.
        return new Dialog(getContext(),InstanceManager.isDarkModeEnable()?R.style.ContentDialogDarkStyle:R.style.ContentDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // With attachToRoot true and a non-null container, inflate returns the container itself
        // rather than the layout's root; with a null container it returns the inflated layout.
        return LayoutInflater.from(getContext()).inflate( R.layout.dialog_view_fragment_layout, container, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both containers must be assigned before init runs, because init adds header views and
        // child fragments into them.
        mRootLayout = (LinearLayout) view.findViewById(R.id.dialog_root_container);
        mDialogRootHeaderContainer = (RelativeLayout)view.findViewById(R.id.dialog_root_header_container);

        AbsTextView closeBtn = (AbsTextView) view.findViewById(R.id.cancel);
        closeBtn.setTextCompat(SR.cancel_text);
        // Allowing state loss lets the close button work even after the host has saved its state.
        closeBtn.setOnClickListener(v -> AppModeDialogFragment.this.dismissAllowingStateLoss());

        // In dark mode the close text is forced to white, overriding whatever colour the layout
        // gives it.
        if (InstanceManager.isDarkModeEnable()){
            closeBtn.setTextColor(Color.WHITE);
        }
        ColorStateList textColor = ResourcesUtils.getColorStateList(getContext(), getContext().getTheme(), R.color.top_menu_item_type_2_text_color_selector);
        ColorStateList bgColor = ResourcesUtils.getColorStateList(getContext(), getContext().getTheme(), R.color.top_menu_item_type_2_bg_color_selector);
        int badgeColor = ResourcesUtils.getColorCompat(getContext(), android.R.color.transparent);
        // Children get a transparent badge and the theme's selector colours for item text and
        // background.
        mMenuStyle = new MenuStyle(badgeColor, textColor, bgColor);

        // Called last, once the containers and menu style exist and the SDK has been set up.
        init();
    }

    /**
     * Package-visible and assigned in onViewCreated; they are null before the view is created.
     */
    RelativeLayout mDialogRootHeaderContainer;
    LinearLayout mRootLayout;

    /**
     * Shows progress, looks the view up by id, turns it into a fragment built with root-dialog
     * parameters, and adds that fragment to dialog_root_container.
     */
    private void installView(ViewGroup container, String viewId){
        showProgress();
        Subscription subscription = mSynergySDK.getViewInfoByIdSingle(viewId)
                .observeOn(AndroidSchedulers.mainThread())
                .map(viewType1 -> viewType1.provideView(Parameters.newBuilder().setRootDialog(true).build(), null, null))
                .subscribe(view -> {
                            cancelProgress();
                            FragmentTransaction fct = getChildFragmentManager().beginTransaction();
                            fct.add(R.id.dialog_root_container, view);
                            // Commits with state loss allowed because the lookup can finish after
                            // the host has saved its state.
                            fct.commitAllowingStateLoss();
                        }
                        ,(err)->{
                            Timber.e(err, "Error loading internal view");
                            // A failure on any single view closes the whole dialog, not just that
                            // part.
                            AppModeDialogFragment.this.dismissAllowingStateLoss();
                        });
        // Registered with the base class so it is tracked alongside the fragment's other
        // subscriptions.
        addSubscription(subscription);
    }

    public void init() {

        // Every header view is built and put into VIEW state; the provider receives only that
        // state and no other collaborators.
        ViewState state = ViewState.VIEW;
        FormViewProvider formViewProvider = new FormViewProvider(null, state, null, null, null, null, null);

        // Header views appear in field order. Child fragments appear in the order their lookups
        // complete, which need not match field order.
        if (mViewType != null) {
            for (FormFieldModel field : mViewType.getFields()) {
                FormEntity entity = new FormEntity(field, null);
                // TypeName values are compared by identity; fields of any other type are skipped.
                if(field.getTypeName() == FormFieldModel.TypeName.VIEW_HEADER_NAME){
                    FormView view = formViewProvider.getFormView(entity, getContext(), null, null);

                    // The cast assumes the provider returns a SingleView for header fields; any
                    // other kind fails here.
                    View fieldView = ((FormView.SingleView)view).getView(mDialogRootHeaderContainer);
                    mDialogRootHeaderContainer.addView(fieldView);
                    view.setState(state);
                }else
                if(field.getTypeName() == FormFieldModel.TypeName.VIEW) {
                    // The numeric selection id is turned into a string for the lookup, for example
                    // 42 becomes "42".
                    installView(mRootLayout, String.valueOf(field.getSelectionViewId()));
                }
            }

        }
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        // Returning itself makes children of this dialog send their routing calls here first.
        return this;
    }

    //region Delegate IExplorableRouter to parent  explorable router
    @Override
    public IExplorableRouter getParentExplorableRouter() {
        // The parent is the router of the container this fragment is attached to, obtained through
        // the base class's getRouter.
        return getRouter().getExplorableRouter();
    }
    @Override
    public void showMainMenu(View v, @Nullable List<? extends MenuItem> menuItems) {
        getParentExplorableRouter().showMainMenu(v, menuItems);
    }

    @Override
    public void handleAction(Object target, AlsmaActivity action) {
        getParentExplorableRouter().handleAction(target, action);
    }

    @Override
    public void handleLinkOption(LinkOptionInfo linkOptionInfo, Parameters parameters) {
        getParentExplorableRouter().handleLinkOption(linkOptionInfo, parameters);
    }

    @Override
    public MenuStyle getMenuStyle() {
        // Unlike the calls above it, the menu style is this dialog's own and is not taken from the
        // parent.
        return mMenuStyle;
    }

    @Override
    public void showEditModeScreen(View v) {
        getParentExplorableRouter().showEditModeScreen(v);
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        return getParentExplorableRouter().getAuthWatcher();
    }
    //endregion

    //region Etc methods returns default param
    @Override
    public List<IExplorableContainer> getNestedChildren() {
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public void connectChildren(INestedChild _nestedParentFactory) {

    }

    @Override
    public boolean isRoot() {
        // Never reports itself as the root, so it is always treated as nested.
        return false;
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        return null;
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return null;
    }

    @Override
    public void showAppModeManageScreen() {

    }

    @Override
    public void performBackClick() {

    }

    @Override
    public void requestToolbarUpdate(ToolbarHandler handler) {

    }

    @Override
    public void replaceViewStack(IViewType<?> _viewType, Parameters _parameters) {

    }

    @Override
    public boolean backToStartingScreen() {
        return false;
    }

    @Override
    public boolean checkAndUpdateViewIfNecessary(String viewName, String requestId) {
        return false;
    }

    @Override
    public FragmentStackObserver getViewStack() {
        // There is no fragment stack of its own, so callers get null.
        return null;
    }

    @Override
    public void showScreen(IViewType<?> viewType, Parameters parameters, ParentActionsSubscriber parentActionsSubscriber) {

    }

    @Override
    public void showScreen(IViewType<?> viewType, Parameters parameters, SingleSubscriber<Boolean> changesCallback, ParentActionsSubscriber parentActionsSubscriber) {

    }

    @Override
    public void showScreen(List<? extends IMediaContainer> mediaList, IMediaContainer selected) {

    }

    @Override
    public void showScreen(Fragment view) {

    }

    @Override
    public void showScreen(IMediaContainer view) {

    }

    @Override
    public void showScreen(@NonNull String viewName, @NonNull Parameters parameters, @Nullable ParentActionsSubscriber actionsSubscriber) {

    }

    @Override
    public void showScreen(String viewName, Parameters parameters, SingleSubscriber<Boolean> changesCallback, @Nullable ParentActionsSubscriber actionsSubscriber) {
    }

    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
        // Always reports position 0 for any fragment and never throws, despite the declared
        // exception.
        return 0;
    }

    @Override
    public void showShoppingCart() {

    }

    @Override
    public void showChatGroupScreen(String chatId) {

    }

    @Override
    public void showChatGroupScreen(ChatStream chatStream, ChatStreamsResponse chatStreamsResponse) {

    }

    @Override
    public void showScreen(IClickable msgKey, ParentActionsSubscriber parentActionsSubscriber) {

    }
    //endregion

}
