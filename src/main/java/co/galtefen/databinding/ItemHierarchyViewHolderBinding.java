/*
 * Declares the data binding contract for the hierarchy row layout item_hierarchy_view_holder. It
 * keeps the three public view references that a subclass constructor passes in, plus eight
 * bindable fields: the row's tree item, its holder, four click listeners and two display flags.
 * All eight setters are abstract, so storing a value and scheduling a rebind belong to the
 * concrete subclass; the getters only return the stored field. The static inflate methods build a
 * new view tree from the layout, bind attaches to one that is already inflated, and each returns
 * the binding typed as this class.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener;
import co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder;
import co.galtefen.alsma.presentation.view.CheckableImageView;

public abstract class ItemHierarchyViewHolderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView button1;
    @NonNull
    public final CheckableImageView checkbox;
    @NonNull
    public final ImageView icon;

    @Bindable
    protected TreeViewHolder mHolder;
    @Bindable
    protected TreeItem mTreeItem;
    @Bindable
    protected IClickableClickListener mItemClickListener;
    @Bindable
    protected TreeViewHolder.ToggleCollapseClickListener mToggleListener;
    @Bindable
    protected IExploreMoreClickListener mExploreListener;
    /**
     * Primitive flag that stays false until set, so a fresh binding starts with the checkbox
     * hidden.
     */
    @Bindable
    protected boolean mSelectionMode;
    @Bindable
    protected IPickableClickListener mPickClickListener;
    /**
     * Defaults to false, which selects the light-mode label color and the plain pick selector
     * drawable on the first rebind.
     */
    @Bindable
    protected boolean mDarkModeEnable;

    /**
     * _localFieldCount is the number of observed objects handed up to ViewDataBinding; the
     * implementing subclass passes 1, for the tree item. The views are found by the subclass and
     * stored as given, so callers reach them without findViewById.
     */
    protected ItemHierarchyViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView button1, CheckableImageView checkbox, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button1;
        this.checkbox = checkbox;
        this.icon = icon;
    }

    public abstract void setHolder(@Nullable TreeViewHolder holder);

    @Nullable
    public TreeViewHolder getHolder() {
        return mHolder;
    }

    public abstract void setTreeItem(@Nullable TreeItem treeItem);

    @Nullable
    public TreeItem getTreeItem() {
        return mTreeItem;
    }

    public abstract void setItemClickListener(@Nullable IClickableClickListener itemClickListener);

    @Nullable
    public IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public abstract void setToggleListener(@Nullable TreeViewHolder.ToggleCollapseClickListener toggleListener);

    @Nullable
    public TreeViewHolder.ToggleCollapseClickListener getToggleListener() {
        return mToggleListener;
    }

    public abstract void setExploreListener(@Nullable IExploreMoreClickListener exploreListener);

    @Nullable
    public IExploreMoreClickListener getExploreListener() {
        return mExploreListener;
    }

    public abstract void setSelectionMode(boolean selectionMode);

    public boolean getSelectionMode() {
        return mSelectionMode;
    }

    public abstract void setPickClickListener(@Nullable IPickableClickListener pickClickListener);

    @Nullable
    public IPickableClickListener getPickClickListener() {
        return mPickClickListener;
    }

    public abstract void setDarkModeEnable(boolean darkModeEnable);

    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }

    /**
     * Uses the process-wide default binding component. With attachToRoot false, root only supplies
     * layout params and the caller adds the view itself.
     */
    @NonNull
    public static ItemHierarchyViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHierarchyViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_hierarchy_view_holder, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root
     * view.
     */
    @NonNull
    public static ItemHierarchyViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHierarchyViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_hierarchy_view_holder, null, false, component);
    }

    /**
     * Wraps a view hierarchy already inflated from item_hierarchy_view_holder instead of creating
     * new views.
     */
    public static ItemHierarchyViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHierarchyViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemHierarchyViewHolderBinding) bind(component, view, R.layout.item_hierarchy_view_holder);
    }
}
