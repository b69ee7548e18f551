/*
 * Declares the binding API for the stub_form_title layout: seven bindable fields, four non-null
 * view references and static factories. The setters are abstract and each getter returns the field
 * as last stored, so a subclass setter must write the field for the getter to see the new value.
 * The factories inflate or bind the layout and cast the result to this type.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StubFormTitleBinding extends ViewDataBinding {

    /**
     * These fields are protected so subclass setters can store values. Reading them through the
     * getters never triggers a rebind.
     */
    @Bindable
    protected boolean mDarkModeEnable;
    @Bindable
    protected boolean mIsNotAtView;
    @Bindable
    protected boolean mIsMandatory;
    @Bindable
    protected String mTitle;
    @Bindable
    protected boolean mIsHideIcon;
    @Bindable
    protected boolean mIsClearVertPadding;
    @Bindable
    protected co.galtefen.alsma.data.model.SynergyDimension mIconLabelSpace;

    protected StubFormTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.alsma.presentation.view.AbsImageView image
        , co.galtefen.alsma.presentation.view.text.AbsTextView mandatory
        , co.galtefen.alsma.presentation.view.text.LabelTextView title
        , co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout titleLayout
        ) {
        // The base constructor sets up the root and the local field count before the four views
        // passed by the subclass are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.mandatory = mandatory;
        this.title = title;
        this.titleLayout = titleLayout;
    }
    @NonNull
    public final co.galtefen.alsma.presentation.view.AbsImageView image;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView mandatory;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.LabelTextView title;
    @NonNull
    public final co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout titleLayout;
    public abstract void setDarkModeEnable(boolean DarkModeEnable);
    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }
    public abstract void setIsNotAtView(boolean IsNotAtView);
    public boolean getIsNotAtView() {
        return mIsNotAtView;
    }
    public abstract void setIsMandatory(boolean IsMandatory);
    public boolean getIsMandatory() {
        return mIsMandatory;
    }
    public abstract void setTitle(@Nullable String Title);
    public String getTitle() {
        return mTitle;
    }
    public abstract void setIsHideIcon(boolean IsHideIcon);
    public boolean getIsHideIcon() {
        return mIsHideIcon;
    }
    public abstract void setIsClearVertPadding(boolean IsClearVertPadding);
    public boolean getIsClearVertPadding() {
        return mIsClearVertPadding;
    }
    public abstract void setIconLabelSpace(@Nullable co.galtefen.alsma.data.model.SynergyDimension IconLabelSpace);
    public co.galtefen.alsma.data.model.SynergyDimension getIconLabelSpace() {
        return mIconLabelSpace;
    }
    @NonNull
    public static StubFormTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. With attachToRoot true, the inflated layout is
        // added to root, as LayoutInflater does.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StubFormTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (StubFormTitleBinding) ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.stub_form_title, root, attachToRoot, component);
    }
    @NonNull
    public static StubFormTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StubFormTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (StubFormTitleBinding) ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.stub_form_title, null, false, component);
    }
    /**
     * Attaches to a view already inflated from stub_form_title instead of inflating a new one.
     */
    public static StubFormTitleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StubFormTitleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (StubFormTitleBinding) bind(component, view, co.galtefen.R.layout.stub_form_title);
    }
}
