/*
 * Declares the binding type for the item_mosaic_item layout. It exposes the image view and stores
 * an item and an item click listener for a subclass to bind. Its static inflate and bind factories
 * all resolve to that layout.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ItemMosaicItemBinding extends ViewDataBinding {

    /**
     * Marked bindable so property-change notifications from the subclass setters can reach
     * observers of this binding.
     */
    @Bindable
    protected co.galtefen.alsma.data.model.StructuredListItem mItem;
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mItemClickListener;

    @NonNull
    public final ImageView image;
    /**
     * _localFieldCount tells the base class how many observable fields a subclass may register.
     */
    protected ItemMosaicItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
    /**
     * Left to the subclass, which also marks the value dirty and schedules a rebind.
     */
    public abstract void setItem(@Nullable co.galtefen.alsma.data.model.StructuredListItem Item);
    @Nullable
    public co.galtefen.alsma.data.model.StructuredListItem getItem() {
        return mItem;
    }
    public abstract void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener);
    @Nullable
    public co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }

    /**
     * Uses the default binding component; with attachToRoot false the inflated view takes its
     * layout params from root but is not added to it.
     */
    @NonNull
    public static ItemMosaicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMosaicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMosaicItemBinding) inflateInternal(inflater, co.galtefen.R.layout.item_mosaic_item, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMosaicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMosaicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the layout's root has no parent-derived layout params.
        return (ItemMosaicItemBinding)inflateInternal(inflater, co.galtefen.R.layout.item_mosaic_item, null, false, component);
    }
    @NonNull
    public static ItemMosaicItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMosaicItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an item_mosaic_item layout; the result is cast to
        // this type.
        return (ItemMosaicItemBinding)bind(component, view, co.galtefen.R.layout.item_mosaic_item);
    }
}
