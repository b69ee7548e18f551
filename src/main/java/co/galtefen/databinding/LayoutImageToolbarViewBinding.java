/*
 * Declares the typed binding for R.layout.layout_image_toolbar_view. It holds an int gravity, an
 * int image and a click listener, and exposes one ImageView. The static inflate overloads create
 * the view tree from the layout, and the bind overloads wrap an existing root view, all through
 * ViewDataBinding. The setters are abstract and implemented by a subclass that pushes the values
 * onto the ImageView; the getters return the stored values.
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

public abstract class LayoutImageToolbarViewBinding extends ViewDataBinding {

    /**
     * These are primitive ints, so they stay 0 until a setter runs, and getGravity and getImage
     * return 0 on a fresh binding.
     */
    @Bindable
    protected int mGravity;
    @Bindable
    protected int mImage;
    @Bindable
    protected View.OnClickListener mClickListener;

    protected LayoutImageToolbarViewBinding(Object  _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        // imageView is assigned once from the subclass constructor and is final.
        this.imageView = imageView;
    }
    public abstract void setGravity(int Gravity);
    public abstract void setImage(int Image);
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
    public int getGravity() {
        return mGravity;
    }
    public int getImage() {
        return mImage;
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public final ImageView imageView;
    @NonNull
    public static LayoutImageToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutImageToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutImageToolbarViewBinding>inflateInternal(inflater, R.layout.layout_image_toolbar_view, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutImageToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutImageToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root.
        return ViewDataBinding.<LayoutImageToolbarViewBinding>inflateInternal(inflater, R.layout.layout_image_toolbar_view, null, false, component);
    }
    public static LayoutImageToolbarViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutImageToolbarViewBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of layout_image_toolbar_view, or the cast fails.
        return (LayoutImageToolbarViewBinding)bind(component, view, R.layout.layout_image_toolbar_view);
    }
}
