/*
 * Declares the typed binding for the item_media_list layout. It exposes the image and title views,
 * holds six bindable values that a subclass turns into view state, and offers static inflate and
 * bind entry points. Getters return the stored fields while setters are abstract, so every write
 * goes through the subclass, which records it and schedules a rebind.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMediaListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.LabelTextView title;
    /**
     * These fields are written by the subclass setters; assigning them directly records no dirty
     * bit, so the views are not refreshed.
     */
    @Bindable
    protected boolean mDeleteMode;
    @Bindable
    protected boolean mShowTitle;
    @Bindable
    protected co.galtefen.alsma.data.model.MediaItem mItem;
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener mMediaClickListener;
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener mDelClickListener;
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mClickListener;

    /**
     * The subclass passes its observable slot count together with the image and title views taken
     * from its mapped binding array.
     */
    protected ItemMediaListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.ImageView image
        , @NonNull co.galtefen.alsma.presentation.view.text.LabelTextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.title = title;
    }
    public abstract void setDeleteMode(boolean deleteMode);
    public boolean getDeleteMode() {
        return mDeleteMode;
    }
    public abstract void setShowTitle(boolean showTitle);
    public boolean getShowTitle() {
        return mShowTitle;
    }
    public abstract void setItem(@Nullable co.galtefen.alsma.data.model.MediaItem Item);
    public co.galtefen.alsma.data.model.MediaItem getItem() {
        return mItem;
    }
    public abstract void setMediaClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener MediaClickListener);
    public co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener getMediaClickListener() {
        return mMediaClickListener;
    }
    public abstract void setDelClickListener(@Nullable co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener DelClickListener);
    public co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener getDelClickListener() {
        return mDelClickListener;
    }
    public abstract void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener);
    public co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static ItemMediaListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMediaListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_media_list under the given parent and returns the binding
        // attached to the new view.
        return androidx.databinding.ViewDataBinding.<ItemMediaListBinding>inflateInternal(inflater, co.galtefen.R.layout.item_media_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMediaListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMediaListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemMediaListBinding>inflateInternal(inflater, co.galtefen.R.layout.item_media_list, null, false, component);
    }
    @NonNull
    public static ItemMediaListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMediaListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The lookup is keyed by item_media_list, and the result is cast to this type.
        return (ItemMediaListBinding)bind(component, view, co.galtefen.R.layout.item_media_list);
    }
}
