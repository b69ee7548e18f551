/*
 * Declares the binding for the get-started layout. It exposes four views (a button, an image, a
 * subtitle and a title) and four bindable values: a click listener and three strings. Each value
 * has a getter and an abstract setter. The static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or bind with layout wizard_step_get_started, using
 * DataBindingUtil's default component when none is given.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class WizardStepGetStartedBinding extends ViewDataBinding {
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView getStartedBtn;
    @NonNull
    public final android.widget.ImageView getStartedImage;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView subTitle;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;
    /**
     * These values are protected so a subclass setter can store them before the views update on
     * its next rebind.
     */
    @Bindable
    protected View.OnClickListener mOnGotIt;
    @Bindable
    protected String mTitleText;
    @Bindable
    protected String mSubTitleText;
    @Bindable
    protected String mGotItText;

    protected WizardStepGetStartedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.alsma.presentation.view.text.AbsTextView getStartedBtn
        , android.widget.ImageView getStartedImage
        , co.galtefen.alsma.presentation.view.text.AbsTextView subTitle
        , co.galtefen.alsma.presentation.view.text.AbsTextView title
    ) {
        // Each view reference is assigned once here and stays final for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.getStartedBtn = getStartedBtn;
        this.getStartedImage = getStartedImage;
        this.subTitle = subTitle;
        this.title = title;
    }
    /**
     * Setters are left abstract; the concrete subclass decides how a new value reaches the views.
     */
    public abstract void setOnGotIt(@Nullable View.OnClickListener OnGotIt);
    @Nullable
    public View.OnClickListener getOnGotIt() {
        return mOnGotIt;
    }
    public abstract void setTitleText(@Nullable String TitleText);
    @Nullable
    public String getTitleText() {
        return mTitleText;
    }
    public abstract void setSubTitleText(@Nullable String SubTitleText);
    @Nullable
    public String getSubTitleText() {
        return mSubTitleText;
    }
    public abstract void setGotItText(@Nullable String GotItText);
    @Nullable
    public String getGotItText() {
        return mGotItText;
    }

    @NonNull
    public static WizardStepGetStartedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WizardStepGetStartedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates wizard_step_get_started into root, attaching it when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<WizardStepGetStartedBinding>inflateInternal(inflater, co.galtefen.R.layout.wizard_step_get_started, root, attachToRoot, component);
    }
    @NonNull
    public static WizardStepGetStartedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WizardStepGetStartedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must attach the view.
        return androidx.databinding.ViewDataBinding.<WizardStepGetStartedBinding>inflateInternal(inflater, co.galtefen.R.layout.wizard_step_get_started, null, false, component);
    }

    @NonNull
    public static WizardStepGetStartedBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WizardStepGetStartedBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base bind for this layout id on the given view.
        return (WizardStepGetStartedBinding)bind(component, view, co.galtefen.R.layout.wizard_step_get_started);
    }
}
