/*
 * Declares the view fields of the fragment_call_video_group layout and the static methods that
 * give an instance of it. inflate builds the views from that layout, while bind wraps views that
 * were already inflated from it. A subclass looks the views up and passes them to the constructor,
 * which stores each one in a final field. The class declares no bindable variables.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.webrtc.ui.widget.SmallButtonsWidget;
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerView;

public abstract class FragmentCallVideoGroupBinding extends ViewDataBinding {
  @NonNull
  public final SmallButtonsWidget buttons;

  @NonNull
  public final RecyclerView groupMembersList;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final WidgetCallerView pipVideoView1;

  @NonNull
  public final WidgetCallerView pipVideoView2;

  @NonNull
  public final WidgetCallerView pipVideoView3;

  @NonNull
  public final WidgetCallerView pipVideoView4;

  @NonNull
  public final FrameLayout taps;

  /**
   * Takes the looked-up views in a fixed order and stores each one; the first three arguments go
   * to ViewDataBinding. Swapping two arguments of the same type, such as the four WidgetCallerView
   * views, still compiles.
   */
  protected FragmentCallVideoGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmallButtonsWidget buttons, RecyclerView groupMembersList, Guideline guideline2,
      Guideline guideline3, WidgetCallerView pipVideoView1, WidgetCallerView pipVideoView2,
      WidgetCallerView pipVideoView3, WidgetCallerView pipVideoView4, FrameLayout taps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.groupMembersList = groupMembersList;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.pipVideoView1 = pipVideoView1;
    this.pipVideoView2 = pipVideoView2;
    this.pipVideoView3 = pipVideoView3;
    this.pipVideoView4 = pipVideoView4;
    this.taps = taps;
  }

  /**
   * Uses the default binding component. The other overloads differ only in the parent, the attach
   * flag and the component.
   */
  @NonNull
  public static FragmentCallVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument form below, both passing
   * fragment_call_video_group to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentCallVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallVideoGroupBinding>inflateInternal(inflater, R.layout.fragment_call_video_group, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout is inflated with a null root and attachToRoot false, so the caller
   * must add the returned root view to a parent itself.
   */
  @NonNull
  public static FragmentCallVideoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCallVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCallVideoGroupBinding>inflateInternal(inflater, R.layout.fragment_call_video_group, null, false, component);
  }

  /**
   * Meant for a view inflated from fragment_call_video_group; the result of the component-taking
   * bind is cast to this type.
   */
  public static FragmentCallVideoGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallVideoGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCallVideoGroupBinding)bind(component, view, R.layout.fragment_call_video_group);
  }
}
