/*
 * Declares the typed view fields and the single toolbar configuration variable for the chat
 * container layout, together with static entry points that inflate that layout or bind an existing
 * view to it. The inflate and bind overloads without a component pass the default
 * DataBindingComponent to the Object-typed overloads, which do the work. A concrete subclass
 * supplies setToolbarConfig.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentContainerChatBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout fragment;
  @NonNull
  public final com.google.android.material.tabs.TabLayout menu;
  @NonNull
  public final android.widget.ImageView more;
  @NonNull
  public final android.widget.FrameLayout overflowFragment;
  /**
   * Written by the subclass setter and returned by getToolbarConfig; null until a setter call
   * stores a value.
   */
  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the four
   * views arrive already cast from the mapped binding array.
   */
  protected FragmentContainerChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fragment, TabLayout menu, ImageView more, FrameLayout overflowFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
    this.menu = menu;
    this.more = more;
    this.overflowFragment = overflowFragment;
  }

  public abstract void setToolbarConfig(@Nullable
      ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  @NonNull
  public static FragmentContainerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true the inflated layout is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentContainerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContainerChatBinding>inflateInternal(inflater, R.layout.fragment_container_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContainerChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentContainerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return ViewDataBinding.<FragmentContainerChatBinding>inflateInternal(inflater, R.layout.fragment_container_chat, null, false, component);
  }

  public static FragmentContainerChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentContainerChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by this layout's id, and the cast relies on the view
    // being the root of that layout.
    return (FragmentContainerChatBinding)bind(component, view, R.layout.fragment_container_chat);
  }
}
