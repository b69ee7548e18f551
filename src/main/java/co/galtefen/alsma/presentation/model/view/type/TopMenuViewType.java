/*
 * Builds a top menu screen as a ContentFragment. Like the sub menu type, it puts the pass-through
 * filters and hands a ConfigurationImpl to the fragment, but this configuration also forwards
 * changesSubscriber to the presenter as its departure changes listener. On the first fragment
 * attach it installs five delegates on the presenter. The menu style and toolbar come from the
 * parent router, so initLayoutManager needs onAttach(Fragment, ...) to have run first.
 * MenuItemBackground draws either a bottom stripe or a full-width band, and its color follows the
 * drawable state.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.TopMenuPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.action.ListItemOpenDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.message.ChatMessageHandlerDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.message.ViewMessageHandleDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.swipe.SwipeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ProbablyToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.drawable.ConfigurableColorDrawable;

import com.annimon.stream.Stream;

import java.lang.ref.WeakReference;

import rx.SingleSubscriber;

public class TopMenuViewType extends BaseViewType<BaseExploreResponse<?>> {

    public static final String NAME = "top_menu";

    @Override
    public Fragment provideView(Parameters parameters, SingleSubscriber<Boolean> changesSubscriber,
                                ParentActionsSubscriber parentActionsSubscriber) {
        // As in the sub menu type, the filters are added to this instance's collection, in place
        // of those an earlier call added.
        putCallerFilters(parameters.getPassThroughFilters());
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters, changesSubscriber, parentActionsSubscriber));
    }

    @Override
    public Class<BaseExploreResponse<?>> provideExploreResponseClass() {
        // Asking for an explore response class always throws IllegalArgumentException.
        throw new IllegalArgumentException("TopMenuViewType view type doesn't support explore");
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(final ViewState viewState) {
        // True for every view state; the argument is not read.
        return true;
    }

    /**
     * Selection background for top menu items. In the default mode it is a stripe mStrokeWidth
     * tall along the bottom; with needFillBackground it is a band between the stripe heights; the
     * social network style narrows the stripe.
     */
    private static class MenuItemBackground extends Drawable implements ConfigurableColorDrawable {
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private ColorStateList mStrokeColorStateList;
        private int mStrokeWidth;
        private int mLeftPadding;
        /**
         * Set once at construction from whether any of the view type's styles is a
         * SocialNetworkStyle.
         */
        private boolean isSocialNetworkStyle;
        /**
         * Stays false until setBackgroundColorRes turns it on, so the default is the bottom
         * stripe.
         */
        private boolean needFillBackground = false;

        MenuItemBackground(@NonNull Context context, boolean isSocialNetworkStyle) {
            mStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.item_top_menu_selection_stroke_width);
            mLeftPadding = context.getResources().getDimensionPixelSize(R.dimen.top_menu_item_padding);
            mPaint.setStyle(Paint.Style.FILL);
            this.isSocialNetworkStyle = isSocialNetworkStyle;
        }

        /**
         * Used by mutate. It copies every field, but not the paint's color or alpha, which the
         * copy gets again on its next state change.
         */
        private MenuItemBackground(MenuItemBackground menuItemBackground) {
            mStrokeWidth = menuItemBackground.mStrokeWidth;
            mPaint.setStyle(Paint.Style.FILL);
            mStrokeColorStateList = menuItemBackground.mStrokeColorStateList;
            isSocialNetworkStyle = menuItemBackground.isSocialNetworkStyle;
            mLeftPadding = menuItemBackground.mLeftPadding;
            needFillBackground = menuItemBackground.needFillBackground;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();

            // Coordinates are built from 0 and bounds.right and height rather than bounds.left and
            // top, so they assume bounds that start at the canvas origin.
            float leftCoordinate = isSocialNetworkStyle ? mLeftPadding : 0;
            int rightCoordinate = isSocialNetworkStyle ? bounds.right / 2 : 0;

            if (needFillBackground) {
                // Worked example with bounds 200 wide and 48 tall and a stroke of 4: the fill band
                // is (0, 4, 200, 44), leaving a stroke-height gap above and below.
                canvas.drawRect(0, mStrokeWidth, bounds.right, bounds.height() - mStrokeWidth, mPaint);
            } else {
                // With the same bounds, the plain stripe is (0, 44, 200, 48). The social style
                // with a padding of 16 gives left 16 and rightCoordinate 100, so the stripe is
                // (16, 44, 100, 48) and spans less than half the width.
                canvas.drawRect(leftCoordinate, bounds.height() - mStrokeWidth, bounds.right - rightCoordinate, bounds.height(), mPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        /**
         * Repaints only when the state's color, with a fallback of 0, differs from the current
         * paint color, and returns true just in that case.
         */
        @Override
        protected boolean onStateChange(int[] state) {
            if (mStrokeColorStateList == null) {
                return false;
            }

            int newStrokeColor = mStrokeColorStateList.getColorForState(state, 0);

            if (newStrokeColor != mPaint.getColor()) {
                mPaint.setColor(newStrokeColor);

                invalidateSelf();

                return true;
            }

            return false;
        }

        @Override
        public void setBackgroundColorRes(ColorStateList colorStateList, boolean needFillBackground) {
            mStrokeColorStateList = colorStateList;
            // The mode change shows on the next draw; no invalidation happens here.
            this.needFillBackground = needFillBackground;
        }

        @Override
        public Drawable mutate() {
            // Gives a new instance on each call, so every user of mutate draws with its own paint.
            return new MenuItemBackground(this);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }

        @Override
        public boolean isStateful() {
            // True so the view passes its states to onStateChange; otherwise the stripe color
            // would never change.
            return true;
        }
    }

    /**
     * Configuration behind one top menu fragment. It creates the presenter with its delegates and
     * builds the menu and toolbar layout from the parent router.
     */
    private static class ConfigurationImpl extends BaseConfiguration {
        private TopMenuPresenter mTopMenuPresenter;
        private final TopMenuViewType mTopMenuViewType;
        private final Parameters mParameters;
        /**
         * Both references are always created, even for null arguments, so get() returns null in
         * that case as well as after collection.
         */
        private WeakReference<SingleSubscriber<Boolean>> mChangesSubscriber;
        private WeakReference<ParentActionsSubscriber> mParentActionsSubscriber;

        ConfigurationImpl(@NonNull TopMenuViewType topMenuViewType, @NonNull Parameters parameters,
                          SingleSubscriber<Boolean> changesSubscriber, ParentActionsSubscriber parentActionsSubscriber) {
            mTopMenuViewType = topMenuViewType;
            mParameters = parameters;
            mChangesSubscriber = new WeakReference<>(changesSubscriber);
            mParentActionsSubscriber = new WeakReference<>(parentActionsSubscriber);
        }

        @Override
        public IViewType getViewType() {
            return mTopMenuViewType;
        }

        @Override
        public IPresenter getPresenter() {
            return mTopMenuPresenter;
        }

        @Override
        public void onAttach(@NonNull Fragment screen, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            if (mTopMenuPresenter == null) {
                // Both subscribers are read only here, when the presenter is first built.
                mTopMenuPresenter = new TopMenuPresenter(mTopMenuViewType, mParameters, mParentActionsSubscriber.get());
                mTopMenuPresenter.setDepartureChangesListener(mChangesSubscriber.get());

                // Installed only together with presenter creation, so attaching again does not add
                // the delegates a second time.
                installDelegates(mTopMenuPresenter);
            }
            mTopMenuPresenter.onAttach(screen, screenComponent, parentRouter);
        }

        @Override
        public void onAttach(@NonNull Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter) {

        }

        private void installDelegates(BasePresenter presenter) {
            // True when any style is a SocialNetworkStyle; the same test feeds the item background
            // in provideMenuConfiguration.
            boolean isSocialNetwork = Stream.of(mTopMenuViewType.getStyles())
                    .filter(style -> style instanceof SocialNetworkStyle)
                    .findFirst()
                    .isPresent();
            presenter.addDelegate(new ViewToolbarDelegate(isSocialNetwork));
            presenter.addDelegate(new ViewMessageHandleDelegate());
            presenter.addDelegate(new ChatMessageHandlerDelegate());
            presenter.addDelegate(new SwipeDelegate());
            presenter.addDelegate(new ListItemOpenDelegate());
        }

        @NonNull
        @Override
        public LayoutManager initLayoutManager(final Context context) {
            TopMenuLayoutManager topMenuLayoutManager = new TopMenuLayoutManager();
            // provideMenuConfiguration reads the presenter's parent router, so this method fails
            // with a null presenter if it runs before the first fragment attach.
            topMenuLayoutManager.setMenuConfiguration(provideMenuConfiguration(context));

            ToolbarHandler toolbarHandler = provideToolbarHandler();
            // Each call gives the presenter a new ProbablyToolbarHandler, replacing the previous
            // one.
            mTopMenuPresenter.setToolbarHandler(toolbarHandler);

            ToolbarLayoutManager.ToolbarStyle toolbarStyle = mTopMenuPresenter.getParentRouter().getToolbarStyle();
            // The toolbar is shown only when the parent router is the root one
            boolean canShow = mTopMenuPresenter.getParentRouter().isRoot();

            // Falls back to a default toolbar style built from the context when the parent router
            // supplies none.
            if (toolbarStyle == null) {
                toolbarStyle = ToolbarConfigurationHelper.INSTANCE.generateDefaultToolbarStyle(context);
            }

            ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration = ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(toolbarStyle);
            // The configuration is generated either way, but null is passed when the toolbar must
            // stay hidden.
            topMenuLayoutManager.setToolbarConfiguration(canShow ? toolbarConfiguration : null);
            return topMenuLayoutManager;
        }

        @NonNull
        protected ToolbarHandler provideToolbarHandler() {
            // Protected so a subclass can supply a different toolbar handler.
            return new ProbablyToolbarHandler();
        }

        @NonNull
        protected TopMenuLayoutManager.TopMenuConfiguration provideMenuConfiguration(@NonNull Context context) {
            boolean isSocialNetwork = Stream.of(mTopMenuViewType.getStyles())
                    .filter(style -> style instanceof SocialNetworkStyle)
                    .findFirst()
                    .isPresent();
            TopMenuLayoutManager.TopMenuConfiguration menuConfiguration = new TopMenuLayoutManager.TopMenuConfiguration(
                    mTopMenuPresenter.getParentRouter().getMenuStyle(),
                    R.layout.item_top_menu,
                    new MenuItemBackground(context, isSocialNetwork)
            );

            // The pixel dimension is widened to float for setTextSize.
            float textSize = context.getResources().getDimensionPixelSize(R.dimen.item_top_menu_text_size);
            int paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.top_menu_padding_bottom);

            menuConfiguration.setTextSize(textSize);
            // Only bottom padding is applied; the other sides are zero.
            menuConfiguration.setPadding(0, 0, 0, paddingBottom);
            return menuConfiguration;
        }

        @Override
        public IExplorableRouter provideRouter() {
            // The presenter serves as the router and is null before the first fragment attach.
            return mTopMenuPresenter;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }
    }
}
