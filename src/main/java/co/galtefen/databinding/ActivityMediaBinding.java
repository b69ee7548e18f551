/*
 * Declares the media screen binding's public views and five bindable variables, with getters that
 * return the stored values and setters left to the concrete binding. The static inflate and bind
 * methods create a binding for the activity_media layout or attach one to it. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;

public abstract class ActivityMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final LinearLayout endButtonsContainer;

  @NonNull
  public final ImageView muteBtn;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Bindable fields are written by the subclass setters and read back by the getters below; until
   * set, they stay null, or 0 for mTopPadding.
   */
  @Bindable
  protected View.OnClickListener mMuteClickListener;

  @Bindable
  protected int mTopPadding;

  @Bindable
  protected View.OnClickListener mBackClickListener;

  @Bindable
  protected PagerAdapter mAdapter;

  @Bindable
  protected View.OnClickListener mDownloadClickListener;

  /**
   * The subclass supplies the views after mapping the layout, and _localFieldCount is passed to
   * ViewDataBinding as the number of observed fields.
   */
  protected ActivityMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downloadButton, LinearLayout endButtonsContainer, ImageView muteBtn,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.endButtonsContainer = endButtonsContainer;
    this.muteBtn = muteBtn;
    this.viewPager = viewPager;
  }

  /**
   * Setters are abstract so the concrete binding can mark its own dirty bit and schedule a rebind
   * whenever a value is set.
   */
  public abstract void setMuteClickListener(@Nullable View.OnClickListener muteClickListener);

  @Nullable
  public View.OnClickListener getMuteClickListener() {
    return mMuteClickListener;
  }

  public abstract void setTopPadding(int topPadding);

  public int getTopPadding() {
    return mTopPadding;
  }

  public abstract void setBackClickListener(
      @Nullable View.OnClickListener backClickListener);

  @Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  public abstract void setAdapter(@Nullable PagerAdapter adapter);

  @Nullable
  public PagerAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setDownloadClickListener(
      @Nullable View.OnClickListener downloadClickListener);

  @Nullable
  public View.OnClickListener getDownloadClickListener() {
    return mDownloadClickListener;
  }

  /**
   * Inflates activity_media under root; with attachToRoot false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   *    DataBindingComponent) instead.
   */
  @Deprecated
  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMediaBinding>inflateInternal(inflater, R.layout.activity_media, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so no container layout parameters are applied to
   * the returned root.
   */
  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   *    DataBindingComponent) instead.
   */
  @Deprecated
  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMediaBinding>inflateInternal(inflater, R.layout.activity_media, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_media instead of inflating a new one.
   */
  public static ActivityMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent) instead.
   */
  @Deprecated
  public static ActivityMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding created for this layout id is an ActivityMediaBinding.
    return (ActivityMediaBinding)bind(component, view, R.layout.activity_media);
  }
}
