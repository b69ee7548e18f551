/*
 * Declares the binding type for the layout_top_menu_layout_manager layout. It holds four views and
 * two bindable variables: a visibility flag and a TopMenuLayoutManager.TopMenuConfiguration. Their
 * setters are abstract, and the getters return whatever the implementing class stored. The view
 * references, including the status bar container's own binding, are fixed once in the constructor.
 * The static inflate and bind overloads without a component use
 * DataBindingUtil.getDefaultComponent, and every overload hands the library the same layout id.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager;

public abstract class LayoutTopMenuLayoutManagerBinding extends ViewDataBinding {
  /**
   * A boxed Boolean, so it can be null, which is its value until setIsVisible is called.
   */
  @Bindable
  protected Boolean mIsVisible;

  @Bindable
  protected TopMenuLayoutManager.TopMenuConfiguration mMenuConfiguration;

  public final LinearLayout menuContainer;

  public final FrameLayout rootFrame;

  public final HorizontalScrollView scrollableView;

  /**
   * This field holds the binding of the included status bar layout rather than a plain view, so
   * its own views and variables are reached through it.
   */
  public final LayoutStatusBarBinding statusBarContainer;

  /**
   * Only stores the view references; both variables stay null until their setters run.
   */
  protected LayoutTopMenuLayoutManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout menuContainer, FrameLayout rootFrame,
      HorizontalScrollView scrollableView, LayoutStatusBarBinding statusBarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuContainer = menuContainer;
    this.rootFrame = rootFrame;
    this.scrollableView = scrollableView;
    this.statusBarContainer = statusBarContainer;
  }

  public abstract void setIsVisible(Boolean isVisible);

  public Boolean getIsVisible() {
    return mIsVisible;
  }

  public abstract void setMenuConfiguration(
      TopMenuLayoutManager.TopMenuConfiguration menuConfiguration);

  public TopMenuLayoutManager.TopMenuConfiguration getMenuConfiguration() {
    return mMenuConfiguration;
  }

  @NonNull
  public static LayoutTopMenuLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the inflated view joins root depends on attachToRoot; root otherwise only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTopMenuLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTopMenuLayoutManagerBinding> inflateInternal(inflater, R.layout.layout_top_menu_layout_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTopMenuLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTopMenuLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root that the caller must add to a hierarchy.
    return ViewDataBinding.<LayoutTopMenuLayoutManagerBinding> inflateInternal(inflater, R.layout.layout_top_menu_layout_manager, null, false, component);
  }

  @NonNull
  public static LayoutTopMenuLayoutManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTopMenuLayoutManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding the library resolves for this layout id on view to this type.
    return (LayoutTopMenuLayoutManagerBinding)bind(component, view, R.layout.layout_top_menu_layout_manager);
  }
}
