/*
 * Typed binding for the item_carousel_default_indicator layout. It holds the number text view and
 * four bindable values: two text colors, a checked state and the number text. The subclass
 * implements the setters and stores each value in its protected field, and the getters read that
 * field back. The inflate overloads create the layout, and the bind overloads wrap a view that is
 * already inflated. Overloads that take no component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads, which call ViewDataBinding.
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

public abstract class ItemCarouselDefaultIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView number;

  /**
   * The implementation uses this color for the number's text while mIsChecked is false.
   */
  @Bindable
  protected int mDefaultTextColor;

  /**
   * The implementation uses this to pick the text color and to show or hide the second view of the
   * layout.
   */
  @Bindable
  protected boolean mIsChecked;

  @Bindable
  protected String mNumberText;

  @Bindable
  protected int mSelectedTextColor;

  /**
   * The superclass sets up the root and the local field count before the text view found in the
   * layout is stored.
   */
  protected ItemCarouselDefaultIndicatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView number) {
    super(_bindingComponent, _root, _localFieldCount);
    this.number = number;
  }

  public abstract void setDefaultTextColor(int defaultTextColor);

  public int getDefaultTextColor() {
    return mDefaultTextColor;
  }

  public abstract void setIsChecked(boolean isChecked);

  public boolean getIsChecked() {
    return mIsChecked;
  }

  public abstract void setNumberText(String numberText);

  public String getNumberText() {
    return mNumberText;
  }

  public abstract void setSelectedTextColor(int selectedTextColor);

  public int getSelectedTextColor() {
    return mSelectedTextColor;
  }

  /**
   * Inflates the layout under root and attaches it only when attachToRoot is true, using the
   * default binding component.
   */
  @NonNull
  public static ItemCarouselDefaultIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselDefaultIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_carousel_default_indicator, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attach, so the caller must add the returned root view to a
   * parent.
   */
  @NonNull
  public static ItemCarouselDefaultIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarouselDefaultIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCarouselDefaultIndicatorBinding>inflateInternal(inflater, R.layout.item_carousel_default_indicator, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout, using the default binding component.
   */
  public static ItemCarouselDefaultIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCarouselDefaultIndicatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCarouselDefaultIndicatorBinding)bind(component, view, R.layout.item_carousel_default_indicator);
  }
}
