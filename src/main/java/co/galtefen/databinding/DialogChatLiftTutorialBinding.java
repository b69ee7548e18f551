/*
 * Declares the binding for the chat lift tutorial dialog. It exposes the title, tap and swipe
 * texts, arrows and icons for a top half and a bottom half, plus each half's included lift view as
 * its own binding. Two bindable ints, topUnread and bottomUnread, are read through plain getters,
 * while their setters are abstract and left to the concrete subclass. The protected constructor
 * receives every view reference already resolved and stores it. The static inflate and bind
 * overloads supply the default component and the dialog_chat_lift_tutorial layout to the library
 * helpers.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class DialogChatLiftTutorialBinding extends ViewDataBinding {
  /**
   * Both counts are plain ints, so each reads 0 until its setter assigns it.
   */
  @Bindable
  protected int mTopUnread;

  @Bindable
  protected int mBottomUnread;

  @NonNull
  public final ImageView bottomArrow;

  /**
   * An included layout is exposed as its binding object rather than as a view, so its own views
   * and variables are reached through that object.
   */
  @NonNull
  public final ChatBottomLiftViewBinding bottomLiftView;

  @NonNull
  public final ImageView bottomSwipe;

  @NonNull
  public final AbsTextView bottomSwipeText;

  @NonNull
  public final ImageView bottomTap;

  @NonNull
  public final AbsTextView bottomTapText;

  @NonNull
  public final AbsTextView bottomTitle;

  @NonNull
  public final ImageView topArrow;

  @NonNull
  public final ChatTopLiftViewBinding topLiftView;

  @NonNull
  public final ImageView topSwipe;

  @NonNull
  public final AbsTextView topSwipeText;

  @NonNull
  public final ImageView topTap;

  @NonNull
  public final AbsTextView topTapText;

  @NonNull
  public final AbsTextView topTitle;

  /**
   * Each argument arrives already resolved, and this constructor only stores it; _localFieldCount
   * is passed to the base class as the number of observed fields.
   */
  protected DialogChatLiftTutorialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bottomArrow, ChatBottomLiftViewBinding bottomLiftView,
      ImageView bottomSwipe, AbsTextView bottomSwipeText, ImageView bottomTap,
      AbsTextView bottomTapText, AbsTextView bottomTitle, ImageView topArrow,
      ChatTopLiftViewBinding topLiftView, ImageView topSwipe, AbsTextView topSwipeText,
      ImageView topTap, AbsTextView topTapText, AbsTextView topTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomArrow = bottomArrow;
    this.bottomLiftView = bottomLiftView;
    this.bottomSwipe = bottomSwipe;
    this.bottomSwipeText = bottomSwipeText;
    this.bottomTap = bottomTap;
    this.bottomTapText = bottomTapText;
    this.bottomTitle = bottomTitle;
    this.topArrow = topArrow;
    this.topLiftView = topLiftView;
    this.topSwipe = topSwipe;
    this.topSwipeText = topSwipeText;
    this.topTap = topTap;
    this.topTapText = topTapText;
    this.topTitle = topTitle;
  }

  /**
   * Abstract, so the way a new count reaches the views depends on the subclass; getTopUnread
   * returns only the stored field.
   */
  public abstract void setTopUnread(int topUnread);

  public int getTopUnread() {
    return mTopUnread;
  }

  public abstract void setBottomUnread(int bottomUnread);

  public int getBottomUnread() {
    return mBottomUnread;
  }

  @NonNull
  public static DialogChatLiftTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, as each overload here that lacks a component
    // argument does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChatLiftTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChatLiftTutorialBinding>inflateInternal(inflater, R.layout.dialog_chat_lift_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChatLiftTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChatLiftTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tree is returned unattached.
    return ViewDataBinding.<DialogChatLiftTutorialBinding>inflateInternal(inflater, R.layout.dialog_chat_lift_tutorial, null, false, component);
  }

  public static DialogChatLiftTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChatLiftTutorialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind wraps an existing view tree instead of inflating a new one; the cast relies on that
    // view coming from dialog_chat_lift_tutorial.
    return (DialogChatLiftTutorialBinding)bind(component, view, R.layout.dialog_chat_lift_tutorial);
  }
}
