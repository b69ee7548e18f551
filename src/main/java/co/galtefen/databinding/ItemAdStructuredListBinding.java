/*
 * Gives typed access to the views of the item_ad_structured_list layout and declares six bindable
 * values: a list configuration, title and subtitle texts, and three top-bar flags. Callers get an
 * instance from the static inflate or bind methods, which go through ViewDataBinding with this
 * layout id and return the concrete subclass. They then call the abstract setters, whose
 * implementation decides how each value reaches the views. The getters return only the last value
 * stored, not what the views currently show.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.presentation.view.scrollable_layout.CustomScrollView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class ItemAdStructuredListBinding extends ViewDataBinding {
  @NonNull
  public final StyleableCardView cardRoot;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final FrameLayout fieldsContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout noTopBar;

  @NonNull
  public final AbsTextView noTopBarTitle;

  @NonNull
  public final ImageView noTopBarTitleIcon;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CustomScrollView scrollContainer;

  @NonNull
  public final AbsTextView subtitle;

  @NonNull
  public final LabelTextView title;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final View titleUnderline;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Protected so the implementing subclass can assign it inside its setter; the public getter
   * reads the same field, which stays null until a setter runs.
   */
  @Bindable
  protected ListConfiguration mListConfiguration;

  @Bindable
  protected String mSubtitleText;

  @Bindable
  protected String mTitleText;

  /**
   * Primitive flags start false, so before any setter call getIsNoTopBar and the other flag
   * getters report false.
   */
  @Bindable
  protected boolean mIsNoTopBar;

  @Bindable
  protected boolean mIsNoTopBarAndTitle;

  @Bindable
  protected boolean mIsHideBrandingSearchLine;

  /**
   * The subclass locates each view in the inflated tree and passes it in, and every reference is
   * kept as a final field for the life of the binding. _localFieldCount goes to the base class as
   * the number of observable fields it should watch.
   */
  protected ItemAdStructuredListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableCardView cardRoot, ConstraintLayout contentRoot, FrameLayout fieldsContainer,
      RecyclerView list, RelativeLayout noTopBar, AbsTextView noTopBarTitle,
      ImageView noTopBarTitleIcon, RelativeLayout root, CustomScrollView scrollContainer,
      AbsTextView subtitle, LabelTextView title, ImageView titleIcon, View titleUnderline,
      RelativeLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.contentRoot = contentRoot;
    this.fieldsContainer = fieldsContainer;
    this.list = list;
    this.noTopBar = noTopBar;
    this.noTopBarTitle = noTopBarTitle;
    this.noTopBarTitleIcon = noTopBarTitleIcon;
    this.root = root;
    this.scrollContainer = scrollContainer;
    this.subtitle = subtitle;
    this.title = title;
    this.titleIcon = titleIcon;
    this.titleUnderline = titleUnderline;
    this.topBar = topBar;
  }

  /**
   * Abstract so the subclass can store the value and, where views depend on it, schedule a rebind.
   */
  public abstract void setListConfiguration(@Nullable ListConfiguration listConfiguration);

  @Nullable
  public ListConfiguration getListConfiguration() {
    return mListConfiguration;
  }

  public abstract void setSubtitleText(@Nullable String subtitleText);

  @Nullable
  public String getSubtitleText() {
    return mSubtitleText;
  }

  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  public abstract void setIsNoTopBar(boolean isNoTopBar);

  public boolean getIsNoTopBar() {
    return mIsNoTopBar;
  }

  public abstract void setIsNoTopBarAndTitle(boolean isNoTopBarAndTitle);

  public boolean getIsNoTopBarAndTitle() {
    return mIsNoTopBarAndTitle;
  }

  public abstract void setIsHideBrandingSearchLine(boolean isHideBrandingSearchLine);

  public boolean getIsHideBrandingSearchLine() {
    return mIsHideBrandingSearchLine;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new tree is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ItemAdStructuredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdStructuredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdStructuredListBinding>inflateInternal(inflater, R.layout.item_ad_structured_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is detached and gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static ItemAdStructuredListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdStructuredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAdStructuredListBinding>inflateInternal(inflater, R.layout.item_ad_structured_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_ad_structured_list without inflating it again.
   */
  @NonNull
  public static ItemAdStructuredListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdStructuredListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding class from the layout id, so the cast holds only when the
    // view was inflated from this layout.
    return (ItemAdStructuredListBinding)bind(component, view, R.layout.item_ad_structured_list);
  }
}
