/*
 * Maps the inflated tree into the base fields and shows date and titleText as text. Each setter
 * records its value, sets bit 0x1 or 0x2 in mDirtyFlags under the lock, notifies observers and
 * requests a rebind. executeBindings then takes and clears the mask and sets only the text whose
 * bit, or the invalidate bit 0x4, is present.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableFlowLayout;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public class ScheduleFilterChunkBindingImpl extends ScheduleFilterChunkBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.separator_line, 3);
    // Only the separator line and the flow layout are found by id, at slots 3 and 4; mapBindings
    // fills slots 0 to 2 with the root and the two text views.
    sViewsWithIds.put(R.id.schedule_flow, 4);
  }
  // views
  private final ConstraintLayout mboundView0;

  public ScheduleFilterChunkBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ScheduleFilterChunkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (StyleableFlowLayout) bindings[4]
        , (View) bindings[3]
        , (LabelTextView) bindings[1]
        , (LabelTextView) bindings[2]
        );
    // The root ConstraintLayout is kept privately because the base class exposes no field for it.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.separatorText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces pending bits with 0x4, which both tests in executeBindings include.
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids other than 66 and 353 return false; a value that is not a String throws
    // ClassCastException from the cast.
    if (66 == variableId) {
      setDate((String) variable);
    }
    else if (353 == variableId) {
      setTitleText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDate(String Date) {
    mDate = Date;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
  }
  @Override
  public void setTitleText(String TitleText) {
    mTitleText = TitleText;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(353);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String date = mDate;
    String titleText = mTitleText;

    // date goes to separatorText while titleText goes to the titleText view. Example: after
    // setDate alone the mask is 0x1, so 0x5 matches and 0x6 does not, leaving the title untouched.
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.separatorText, date);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        TextViewBindingAdapter.setText(this.titleText, titleText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): date
      flag 1 (0x2L): titleText
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
