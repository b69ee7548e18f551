/*
 * Declares the search bar binding, with five exposed views, a bindable search configuration and a
 * bindable dark mode switch, plus static factories for search_bar_layout. Callers set the two
 * variables through the abstract setters, which the implementing class defines, and read them back
 * through the getters. Factories without a component pass the default component to deprecated
 * overloads that call ViewDataBinding.inflateInternal or bind.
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
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.view.text.AbsEditText;

public abstract class SearchBarLayoutBinding extends ViewDataBinding {
  @Bindable
  protected SearchViewConfiguration mSeachConfig;

  /**
   * The implementing class reads this when choosing light or dark resources; like any boolean
   * field, it is false until set.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  public final ImageView addBtn;

  public final View addBtnArea;

  public final ImageView mapButton;

  public final AbsEditText search;

  public final ImageView searchBtn;

  /**
   * The parameter order differs from the array order the implementing class uses (it passes
   * indexes 0, 1, 4, 3, 2), so the views are matched by parameter, not by position in that array.
   */
  protected SearchBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addBtn, View addBtnArea, ImageView mapButton, AbsEditText search,
      ImageView searchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.addBtnArea = addBtnArea;
    this.mapButton = mapButton;
    this.search = search;
    this.searchBtn = searchBtn;
  }

  /**
   * Abstract, so the implementing class decides whether a new configuration marks anything dirty.
   */
  public abstract void setSeachConfig(@Nullable SearchViewConfiguration SeachConfig);

  @Nullable
  public SearchViewConfiguration getSeachConfig() {
    return mSeachConfig;
  }

  /**
   * Takes a primitive, so setVariable must unbox its argument before calling this.
   */
  public abstract void setDarkModeEnable(boolean DarkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to inflateInternal with R.layout.search_bar_layout and the given parent and attach
   * choice.
   */
  @NonNull
  @Deprecated
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchBarLayoutBinding>inflateInternal(inflater, R.layout.search_bar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchBarLayoutBinding>inflateInternal(inflater, R.layout.search_bar_layout, null, false, component);
  }

  @NonNull
  public static SearchBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the inherited bind result for search_bar_layout to this type.
   */
  @NonNull
  @Deprecated
  public static SearchBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchBarLayoutBinding)bind(component, view, R.layout.search_bar_layout);
  }
}
