/*
 * Types the bindings for the private audio call layout as final references to the button widget,
 * the caller avatar, title and subtitle texts and a wave animation view. inflate builds a new tree
 * from R.layout.fragment_call_audio_private, optionally attaching it to a parent. bind wraps a
 * view already inflated from that layout. All paths end in ViewDataBinding's layout-keyed lookup,
 * and the overloads without a component pass the default one.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.WaveAnimationView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.webrtc.ui.widget.BigButtonsWidget;
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar;

public abstract class FragmentCallAudioPrivateBinding extends ViewDataBinding {
  @NonNull
  public final BigButtonsWidget bigButtons;

  @NonNull
  public final WidgetCallerAvatar callImage;

  @NonNull
  public final AbsTextView callSubtitle;

  @NonNull
  public final AbsTextView callTitle;

  @NonNull
  public final WaveAnimationView waveView;

  /**
   * Only stores the views that the subclass found. The title and subtitle are AbsTextView here,
   * unlike the plain TextView fields of the group layout binding.
   */
  protected FragmentCallAudioPrivateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BigButtonsWidget bigButtons, WidgetCallerAvatar callImage,
      AbsTextView callSubtitle, AbsTextView callTitle, WaveAnimationView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigButtons = bigButtons;
    this.callImage = callImage;
    this.callSubtitle = callSubtitle;
    this.callTitle = callTitle;
    this.waveView = waveView;
  }

  @NonNull
  public static FragmentCallAudioPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallAudioPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallAudioPrivateBinding>inflateInternal(inflater, R.layout.fragment_call_audio_private, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCallAudioPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallAudioPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is returned unattached.
    return ViewDataBinding.<FragmentCallAudioPrivateBinding>inflateInternal(inflater, R.layout.fragment_call_audio_private, null, false, component);
  }

  public static FragmentCallAudioPrivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallAudioPrivateBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_call_audio_private layout; the lookup result is cast to
    // this type.
    return (FragmentCallAudioPrivateBinding)bind(component, view, R.layout.fragment_call_audio_private);
  }
}
