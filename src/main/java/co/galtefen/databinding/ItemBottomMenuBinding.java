/*
 * Declares the binding for the item_bottom_menu layout: two AbsTextView references,
 * chatMessagesIndicator and itemView, plus seven bindable variables. These are default and
 * selected typefaces, a MenuItem, a BottomMenuLayoutManager.BottomMenuConfiguration, a
 * notification count, a selected flag and a selected color. Each setter is abstract so that a
 * subclass can mark its change and schedule a rebind, and each getter returns the protected field
 * as stored. Static inflate overloads load R.layout.item_bottom_menu through
 * ViewDataBinding.inflateInternal, with or without a parent, and bind wraps an existing view. The
 * forms without a component argument delegate using DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemBottomMenuBinding extends ViewDataBinding {
    @NonNull
    public final AbsTextView chatMessagesIndicator;
    @NonNull
    public final AbsTextView itemView;
    @Bindable
    protected Typeface mDefaultTypeFace;
    @Bindable
    protected MenuItem mItem;
    @Bindable
    protected BottomMenuLayoutManager.BottomMenuConfiguration mMenuConfiguration;
    /**
     * Plain int, so it reads 0 until the setter is called.
     */
    @Bindable
    protected int mNotificationCount;
    /**
     * Reads false until set; mSelectedColor likewise reads 0 until set.
     */
    @Bindable
    protected boolean mSelected;
    @Bindable
    protected int mSelectedColor;
    @Bindable
    protected Typeface mSelectedTypeFace;

    /**
     * The two text views are kept as final public fields, set once here before any variable is
     * bound.
     */
    protected ItemBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AbsTextView chatMessagesIndicator, AbsTextView itemView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatMessagesIndicator = chatMessagesIndicator;
        this.itemView = itemView;
    }

    public abstract void setDefaultTypeFace(Typeface DefaultTypeFace);
    public Typeface getDefaultTypeFace() {
        return mDefaultTypeFace;
    }

    public abstract void setItem(MenuItem Item);
    public MenuItem getItem() {
        return mItem;
    }

    public abstract void setMenuConfiguration(BottomMenuLayoutManager.BottomMenuConfiguration MenuConfiguration);
    public BottomMenuLayoutManager.BottomMenuConfiguration getMenuConfiguration() {
        return mMenuConfiguration;
    }

    public abstract void setNotificationCount(int NotificationCount);
    public int getNotificationCount() {
        return mNotificationCount;
    }

    public abstract void setSelected(boolean Selected);
    public boolean getSelected() {
        return mSelected;
    }

    public abstract void setSelectedColor(int SelectedColor);
    public int getSelectedColor() {
        return mSelectedColor;
    }

    public abstract void setSelectedTypeFace(Typeface SelectedTypeFace);
    public Typeface getSelectedTypeFace() {
        return mSelectedTypeFace;
    }

    @NonNull
    public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether the inflated item is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBottomMenuBinding>inflateInternal(inflater, co.galtefen.R.layout.item_bottom_menu, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the returned root is not yet part of any
        // hierarchy.
        return ViewDataBinding.<ItemBottomMenuBinding>inflateInternal(inflater, co.galtefen.R.layout.item_bottom_menu, null, false, component);
    }
    public static ItemBottomMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBottomMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_bottom_menu.
        return (ItemBottomMenuBinding)bind(component, view, co.galtefen.R.layout.item_bottom_menu);
    }
}
