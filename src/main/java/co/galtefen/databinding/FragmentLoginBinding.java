/*
 * Gives typed access to the views of the login layout and holds its bindable state: instance
 * preferences, a scroll-size listener, back, next and sign-up click listeners, a "new to" text, a
 * toolbar configuration and two flags. Every setter is abstract, so a subclass decides how each
 * value reaches the views; the getters here only return the stored fields. The static inflate and
 * bind methods create an instance for the fragment_login layout, using either a given binding
 * component or the app-wide default.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginBinding extends ViewDataBinding {
    /**
     * Protected bindable fields are written by the subclass's setters and read back through the
     * public getters.
     */
    @androidx.databinding.Bindable
    protected co.galtefen.alsma.data.response.InstancePreferences mPreferences;
    @androidx.databinding.Bindable
    protected co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener mScrollListener;
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener mBackClickListener;
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener mNextClickListener;
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener mSignUpClickListener;
    @androidx.databinding.Bindable
    protected java.lang.CharSequence mNewToText;
    @androidx.databinding.Bindable
    protected co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;
    /**
     * The two boolean flags default to false until their setters are called.
     */
    @androidx.databinding.Bindable
    protected boolean mHasThirdPartySignIn;
    @androidx.databinding.Bindable
    protected boolean mDarkModeEnable;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView forgotPassword;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView header;
    @NonNull
    public final android.widget.ImageView imgLogo;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView newToLabel;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView next;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView orSignInWithText;
    /**
     * A scroll view that takes an OnSizeChangeListener, kept alongside mScrollListener.
     */
    @NonNull
    public final co.galtefen.alsma.presentation.view.scrollable_layout.SizeNotifScrollView scrollableView;
    @NonNull
    public final android.widget.LinearLayout signUp;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView signUpLabel;
    /**
     * Child bindings for the included status bar and toolbar layouts.
     */
    @NonNull
    public final co.galtefen.databinding.LayoutStatusBarBinding statusBar;
    @NonNull
    public final android.widget.LinearLayout thirdPartyAuthContainer;
    @NonNull
    public final co.galtefen.databinding.LayoutToolbarLayoutManagerBinding toolbarHolder;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsEditText usernameView;

    /**
     * Stores each view located by the subclass into its public final field; _localFieldCount is
     * passed straight to the parent class.
     */
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, co.galtefen.alsma.presentation.view.text.AbsTextView forgotPassword, co.galtefen.alsma.presentation.view.text.AbsTextView header, android.widget.ImageView imgLogo, co.galtefen.alsma.presentation.view.text.AbsTextView newToLabel, co.galtefen.alsma.presentation.view.text.AbsTextView next, co.galtefen.alsma.presentation.view.text.AbsTextView orSignInWithText, co.galtefen.alsma.presentation.view.scrollable_layout.SizeNotifScrollView scrollableView, android.widget.LinearLayout signUp, co.galtefen.alsma.presentation.view.text.AbsTextView signUpLabel, co.galtefen.databinding.LayoutStatusBarBinding statusBar, android.widget.LinearLayout thirdPartyAuthContainer, co.galtefen.databinding.LayoutToolbarLayoutManagerBinding toolbarHolder, co.galtefen.alsma.presentation.view.text.AbsEditText usernameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.forgotPassword = forgotPassword;
        this.header = header;
        this.imgLogo = imgLogo;
        this.newToLabel = newToLabel;
        this.next = next;
        this.orSignInWithText = orSignInWithText;
        this.scrollableView = scrollableView;
        this.signUp = signUp;
        this.signUpLabel = signUpLabel;
        this.statusBar = statusBar;
        this.thirdPartyAuthContainer = thirdPartyAuthContainer;
        this.toolbarHolder = toolbarHolder;
        this.usernameView = usernameView;
    }
    /**
     * Abstract setters: any dirty marking, rebinding or view update on a new value is left to the
     * subclass.
     */
    public abstract void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener);
    public abstract void setDarkModeEnable(boolean DarkModeEnable);
    public abstract void setHasThirdPartySignIn(boolean HasThirdPartySignIn);
    public abstract void setNewToText(@Nullable java.lang.CharSequence NewToText);
    public abstract void setNextClickListener(@Nullable android.view.View.OnClickListener NextClickListener);
    public abstract void setPreferences(@Nullable co.galtefen.alsma.data.response.InstancePreferences Preferences);
    public abstract void setScrollListener(@Nullable co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener ScrollListener);
    public abstract void setSignUpClickListener(@Nullable android.view.View.OnClickListener SignUpClickListener);
    public abstract void setToolbarConfig(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig);
    /**
     * Returns the value last stored by the subclass setter, or null if none was set.
     */
    @Nullable
    public co.galtefen.alsma.data.response.InstancePreferences getPreferences() {
        return mPreferences;
    }
    @Nullable
    public co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener getScrollListener() {
        return mScrollListener;
    }
    @Nullable
    public android.view.View.OnClickListener getBackClickListener() {
        return mBackClickListener;
    }
    @Nullable
    public android.view.View.OnClickListener getNextClickListener() {
        return mNextClickListener;
    }
    @Nullable
    public android.view.View.OnClickListener getSignUpClickListener() {
        return mSignUpClickListener;
    }
    @Nullable
    public java.lang.CharSequence getNewToText() {
        return mNewToText;
    }
    @Nullable
    public co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
        return mToolbarConfig;
    }
    /**
     * Return the stored flags, which read false until set.
     */
    public boolean getHasThirdPartySignIn() {
        return mHasThirdPartySignIn;
    }
    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }

    /**
     * Inflates fragment_login with the default component, attached to root if attachToRoot is
     * true.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Creates the binding through the shared inflation path for the fragment_login layout.
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, co.galtefen.R.layout.fragment_login, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must place the returned root view itself.
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, co.galtefen.R.layout.fragment_login, null, false, component);
    }
    /**
     * Wraps an existing view instead of inflating, using the default component.
     */
    @NonNull
    public static FragmentLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoginBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_login.
        return (FragmentLoginBinding)bind(component, view, co.galtefen.R.layout.fragment_login);
    }
}
