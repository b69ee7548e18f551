/*
 * Typed binding for the item_carousel_dots_indicator layout, whose only bound view is a CheckBox.
 * The binding carries a default tint, a selected tint and a checked state. The subclass implements
 * the setters and writes the protected fields, which the getters return. The inflate and bind
 * overloads follow the same pattern as the other carousel bindings. When no component is given,
 * they default it to DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class ItemCarouselDotsIndicatorBinding extends ViewDataBinding {
  /**
   * The CheckBox at index 0 of the mapped views, which is also the layout root.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * The implementation passes this tint together with mSelectedTint whenever either of them
   * changes.
   */
  @Bindable
  protected int mDefaultTint;

  @Bindable
  protected boolean mIsChecked;

  @Bindable
  protected int mSelectedTint;

  /**
   * The superclass sets up the root and the local field count before the CheckBox is stored.
   */
  protected ItemCarouselDotsIndicatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  public abstract void setDefaultTint(int defaultTint);

  public int getDefaultTint() {
    return mDefaultTint;
  }

  public abstract void setIsChecked(boolean isChecked);

  public boolean getIsChecked() {
    return mIsChecked;
  }

  public abstract void setSelectedTint(int selectedTint);

  public int getSelectedTint() {
    return mSelectedTint;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true, using the default binding
   * component.
   */
  @NonNull
  public static ItemCarouselDotsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselDotsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_carousel_dots_indicator, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attach; the caller must add the returned root view itself.
   */
  @NonNull
  public static ItemCarouselDotsIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselDotsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCarouselDotsIndicatorBinding>inflateInternal(inflater, R.layout.item_carousel_dots_indicator, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default binding component.
   */
  public static ItemCarouselDotsIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCarouselDotsIndicatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCarouselDotsIndicatorBinding)bind(component, view, R.layout.item_carousel_dots_indicator);
  }
}
