/*
 * Declares the view references and bindable variables of the agenda scrolling container layout,
 * plus static ways to create its binding. Each pair of inflate or bind overloads delegates to the
 * form that takes a component, passing DataBindingUtil's default. That form asks ViewDataBinding
 * to inflate or bind R.layout.item_agenda_scrolling_container. The setters are abstract, so a
 * subclass must store each variable, while the getters here only return the stored field.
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemAgendaScrollingContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final AbsTextView indicatorText;

  /**
   * Holds the binding of an included layout rather than a view; that layout's variables are set
   * through this object.
   */
  @NonNull
  public final ItemAgendaGoingActionBinding schedulabeImage;

  /**
   * Also holds an included layout's binding, not a single view.
   */
  @NonNull
  public final FormViewCalendarActivityButtonBinding statusIcon;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Each bindable field stays false or null until its setter runs in a subclass; the getters
   * return it unchanged.
   */
  @Bindable
  protected boolean mHasLeft;

  @Bindable
  protected boolean mHasRight;

  @Bindable
  protected CharSequence mSliderSelectorText;

  @Bindable
  protected PagerAdapter mAdapter;

  @Bindable
  protected IItemAgendaItem mCurrentItem;

  @Bindable
  protected AlsmaActivity mActivity;

  @Bindable
  protected IActivityClickListener mActionClickListener;

  @Bindable
  protected CalendarActivityButtonView.CalendarActivityButtonViewModel mCalendarViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed objects the subclass tracks. The
   * views are stored in final fields and never replaced afterwards.
   */
  protected ItemAgendaScrollingContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowRight, FrameLayout buttonContainer,
      LinearLayout indicatorContainer, AbsTextView indicatorText,
      ItemAgendaGoingActionBinding schedulabeImage, FormViewCalendarActivityButtonBinding statusIcon,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.buttonContainer = buttonContainer;
    this.indicatorContainer = indicatorContainer;
    this.indicatorText = indicatorText;
    this.schedulabeImage = schedulabeImage;
    this.statusIcon = statusIcon;
    this.viewPager = viewPager;
  }

  public abstract void setHasLeft(boolean hasLeft);

  public boolean getHasLeft() {
    return mHasLeft;
  }

  public abstract void setHasRight(boolean hasRight);

  public boolean getHasRight() {
    return mHasRight;
  }

  public abstract void setSliderSelectorText(CharSequence sliderSelectorText);

  public CharSequence getSliderSelectorText() {
    return mSliderSelectorText;
  }

  public abstract void setAdapter(PagerAdapter adapter);

  public PagerAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setCurrentItem(IItemAgendaItem currentItem);

  public IItemAgendaItem getCurrentItem() {
    return mCurrentItem;
  }

  public abstract void setActivity(AlsmaActivity activity);

  public AlsmaActivity getActivity() {
    return mActivity;
  }

  public abstract void setActionClickListener(IActivityClickListener actionClickListener);

  public IActivityClickListener getActionClickListener() {
    return mActionClickListener;
  }

  public abstract void setCalendarViewModel(CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel);

  public CalendarActivityButtonView.CalendarActivityButtonViewModel getCalendarViewModel() {
    return mCalendarViewModel;
  }

  @NonNull
  public static ItemAgendaScrollingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot carry the same meaning as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_agenda_scrolling_container, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemAgendaScrollingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAgendaScrollingContainerBinding>inflateInternal(inflater, R.layout.item_agenda_scrolling_container, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAgendaScrollingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is not added to any
    // ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_agenda_scrolling_container, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemAgendaScrollingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAgendaScrollingContainerBinding>inflateInternal(inflater, R.layout.item_agenda_scrolling_container, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the cast in the two-argument form assumes the view came
   * from item_agenda_scrolling_container.
   */
  public static ItemAgendaScrollingContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemAgendaScrollingContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAgendaScrollingContainerBinding)bind(component, view, R.layout.item_agenda_scrolling_container);
  }
}
