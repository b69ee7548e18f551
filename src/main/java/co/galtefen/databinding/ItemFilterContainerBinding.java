/*
 * Declares the typed view holder for the item_filter_container layout. It exposes two AbsTextView
 * labels (clearAll and filtersCount), a cross icon and a FlowLayout list, and keeps two variables:
 * a dark-mode flag and a click listener. The inflate and bind overloads all resolve
 * R.layout.item_filter_container and default the binding component when none is given. The
 * subclass turns the flag into colours on these views and routes their clicks to the listener.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.filter.IFilterContainerClickListener;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.nex3z.flowlayout.FlowLayout;

public abstract class ItemFilterContainerBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView clearAll;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final AbsTextView filtersCount;

  @NonNull
  public final FlowLayout list;

  /**
   * Chooses between the dark and light colour sets applied in the subclass; false until set.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * Receives clicks from the views; when it is null, the clicks are ignored.
   */
  @Bindable
  protected IFilterContainerClickListener mContainerClickListener;

  protected ItemFilterContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView clearAll, ImageView cross, AbsTextView filtersCount, FlowLayout list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearAll = clearAll;
    this.cross = cross;
    this.filtersCount = filtersCount;
    this.list = list;
  }

  /**
   * Takes a primitive boolean, so there is no null state, unlike the boxed value that setVariable
   * receives.
   */
  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  /**
   * The listener is read at click time, so replacing it needs no view update.
   */
  public abstract void setContainerClickListener(@Nullable IFilterContainerClickListener ContainerClickListener);

  @Nullable
  public IFilterContainerClickListener getContainerClickListener() {
    return mContainerClickListener;
  }

  @NonNull
  public static ItemFilterContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The views exist once this returns, but colours, texts and click handlers appear only after
    // the first binding pass runs.
    return ViewDataBinding.<ItemFilterContainerBinding>inflateInternal(inflater, R.layout.item_filter_container, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller attaches the root.
    return ViewDataBinding.<ItemFilterContainerBinding>inflateInternal(inflater, R.layout.item_filter_container, null, false, component);
  }

  public static ItemFilterContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for this layout's root view.
    return (ItemFilterContainerBinding)bind(component, view, R.layout.item_filter_container);
  }
}
