/*
 * Wraps the stream_search_bar_layout layout in a typed object that exposes its AbsEditText search
 * field and holds a bindable SearchViewConfiguration. The static inflate overloads inflate the
 * layout, and the bind overloads wrap a view that already exists. Overloads without a component
 * fall back to DataBindingUtil's default component. The configuration is stored through the
 * abstract setSeachConfig and read back with getSeachConfig.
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
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.view.text.AbsEditText;

public abstract class StreamSearchBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AbsEditText search;

  /**
   * Stays null until the concrete setter assigns it. The spelling of the name is kept because
   * setter and getter use the same spelling.
   */
  @Bindable
  protected SearchViewConfiguration mSeachConfig;

  protected StreamSearchBarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsEditText search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.search = search;
  }

  /**
   * Abstract, so the concrete subclass decides whether a new value marks anything for rebinding.
   */
  public abstract void setSeachConfig(@Nullable SearchViewConfiguration seachConfig);

  @Nullable
  public SearchViewConfiguration getSeachConfig() {
    return mSeachConfig;
  }

  @NonNull
  public static StreamSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StreamSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<StreamSearchBarLayoutBinding>inflateInternal(inflater, R.layout.stream_search_bar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StreamSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StreamSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned binding's root itself.
    return ViewDataBinding.<StreamSearchBarLayoutBinding>inflateInternal(inflater, R.layout.stream_search_bar_layout, null, false, component);
  }

  public static StreamSearchBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StreamSearchBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under the search bar layout id and narrows it to this type.
    return (StreamSearchBarLayoutBinding)bind(component, view, R.layout.stream_search_bar_layout);
  }
}
