/*
 * Exposes two text views of the wizard_h_reel_control_item layout and three bindable inputs: a
 * background drawable, a text ColorStateList and an HReelViewModel. The setters are abstract, so a
 * subclass stores each value and schedules the view update. The getters only return the stored
 * fields, which stay null until set. Instances come from inflate, which builds a new view tree, or
 * from bind, which wraps an existing one, always with this layout id.
 */
package co.galtefen.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.wizard.cards.HReelViewModel;

public abstract class WizardHReelControlItemBinding extends ViewDataBinding {

    @NonNull
    public final AbsTextView valueTextView;

    @NonNull
    public final AbsTextView valueTypeTextView;

    /**
     * Backing fields for the three variables. They are protected so the implementing subclass can
     * write them in its setters.
     */
    @Bindable
    protected Drawable mStatefulDrawable;

    @Bindable
    protected ColorStateList mStatefulTextColor;

    @Bindable
    protected HReelViewModel mViewModel;

    protected WizardHReelControlItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AbsTextView valueTextView, AbsTextView valueTypeTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.valueTextView = valueTextView;
        this.valueTypeTextView = valueTypeTextView;
    }

    /**
     * WizardHReelControlItemBindingImpl stores the drawable, sets bit 0x2 and requests a rebind,
     * which applies it as the root's background.
     */
    public abstract void setStatefulDrawable(@Nullable Drawable StatefulDrawable);

    @Nullable
    public Drawable getStatefulDrawable() {
        return mStatefulDrawable;
    }

    /**
     * The implementing class applies this one list to both text views.
     */
    public abstract void setStatefulTextColor(@Nullable ColorStateList StatefulTextColor);

    @Nullable
    public ColorStateList getStatefulTextColor() {
        return mStatefulTextColor;
    }

    /**
     * The view model supplies the selected state, the value text and the type text. A null model
     * clears both texts and hides the type view.
     */
    public abstract void setViewModel(@Nullable HReelViewModel ViewModel);

    @Nullable
    public HReelViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WizardHReelControlItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WizardHReelControlItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot true adds the new tree to root. Otherwise root, if non-null, only lends
        // layout parameters.
        return ViewDataBinding.<WizardHReelControlItemBinding>inflateInternal(inflater, R.layout.wizard_h_reel_control_item, root, attachToRoot, component);
    }

    @NonNull
    public static WizardHReelControlItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WizardHReelControlItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the item's root gets no layout parameters until it is added to a
        // container.
        return ViewDataBinding.<WizardHReelControlItemBinding>inflateInternal(inflater, R.layout.wizard_h_reel_control_item, null, false, component);
    }

    public static WizardHReelControlItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WizardHReelControlItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from wizard_h_reel_control_item. The cast fixes the return
        // type.
        return (WizardHReelControlItemBinding)bind(component, view, R.layout.wizard_h_reel_control_item);
    }
}
