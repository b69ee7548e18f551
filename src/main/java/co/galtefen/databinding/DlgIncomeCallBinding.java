/*
 * Exposes the views of the incoming-call dialog layout as public final fields. It declares three
 * bound values: whether another call is ongoing, plus the click listeners for answering and
 * declining. The protected constructor receives each view already located by the subclass, so the
 * view fields are fixed for the binding's lifetime. The bound values change only through the
 * abstract setters. The static inflate and bind factories produce an instance for
 * R.layout.dlg_income_call, and the getters return the last value set rather than the listener a
 * button currently holds.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import co.galtefen.R;

public abstract class DlgIncomeCallBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Shares its type with incomingCallView, but only this view is driven by a bound value: its
   * visibility follows the ongoing-call flag.
   */
  @NonNull
  public final co.galtefen.alsma.webrtc.ui.widget.IncomingCallAvatarView activeCallView;
  @NonNull
  public final android.widget.ImageView answerBtn;
  @NonNull
  public final co.galtefen.alsma.presentation.view.text.AbsTextView answerText;
  /**
   * Located by id rather than by a binding expression, like incomingCallView, so no bound value
   * ever updates it.
   */
  @NonNull
  public final android.widget.LinearLayout callsContainer;
  @NonNull
  public final android.widget.ImageView declineBtn;
  @NonNull
  public final co.galtefen.alsma.presentation.view.text.AbsTextView declineText;
  @NonNull
  public final co.galtefen.alsma.webrtc.ui.widget.IncomingCallAvatarView incomingCallView;
  @Bindable
  protected boolean mHasOngoingCall;
  @Bindable
  protected View.OnClickListener mAnswerClickListener;
  @Bindable
  protected View.OnClickListener mDeclineClickListener;
  protected DlgIncomeCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      co.galtefen.alsma.webrtc.ui.widget.IncomingCallAvatarView activeCallView,
      android.widget.ImageView answerBtn,
      co.galtefen.alsma.presentation.view.text.AbsTextView answerText,
      android.widget.LinearLayout callsContainer, android.widget.ImageView declineBtn,
      co.galtefen.alsma.presentation.view.text.AbsTextView declineText,
      co.galtefen.alsma.webrtc.ui.widget.IncomingCallAvatarView incomingCallView) {
    // _localFieldCount is the number of observable fields the subclass tracks; the shown subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeCallView = activeCallView;
    this.answerBtn = answerBtn;
    this.answerText = answerText;
    this.callsContainer = callsContainer;
    this.declineBtn = declineBtn;
    this.declineText = declineText;
    this.incomingCallView = incomingCallView;
  }
  /**
   * The setters are abstract so the subclass can mark the value dirty and schedule a rebind;
   * writing the protected fields directly would leave the buttons and visibility unchanged.
   */
  public abstract void setHasOngoingCall(boolean hasOngoingCall);
  public abstract void setAnswerClickListener(@Nullable View.OnClickListener answerClickListener);
  public abstract void setDeclineClickListener(@Nullable View.OnClickListener declineClickListener);
  public boolean getHasOngoingCall() {
    return mHasOngoingCall;
  }
  @Nullable
  public View.OnClickListener getAnswerClickListener() {
    return mAnswerClickListener;
  }
  @Nullable
  public View.OnClickListener getDeclineClickListener() {
    return mDeclineClickListener;
  }
  @NonNull
  public static DlgIncomeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DlgIncomeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DlgIncomeCallBinding)androidx.databinding.ViewDataBinding.<DlgIncomeCallBinding>inflateInternal(inflater, R.layout.dlg_income_call, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DlgIncomeCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DlgIncomeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the returned root is detached, and its layout params are not resolved against
    // a container.
    return (DlgIncomeCallBinding)androidx.databinding.ViewDataBinding.<DlgIncomeCallBinding>inflateInternal(inflater, R.layout.dlg_income_call, null, false, bindingComponent);
  }
  @NonNull
  public static DlgIncomeCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DlgIncomeCallBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from dlg_income_call, since this layout id selects which binding is
    // built.
    return (DlgIncomeCallBinding)bind(bindingComponent, view, R.layout.dlg_income_call);
  }
}
