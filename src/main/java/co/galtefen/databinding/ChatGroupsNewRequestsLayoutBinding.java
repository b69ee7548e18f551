/*
 * Declares the typed handle for a layout that nests the chat groups binding under a toolbar
 * binding and exposes one bindable toolbar configuration. The setter is abstract, and the getter
 * returns whatever the subclass last stored. Every static factory inflates or binds
 * R.layout.chat_groups_new_requests_layout.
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
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration;

public abstract class ChatGroupsNewRequestsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ChatGroupsLayoutBinding groupsLayout;

  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  /**
   * Null until setToolbarConfig runs.
   */
  @Bindable
  protected ToolbarConfiguration mToolbarConfig;

  /**
   * Receives the two included bindings already created for the inflated hierarchy.
   */
  protected ChatGroupsNewRequestsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChatGroupsLayoutBinding groupsLayout,
      LayoutToolbarLayoutManagerBinding toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupsLayout = groupsLayout;
    this.toolbarHolder = toolbarHolder;
  }

  public abstract void setToolbarConfig(@Nullable ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  /**
   * Overload using the default component. When attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ChatGroupsNewRequestsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatGroupsNewRequestsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatGroupsNewRequestsLayoutBinding>inflateInternal(inflater, R.layout.chat_groups_new_requests_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChatGroupsNewRequestsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached with no parent, so the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  @Deprecated
  public static ChatGroupsNewRequestsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatGroupsNewRequestsLayoutBinding>inflateInternal(inflater, R.layout.chat_groups_new_requests_layout, null, false, component);
  }

  public static ChatGroupsNewRequestsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the runtime which binding class to build for the given view.
   */
  @Deprecated
  public static ChatGroupsNewRequestsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ChatGroupsNewRequestsLayoutBinding)bind(component, view, R.layout.chat_groups_new_requests_layout);
  }
}
