/*
 * Abstract binding for the form_view_toggle layout. It holds final references to eleven views and
 * eight bindable variables: darkModeEnable, title, hasTitle, titleLeftImage,
 * titleImagePlaceholder, toolbarStyle, state and isNotAtView. Setters are abstract and left to a
 * subclass, while the getters return the stored field values. Static inflate and bind factories
 * create or wrap a view of this layout and return it typed as this class.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FormViewToggleBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.view.View bottomBorder;
    @NonNull
    public final co.galtefen.alsma.data.model.form.style.checkbox.CheckboxStyleable checkboxWidget;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.LabelTextView editTitleText;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline4;
    @NonNull
    public final co.galtefen.alsma.presentation.view.AbsImageView image;
    @NonNull
    public final android.widget.Switch switchWidget;
    @NonNull
    public final android.widget.LinearLayout titleInEdit;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.LabelTextView toggleViewTitleInViewMode;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.ContentTextView toggleViewValueInViewMode;
    @NonNull
    public final android.view.View topBorder;
    @NonNull
    public final android.widget.ProgressBar waitSubmitProgress;
    // variables
    @Bindable
    protected boolean mDarkModeEnable;
    /**
     * May be null, since setTitle accepts null; getTitle returns it exactly as stored.
     */
    @Bindable
    protected String mTitle;
    /**
     * Kept separately from mTitle: storing a non-null title does not change this flag.
     */
    @Bindable
    protected boolean mHasTitle;
    /**
     * Nullable like the placeholder and toolbar style below; each getter returns null until its
     * setter has stored a value.
     */
    @Bindable
    protected co.galtefen.alsma.presentation.media.ImageData mTitleLeftImage;
    @Bindable
    protected android.graphics.drawable.Drawable mTitleImagePlaceholder;
    @Bindable
    protected co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle mToolbarStyle;
    /**
     * Primitive, so false until setState is called.
     */
    @Bindable
    protected boolean mState;
    @Bindable
    protected boolean mIsNotAtView;

    /**
     * Stores the eleven views in parameter order; the subclass supplies each after casting it from
     * its slot, and _localFieldCount goes to the base class unchanged.
     */
    protected FormViewToggleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View bottomBorder
        , co.galtefen.alsma.data.model.form.style.checkbox.CheckboxStyleable checkboxWidget
        , co.galtefen.alsma.presentation.view.text.LabelTextView editTitleText
        , androidx.constraintlayout.widget.Guideline guideline4
        , co.galtefen.alsma.presentation.view.AbsImageView image
        , android.widget.Switch switchWidget
        , android.widget.LinearLayout titleInEdit
        , co.galtefen.alsma.presentation.view.text.LabelTextView toggleViewTitleInViewMode
        , co.galtefen.alsma.presentation.view.text.ContentTextView toggleViewValueInViewMode
        , android.view.View topBorder
        , android.widget.ProgressBar waitSubmitProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBorder = bottomBorder;
        this.checkboxWidget = checkboxWidget;
        this.editTitleText = editTitleText;
        this.guideline4 = guideline4;
        this.image = image;
        this.switchWidget = switchWidget;
        this.titleInEdit = titleInEdit;
        this.toggleViewTitleInViewMode = toggleViewTitleInViewMode;
        this.toggleViewValueInViewMode = toggleViewValueInViewMode;
        this.topBorder = topBorder;
        this.waitSubmitProgress = waitSubmitProgress;
    }
    /**
     * Each setter is left to a subclass. The getters below only return the fields, so a value read
     * before its setter runs is the Java default: false for booleans, null for references.
     */
    public abstract void setDarkModeEnable(boolean darkModeEnable);
    public abstract void setTitle(@Nullable java.lang.String title);
    public abstract void setHasTitle(boolean hasTitle);
    public abstract void setTitleLeftImage(@Nullable co.galtefen.alsma.presentation.media.ImageData titleLeftImage);
    public abstract void setTitleImagePlaceholder(@Nullable android.graphics.drawable.Drawable titleImagePlaceholder);
    public abstract void setToolbarStyle(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle toolbarStyle);
    public abstract void setState(boolean state);
    public abstract void setIsNotAtView(boolean isNotAtView);
    public boolean getDarkModeEnable() {
        return this.mDarkModeEnable;
    }
    public java.lang.String getTitle() {
        return this.mTitle;
    }
    public boolean getHasTitle() {
        return this.mHasTitle;
    }
    public co.galtefen.alsma.presentation.media.ImageData getTitleLeftImage() {
        return this.mTitleLeftImage;
    }
    public android.graphics.drawable.Drawable getTitleImagePlaceholder() {
        return this.mTitleImagePlaceholder;
    }
    public co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return this.mToolbarStyle;
    }
    public boolean getState() {
        return this.mState;
    }
    public boolean getIsNotAtView() {
        return this.mIsNotAtView;
    }
    @NonNull
    public static FormViewToggleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FormViewToggleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The two deprecated component overloads are where the layout id form_view_toggle reaches
        // inflateInternal; the other inflate variants delegate to them.
        return androidx.databinding.ViewDataBinding.<FormViewToggleBinding>inflateInternal(inflater, co.galtefen.R.layout.form_view_toggle, root, attachToRoot, component);
    }
    @NonNull
    public static FormViewToggleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FormViewToggleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the view is created standalone.
        return androidx.databinding.ViewDataBinding.<FormViewToggleBinding>inflateInternal(inflater, co.galtefen.R.layout.form_view_toggle, null, false, component);
    }
    @NonNull
    public static FormViewToggleBinding bind(@NonNull android.view.View view) {
        // Wraps an already inflated view of this layout, using the default component; the overload
        // below casts the library's result to this type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FormViewToggleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FormViewToggleBinding)bind(component, view, co.galtefen.R.layout.form_view_toggle);
    }
}
