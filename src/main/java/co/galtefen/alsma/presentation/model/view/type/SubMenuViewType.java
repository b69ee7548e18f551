/*
 * Builds a sub menu screen as a ContentFragment: provideView puts the caller's pass-through
 * filters and wraps a ConfigurationImpl around this view type and the parameters. The
 * configuration creates one TopMenuPresenter on the first fragment attach and reuses it after
 * that, returning it as both presenter and router, so getPresenter and provideRouter give null
 * until onAttach(Fragment, ...) has run. Its layout manager is a TopMenuLayoutManager whose style,
 * paddings, text size and start margin come from resources. MenuItemBackground gives each menu
 * item a rounded background whose color follows the drawable state. Explore is not supported here.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.TopMenuPresenter;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.drawable.ConfigurableColorDrawable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

import java.lang.ref.WeakReference;

import rx.SingleSubscriber;

public class SubMenuViewType extends BaseViewType<BaseExploreResponse<?>> {

    public static final String NAME = "sub_menu";

    @Override
    public Fragment provideView(Parameters parameters, SingleSubscriber<Boolean> changesSubscriber,
                                ParentActionsSubscriber parentActionsSubscriber) {
        // The pass-through filters are added to this view type's own filter collection, in place
        // of those an earlier call added.
        putCallerFilters(parameters.getPassThroughFilters());
        // Only the parameters and the parent actions subscriber reach the configuration;
        // changesSubscriber is not passed on, so this screen never reports changes through it.
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters, parentActionsSubscriber));
    }

    @Override
    public Class<BaseExploreResponse<?>> provideExploreResponseClass() {
        // Callers must not ask this type for an explore response class, because the call throws
        // IllegalArgumentException instead of returning null.
        throw new IllegalArgumentException("SubMenuViewType view type doesn't support explore");
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(final ViewState viewState) {
        // Gives true for every view state; the argument is never read.
        return true;
    }

    /**
     * Item background drawn as one filled rounded rectangle over the whole bounds. Its fill color
     * is picked from a ColorStateList on each state change, so selected and unselected items can
     * differ without swapping drawables.
     */
    public static class MenuItemBackground extends Drawable implements ConfigurableColorDrawable {
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private RectF mRectF = new RectF();
        /**
         * Pixel radius used for both the x and y corner radius in draw.
         */
        private int mCornerRadius;

        /**
         * Despite the name, this list sets the fill color. It stays null until
         * setBackgroundColorRes runs, and while it is null, state changes leave the paint color as
         * it is.
         */
        private ColorStateList mStrokeColorStateList;

        MenuItemBackground(@NonNull Context context) {
            mCornerRadius = context.getResources().getDimensionPixelSize(R.dimen.item_sub_menu_selection_corner_radius);
            mPaint.setStyle(Paint.Style.FILL);
        }

        /**
         * Used by mutate. It copies the radius and color list but not the paint's current color or
         * alpha, so the copy takes its color from its next state change.
         */
        private MenuItemBackground(MenuItemBackground menuItemBackground) {
            mCornerRadius = menuItemBackground.mCornerRadius;
            mPaint.setStyle(Paint.Style.FILL);
            mStrokeColorStateList = menuItemBackground.mStrokeColorStateList;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Bounds are copied into the reused RectF on every draw, so resizes are followed
            // without allocating per frame.
            mRectF.set(getBounds());
            canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        /**
         * Looks up the color for the new state, falling back to 0 when no entry matches. Only a
         * change of color repaints and returns true. For example, with a paint color of 0 and a
         * selected state mapped to some color C, the paint takes C, the drawable invalidates
         * itself and true is returned; the same state again returns false.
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
        }

        @Override
        public Drawable mutate() {
            return new MenuItemBackground(this);
        }

        @Override
        public int getOpacity() {
            // The corners outside the rounded rectangle stay unpainted, so the drawable does not
            // report itself as opaque.
            return PixelFormat.UNKNOWN;
        }

        @Override
        public boolean isStateful() {
            // Returning true makes the owning view pass its state to onStateChange; without this
            // the color would never follow selection.
            return true;
        }
    }

    /**
     * Configuration behind one sub menu fragment. It owns the lazily created presenter and builds
     * the menu layout from resources.
     */
    private static class ConfigurationImpl extends BaseConfiguration {
        private TopMenuPresenter mTopMenuPresenter;
        /**
         * Holds the SubMenuViewType passed from provideView, whatever the field name says.
         */
        private final IViewType mTopMenuViewType;
        private final Parameters mParameters;
        /**
         * Kept weakly so the configuration does not keep the subscriber alive. It is null when
         * none was given, and get() may also return null after collection, in which case the
         * presenter receives null.
         */
        private WeakReference<ParentActionsSubscriber> mParentActionsSubscriber;

        ConfigurationImpl(@NonNull IViewType topMenuViewType, @NonNull Parameters parameters,
                          ParentActionsSubscriber parentActionsSubscriber) {
            mTopMenuViewType = topMenuViewType;
            mParameters = parameters;
            mParentActionsSubscriber = parentActionsSubscriber == null ? null : new WeakReference<>(parentActionsSubscriber);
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
            // The presenter is built only on the first fragment attach, and the subscriber is read
            // only then; later attaches reuse the same presenter.
            if (mTopMenuPresenter == null) {
                ParentActionsSubscriber parentActionsSubscriber = mParentActionsSubscriber == null ? null : mParentActionsSubscriber.get();
                mTopMenuPresenter = new TopMenuPresenter(mTopMenuViewType, mParameters, parentActionsSubscriber);
            }
            mTopMenuPresenter.onAttach(screen, screenComponent, parentRouter);
        }

        /**
         * Attaching by context does nothing, so only a fragment attach creates the presenter.
         */
        @Override
        public void onAttach(@NonNull Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter) {

        }

        @NonNull
        @Override
        public LayoutManager initLayoutManager(final Context context) {
            // Unlike the top menu, this layout setup does not read the presenter, so it works
            // before attach.
            TopMenuLayoutManager layoutManager = new TopMenuLayoutManager();
            layoutManager.setMenuConfiguration(provideMenuConfiguration(context));
            return layoutManager;
        }

        @NonNull
        protected TopMenuLayoutManager.TopMenuConfiguration provideMenuConfiguration(@NonNull Context context) {
            TopMenuLayoutManager.TopMenuConfiguration menuConfiguration = new TopMenuLayoutManager.TopMenuConfiguration(
                    provideMenuStyle(context),
                    R.layout.item_top_menu,
                    new MenuItemBackground(context)
            );

            int paddingTop = context.getResources().getDimensionPixelSize(R.dimen.sub_menu_padding_top);
            int paddingBottom = context.getResources().getDimensionPixelSize(R.dimen.sub_menu_padding_bottom);
            int paddingStart = context.getResources().getDimensionPixelSize(R.dimen.sub_menu_padding_left);
            int paddingEnd = context.getResources().getDimensionPixelSize(R.dimen.sub_menu_padding_right);

            int marginStart = DeviceUtils.convertDpToPixel(8f, context);

            menuConfiguration.setMarginStart(marginStart);
            // The left and right dimensions serve as start and end padding, in start, top, end,
            // bottom order.
            menuConfiguration.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
            menuConfiguration.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.item_sub_menu_text_size));

            return menuConfiguration;
        }

        @NonNull
        protected MenuStyle provideMenuStyle(@NonNull Context context) {
            // Both selectors are resolved against the context's theme, so themed color references
            // inside them apply.
            ColorStateList tabTextColorStateList = ResourcesUtils.getColorStateList(context, context.getTheme(), R.color.sub_menu_tab_text_selector);
            ColorStateList itemBackgroundColorStateList = ResourcesUtils.getColorStateList(context, context.getTheme(), R.color.sub_menu_item_bg_color_selector);
            int backgroundColor = ResourcesUtils.getColorCompat(context, R.color.sub_menu_background);

            return new MenuStyle(backgroundColor, tabTextColorStateList, itemBackgroundColorStateList);
        }

        @Override
        public IExplorableRouter provideRouter() {
            // The presenter also acts as the router, so this is null before the first fragment
            // attach.
            return mTopMenuPresenter;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }
    }
}
