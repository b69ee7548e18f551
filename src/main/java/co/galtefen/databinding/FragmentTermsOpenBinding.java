/*
 * Wraps an inflated fragment_terms_open layout and exposes its title view as termsOpenTitle. Each
 * inflate overload passes the layout id to ViewDataBinding.inflateInternal, and each bind overload
 * passes it to ViewDataBinding.bind. The one-argument-shorter overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking overloads.
 * FragmentTermsOpenBindingImpl fills the view field and applies the styling.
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
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FragmentTermsOpenBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view array that the subclass builds; declared non-null,
   * so the layout must contain this view.
   */
  @NonNull
  public final AbsTextView termsOpenTitle;

  protected FragmentTermsOpenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView termsOpenTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsOpenTitle = termsOpenTitle;
  }

  @NonNull
  public static FragmentTermsOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTermsOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.fragment_terms_open, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTermsOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTermsOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not attached to anything, and
    // the caller must add it to a container.
    return inflateInternal(inflater, R.layout.fragment_terms_open, null, false, component);
  }

  public static FragmentTermsOpenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsOpenBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTermsOpenBinding)bind(component, view, R.layout.fragment_terms_open);
  }
}
