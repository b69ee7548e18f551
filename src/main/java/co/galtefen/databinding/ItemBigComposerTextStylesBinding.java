/*
 * Declares the binding for the item_big_composer_text_styles layout: references to a check image,
 * an icon image and an AbsTextView, plus three bindable variables. These are a dark mode flag, a
 * click listener and a BigComposerTextStyleViewModel. Setters are abstract so a subclass can
 * record each change and schedule a rebind, while getters just return the stored fields. The
 * static inflate overloads go through ViewDataBinding.inflateInternal, either under a parent
 * ViewGroup or with no parent, and bind wraps a view that is already inflated. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so callers use the shorter forms.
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

import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerTextStyleViewModel;

public abstract class ItemBigComposerTextStylesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bigComposerTextStylesCheck;
    @NonNull
    public final ImageView bigComposerTextStylesIcon;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView bigComposerTextStylesText;
    @Bindable
    protected boolean mDarkModeEnable;
    @Bindable
    protected View.OnClickListener mItemClickListener;
    @Bindable
    protected BigComposerTextStyleViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots to track; the three views
     * are stored as final public fields for direct access.
     */
    protected ItemBigComposerTextStylesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView bigComposerTextStylesCheck, ImageView bigComposerTextStylesIcon,
        co.galtefen.alsma.presentation.view.text.AbsTextView bigComposerTextStylesText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bigComposerTextStylesCheck = bigComposerTextStylesCheck;
        this.bigComposerTextStylesIcon = bigComposerTextStylesIcon;
        this.bigComposerTextStylesText = bigComposerTextStylesText;
    }

    public abstract void setDarkModeEnable(boolean DarkModeEnable);
    public boolean getDarkModeEnable() {
        // Returns false until the setter has been called, since the field is a plain boolean.
        return mDarkModeEnable;
    }

    public abstract void setItemClickListener(View.OnClickListener ItemClickListener);
    public View.OnClickListener getItemClickListener() {
        // Null until a listener is set.
        return mItemClickListener;
    }

    public abstract void setViewModel(BigComposerTextStyleViewModel ViewModel);
    public BigComposerTextStyleViewModel getViewModel() {
        // Null until a view model is set.
        return mViewModel;
    }

    @NonNull
    public static ItemBigComposerTextStylesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the result depends on whatever component is
        // registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBigComposerTextStylesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated row is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<ItemBigComposerTextStylesBinding>inflateInternal(inflater, co.galtefen.R.layout.item_big_composer_text_styles, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBigComposerTextStylesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBigComposerTextStylesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the row's layout parameters are not
        // resolved against any container.
        return ViewDataBinding.<ItemBigComposerTextStylesBinding>inflateInternal(inflater, co.galtefen.R.layout.item_big_composer_text_styles, null, false, component);
    }
    public static ItemBigComposerTextStylesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBigComposerTextStylesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_big_composer_text_styles.
        return (ItemBigComposerTextStylesBinding)bind(component, view, co.galtefen.R.layout.item_big_composer_text_styles);
    }
}
