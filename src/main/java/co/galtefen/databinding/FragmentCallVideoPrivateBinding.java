/*
 * Declares the view fields of the fragment_call_video_private layout, among them two
 * MirrorSurfaceViewRenderer views, plus the static inflate and bind methods that build or wrap a
 * binding. A subclass looks up the views and passes them to the constructor, which stores each one
 * in a final field. No bindable variables are declared.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.WaveAnimationView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.webrtc.ui.widget.SmallButtonsWidget;
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar;

import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;

public abstract class FragmentCallVideoPrivateBinding extends ViewDataBinding {
  @NonNull
  public final SmallButtonsWidget buttons;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final WidgetCallerAvatar callerAvatar;

  @NonNull
  public final TextView callerName;

  @NonNull
  public final AbsTextView callerNameText;

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * fullscreenVideoView and pipVideoView1 share a type, so a subclass that swaps their constructor
   * arguments still compiles but fills the wrong field.
   */
  @NonNull
  public final MirrorSurfaceViewRenderer fullscreenVideoView;

  @NonNull
  public final FrameLayout noConnectionView;

  @NonNull
  public final MirrorSurfaceViewRenderer pipVideoView1;

  @NonNull
  public final WaveAnimationView waveView;

  /**
   * Stores the views in the order given; the first three arguments go to ViewDataBinding.
   */
  protected FragmentCallVideoPrivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmallButtonsWidget buttons, TextView callStatus, WidgetCallerAvatar callerAvatar,
      TextView callerName, AbsTextView callerNameText, RelativeLayout contentContainer,
      MirrorSurfaceViewRenderer fullscreenVideoView, FrameLayout noConnectionView,
      MirrorSurfaceViewRenderer pipVideoView1, WaveAnimationView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.callStatus = callStatus;
    this.callerAvatar = callerAvatar;
    this.callerName = callerName;
    this.callerNameText = callerNameText;
    this.contentContainer = contentContainer;
    this.fullscreenVideoView = fullscreenVideoView;
    this.noConnectionView = noConnectionView;
    this.pipVideoView1 = pipVideoView1;
    this.waveView = waveView;
  }

  /**
   * Uses the default binding component and passes the parent and attach flag through.
   */
  @NonNull
  public static FragmentCallVideoPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload reaches inflateInternal with fragment_call_video_private, here or in
   * the two-argument form below.
   */
  @Deprecated
  @NonNull
  public static FragmentCallVideoPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallVideoPrivateBinding>inflateInternal(inflater, R.layout.fragment_call_video_private, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the caller places the returned root view
   * itself.
   */
  @NonNull
  public static FragmentCallVideoPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallVideoPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallVideoPrivateBinding>inflateInternal(inflater, R.layout.fragment_call_video_private, null, false, component);
  }

  /**
   * Meant for a view inflated from fragment_call_video_private; the result of the component-taking
   * bind is cast to this type.
   */
  public static FragmentCallVideoPrivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallVideoPrivateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCallVideoPrivateBinding)bind(component, view, R.layout.fragment_call_video_private);
  }
}
