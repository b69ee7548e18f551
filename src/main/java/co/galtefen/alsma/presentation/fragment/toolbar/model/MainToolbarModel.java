/*
 * Toolbar model for the main screen: an app logo on the left, a placeholder in the center, a menu
 * button on the right, an optional language button and one image per menu item. Instance
 * preferences, read without the database, choose the logo, the menu button color and whether the
 * language button appears. The callback supplies the menu items and receives clicks. The logo view
 * and the menu item views are cached, while the right, center and language views are built anew on
 * every call.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import android.view.Gravity;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.utils.SynergyColorParser;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ProbablyPlaceholderView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.CR;

import java.util.ArrayList;
import java.util.List;

public class MainToolbarModel implements IToolbarModel {

    /**
     * Built once on the first getLeftView call, so a logo change in preferences after that is not
     * picked up.
     */
    private ImageToolbarView mLeft;
    private MainToolbarModelCallBack mCallBack;
    /**
     * Copy of the items the cached views were built from; each new list is compared against it to
     * decide whether the views can be reused.
     */
    List<MenuItem> mMenuItemList = null;
    ArrayList<ToolbarView> mMenuItemViewList = null;

    private ImageData mImageData;
    private boolean isSocialNetworkStyle;

    public MainToolbarModel(boolean isSocialNetworkStyle) {
        this.isSocialNetworkStyle = isSocialNetworkStyle;
    }

    public void setCallBack(MainToolbarModelCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public ToolbarView getLeftView() {
        if (mLeft == null) {
            mLeft = new ImageToolbarView();
            final InstancePreferences preferences = InstanceManager.getCurrentInstancePreferencesWithoutDb();
            // The preference logo wins when present; with no preferences or no logo the bundled
            // drawable is used.
            if (preferences != null && preferences.getTitleLogo() != null) {
                mLeft.setImage(preferences.getTitleLogo());
            } else
                mLeft.setImage(R.drawable.logo_app_action_bar_main);
            mLeft.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            mLeft.setOverlayColorResource(R.color.app_logo_overlay_color);
            if (mCallBack != null) {
                mLeft.setOnClickListener(view -> mCallBack.onAppNameClick());
            }
        }
        return mLeft;
    }

    @Override
    public ToolbarView getLangSelectorView() {
        // Both conditions must hold: the callback reports a language side menu and the preferences
        // ask for the button in the mobile web style. Otherwise, or with no callback or no
        // preferences, the slot is null.
        if (mCallBack != null && mCallBack.hasChangeLanguageSideMenu()) {
            final InstancePreferences preferences = InstanceManager.getCurrentInstancePreferencesWithoutDb();
            if (preferences != null) {
                if (preferences.isLangButtonAsMobWeb()) {
                    ImageToolbarView view = new ImageToolbarView();
                    view.setImage(R.drawable.ic_language_menu_icon);
                    final int color = App.getApplication(AbsContext.getInstance().getContext()).getColorResources().getColorInt(CR.toolbar_content_color);
                    view.setOverlayColor(color);
                    view.setClearBackground(true);
                    view.setGravity(Gravity.END);
                    if (mCallBack != null) {
                        view.setOnClickListener(view1 -> mCallBack.onChangeLanguageClick());
                    }
                    return view;
                }
            }
        }
        return null;
    }

    @Override
    public ToolbarView getRightView() {
        final InstancePreferences preferences = InstanceManager.getCurrentInstancePreferencesWithoutDb();
        ImageToolbarView view = new ImageToolbarView();
        // The theme content color is applied first and is replaced by the preference hamburger
        // color when that string is set, so the preference wins.
        view.setImage(isSocialNetworkStyle ? R.drawable.ic_social_network_hamburger : R.drawable.ic_main_menu);
        final int color = App.getApplication(AbsContext.getInstance().getContext()).getColorResources().getColorInt(CR.toolbar_content_color);
        view.setOverlayColor(color);
        view.setClearBackground(true);
        if (preferences != null && preferences.getSideMenuHamburgerNormalColor() != null) {
            String colorString = preferences.getSideMenuHamburgerNormalColor();
            view.setOverlayColor(SynergyColorParser.INSTANCE.parseColor(colorString));
    }
    if (mCallBack != null) {
      view.setOnClickListener(view1 -> mCallBack.onMenuClick(view1));
    }
    return view;
  }

    @Override
    public ToolbarView getCenterView() {
        return new ProbablyPlaceholderView();
    }

    @Override
    public List<ToolbarView> getMenuItemViewList() {
        List<MenuItem> list = mCallBack == null ? null : mCallBack.getMenuItemListForToolbar();
        // A missing callback, a null list and an empty list all clear the cache and leave the slot
        // empty.
        if (list == null || list.isEmpty()) {
            testClearMenuItemList();
            return null;
        }
        // The cache is dropped when a new item is missing from the cached list or a cached item is
        // missing from the new list.
        if (mMenuItemList != null && !list.containsAll(mMenuItemList)) {
            testClearMenuItemList();
        }
        // Example: cache [A, B] with new [A, B, C] is cleared because of C, while new [B, A]
        // passes both checks and gets back the cached views in the old order A, B.
        if (mMenuItemList != null) {
            for (MenuItem item : list) {
                if (!mMenuItemList.contains(item)) {
                    testClearMenuItemList();
                    break;
                }
            }
        }
        // Non-null here only when the cache survived both checks.
        if (mMenuItemViewList != null) {
            return mMenuItemViewList;
        }
        // Keeps a copy of the callback's list, which testClearMenuItemList later clears in place.
        mMenuItemList = new ArrayList<>(list);
        mMenuItemViewList = new ArrayList<>();
        for (MenuItem item : list) {
            ImageToolbarView view = new ImageToolbarView();
            view.setImage(ImageData.ofImaginable(item.getIcon()));
            view.setMaxWidthId(R.dimen.toolbar_menu_item_image_width);
            view.setGravity(Gravity.END);
            if (mCallBack != null) {
                // Each listener captures its own item, so a click reports the item that view was
                // built for.
                view.setOnClickListener(view1 -> mCallBack.onMenuItemSelected(item));
            }
            mMenuItemViewList.add(view);
        }
        return mMenuItemViewList;
    }

    private void testClearMenuItemList() {
        // Clearing before nulling also empties, in place, any view list object returned earlier.
        if (mMenuItemList != null) {
            mMenuItemList.clear();
            mMenuItemList = null;
        }
        if (mMenuItemViewList != null) {
            mMenuItemViewList.clear();
            mMenuItemViewList = null;
        }
    }

    @Override
    public Integer getHeight() {
        return null;
    }

    @Override
    public Boolean isNotAtView() {
        return null;
    }

    public interface MainToolbarModelCallBack {
        void onLogoClick(View view);

        void onAppModeClick();

        void onAppNameClick();

        void onMenuItemSelected(MenuItem menuItem);

        void onMenuClick(View v);

        void onChangeLanguageClick();

        List<MenuItem> getMenuItemListForToolbar();

        boolean hasChangeLanguageSideMenu();
    }

}
