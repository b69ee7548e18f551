/*
 * Declares the views and bindable variables of the item_list_item layout: a single ImageView plus
 * a ListItem, three click listener types and the dark-mode, pick-mode and delete-mode flags.
 * Setters are abstract for an implementing subclass, and getters return the protected fields as
 * they stand. The static inflate and bind methods create or attach the binding through
 * ViewDataBinding and cast the result. They use the default DataBindingComponent when none is
 * passed.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;

/**
 * This class holds all of the variable values for the layout file `item_list_item`.
 */
public abstract class ItemListItemBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
   public final android.widget.ImageView image;
    // variables
    @Bindable
    protected boolean mDarkModeEnable;
    /**
     * Null until setItem is called; getItem returns it as is, so callers must handle null.
     */
    @Bindable
    protected ListItem mItem;
    /**
     * Each listener is nullable and stays null until its setter runs.
     */
    @Bindable
    protected IClickableClickListener mClickListener;
    @Bindable
    protected IPickableClickListener mPickClickListener;
    @Bindable
    protected IDeleteViewClickListener mDelClickListener;
    /**
     * Pick and delete modes are independent booleans, so nothing here stops both from being true
     * at once.
     */
    @Bindable
    protected boolean mPickMode;
    @Bindable
    protected boolean mDeleteMode;

    /**
     * The image view comes from the subclass constructor and is the only view this binding
     * exposes.
     */
    protected ItemListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
          android.widget.ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
    /**
     * Setters are abstract, and writing the protected fields directly bypasses whatever update the
     * implementing class performs.
     */
    public abstract void setClickListener(@Nullable IClickableClickListener ClickListener);
    public abstract void setDarkModeEnable(boolean DarkModeEnable);
    public abstract void setDelClickListener(@Nullable IDeleteViewClickListener DelClickListener);
    public abstract void setDeleteMode(boolean DeleteMode);
    public abstract void setItem(@Nullable ListItem Item);
    public abstract void setPickClickListener(@Nullable IPickableClickListener PickClickListener);
    public abstract void setPickMode(boolean PickMode);

        public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }
        @Nullable
        public ListItem getItem() {
        return mItem;
    }
        @Nullable
        public IClickableClickListener getClickListener() {
        return mClickListener;
    }
        @Nullable
        public IPickableClickListener getPickClickListener() {
        return mPickClickListener;
    }
        @Nullable
        public IDeleteViewClickListener getDelClickListener() {
        return mDelClickListener;
    }
        public boolean getPickMode() {
        return mPickMode;
    }
        public boolean getDeleteMode() {
        return mDeleteMode;
    }

    @NonNull
    public static ItemListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument form with an explicit component
        // is deprecated.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static ItemListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static ItemListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the new view is returned unattached.
        return (ItemListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_list_item, null, false, bindingComponent);
    }
    @NonNull
    public static ItemListItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static ItemListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only for a view inflated from item_list_item.
        return (ItemListItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, co.galtefen.R.layout.item_list_item);
    }
}
