/*
 * Declares the binding for the system_type_item layout: a card view, an image view, and a bindable
 * clickable item and click listener whose abstract setters a subclass implements. The getters
 * return the stored fields. The static inflate and bind factories produce or attach this binding
 * for the layout.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public abstract class SystemTypeItemBinding extends ViewDataBinding {

    /**
     * The item and the listener are stored separately. Each getter returns whatever was last
     * stored, or null if nothing was set.
     */
    @Bindable
    protected IClickable mClickable;
    @Bindable
    protected IClickableClickListener mClickListener;

    protected SystemTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.alsma.presentation.view.containers.card.StyleableCardView card
        , co.galtefen.alsma.presentation.view.AbsImageView image
        ) {
        // The base constructor runs first, then the card and image passed by the subclass are kept
        // as final, non-null fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.image = image;
    }
    @NonNull
    public final co.galtefen.alsma.presentation.view.containers.card.StyleableCardView card;
    @NonNull
    public final co.galtefen.alsma.presentation.view.AbsImageView image;
    public abstract void setClickable(@Nullable IClickable Clickable);
    public IClickable getClickable() {
        return mClickable;
    }
    public abstract void setClickListener(@Nullable IClickableClickListener ClickListener);
    public IClickableClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static SystemTypeItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SystemTypeItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SystemTypeItemBinding) ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.system_type_item, root, attachToRoot, component);
    }
    @NonNull
    public static SystemTypeItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SystemTypeItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root view.
        return (SystemTypeItemBinding) ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.system_type_item, null, false, component);
    }
    public static SystemTypeItemBinding bind(@NonNull android.view.View view) {
        // Attaches to a view already inflated from system_type_item instead of inflating a new
        // one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SystemTypeItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (SystemTypeItemBinding) bind(component, view, co.galtefen.R.layout.system_type_item);
    }
}
