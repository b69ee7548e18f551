/*
 * Types the bindings for the group audio call layout as final references to a button widget, two
 * text views and the member list, plus static ways to get an instance. inflate builds a new view
 * tree from R.layout.fragment_call_audio_group. bind wraps a view already inflated from that
 * layout. Both go through ViewDataBinding's layout-keyed lookup, and the four-argument and
 * two-argument forms are the ones that do the work.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.webrtc.ui.widget.BigButtonsWidget;

public abstract class FragmentCallAudioGroupBinding extends ViewDataBinding {
  @NonNull
  public final BigButtonsWidget bigButtons;

  @NonNull
  public final TextView callSubtitle;

  @NonNull
  public final TextView callTitle;

  @NonNull
  public final RecyclerView groupMembersList;

  /**
   * The subclass finds the views and passes them in; this constructor only stores them.
   * _localFieldCount sizes the superclass's table of watched fields.
   */
  protected FragmentCallAudioGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BigButtonsWidget bigButtons, TextView callSubtitle, TextView callTitle,
      RecyclerView groupMembersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigButtons = bigButtons;
    this.callSubtitle = callSubtitle;
    this.callTitle = callTitle;
    this.groupMembersList = groupMembersList;
  }

  @NonNull
  public static FragmentCallAudioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false, root supplies layout
    // parameters but the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallAudioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCallAudioGroupBinding>inflateInternal(inflater, R.layout.fragment_call_audio_group, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCallAudioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCallAudioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned tree is unattached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentCallAudioGroupBinding>inflateInternal(inflater, R.layout.fragment_call_audio_group, null, false, component);
  }

  public static FragmentCallAudioGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCallAudioGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_call_audio_group layout; the binding returned for it is
    // cast to this type.
    return (FragmentCallAudioGroupBinding)bind(component, view, R.layout.fragment_call_audio_group);
  }
}
