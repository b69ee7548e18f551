/*
 * Exposes the views of the item_side_menu layout as typed fields and holds two bindable values, a
 * click listener and a SideMenuItemViewModel, whose setters are left to a concrete subclass.
 * Instances come from inflate, which builds the layout, or from bind, which wraps an existing view
 * built from it. Both go through ViewDataBinding with the item_side_menu resource id and, unless a
 * component is given, the default binding component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.dialog.menu.SideMenuItemViewModel;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemSideMenuBinding extends ViewDataBinding {
  /**
   * View handles are final and assigned once in the constructor, in parameter order.
   */
  @NonNull
  public final AbsTextView absTextView;

  @NonNull
  public final LinearLayout absTextViewContainer;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Both stay null until their setters run, and the getters return them as stored, so callers must
   * allow for null.
   */
  @Bindable
  protected IMenuItemClickListener mClickListener;

  @Bindable
  protected SideMenuItemViewModel mViewModel;

  /**
   * Forwards the component, root and the subclass's observable-field count to ViewDataBinding
   * before storing the view handles.
   */
  protected ItemSideMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView absTextView, LinearLayout absTextViewContainer, View bottomSeparator,
      ImageView image, ImageView rightImage, ConstraintLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.absTextView = absTextView;
    this.absTextViewContainer = absTextViewContainer;
    this.bottomSeparator = bottomSeparator;
    this.image = image;
    this.rightImage = rightImage;
    this.rootContainer = rootContainer;
  }

  /**
   * Abstract, so the subclass decides how a new listener or model reaches the views.
   */
  public abstract void setClickListener(@Nullable IMenuItemClickListener ClickListener);

  @Nullable
  public IMenuItemClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setViewModel(@Nullable SideMenuItemViewModel ViewModel);

  @Nullable
  public SideMenuItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_side_menu into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemSideMenuBinding>inflateInternal(inflater, R.layout.item_side_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params are not resolved against any
    // container.
    return ViewDataBinding.<ItemSideMenuBinding>inflateInternal(inflater, R.layout.item_side_menu, null, false, component);
  }

  public static ItemSideMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSideMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_side_menu.
    return (ItemSideMenuBinding)bind(component, view, R.layout.item_side_menu);
  }
}
