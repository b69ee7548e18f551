/*
 * Abstract binding for the call_fragment_new layout. It holds seventeen view references for the
 * call screen, plus three bindable values: answer and decline click listeners and a nullable
 * Boolean for the no-answer state. The constructor stores each view it receives in the field of
 * the same name. The setters are abstract, so applying the values is up to a subclass. The static
 * factories resolve against R.layout.call_fragment_new with DataBindingUtil's default component
 * unless a component is passed.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.ParticipantsWidget;
import co.galtefen.alsma.presentation.view.WaveAnimationView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.webrtc.ui.widget.NoAnswerButtons;

public abstract class CallFragmentNewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnAddParticipants;

  @NonNull
  public final AppCompatImageView btnCallBackHeader;

  @NonNull
  public final AppCompatImageView btnCallChatHeader;

  @NonNull
  public final ImageView chatImage;

  @NonNull
  public final AbsTextView connectionLostBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AbsTextView interruptedText;

  @NonNull
  public final TextView lblCallName;

  @NonNull
  public final FrameLayout minimizedView;

  @NonNull
  public final ImageView minimizedViewImage;

  @NonNull
  public final NoAnswerButtons noAnswerButtons;

  @NonNull
  public final AbsTextView noAnswerText;

  @NonNull
  public final ParticipantsWidget participantsWidget;

  /**
   * A separate field from the base class's root view returned by getRoot(); it holds whatever
   * ConstraintLayout the constructor receives for it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView semiTransparentImageView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View toolbarBg;

  @NonNull
  public final WaveAnimationView waveView;

  /**
   * Stored by setAnswerClickListener and returned as-is by its getter; null until set.
   */
  @Bindable
  protected View.OnClickListener mAnswerClickListener;

  /**
   * Stored by setDeclineClickListener and returned as-is by its getter; null until set.
   */
  @Bindable
  protected View.OnClickListener mDeclineClickListener;

  /**
   * A boxed Boolean, so it may be null. Code that reads it through getNoAnswerVisibility must
   * check for null before unboxing, or it will throw NullPointerException.
   */
  @Bindable
  protected Boolean mNoAnswerVisibility;

  /**
   * Views must be passed in exactly this parameter order. The body copies each argument into the
   * field of the same name, and swapping two arguments of the same type, for example two
   * AbsTextViews, would compile but bind the wrong view.
   */
  protected CallFragmentNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnAddParticipants, AppCompatImageView btnCallBackHeader,
      AppCompatImageView btnCallChatHeader, ImageView chatImage,
      AbsTextView connectionLostBar, FrameLayout container, AbsTextView interruptedText,
      TextView lblCallName, FrameLayout minimizedView, ImageView minimizedViewImage,
      NoAnswerButtons noAnswerButtons, AbsTextView noAnswerText,
      ParticipantsWidget participantsWidget, ConstraintLayout root,
      ImageView semiTransparentImageView, View toolbarBg, WaveAnimationView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddParticipants = btnAddParticipants;
    this.btnCallBackHeader = btnCallBackHeader;
    this.btnCallChatHeader = btnCallChatHeader;
    this.chatImage = chatImage;
    this.connectionLostBar = connectionLostBar;
    this.container = container;
    this.interruptedText = interruptedText;
    this.lblCallName = lblCallName;
    this.minimizedView = minimizedView;
    this.minimizedViewImage = minimizedViewImage;
    this.noAnswerButtons = noAnswerButtons;
    this.noAnswerText = noAnswerText;
    this.participantsWidget = participantsWidget;
    this.root = root;
    this.semiTransparentImageView = semiTransparentImageView;
    this.toolbarBg = toolbarBg;
    this.waveView = waveView;
  }

  public abstract void setAnswerClickListener(@Nullable View.OnClickListener AnswerClickListener);

  @Nullable
  public View.OnClickListener getAnswerClickListener() {
    return mAnswerClickListener;
  }

  public abstract void setDeclineClickListener(@Nullable View.OnClickListener DeclineClickListener);

  @Nullable
  public View.OnClickListener getDeclineClickListener() {
    return mDeclineClickListener;
  }

  /**
   * Accepts null as well as true or false; what null means for the layout is left to the
   * implementing subclass.
   */
  public abstract void setNoAnswerVisibility(@Nullable Boolean NoAnswerVisibility);

  @Nullable
  public Boolean getNoAnswerVisibility() {
    return mNoAnswerVisibility;
  }

  @NonNull
  public static CallFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static CallFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; when it is true, the
    // inflated call screen is added to root.
    return ViewDataBinding.<CallFragmentNewBinding>inflateInternal(inflater, R.layout.call_fragment_new, root, attachToRoot, component);
  }

  @NonNull
  public static CallFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static CallFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<CallFragmentNewBinding>inflateInternal(inflater, R.layout.call_fragment_new, null, false, component);
  }

  @NonNull
  public static CallFragmentNewBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads that take no component argument.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static CallFragmentNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a call_fragment_new inflation; the base result is cast to
    // this type.
    return (CallFragmentNewBinding)bind(component, view, R.layout.call_fragment_new);
  }
}
