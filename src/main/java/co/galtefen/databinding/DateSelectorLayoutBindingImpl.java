/*
 * Concrete binding for the date selector layout, which has no bound expressions. Every view is
 * located by id, and the only variable, the click listener, is stored without being pushed to any
 * view. The dirty-flag cycle is minimal: invalidateAll sets one bit, hasPendingBindings reports
 * it, and executeBindings only clears it.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.holder.filter.FilterDateSelectorToolbar;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class DateSelectorLayoutBindingImpl extends DateSelectorLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The 15 views with ids get slots 1–15 and slot 0 holds the root RelativeLayout, which gives
    // the 16 slots passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.month_info_container, 1);
    sViewsWithIds.put(R.id.currentMonthText, 2);
    sViewsWithIds.put(R.id.btn_calendar, 3);
    sViewsWithIds.put(R.id.btn_back, 4);
    sViewsWithIds.put(R.id.btn_next, 5);
    sViewsWithIds.put(R.id.week_days_frame, 6);
    sViewsWithIds.put(R.id.week_days_view_pager, 7);
    sViewsWithIds.put(R.id.weekDaysNamesContainer, 8);
    sViewsWithIds.put(R.id.mondayShortLabel, 9);
    sViewsWithIds.put(R.id.tuesdayShortLabel, 10);
    sViewsWithIds.put(R.id.wednesdayShortLabel, 11);
    sViewsWithIds.put(R.id.thursdayShortLabel, 12);
    sViewsWithIds.put(R.id.fridayShortLabel, 13);
    sViewsWithIds.put(R.id.saturdayShortLabel, 14);
    sViewsWithIds.put(R.id.sundayShortLabel, 15);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DateSelectorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private DateSelectorLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0, (ImageView)bindings[4], (ImageView)bindings[3], (ImageView)bindings[5], (AbsTextView)bindings[2], (AbsTextView)bindings[13], (AbsTextView)bindings[9], (LinearLayout)bindings[1], (AbsTextView)bindings[14], (AbsTextView)bindings[15], (AbsTextView)bindings[12], (AbsTextView)bindings[10], (AbsTextView)bindings[11], (FrameLayout)bindings[6], (LinearLayout)bindings[8], (ViewPager)bindings[7]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit ever set; it replaces the initial -1 when the constructor calls this
        // method.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 46 is the only accepted variable id; any other id returns false and changes nothing.
    if (46 == variableId) {
      setClickListener((FilterDateSelectorToolbar.IFilterDateSelectorActions) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(
      @Nullable FilterDateSelectorToolbar.IFilterDateSelectorActions clickListener) {
    // No dirty bit is set and no rebind is requested, so setting a listener never changes what
    // hasPendingBindings reports.
    this.mClickListener = clickListener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view depends on a variable, so a pass only clears the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
