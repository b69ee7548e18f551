/*
 * Declares the typed view fields and three bindable variables (back listener, empty-results flag,
 * dark-mode flag) for the fragment_big_composer_search_emoji layout, plus static inflate and bind
 * helpers for it. The constructor stores each view once in a final field. The getters read
 * protected variable fields whose abstract setters a concrete subclass implements. Every inflate
 * and bind path goes through ViewDataBinding with R.layout.fragment_big_composer_search_emoji,
 * differing only in parent, attachment and component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.view.SearchBarView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FragmentBigComposerSearchEmojiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bigComposerSearchSmilesBackBtn;

  @NonNull
  public final ImageView bigComposerSearchSmilesEmptyResultsIcon;

  @NonNull
  public final AbsTextView bigComposerSearchSmilesEmptyResultsText;

  @NonNull
  public final RelativeLayout bigComposerSearchSmilesLayout;

  @NonNull
  public final AbsTextView bigComposerSearchSmilesLayoutTitle;

  @NonNull
  public final RecyclerView bigComposerSearchSmilesRecyclerView;

  @NonNull
  public final SearchBarView bigComposerSearchSmilesSearchBar;

  @NonNull
  public final AbsTextView bigComposerSearchSmilesTitle;

  @NonNull
  public final RelativeLayout bigComposerSearchSmilesTitleLayout;

  /**
   * The listener can be null, while mIsEmptyResults and mDarkModeEnable are primitives and read
   * false until a setter stores a value.
   */
  @Bindable
  protected View.OnClickListener mBackClickListener;

  @Bindable
  protected boolean mIsEmptyResults;

  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * _localFieldCount goes to ViewDataBinding; the remaining arguments are the mapped views, stored
   * in the matching fields.
   */
  protected FragmentBigComposerSearchEmojiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bigComposerSearchSmilesBackBtn,
      ImageView bigComposerSearchSmilesEmptyResultsIcon,
      AbsTextView bigComposerSearchSmilesEmptyResultsText,
      RelativeLayout bigComposerSearchSmilesLayout, AbsTextView bigComposerSearchSmilesLayoutTitle,
      RecyclerView bigComposerSearchSmilesRecyclerView,
      SearchBarView bigComposerSearchSmilesSearchBar, AbsTextView bigComposerSearchSmilesTitle,
      RelativeLayout bigComposerSearchSmilesTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigComposerSearchSmilesBackBtn = bigComposerSearchSmilesBackBtn;
    this.bigComposerSearchSmilesEmptyResultsIcon = bigComposerSearchSmilesEmptyResultsIcon;
    this.bigComposerSearchSmilesEmptyResultsText = bigComposerSearchSmilesEmptyResultsText;
    this.bigComposerSearchSmilesLayout = bigComposerSearchSmilesLayout;
    this.bigComposerSearchSmilesLayoutTitle = bigComposerSearchSmilesLayoutTitle;
    this.bigComposerSearchSmilesRecyclerView = bigComposerSearchSmilesRecyclerView;
    this.bigComposerSearchSmilesSearchBar = bigComposerSearchSmilesSearchBar;
    this.bigComposerSearchSmilesTitle = bigComposerSearchSmilesTitle;
    this.bigComposerSearchSmilesTitleLayout = bigComposerSearchSmilesTitleLayout;
  }

  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  public boolean getIsEmptyResults() {
    return mIsEmptyResults;
  }

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  /**
   * Abstract setters: the concrete binding decides how each value is stored and applied to the
   * views.
   */
  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  public abstract void setIsEmptyResults(boolean isEmptyResults);

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  /**
   * Default-component inflate; attachToRoot decides whether the inflated layout is added to root.
   */
  @NonNull
  public static FragmentBigComposerSearchEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBigComposerSearchEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBigComposerSearchEmojiBinding>inflateInternal(inflater, co.galtefen.R.layout.fragment_big_composer_search_emoji, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBigComposerSearchEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the layout is inflated without a parent.
   */
  @NonNull
  @Deprecated
  public static FragmentBigComposerSearchEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBigComposerSearchEmojiBinding>inflateInternal(inflater, co.galtefen.R.layout.fragment_big_composer_search_emoji, null, false, component);
  }

  @NonNull
  public static FragmentBigComposerSearchEmojiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result, so the view must come from this layout.
   */
  @Deprecated
  @NonNull
  public static FragmentBigComposerSearchEmojiBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBigComposerSearchEmojiBinding)bind(component, view, co.galtefen.R.layout.fragment_big_composer_search_emoji);
  }
}
