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

import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerColorPickerViewModel;

/**
 * Binding for item_big_composer_color_picker. It exposes five image views as public fields and
 * holds the bindable click listener, view model and dark mode flag.
 */
public abstract class ItemBigComposerColorPickerBinding extends ViewDataBinding {

    /**
     * Five image views, fixed by the layout. They are final, so they stay the same for the life of
     * the binding.
     */
    public final ImageView bigComposerColorPickerItem0;
    public final ImageView bigComposerColorPickerItem1;
    public final ImageView bigComposerColorPickerItem2;
    public final ImageView bigComposerColorPickerItem3;
    public final ImageView bigComposerColorPickerItem4;
    @Bindable
    protected View.OnClickListener mItemClickListener;
    @Bindable
    protected BigComposerColorPickerViewModel mViewModel;
    @Bindable
    protected boolean mDarkModeEnable;

    /**
     * The subclass supplies the views from its mapped binding slots. _localFieldCount is the
     * number of observed fields it registers.
     */
    protected ItemBigComposerColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bigComposerColorPickerItem0, ImageView bigComposerColorPickerItem1, ImageView bigComposerColorPickerItem2, ImageView bigComposerColorPickerItem3, ImageView bigComposerColorPickerItem4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bigComposerColorPickerItem0 = bigComposerColorPickerItem0;
        this.bigComposerColorPickerItem1 = bigComposerColorPickerItem1;
        this.bigComposerColorPickerItem2 = bigComposerColorPickerItem2;
        this.bigComposerColorPickerItem3 = bigComposerColorPickerItem3;
        this.bigComposerColorPickerItem4 = bigComposerColorPickerItem4;
    }

    /** Set from `setItemClickListener()` **/
    public View.OnClickListener getItemClickListener() {
        return mItemClickListener;
    }

    /** Set from `setViewModel()` **/
    public BigComposerColorPickerViewModel getViewModel() {
        return mViewModel;
    }

    /** Set from `setDarkModeEnable()` **/
    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }

    /**
     * Setters are implemented by the subclass. Each stores the value before scheduling a rebind,
     * so the getters reflect the last value set.
     */
    public abstract void setItemClickListener(@Nullable View.OnClickListener ItemClickListener);
    public abstract void setViewModel(@Nullable BigComposerColorPickerViewModel ViewModel);
    public abstract void setDarkModeEnable(boolean DarkModeEnable);
    /**
     * Inflates the view and returns the corresponding {@link ItemBigComposerColorPickerBinding} binding object.
     *
     * @param inflater The inflater used to inflate the view
     * @return the binding object
     */
    @NonNull
    public static ItemBigComposerColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and returns the corresponding {@link ItemBigComposerColorPickerBinding} binding object.
     *
     * @param inflater The inflater used to inflate the view
     * @param parent the parent view group
     * @param attachToParent whether or not the view should be attached to the parent
     * @return the binding object
     */
    @NonNull
    public static ItemBigComposerColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and returns the corresponding {@link ItemBigComposerColorPickerBinding} binding object.
     *
     * @param inflater The inflater used to inflate the view
     * @param bindingComponent The bindingComponent to attach to the binding object
     * @return the binding object
     */
    @Deprecated
    @NonNull
    public static ItemBigComposerColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The root is not attached to any parent, so the caller must add it.
        return (ItemBigComposerColorPickerBinding)ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_big_composer_color_picker, null, false, bindingComponent);
    }
    /**
     * Inflates the view and returns the corresponding {@link ItemBigComposerColorPickerBinding} binding object.
     *
     * @param inflater The inflater used to inflate the view
     * @param parent the parent view group
     * @param attachToParent whether or not the view should be attached to the parent
     * @param bindingComponent The bindingComponent to attach to the binding object
     * @return the binding object
     */
    @Deprecated
    @NonNull
    public static ItemBigComposerColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the root is added to parent. Otherwise parent is only used
        // for layout parameters.
        return (ItemBigComposerColorPickerBinding)ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_big_composer_color_picker, parent, attachToParent, bindingComponent);
    }
    /**
     * Binds the provided view and returns the corresponding
     * {@link ItemBigComposerColorPickerBinding} binding object.
     *
     * @param view The view to bind
     * @return the binding object
     */
    @NonNull
    public static ItemBigComposerColorPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the provided View and returns the corresponding
     * {@link ItemBigComposerColorPickerBinding} binding object.
     *
     * @param view The view to bind
     * @param component The component to attach to the binding object
     * @return the binding object
     */
    @Deprecated
    @NonNull
    public static ItemBigComposerColorPickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_big_composer_color_picker for the cast to hold.
        return (ItemBigComposerColorPickerBinding)bind(component, view, co.galtefen.R.layout.item_big_composer_color_picker);
    }
}
