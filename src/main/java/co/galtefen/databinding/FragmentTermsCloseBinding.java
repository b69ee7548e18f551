/*
 * Exposes the two text views of the fragment_terms_close layout, ok and title, along with the
 * static inflate and bind methods that create or attach a binding for that layout. Each overload
 * without a component passes the default component on to the overload that does the work. The
 * concrete subclass supplies the views through the protected constructor.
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

public abstract class FragmentTermsCloseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AbsTextView ok;

  @NonNull
  public final AbsTextView title;

  /**
   * Stores the views exactly as given; the subclass casts them from its binding slots before
   * calling.
   */
  protected FragmentTermsCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView ok, AbsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ok = ok;
    this.title = title;
  }

  @NonNull
  public static FragmentTermsCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_terms_close, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTermsCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTermsCloseBinding>inflateInternal(inflater, R.layout.fragment_terms_close, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must place getRoot() in a hierarchy; the
   * parent binding instead receives this layout as an include.
   */
  @NonNull
  public static FragmentTermsCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_terms_close, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTermsCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTermsCloseBinding>inflateInternal(inflater, R.layout.fragment_terms_close, null, false, component);
  }

  public static FragmentTermsCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTermsCloseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_terms_close.
    return (FragmentTermsCloseBinding)bind(component, view, R.layout.fragment_terms_close);
  }
}
