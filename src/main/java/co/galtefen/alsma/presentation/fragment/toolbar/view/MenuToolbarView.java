/*
 * Lays a list of child toolbar views into one LinearLayout container. Items that are set or added
 * before the container exists are stored and installed when getView first inflates it. After that,
 * setMenuItems rebuilds the container and addMenuItem appends a single child.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.galtefen.R;

import java.util.ArrayList;
import java.util.List;

public class MenuToolbarView extends ToolbarView {
    private List<ToolbarView> mMenuItems;
    private LinearLayout mContainer;

    public MenuToolbarView() {}

    MenuToolbarView(Builder builder) {
        setMenuItems(builder.mMenuItems);
    }

    /**
     * Replaces the whole list; a null list leaves the container empty.
     */
    public void setMenuItems(List<ToolbarView> menuItems) {
        this.mMenuItems = menuItems;

        installMenus();
    }

    public void addMenuItem(ToolbarView menuItem) {
        if (mMenuItems == null) {
            mMenuItems = new ArrayList<>();
        }

        // Appends to whichever list is currently held, including one that was passed to
        // setMenuItems.
        mMenuItems.add(menuItem);

        installMenu(menuItem);
    }

    @Override
    public void copyParameters(ToolbarView toolbarView) {

    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_menu_toolbar_view;
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mContainer == null) {
            mContainer = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_menu_toolbar_view, parent, false);

            installMenus();
        }

        return mContainer;
    }

    private void installMenus() {
        if (mContainer != null) {
            // Clearing first avoids adding a child twice, since each item returns its own cached
            // view from getView and a view can have only one parent.
            mContainer.removeAllViews();

            if (mMenuItems != null) {
                for (ToolbarView item : mMenuItems) {
                    installMenu(item);
                }
            }
        }
    }

    private void installMenu(ToolbarView menuItem) {
        if (mContainer != null) {
            // Each item builds or reuses its view with the container as its parent.
            mContainer.addView(menuItem.getView(mContainer));
        }
    }

    public static final class Builder {
        List<ToolbarView> mMenuItems;

        public Builder addMenuItem(ToolbarView view) {
            if (mMenuItems == null) {
                mMenuItems = new ArrayList<>();
            }

            mMenuItems.add(view);
            return this;
        }

        public MenuToolbarView build() {
            return new MenuToolbarView(this);
        }
    }
}
