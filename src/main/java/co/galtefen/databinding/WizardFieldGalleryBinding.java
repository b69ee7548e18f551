/*
 * Gives typed access to three views of the wizard_field_gallery layout: a FrameLayout for child
 * views plus two ImageViews. Each static factory ends in ViewDataBinding.inflateInternal or bind
 * with that one layout id, so the caller gets an object whose public final fields already refer to
 * the views. The overloads without a component fill in DataBindingUtil's default component and
 * then call the overloads marked deprecated.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class WizardFieldGalleryBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout childContainer;

    @NonNull
    public final ImageView coverImageView;

    @NonNull
    public final ImageView galleryIcon;

    /**
     * Only a subclass can construct this. It passes in the views it found, and the final fields
     * keep those exact views for the binding's lifetime.
     */
    protected WizardFieldGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout childContainer, ImageView coverImageView, ImageView galleryIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.childContainer = childContainer;
        this.coverImageView = coverImageView;
        this.galleryIcon = galleryIcon;
    }

    @NonNull
    public static WizardFieldGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WizardFieldGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true, the new tree is added to root. With false, root only supplies
        // layout parameters, and a null root supplies none.
        return ViewDataBinding.<WizardFieldGalleryBinding>inflateInternal(inflater, R.layout.wizard_field_gallery, root, attachToRoot, component);
    }

    @NonNull
    public static WizardFieldGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WizardFieldGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the root view's layout parameters are not resolved against any
        // container until the caller adds it to one.
        return ViewDataBinding.<WizardFieldGalleryBinding>inflateInternal(inflater, R.layout.wizard_field_gallery, null, false, component);
    }

    public static WizardFieldGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WizardFieldGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from wizard_field_gallery instead of inflating a new one,
        // and the cast fixes the return type.
        return (WizardFieldGalleryBinding)bind(component, view, R.layout.wizard_field_gallery);
    }
}
