/*
 * Declares the binding for a layout whose one captured view is the entriesContainer linear layout,
 * together with a bindable ViewState that a subclass setter stores. The static inflate overloads
 * create the view tree from R.layout.form_view_separate_entry through
 * ViewDataBinding.inflateInternal. The bind overloads attach a binding to a view that is already
 * inflated. Overloads that take no component fall back to DataBindingUtil.getDefaultComponent().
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
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;

public abstract class FormViewSeparateEntryBinding extends ViewDataBinding {
  @NonNull
  public final StyleableLinearLayout entriesContainer;

  @Bindable
  protected ViewState mViewState;

  protected FormViewSeparateEntryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StyleableLinearLayout entriesContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entriesContainer = entriesContainer;
  }

  public abstract void setViewState(@Nullable ViewState viewState);

  @Nullable
  public ViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static FormViewSeparateEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewSeparateEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormViewSeparateEntryBinding>inflateInternal(inflater, R.layout.form_view_separate_entry, root, attachToRoot, component);
  }

  @NonNull
  public static FormViewSeparateEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewSeparateEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // the caller adds it somewhere.
    return ViewDataBinding.<FormViewSeparateEntryBinding>inflateInternal(inflater, R.layout.form_view_separate_entry, null, false, component);
  }

  public static FormViewSeparateEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormViewSeparateEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from form_view_separate_entry.
    return (FormViewSeparateEntryBinding)bind(component, view, R.layout.form_view_separate_entry);
  }
}
