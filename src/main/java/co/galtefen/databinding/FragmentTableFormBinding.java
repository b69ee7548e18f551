/*
 * Declares typed handles for the table form layout: a grid content holder inside a scroll view,
 * the root linear layout, and included status bar and toolbar bindings. It holds one bindable
 * value, the toolbar configuration. Factories without a component use DataBindingUtil's default
 * component and forward to their sibling, which passes fragment_table_form to ViewDataBinding to
 * build the concrete subclass. getToolbarConfig returns what the subclass setter last stored, or
 * null before any set.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.containers.grid.SynergyGridLayout;

public abstract class FragmentTableFormBinding extends ViewDataBinding {
  @NonNull
  public final SynergyGridLayout contentHolder;

  @NonNull
  public final StyleableLinearLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Status bar and toolbar are bindings of included layouts, so their views and variables are
   * reached through these objects.
   */
  @NonNull
  public final LayoutStatusBarBinding statusBar;

  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  /**
   * Null until setToolbarConfig runs; written only by the subclass setter.
   */
  @Bindable
  protected ToolbarConfiguration mToolbarConfig;

  /**
   * Only stores the handles it is given; the local field count is passed to ViewDataBinding
   * unchanged.
   */
  protected FragmentTableFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SynergyGridLayout contentHolder, StyleableLinearLayout rootLayout,
      NestedScrollView scrollView, LayoutStatusBarBinding statusBar,
      LayoutToolbarLayoutManagerBinding toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentHolder = contentHolder;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.toolbarHolder = toolbarHolder;
  }

  public abstract void setToolbarConfig(@Nullable ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentTableFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_table_form, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static FragmentTableFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTableFormBinding>inflateInternal(inflater, R.layout.fragment_table_form, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentTableFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_table_form, null, false, component)
   */
  @Deprecated
  @NonNull
  public static FragmentTableFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTableFormBinding>inflateInternal(inflater, R.layout.fragment_table_form, null, false, component);
  }

  /**
   * The view must come from fragment_table_form, because the result is cast to this binding type.
   */
  @NonNull
  public static FragmentTableFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static FragmentTableFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTableFormBinding)bind(component, view, R.layout.fragment_table_form);
  }
}
