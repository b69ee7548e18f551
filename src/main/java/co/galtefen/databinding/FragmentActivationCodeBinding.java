/*
 * Declares the views and bindable properties of the activation code screen, along with factories
 * that create its binding. Every inflate and bind overload ends in ViewDataBinding internals with
 * R.layout.fragment_activation_code and casts the result to this type. The non-deprecated
 * overloads pass DataBindingUtil's default component. Each property has a getter here and an
 * abstract setter, so storing values and scheduling rebinds belong to the subclass.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FragmentActivationCodeBinding extends ViewDataBinding {

    public final AbsEditText codeEditText;

    public final AbsTextView continueBtn;

    public final AbsTextView header;

    public final AbsTextView resendCodeMessage;

    public final AbsTextView resendCodeText;

    public final AbsTextView skipBtn;

    /**
     * A nested binding for the included toolbar layout rather than a plain view.
     */
    public final LayoutToolbarLayoutManagerBinding toolbarHolder;

    @Bindable
    protected int mToolbarHeight;

    @Bindable
    protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

    @Bindable
    protected View.OnClickListener mSendClickListener;

    @Bindable
    protected View.OnClickListener mReSendClickListener;

    @Bindable
    protected View.OnClickListener mSkipClickListener;

    @Bindable
    protected String mResendCodeMessage;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
     * subclass may register; the view fields are assigned once here.
     */
    protected FragmentActivationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AbsEditText codeEditText, AbsTextView continueBtn, AbsTextView header, 
        AbsTextView resendCodeMessage, AbsTextView resendCodeText, 
        AbsTextView skipBtn, LayoutToolbarLayoutManagerBinding toolbarHolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeEditText = codeEditText;
        this.continueBtn = continueBtn;
        this.header = header;
        this.resendCodeMessage = resendCodeMessage;
        this.resendCodeText = resendCodeText;
        this.skipBtn = skipBtn;
        this.toolbarHolder = toolbarHolder;
    }

    /**
     * The getter returns whatever the subclass last stored, 0 until then.
     */
    public abstract void setToolbarHeight(int ToolbarHeight);

    public int getToolbarHeight() {
        return mToolbarHeight;
    }

    public abstract void setToolbarConfig(ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig);

    public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
        return mToolbarConfig;
    }

    public abstract void setSendClickListener(View.OnClickListener SendClickListener);

    public View.OnClickListener getSendClickListener() {
        return mSendClickListener;
    }

    public abstract void setReSendClickListener(View.OnClickListener ReSendClickListener);

    public View.OnClickListener getReSendClickListener() {
        return mReSendClickListener;
    }

    public abstract void setSkipClickListener(View.OnClickListener SkipClickListener);

    public View.OnClickListener getSkipClickListener() {
        return mSkipClickListener;
    }

    public abstract void setResendCodeMessage(String ResendCodeMessage);

    public String getResendCodeMessage() {
        return mResendCodeMessage;
    }

    /**
     * With attachToRoot false and a non-null root, root supplies layout params without the view
     * being added to it.
     */
    public static FragmentActivationCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentActivationCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentActivationCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_activation_code, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    public static FragmentActivationCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentActivationCodeBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentActivationCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_activation_code, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentActivationCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentActivationCodeBinding bind(View view, Object bindingComponent) {
        return (FragmentActivationCodeBinding)bind(bindingComponent, view, R.layout.fragment_activation_code);
    }
}
