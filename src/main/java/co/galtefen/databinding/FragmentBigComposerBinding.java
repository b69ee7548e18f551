/*
 * Declares the typed view fields and bindable variables for the fragment_big_composer layout, plus
 * static inflate and bind helpers that return a binding for that layout. The constructor receives
 * every view reference once and stores it in a final field, so callers reach views through the
 * binding instead of lookups. The seven variables live in protected fields read by the getters.
 * Their setters are abstract, so a concrete subclass decides how each new value is stored and
 * applied. All inflate and bind overloads end in inflateInternal or the base bind with
 * R.layout.fragment_big_composer, differing only in parent, attachment and binding component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment;
import co.galtefen.alsma.presentation.view.AbsToolbar;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.BigComposerEditText;

/**
 * Base type for this layout's binding; instances come from inflate or bind, not from the protected
 * constructor.
 */
public abstract class FragmentBigComposerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView bigComposerAttachmentsBtn;

  @NonNull
  public final ImageView bigComposerBoldModeBtn;

  @NonNull
  public final LinearLayout bigComposerBottomContainer;

  @NonNull
  public final HorizontalScrollView bigComposerBottomMenu;

  @NonNull
  public final ViewPager bigComposerBottomViewPager;

  @NonNull
  public final LinearLayout bigComposerBtnContainer;

  @NonNull
  public final ImageView bigComposerCheckListModeBtn;

  @NonNull
  public final ImageView bigComposerColorModeBtn;

  @NonNull
  public final ImageView bigComposerEmojiModeBtn;

  @NonNull
  public final LinearLayout bigComposerFontColorModeBtn;

  @NonNull
  public final ImageView bigComposerItalicModeBtn;

  @NonNull
  public final RelativeLayout bigComposerLinkContainer;

  @NonNull
  public final ImageView bigComposerLinkContainerCheckBtn;

  @NonNull
  public final View bigComposerLinkContainerDivider;

  @NonNull
  public final AbsEditText bigComposerLinkContainerLink;

  @NonNull
  public final AbsEditText bigComposerLinkContainerText;

  @NonNull
  public final AbsTextView bigComposerLinkContainerTitle;

  @NonNull
  public final ImageView bigComposerLinkModeBtn;

  @NonNull
  public final ImageView bigComposerListModeBtn;

  @NonNull
  public final ImageView bigComposerNumberListModeBtn;

  @NonNull
  public final RelativeLayout bigComposerRootView;

  @NonNull
  public final ImageView bigComposerStrikethroughModeBtn;

  @NonNull
  public final ImageView bigComposerTextModeBtn;

  /**
   * The text area is typed as BigComposerEditText and the link inputs as AbsEditText, so callers
   * can use their specific methods without casting.
   */
  @NonNull
  public final BigComposerEditText bigComposerTextViewArea;

  @NonNull
  public final AbsToolbar bigComposerToolbar;

  @NonNull
  public final ImageView bigComposerUnderlineModeBtn;

  @NonNull
  public final ImageView redoBtn;

  @NonNull
  public final ImageView undoBtn;

  /**
   * Bindable variables are protected fields updated by the subclass setters and read back through
   * the getters below.
   */
  @Bindable
  protected View.OnClickListener mBackClickListener;

  @Bindable
  protected BigComposerFragment.IComposerControlsListener mControlsListener;

  /**
   * The primitive int and boolean fields read 0 and false until set, while mHasAttachments and
   * mHasEmojis are Boolean and can be null, which their getters then return.
   */
  @Bindable
  protected int mChosenTextColor;

  @Bindable
  protected PagerAdapter mAdapter;

  @Bindable
  protected Boolean mHasAttachments;

  @Bindable
  protected Boolean mHasEmojis;

  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its table of observed local fields; the
   * other arguments are stored in the matching fields.
   */
  protected FragmentBigComposerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrow, ImageView bigComposerAttachmentsBtn, ImageView bigComposerBoldModeBtn,
      LinearLayout bigComposerBottomContainer, HorizontalScrollView bigComposerBottomMenu,
      ViewPager bigComposerBottomViewPager, LinearLayout bigComposerBtnContainer,
      ImageView bigComposerCheckListModeBtn, ImageView bigComposerColorModeBtn,
      ImageView bigComposerEmojiModeBtn, LinearLayout bigComposerFontColorModeBtn,
      ImageView bigComposerItalicModeBtn, RelativeLayout bigComposerLinkContainer,
      ImageView bigComposerLinkContainerCheckBtn, View bigComposerLinkContainerDivider,
      AbsEditText bigComposerLinkContainerLink, AbsEditText bigComposerLinkContainerText,
      AbsTextView bigComposerLinkContainerTitle, ImageView bigComposerLinkModeBtn,
      ImageView bigComposerListModeBtn, ImageView bigComposerNumberListModeBtn,
      RelativeLayout bigComposerRootView, ImageView bigComposerStrikethroughModeBtn,
      ImageView bigComposerTextModeBtn, BigComposerEditText bigComposerTextViewArea,
      AbsToolbar bigComposerToolbar, ImageView bigComposerUnderlineModeBtn, ImageView redoBtn,
      ImageView undoBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.bigComposerAttachmentsBtn = bigComposerAttachmentsBtn;
    this.bigComposerBoldModeBtn = bigComposerBoldModeBtn;
    this.bigComposerBottomContainer = bigComposerBottomContainer;
    this.bigComposerBottomMenu = bigComposerBottomMenu;
    this.bigComposerBottomViewPager = bigComposerBottomViewPager;
    this.bigComposerBtnContainer = bigComposerBtnContainer;
    this.bigComposerCheckListModeBtn = bigComposerCheckListModeBtn;
    this.bigComposerColorModeBtn = bigComposerColorModeBtn;
    this.bigComposerEmojiModeBtn = bigComposerEmojiModeBtn;
    this.bigComposerFontColorModeBtn = bigComposerFontColorModeBtn;
    this.bigComposerItalicModeBtn = bigComposerItalicModeBtn;
    this.bigComposerLinkContainer = bigComposerLinkContainer;
    this.bigComposerLinkContainerCheckBtn = bigComposerLinkContainerCheckBtn;
    this.bigComposerLinkContainerDivider = bigComposerLinkContainerDivider;
    this.bigComposerLinkContainerLink = bigComposerLinkContainerLink;
    this.bigComposerLinkContainerText = bigComposerLinkContainerText;
    this.bigComposerLinkContainerTitle = bigComposerLinkContainerTitle;
    this.bigComposerLinkModeBtn = bigComposerLinkModeBtn;
    this.bigComposerListModeBtn = bigComposerListModeBtn;
    this.bigComposerNumberListModeBtn = bigComposerNumberListModeBtn;
    this.bigComposerRootView = bigComposerRootView;
    this.bigComposerStrikethroughModeBtn = bigComposerStrikethroughModeBtn;
    this.bigComposerTextModeBtn = bigComposerTextModeBtn;
    this.bigComposerTextViewArea = bigComposerTextViewArea;
    this.bigComposerToolbar = bigComposerToolbar;
    this.bigComposerUnderlineModeBtn = bigComposerUnderlineModeBtn;
    this.redoBtn = redoBtn;
    this.undoBtn = undoBtn;
  }

  /**
   * Getters return the last stored value without any other work or notification.
   */
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  public BigComposerFragment.IComposerControlsListener getControlsListener() {
    return mControlsListener;
  }

  public int getChosenTextColor() {
    return mChosenTextColor;
  }

  public PagerAdapter getAdapter() {
    return mAdapter;
  }

  public Boolean getHasAttachments() {
    return mHasAttachments;
  }

  public Boolean getHasEmojis() {
    return mHasEmojis;
  }

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  /**
   * Abstract setters: the concrete binding decides how each new value is stored and applied to
   * views.
   */
  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  public abstract void setControlsListener(
      @Nullable BigComposerFragment.IComposerControlsListener controlsListener);

  public abstract void setChosenTextColor(int chosenTextColor);

  public abstract void setAdapter(@Nullable PagerAdapter adapter);

  public abstract void setHasAttachments(@Nullable Boolean hasAttachments);

  public abstract void setHasEmojis(@Nullable Boolean hasEmojis);

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated layout is added to
   * root.
   */
  @NonNull
  public static FragmentBigComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component object; every inflation path for this layout
   * ends here or in the parentless variant below.
   */
  @NonNull
  @Deprecated
  public static FragmentBigComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBigComposerBinding>inflateInternal(inflater, co.galtefen.R.layout.fragment_big_composer, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, because the overload it calls passes null and false.
   */
  @NonNull
  public static FragmentBigComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBigComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBigComposerBinding>inflateInternal(inflater, co.galtefen.R.layout.fragment_big_composer, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  @NonNull
  public static FragmentBigComposerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind result is cast to this type, so the view must come from fragment_big_composer.
   */
  @Deprecated
  @NonNull
  public static FragmentBigComposerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBigComposerBinding)bind(component, view, co.galtefen.R.layout.fragment_big_composer);
  }
}
