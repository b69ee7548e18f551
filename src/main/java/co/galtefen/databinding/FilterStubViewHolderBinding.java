/*
 * Provides the typed entry point for the filter_stub_view_holder layout, exposing its AbsTextView
 * and a bindable text string. The inflate and bind overloads without a component fetch the default
 * DataBindingComponent and forward to deprecated overloads that inflate or bind this layout
 * resource and cast the result. The subclass passes the mapped text view in through the
 * constructor and implements setText, which stores mText and schedules the view update. getText
 * only reads that field back.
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
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FilterStubViewHolderBinding extends ViewDataBinding {
  @NonNull
  public static FilterStubViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterStubViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterStubViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterStubViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FilterStubViewHolderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.filter_stub_view_holder, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FilterStubViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FilterStubViewHolderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.filter_stub_view_holder, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FilterStubViewHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FilterStubViewHolderBinding)bind(component, view, R.layout.filter_stub_view_holder);
  }

  @NonNull
  public final AbsTextView textView;

  /**
   * Holds the last value given to setText. It reaches textView only after the subclass runs its
   * bind pass, so getText can be ahead of what is on screen.
   */
  @Bindable
  protected String mText;

  protected FilterStubViewHolderBinding(Object bindingComponent,
      View root_, int localFieldCount, AbsTextView textView) {
    super(bindingComponent, root_, localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(@Nullable String Text);

  @Nullable
  public String getText() {
    return mText;
  }
}
