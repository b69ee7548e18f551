/*
 * Declares the binding contract for a horizontal mosaic row: ten view references, which include a
 * nested calendar-button binding, and nine bindable variables for listeners, data and display
 * flags. Each variable has an abstract setter and a getter that returns the stored field. A
 * concrete subclass handles rebinding when a setter stores a value and marks it dirty. Static
 * inflate and bind overloads all target the item_mosaic_horizontal layout, and the
 * default-component variants delegate to the deprecated ones.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemMosaicHorizontalBinding extends ViewDataBinding {
  /**
   * The ten view fields are assigned once in the constructor from objects the subclass resolves
   * from the layout.
   */
  @NonNull
  public final AbsTextView brief;

  @NonNull
  public final View divider;

  /**
   * A constraint guideline, kept as a field so code can reach it like the other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView menu;

  /**
   * This StyleableCardView field is separate from the _root passed to super, and the two need not
   * be the same object.
   */
  @NonNull
  public final StyleableCardView root;

  /**
   * A nested binding object rather than a view. Reach its own views and variables through it.
   */
  @NonNull
  public final FormViewCalendarActivityButtonBinding statusIcon;

  @NonNull
  public final AbsTextView subline1View;

  @NonNull
  public final AbsTextView subline2View;

  @NonNull
  public final AbsTextView title;

  /**
   * The nine variables below are protected so subclass setters can write them, and each getter
   * returns it unchanged.
   */
  @Bindable
  protected IActivityClickListener mActionClickListener;

  /**
   * Typed as the view model nested in CalendarActivityButtonView. This ties the row to that view's
   * data.
   */
  @Bindable
  protected CalendarActivityButtonView.CalendarActivityButtonViewModel mCalendarViewModel;

  @Bindable
  protected AlsmaActivity mChatActivity;

  /**
   * The row's main data object. It is nullable like every variable here, so the setters must cope
   * with null.
   */
  @Bindable
  protected StructuredListItem mItem;

  @Bindable
  protected IClickableClickListener mItemClickListener;

  /**
   * A plain View.OnClickListener, unlike the two interface-typed listeners above. It is stored as
   * given.
   */
  @Bindable
  protected View.OnClickListener mMenuClickListener;

  /**
   * Two independent subline values, each paired with its own text view field.
   */
  @Bindable
  protected SublineItem mSubline1;

  @Bindable
  protected SublineItem mSubline2;

  /**
   * A boxed Integer, so "never set" (null) stays distinct from a flags value of 0.
   */
  @Bindable
  protected Integer mSublineDateFlags;

  /**
   * The parameter order must match the view order the subclass passes. A swap of two AbsTextView
   * arguments would still compile and bind the wrong views.
   */
  protected ItemMosaicHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView brief, View divider, Guideline guideline, ImageView image, ImageView menu,
      StyleableCardView root, FormViewCalendarActivityButtonBinding statusIcon,
      AbsTextView subline1View, AbsTextView subline2View, AbsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brief = brief;
    this.divider = divider;
    this.guideline = guideline;
    this.image = image;
    this.menu = menu;
    this.root = root;
    this.statusIcon = statusIcon;
    this.subline1View = subline1View;
    this.subline2View = subline2View;
    this.title = title;
  }

  /**
   * Implementations record the new value and mark it dirty. How it reaches the views is decided
   * there.
   */
  public abstract void setActionClickListener(@Nullable IActivityClickListener ActionClickListener);

  @Nullable
  public IActivityClickListener getActionClickListener() {
    return mActionClickListener;
  }

  public abstract void setCalendarViewModel(
      @Nullable CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel);

  @Nullable
  public CalendarActivityButtonView.CalendarActivityButtonViewModel getCalendarViewModel() {
    return mCalendarViewModel;
  }

  public abstract void setChatActivity(@Nullable AlsmaActivity ChatActivity);

  @Nullable
  public AlsmaActivity getChatActivity() {
    return mChatActivity;
  }

  public abstract void setItem(@Nullable StructuredListItem Item);

  @Nullable
  public StructuredListItem getItem() {
    return mItem;
  }

  public abstract void setItemClickListener(@Nullable IClickableClickListener ItemClickListener);

  @Nullable
  public IClickableClickListener getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setMenuClickListener(@Nullable View.OnClickListener MenuClickListener);

  @Nullable
  public View.OnClickListener getMenuClickListener() {
    return mMenuClickListener;
  }

  public abstract void setSubline1(@Nullable SublineItem Subline1);

  @Nullable
  public SublineItem getSubline1() {
    return mSubline1;
  }

  public abstract void setSubline2(@Nullable SublineItem Subline2);

  @Nullable
  public SublineItem getSubline2() {
    return mSubline2;
  }

  /**
   * Accepts null, which a subclass must handle separately from any numeric flags.
   */
  public abstract void setSublineDateFlags(@Nullable Integer SublineDateFlags);

  @Nullable
  public Integer getSublineDateFlags() {
    return mSublineDateFlags;
  }

  @NonNull
  public static ItemMosaicHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and forwards the attach choice to the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMosaicHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMosaicHorizontalBinding>inflateInternal(inflater, R.layout.item_mosaic_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMosaicHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMosaicHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ItemMosaicHorizontalBinding>inflateInternal(inflater, R.layout.item_mosaic_horizontal, null, false, component);
  }

  public static ItemMosaicHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMosaicHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_mosaic_horizontal.
    return (ItemMosaicHorizontalBinding)bind(component, view, R.layout.item_mosaic_horizontal);
  }
}
