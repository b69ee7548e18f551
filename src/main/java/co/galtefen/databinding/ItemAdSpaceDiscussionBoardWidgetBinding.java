/*
 * Declares the views and bindable values of the discussion-board ad widget, and gives the entry
 * points that create it. The widget has ten view fields, from the CardView root to the progress
 * bar. It has three bound values: a shared click listener, a background color and a progress-bar
 * visibility switch. The subclass's setters store each value and schedule the rebind that applies
 * it. The inflate overloads inflate item_ad_space_discussion_board_widget, and the bind overloads
 * attach to a view already built from it. The overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.DiscussionBoardWidgetComposer;
import co.galtefen.alsma.presentation.view.ParticipantsWidget;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import im.ene.toro.widget.Container;

public abstract class ItemAdSpaceDiscussionBoardWidgetBinding extends ViewDataBinding {
  @NonNull
  public final DiscussionBoardWidgetComposer composer;

  /**
   * dbRoot is the layout's root view, at binding index 0.
   */
  @NonNull
  public final CardView dbRoot;

  @NonNull
  public final Container feed;

  @NonNull
  public final ParticipantsWidget groupImage;

  @NonNull
  public final AbsTextView groupName;

  @NonNull
  public final AbsTextView openDiscussion;

  @NonNull
  public final AppCompatImageView openDiscussionImage;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final ProgressBar widgetProgressBar;

  /**
   * A single listener is set on both openDiscussion and openDiscussionImage, so either view
   * triggers the same action.
   */
  @Bindable
  protected View.OnClickListener mOpenDiscussionListener;

  /**
   * Holds 0 until setBgColor is called, and the first full pass tints with whatever value is
   * stored at that point.
   */
  @Bindable
  protected int mBgColor;

  /**
   * true shows widgetProgressBar and false hides it with View.GONE; the field starts as false.
   */
  @Bindable
  protected boolean mWidgetPBVisibility;

  /**
   * The ten views arrive already resolved from the mapped bindings; this constructor only stores
   * them.
   */
  protected ItemAdSpaceDiscussionBoardWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DiscussionBoardWidgetComposer composer, CardView dbRoot, Container feed,
      ParticipantsWidget groupImage, AbsTextView groupName, AbsTextView openDiscussion,
      AppCompatImageView openDiscussionImage, View view3, View view4,
      ProgressBar widgetProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composer = composer;
    this.dbRoot = dbRoot;
    this.feed = feed;
    this.groupImage = groupImage;
    this.groupName = groupName;
    this.openDiscussion = openDiscussion;
    this.openDiscussionImage = openDiscussionImage;
    this.view3 = view3;
    this.view4 = view4;
    this.widgetProgressBar = widgetProgressBar;
  }

  /**
   * Passing null removes the click listener from both open-discussion views on the next pass.
   */
  public abstract void setOpenDiscussionListener(@Nullable View.OnClickListener openDiscussionListener);

  @Nullable
  public View.OnClickListener getOpenDiscussionListener() {
    return mOpenDiscussionListener;
  }

  /**
   * The value is a color int used to tint the feed and the inner container.
   */
  public abstract void setBgColor(int bgColor);

  public int getBgColor() {
    return mBgColor;
  }

  /**
   * The change is not applied at once; it takes effect on the next binding pass.
   */
  public abstract void setWidgetPBVisibility(boolean widgetPBVisibility);

  public boolean getWidgetPBVisibility() {
    return mWidgetPBVisibility;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ItemAdSpaceDiscussionBoardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdSpaceDiscussionBoardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdSpaceDiscussionBoardWidgetBinding>inflateInternal(inflater, R.layout.item_ad_space_discussion_board_widget, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdSpaceDiscussionBoardWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdSpaceDiscussionBoardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAdSpaceDiscussionBoardWidgetBinding>inflateInternal(inflater, R.layout.item_ad_space_discussion_board_widget, null, false, component);
  }

  @NonNull
  public static ItemAdSpaceDiscussionBoardWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding's static bind with this layout id and casts the result.
   */
  @NonNull
  @Deprecated
  public static ItemAdSpaceDiscussionBoardWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAdSpaceDiscussionBoardWidgetBinding)bind(component, view, R.layout.item_ad_space_discussion_board_widget);
  }
}
