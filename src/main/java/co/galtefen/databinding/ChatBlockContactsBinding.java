/*
 * Typed handle for the block-contacts layout. It exposes the root LinearLayout, the binding of an
 * included toolbar layout, and a bindable toolbar configuration. The static inflate and bind
 * methods go to the data binding library with this layout's id, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The concrete subclass
 * implements setToolbarConfig and passes the configuration on to the nested toolbar binding.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

public abstract class ChatBlockContactsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout blockFragment;

  /**
   * Nested binding for the included toolbar layout. Its own pass runs inside this binding's pass.
   */
  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  /**
   * Read back by getToolbarConfig and written only through the abstract setter, which lets the
   * subclass mark it dirty.
   */
  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

  protected ChatBlockContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout blockFragment, LayoutToolbarLayoutManagerBinding toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockFragment = blockFragment;
    this.toolbarHolder = toolbarHolder;
  }

  public abstract void setToolbarConfig(@Nullable ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  @NonNull
  public static ChatBlockContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBlockContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatBlockContactsBinding>inflateInternal(inflater, R.layout.chat_block_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBlockContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBlockContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the inflated view is returned detached.
    return ViewDataBinding.<ChatBlockContactsBinding>inflateInternal(inflater, R.layout.chat_block_contacts, null, false, component);
  }

  public static ChatBlockContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatBlockContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's generic binding result to this layout's type.
    return (ChatBlockContactsBinding)bind(component, view, R.layout.chat_block_contacts);
  }
}
