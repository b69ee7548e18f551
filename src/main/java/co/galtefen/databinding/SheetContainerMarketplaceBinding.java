/*
 * Declares the view handles and bindable values for the sheet_container_marketplace layout, plus
 * the static entry points that inflate or bind it. The protected constructor assigns the public
 * final view fields once, using views a subclass takes from the inflated hierarchy. The title and
 * dark-mode values are stored here but are written only through the abstract setters, which the
 * subclass implements to flag them dirty and request a rebind. Callers either inflate a fresh
 * hierarchy or attach to an existing view with bind.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

public abstract class SheetContainerMarketplaceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ImageView cancelCross;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout independentScrollContainer;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final View sep;

  @NonNull
  public final DefaultFontTextView title;

  /**
   * Holds the last value passed to setTitleName; the subclass reads it when it rebinds the title
   * text.
   */
  @Bindable
  protected String mTitleName;

  /**
   * Stays false until setDarkModeEnable is called.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  protected SheetContainerMarketplaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomContainer, ImageView cancelCross, FrameLayout contentContainer,
      FrameLayout independentScrollContainer, ConstraintLayout rootContainer, ScrollView scroll,
      View sep, DefaultFontTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.cancelCross = cancelCross;
    this.contentContainer = contentContainer;
    this.independentScrollContainer = independentScrollContainer;
    this.rootContainer = rootContainer;
    this.scroll = scroll;
    this.sep = sep;
    this.title = title;
  }

  /**
   * The implementation stores the value, flags it dirty and requests a rebind, so the title view
   * changes only when bindings next run.
   */
  public abstract void setTitleName(@Nullable String titleName);

  @Nullable
  public String getTitleName() {
    // Returns the stored value, not the text the title view currently shows.
    return mTitleName;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static SheetContainerMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetContainerMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SheetContainerMarketplaceBinding>inflateInternal(inflater, R.layout.sheet_container_marketplace, root, attachToRoot, component);
  }

  @NonNull
  public static SheetContainerMarketplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SheetContainerMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller must
    // add it to a view group.
    return ViewDataBinding.<SheetContainerMarketplaceBinding>inflateInternal(inflater, R.layout.sheet_container_marketplace, null, false, component);
  }

  public static SheetContainerMarketplaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetContainerMarketplaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from sheet_container_marketplace.
    return (SheetContainerMarketplaceBinding)bind(component, view, R.layout.sheet_container_marketplace);
  }
}
