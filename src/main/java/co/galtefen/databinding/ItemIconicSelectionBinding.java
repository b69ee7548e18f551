/*
 * Declares the data binding contract for the item_iconic_selection layout. It holds four public
 * views (a root container, an image and two AbsTextView labels), all set once by the constructor,
 * plus bindable fields for the displayed item and its click listener. setItem and setClickListener
 * are abstract, so storing a value and refreshing the views are left to a subclass, while the
 * getters return the stored fields. The static inflate methods create the layout, and bind wraps
 * an existing view; each returns the binding typed as this class.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemIconicSelectionBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout iconicRootContainer;
    @NonNull
    public final ImageView image;
    @NonNull
    public final AbsTextView textEnglishName;
    @NonNull
    public final AbsTextView textName;

    /**
     * Null until setItem stores a value; getItem returns whatever the subclass last stored.
     */
    @Bindable
    protected IconicSelectionItem mItem;
    /**
     * Null until set; getClickListener returns the stored listener unchanged.
     */
    @Bindable
    protected IClickableClickListener mClickListener;

    /**
     * The subclass finds the views and passes them in, and they are stored as given.
     * _localFieldCount goes straight to ViewDataBinding as the number of observed objects.
     */
    protected ItemIconicSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout iconicRootContainer, ImageView image, AbsTextView textEnglishName, AbsTextView textName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconicRootContainer = iconicRootContainer;
        this.image = image;
        this.textEnglishName = textEnglishName;
        this.textName = textName;
    }

    public abstract void setItem(@Nullable IconicSelectionItem item);

    @Nullable
    public IconicSelectionItem getItem() {
        return mItem;
    }

    public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

    @Nullable
    public IClickableClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only provides layout
     * params and the caller adds the view.
     */
    @NonNull
    public static ItemIconicSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIconicSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_iconic_selection, root, attachToRoot, component);
    }

    /**
     * No parent and no attachment, so the caller must place the returned root view itself.
     */
    @NonNull
    public static ItemIconicSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemIconicSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_iconic_selection, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_iconic_selection instead of creating new views.
     */
    public static ItemIconicSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIconicSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemIconicSelectionBinding) bind(component, view, R.layout.item_iconic_selection);
    }
}
