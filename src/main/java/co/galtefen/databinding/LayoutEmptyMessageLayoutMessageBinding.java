/*
 * Exposes the button and message text views of the empty-state message layout and keeps the
 * EmptyMessageConfiguration that drives them. The @Bindable field is read through
 * getEmptyConfiguration. Writing it is left to the abstract setEmptyConfiguration, which a
 * subclass implements so that it also records the change and rebinds. The inflate and bind
 * overloads without a component forward DataBindingUtil's default component to deprecated
 * overloads. Those call ViewDataBinding with this layout's resource.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutEmptyMessageLayoutMessageBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView emptyLabelButton;

  @NonNull
  public final AbsTextView emptyLabelText;

  /**
   * Protected so the subclass setter can write it. It stays null until a configuration is set.
   */
  @Bindable
  protected EmptyMessageConfiguration mEmptyConfiguration;

  protected LayoutEmptyMessageLayoutMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView emptyLabelButton, AbsTextView emptyLabelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLabelButton = emptyLabelButton;
    this.emptyLabelText = emptyLabelText;
  }

  /**
   * Get the value for {@link #mEmptyConfiguration}.
   */
  @Nullable
  public EmptyMessageConfiguration getEmptyConfiguration() {
    // Returns null until setEmptyConfiguration is called, or after it is called with null.
    return mEmptyConfiguration;
  }

  @NonNull
  public static LayoutEmptyMessageLayoutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptyMessageLayoutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout joins root or only takes its layout
    // parameters.
    return ViewDataBinding.<LayoutEmptyMessageLayoutMessageBinding>inflateInternal(inflater, R.layout.layout_empty_message_layout_message, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmptyMessageLayoutMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptyMessageLayoutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root comes back detached.
    return ViewDataBinding.<LayoutEmptyMessageLayoutMessageBinding>inflateInternal(inflater, R.layout.layout_empty_message_layout_message, null, false, component);
  }

  public static LayoutEmptyMessageLayoutMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyMessageLayoutMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutEmptyMessageLayoutMessageBinding)bind(component, view, R.layout.layout_empty_message_layout_message);
  }

  /**
   * An implementation must store the value in mEmptyConfiguration, or getEmptyConfiguration will
   * not return it.
   */
  public abstract void setEmptyConfiguration(@Nullable EmptyMessageConfiguration emptyConfiguration);
}
