/*
 * Declares the binding type for the layout_toolbar_layout_manager layout. It holds a ToolbarHolder
 * view and two bindable variables, a SynergyDimension.Companion and a
 * ToolbarLayoutManager.ToolbarConfiguration, whose setters are abstract so the implementing class
 * can mark them dirty and rebind. The static inflate and bind overloads differ only in whether
 * they take a component. Those without one use DataBindingUtil.getDefaultComponent, and every
 * overload reaches the library with the same layout id.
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
import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder;

public abstract class LayoutToolbarLayoutManagerBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setters, so the getter returns the last value set even before any
   * binding pass runs.
   */
  @Bindable
  protected SynergyDimension.Companion mDimensionCompanion;

  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfiguration;

  /**
   * Final and assigned once in the constructor from the view array the subclass builds.
   */
  public final ToolbarHolder toolbarHolder;

  protected LayoutToolbarLayoutManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarHolder toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarHolder = toolbarHolder;
  }

  public abstract void setDimensionCompanion(SynergyDimension.Companion dimensionCompanion);

  public SynergyDimension.Companion getDimensionCompanion() {
    return mDimensionCompanion;
  }

  public abstract void setToolbarConfiguration(
      ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration);

  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfiguration() {
    return mToolbarConfiguration;
  }

  @NonNull
  public static LayoutToolbarLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The attachToRoot flag decides whether the inflated view is added to root or only uses it for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarLayoutManagerBinding> inflateInternal(inflater, R.layout.layout_toolbar_layout_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutToolbarLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutToolbarLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the caller must attach the returned root view itself.
    return ViewDataBinding.<LayoutToolbarLayoutManagerBinding> inflateInternal(inflater, R.layout.layout_toolbar_layout_manager, null, false, component);
  }

  @NonNull
  public static LayoutToolbarLayoutManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarLayoutManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding the library resolves for this layout id on view to this type.
    return (LayoutToolbarLayoutManagerBinding)bind(component, view, R.layout.layout_toolbar_layout_manager);
  }
}
