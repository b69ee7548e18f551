/*
 * Declares the binding contract for the call screen layout. It holds final references to eleven
 * views and six bindable inputs: answer and decline click listeners and four nullable Boolean
 * visibility values. Subclasses implement the abstract setters, which store into the protected
 * fields; the getters return whatever was stored last. inflate creates a new tree from
 * R.layout.fragment_call, while bind wraps a view already inflated from it, and the overloads
 * without a component use the default one.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class FragmentCallBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mAnswerClickListener;

  /**
   * These visibility inputs are Boolean, not boolean, so null is a possible value alongside true
   * and false.
   */
  @Bindable
  protected Boolean mBigButtonVisibility;

  @Bindable
  protected Boolean mCallPictureVisiblility;

  @Bindable
  protected View.OnClickListener mDeclineClickListener;

  @Bindable
  protected Boolean mNoAnswerVisibility;

  @Bindable
  protected Boolean mSmallButtonsVisibility;

  /**
   * bigButtons, noAnswerButtons and smallButtons are typed only as View.
   */
  @NonNull
  public final View bigButtons;

  @NonNull
  public final AppCompatImageView btnCallBackHeader;

  @NonNull
  public final AppCompatImageView btnCallChatHeader;

  @NonNull
  public final AppCompatImageView btnCallSwitch;

  @NonNull
  public final ImageView callImage;

  @NonNull
  public final TextView callSubtitle;

  @NonNull
  public final TextView callTitle;

  @NonNull
  public final TextView lblCallName;

  @NonNull
  public final TextView lblCallTime;

  @NonNull
  public final View noAnswerButtons;

  @NonNull
  public final View smallButtons;

  /**
   * Stores the eleven views in the order the subclass passes them; no view is looked up here.
   */
  protected FragmentCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bigButtons, AppCompatImageView btnCallBackHeader, AppCompatImageView btnCallChatHeader,
      AppCompatImageView btnCallSwitch, ImageView callImage, TextView callSubtitle,
      TextView callTitle, TextView lblCallName, TextView lblCallTime, View noAnswerButtons,
      View smallButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigButtons = bigButtons;
    this.btnCallBackHeader = btnCallBackHeader;
    this.btnCallChatHeader = btnCallChatHeader;
    this.btnCallSwitch = btnCallSwitch;
    this.callImage = callImage;
    this.callSubtitle = callSubtitle;
    this.callTitle = callTitle;
    this.lblCallName = lblCallName;
    this.lblCallTime = lblCallTime;
    this.noAnswerButtons = noAnswerButtons;
    this.smallButtons = smallButtons;
  }

  /**
   * Implementations store the listener and schedule the views to be rebound; null is allowed.
   */
  public abstract void setAnswerClickListener(@Nullable View.OnClickListener answerClickListener);

  /**
   * Returns the last listener given to setAnswerClickListener, or null if none was set.
   */
  @Nullable
  public View.OnClickListener getAnswerClickListener() {
    return mAnswerClickListener;
  }

  public abstract void setBigButtonVisibility(@Nullable Boolean bigButtonVisibility);

  @Nullable
  public Boolean getBigButtonVisibility() {
    return mBigButtonVisibility;
  }

  /**
   * The name mCallPictureVisiblility is used as spelled in both the setter and the getter.
   */
  public abstract void setCallPictureVisiblility(@Nullable Boolean callPictureVisiblility);

  @Nullable
  public Boolean getCallPictureVisiblility() {
    return mCallPictureVisiblility;
  }

  public abstract void setDeclineClickListener(@Nullable View.OnClickListener declineClickListener);

  @Nullable
  public View.OnClickListener getDeclineClickListener() {
    return mDeclineClickListener;
  }

  public abstract void setNoAnswerVisibility(@Nullable Boolean noAnswerVisibility);

  @Nullable
  public Boolean getNoAnswerVisibility() {
    return mNoAnswerVisibility;
  }

  public abstract void setSmallButtonsVisibility(@Nullable Boolean smallButtonsVisibility);

  @Nullable
  public Boolean getSmallButtonsVisibility() {
    return mSmallButtonsVisibility;
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root lends layout parameters but the tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallBinding>inflateInternal(inflater, R.layout.fragment_call, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is returned unattached.
    return ViewDataBinding.<FragmentCallBinding>inflateInternal(inflater, R.layout.fragment_call, null, false, component);
  }

  public static FragmentCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_call layout; the lookup result is cast to this type.
    return (FragmentCallBinding)bind(component, view, R.layout.fragment_call);
  }
}
