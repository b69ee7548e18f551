/*
 * Declares the views and bindable state of the brand list row layout, and creates bindings for
 * that layout. The static inflate and bind methods load or attach the item_brand_list layout and
 * cast the result to this type. The abstract setters are supplied by the subclass, which stores
 * each value and schedules a view refresh. The getters return the stored fields directly, so a
 * value reaches the views only when it goes through its setter.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Callers hold this abstract type, while the subclass does the dirty-bit tracking and view writes.
 */
public abstract class ItemBrandListBinding extends ViewDataBinding {
    @NonNull
    public final co.galtefen.alsma.presentation.view.CheckableImageView checkbox;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView description;
    @NonNull
    public final android.widget.ImageView handsetImage;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView location;
    @NonNull
    public final android.widget.ImageView locationIcon;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;
    /**
     * These fields are protected and mutable; writing one directly skips its setter, so no dirty
     * bit is set and the views are not refreshed.
     */
    @Bindable
    protected co.galtefen.alsma.data.model.BrandItem mBrandItem;
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mItemClickListener;
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener mActionClickListener;
    @Bindable
    protected co.galtefen.alsma.data.models.view.AlsmaActivity mAction;
    /**
     * Boolean state stays false until its setter runs.
     */
    @Bindable
    protected boolean mHasAction;
    @Bindable
    protected boolean mPickMode;
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener mPickClickListener;

    /**
     * Receives views the subclass has already located and keeps them in public final fields. The
     * local field count sizes the observable slots that the base class tracks.
     */
    protected ItemBrandListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.alsma.presentation.view.CheckableImageView checkbox
        , co.galtefen.alsma.presentation.view.text.AbsTextView description
        , android.widget.ImageView handsetImage
        , android.widget.ImageView image
        , co.galtefen.alsma.presentation.view.text.AbsTextView location
        , android.widget.ImageView locationIcon
        , co.galtefen.alsma.presentation.view.text.AbsTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.description = description;
        this.handsetImage = handsetImage;
        this.image = image;
        this.location = location;
        this.locationIcon = locationIcon;
        this.title = title;
    }

    /**
     * The implementation also registers the item for change events, so later property changes on
     * it update the row.
     */
    public abstract void setBrandItem(@Nullable co.galtefen.alsma.data.model.BrandItem BrandItem);

    @Nullable
    public co.galtefen.alsma.data.model.BrandItem getBrandItem() {
        return mBrandItem;
    }

    public abstract void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener);

    @Nullable
    public co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public abstract void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener);

    @Nullable
    public co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }

    public abstract void setAction(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Action);

    @Nullable
    public co.galtefen.alsma.data.models.view.AlsmaActivity getAction() {
        return mAction;
    }

    public abstract void setHasAction(boolean HasAction);

    public boolean getHasAction() {
        return mHasAction;
    }

    public abstract void setPickMode(boolean PickMode);

    public boolean getPickMode() {
        return mPickMode;
    }

    public abstract void setPickClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener PickClickListener);

    @Nullable
    public co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener getPickClickListener() {
        return mPickClickListener;
    }

    /**
     * Uses the process-wide default binding component; the overload that takes a component is
     * deprecated.
     */
    @NonNull
    public static ItemBrandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBrandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal loads item_brand_list into root, attaching it if asked, and the cast
        // assumes the binding created for that layout is of this type.
        return (ItemBrandListBinding)inflateInternal(inflater, co.galtefen.R.layout.item_brand_list, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so no parent layout parameters are applied to
     * the root view.
     */
    @NonNull
    public static ItemBrandListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBrandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemBrandListBinding)inflateInternal(inflater, co.galtefen.R.layout.item_brand_list, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated from item_brand_list instead of inflating a new one.
     */
    @NonNull
    public static ItemBrandListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBrandListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemBrandListBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_brand_list);
    }
}
