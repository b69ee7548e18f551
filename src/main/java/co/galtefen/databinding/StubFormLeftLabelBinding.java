/*
 * Abstract binding type for the stub_form_left_label layout. It holds four views found in that
 * layout: a container, a title label, a title image and a mandatory marker. It declares six
 * bindable inputs: the dark-mode flag, the title, the mandatory and icon-without-title flags, the
 * hide-icon flag and the icon-to-label spacing. Getters return the stored fields, and the abstract
 * setters are left to the implementation, which updates the views. The static inflate and bind
 * helpers create or attach a binding for that layout.
 */
package co.galtefen.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

/**
 * Views are public final fields, set once in the constructor and reachable directly by callers.
 */
public abstract class StubFormLeftLabelBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final StyleableLinearLayout leftLabelLayout;
    @NonNull
    public final LabelTextView leftLabelTitle;
    @NonNull
    public final AbsImageView leftLabelTitleImage;
    @NonNull
    public final AbsTextView mandatoryLeftLabel;

    // variables
    @androidx.databinding.Bindable
    protected boolean mDarkModeEnable;
    /**
     * Spacing between the icon and the label, of the app's SynergyDimension type. It can be null
     * until it is set.
     */
    @androidx.databinding.Bindable
    protected SynergyDimension mIconLabelSpace;
    @androidx.databinding.Bindable
    protected boolean mIsHideIcon;
    /**
     * Boxed Boolean, so it can hold null in addition to true and false, unlike the primitive
     * hide-icon flag.
     */
    @androidx.databinding.Bindable
    protected Boolean mIsIconWithoutTitle;
    /**
     * Also boxed, so it is null until a value is set.
     */
    @androidx.databinding.Bindable
    protected Boolean mIsMandatory;
    @androidx.databinding.Bindable
    protected String mTitle;

    /**
     * The four views are passed in by the implementation after it maps them from the layout, and
     * they are stored as given.
     */
    protected StubFormLeftLabelBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout leftLabelLayout
        , co.galtefen.alsma.presentation.view.text.LabelTextView leftLabelTitle
        , co.galtefen.alsma.presentation.view.AbsImageView leftLabelTitleImage
        , co.galtefen.alsma.presentation.view.text.AbsTextView mandatoryLeftLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.leftLabelLayout = leftLabelLayout;
        this.leftLabelTitle = leftLabelTitle;
        this.leftLabelTitleImage = leftLabelTitleImage;
        this.mandatoryLeftLabel = mandatoryLeftLabel;
    }
    //getters
    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }
    /**
     * Can return null, because the field is a boxed Boolean that is never initialized here.
     */
    public Boolean getIsMandatory() {
        return mIsMandatory;
    }
    public Boolean getIsIconWithoutTitle() {
        return mIsIconWithoutTitle;
    }
    public String getTitle() {
        return mTitle;
    }
    public boolean getIsHideIcon() {
        return mIsHideIcon;
    }
    /**
     * Returns null until setIconLabelSpace has been called.
     */
    public SynergyDimension getIconLabelSpace() {
        return mIconLabelSpace;
    }
    //setters
    public abstract void setDarkModeEnable(boolean darkModeEnable);
    /**
     * The setters differ in type: setIsMandatory and setIsIconWithoutTitle take a nullable
     * Boolean, while setDarkModeEnable and setIsHideIcon take a primitive boolean.
     */
    public abstract void setIsMandatory(Boolean isMandatory);
    public abstract void setIsIconWithoutTitle(Boolean isIconWithoutTitle);
    public abstract void setTitle(String title);
    public abstract void setIsHideIcon(boolean isHideIcon);
    public abstract void setIconLabelSpace(SynergyDimension iconLabelSpace);

    @NonNull
    public static StubFormLeftLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StubFormLeftLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout id producing this binding type through inflateInternal.
        return (StubFormLeftLabelBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.stub_form_left_label, root, attachToRoot, component);
    }

    @NonNull
    public static StubFormLeftLabelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StubFormLeftLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (StubFormLeftLabelBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.stub_form_left_label, null, false, component);
    }

    @NonNull
    public static StubFormLeftLabelBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StubFormLeftLabelBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Attaches to a view already inflated from stub_form_left_label and returns its binding
        // under this type.
        return (StubFormLeftLabelBinding)bind(component, view, R.layout.stub_form_left_label);
    }


}
