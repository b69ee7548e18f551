/*
 * Declares the binding for the diagram item layout. It exposes four views as public final fields:
 * a ViewStubProxy for the plot, the root ConstraintLayout, the title text and a top filter
 * container. It also holds two bindable values, a title string and a no-title flag, whose setters
 * ItemDiagramItemLayoutBindingImpl implements. All inflate and bind overloads resolve to
 * R.layout.item_diagram_item_layout through ViewDataBinding, and the shorter overloads use
 * DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemDiagramItemLayoutBinding extends ViewDataBinding {
  /**
   * The plot view is reached through this proxy, and it has a binding only after the stub has been
   * inflated.
   */
  @NonNull
  public final ViewStubProxy plotViewStub;

  /**
   * This root view field is separate from the _root view given to ViewDataBinding and from the
   * root parent parameter of inflate.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AbsTextView titleText;

  /**
   * No bound value writes to this container, so callers fill it directly.
   */
  @NonNull
  public final FrameLayout topFilterContainer;

  /**
   * Only mNoTitle drives a view update, because the subclass's setTitleText stores mTitleText
   * without scheduling a rebind.
   */
  @Bindable
  protected String mTitleText;

  @Bindable
  protected boolean mNoTitle;

  public String getTitleText() {
    return this.mTitleText;
  }

  public boolean getNoTitle() {
    return this.mNoTitle;
  }

  /**
   * This constructor only stores the views that the subclass has already found through
   * mapBindings.
   */
  protected ItemDiagramItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy plotViewStub, ConstraintLayout root, AbsTextView titleText,
      FrameLayout topFilterContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plotViewStub = plotViewStub;
    this.root = root;
    this.titleText = titleText;
    this.topFilterContainer = topFilterContainer;
  }

  public abstract void setTitleText(@Nullable String titleText);

  public abstract void setNoTitle(boolean noTitle);

  @NonNull
  public static ItemDiagramItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiagramItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDiagramItemLayoutBinding>inflateInternal(inflater, R.layout.item_diagram_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiagramItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiagramItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns the view unattached.
    return ViewDataBinding.<ItemDiagramItemLayoutBinding>inflateInternal(inflater, R.layout.item_diagram_item_layout, null, false, component);
  }

  public static ItemDiagramItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiagramItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDiagramItemLayoutBinding)bind(component, view, R.layout.item_diagram_item_layout);
  }
}
