/*
 * Declares the bindable state and view handles for the language toolbar layout: a text, a click
 * listener and two boolean flags, plus two ImageViews and an AbsTextView. The setters are
 * abstract, so the generated subclass decides how the text and flags reach the views, while the
 * getters return the stored fields. The boolean fields read false until a setter runs. The static
 * inflate and bind factories route to ViewDataBinding with the layout_toolbar_language_view
 * resource and default to DataBindingUtil.getDefaultComponent().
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
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutToolbarLanguageViewBinding extends ViewDataBinding {

    @Bindable
    protected CharSequence mText;
    @Bindable
    protected View.OnClickListener mClickListener;
    /**
     * The getters for the two boolean flags use a get prefix rather than is, matching the names
     * the setters use.
     */
    @Bindable
    protected boolean mIsMixedLanguages;
    @Bindable
    protected boolean mDarkModeEnable;
    @NonNull
    public final ImageView dropDowdnIcon;
    @NonNull
    public final AbsTextView langText;
    @NonNull
    public final ImageView mixed;

    /**
     * The three view handles are final and assigned only here; _localFieldCount passes straight to
     * ViewDataBinding.
     */
    protected LayoutToolbarLanguageViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView dropDowdnIcon
        , AbsTextView langText
        , ImageView mixed
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dropDowdnIcon = dropDowdnIcon;
        this.langText = langText;
        this.mixed = mixed;
    }

    public abstract void setText(@Nullable CharSequence Text);
    @Nullable
    public CharSequence getText() {
        return mText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * How each flag changes the icons or text is left entirely to the implementing subclass.
     */
    public abstract void setIsMixedLanguages(boolean IsMixedLanguages);
    public boolean getIsMixedLanguages() {
        return mIsMixedLanguages;
    }

    public abstract void setDarkModeEnable(boolean DarkModeEnable);
    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }

    @NonNull
    public static LayoutToolbarLanguageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // stays unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static LayoutToolbarLanguageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails with ClassCastException if the layout yields a binding of another class.
        return (LayoutToolbarLanguageViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_toolbar_language_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutToolbarLanguageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static LayoutToolbarLanguageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no parent-derived
        // layout parameters.
        return (LayoutToolbarLanguageViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_toolbar_language_view, null, false, component);
    }

    @NonNull
    public static LayoutToolbarLanguageViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static LayoutToolbarLanguageViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for an already-inflated view, with the layout id selecting the
        // binding class.
        return (LayoutToolbarLanguageViewBinding)bind(component, view, R.layout.layout_toolbar_language_view);
    }
}
