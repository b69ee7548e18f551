/*
 * Declares the typed handle for the chat_layout layout: final fields exposing its views and its
 * five included sub-bindings, eight bindable state values, and static methods that inflate or bind
 * the layout. The state values are readable here through plain getters but writable only through
 * abstract setters, so a concrete subclass decides how a change reaches the views. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.chat_layout, and both bind
 * overloads end in ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.presentation.view.ChatComposer;
import co.galtefen.alsma.presentation.view.containers.DiscussionBoardRecyclerView;
import co.galtefen.alsma.presentation.view.containers.MaxHeightFrameLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ChatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView acceptBtn;

  @NonNull
  public final View acceptDeclineDevider;

  @NonNull
  public final AbsTextView addPeopleNotification;

  /**
   * Typed as a binding rather than a view because it wraps an included layout; its own views are
   * reached through it, and its root is returned by getRoot().
   */
  @NonNull
  public final ChatBottomLiftViewBinding bottomLiftView;

  @NonNull
  public final AbsTextView deleteBtn;

  @NonNull
  public final ImageView editCancel;

  @NonNull
  public final ImageView editOk;

  @NonNull
  public final View gradientView;

  @NonNull
  public final Button joinCallButton;

  @NonNull
  public final DiscussionBoardRecyclerView list;

  @NonNull
  public final RecyclerView mentionsList;

  @NonNull
  public final FrameLayout mentionsListContainer;

  @NonNull
  public final MaxHeightFrameLayout mentionsListHeightContainer;

  @NonNull
  public final ChatComposer messageBox;

  @NonNull
  public final View messageBoxDivider;

  @NonNull
  public final Space middleSpace;

  @NonNull
  public final ChatUserNewRequestLayoutBinding newRequestLayout;

  @NonNull
  public final LayoutStatusBarBinding statusBar;

  @NonNull
  public final ChatToolbarBinding toolbarHolder;

  @NonNull
  public final ChatTopLiftViewBinding topLiftView;

  /**
   * Last value handed to setEditMode; the getter below only reads it back, and nothing here
   * redraws views when it changes.
   */
  @Bindable
  protected boolean mEditMode;

  @Bindable
  protected boolean mAcceptDeclineVisibility;

  @Bindable
  protected boolean mNewContactHeaderVisibility;

  /**
   * May be null, since setUser accepts a nullable User.
   */
  @Bindable
  protected User mUser;

  @Bindable
  protected CharSequence mSubTitleText;

  @Bindable
  protected boolean mHasCall;

  @Bindable
  protected String mStatusMessage;

  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * Every view and sub-binding argument is stored as-is in the matching final field, so a subclass
   * must supply them already resolved from the inflated tree; _localFieldCount goes to the
   * superclass unchanged.
   */
  protected ChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView acceptBtn, View acceptDeclineDevider, AbsTextView addPeopleNotification,
      ChatBottomLiftViewBinding bottomLiftView, AbsTextView deleteBtn, ImageView editCancel,
      ImageView editOk, View gradientView, Button joinCallButton, DiscussionBoardRecyclerView list,
      RecyclerView mentionsList, FrameLayout mentionsListContainer,
      MaxHeightFrameLayout mentionsListHeightContainer, ChatComposer messageBox,
      View messageBoxDivider, Space middleSpace, ChatUserNewRequestLayoutBinding newRequestLayout,
      LayoutStatusBarBinding statusBar, ChatToolbarBinding toolbarHolder,
      ChatTopLiftViewBinding topLiftView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.acceptDeclineDevider = acceptDeclineDevider;
    this.addPeopleNotification = addPeopleNotification;
    this.bottomLiftView = bottomLiftView;
    this.deleteBtn = deleteBtn;
    this.editCancel = editCancel;
    this.editOk = editOk;
    this.gradientView = gradientView;
    this.joinCallButton = joinCallButton;
    this.list = list;
    this.mentionsList = mentionsList;
    this.mentionsListContainer = mentionsListContainer;
    this.mentionsListHeightContainer = mentionsListHeightContainer;
    this.messageBox = messageBox;
    this.messageBoxDivider = messageBoxDivider;
    this.middleSpace = middleSpace;
    this.newRequestLayout = newRequestLayout;
    this.statusBar = statusBar;
    this.toolbarHolder = toolbarHolder;
    this.topLiftView = topLiftView;
  }

  /**
   * Returns the stored flag without scheduling a bind, so it shows the last value set even before
   * the views have been updated.
   */
  public boolean getEditMode() {
    return mEditMode;
  }

  public boolean getAcceptDeclineVisibility() {
    return mAcceptDeclineVisibility;
  }

  public boolean getNewContactHeaderVisibility() {
    return mNewContactHeaderVisibility;
  }

  public User getUser() {
    return mUser;
  }

  public CharSequence getSubTitleText() {
    return mSubTitleText;
  }

  public boolean getHasCall() {
    return mHasCall;
  }

  public String getStatusMessage() {
    return mStatusMessage;
  }

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  /**
   * Each setter below is implemented by the subclass, which is responsible for storing the value
   * and scheduling the views to change.
   */
  public abstract void setEditMode(boolean editMode);

  public abstract void setAcceptDeclineVisibility(boolean acceptDeclineVisibility);

  public abstract void setNewContactHeaderVisibility(boolean newContactHeaderVisibility);

  public abstract void setUser(@Nullable User user);

  public abstract void setSubTitleText(@Nullable CharSequence subTitleText);

  public abstract void setHasCall(boolean hasCall);

  public abstract void setStatusMessage(@Nullable String statusMessage);

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  /**
   * Inflates chat_layout under root; attachToRoot decides whether the inflated tree is added to
   * root or only takes its layout parameters.
   */
  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with a caller-chosen binding component, which
   * inflateInternal uses in place of the default.
   */
  @NonNull
  @Deprecated
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatLayoutBinding>inflateInternal(inflater, R.layout.chat_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatLayoutBinding>inflateInternal(inflater, R.layout.chat_layout, null, false, component);
  }

  /**
   * The view must be the root of an already inflated chat_layout; bind then builds the binding for
   * it with the default component.
   */
  public static ChatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind producing a binding for R.layout.chat_layout, which is this type.
    return (ChatLayoutBinding)bind(component, view, R.layout.chat_layout);
  }
}
