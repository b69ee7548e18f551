/*
 * Writes the step name and step value into the title and value text views of the expanded wizard
 * card. The setters store a field, set a bit in the shared dirty mask and request a rebind.
 * executeBindings snapshots and clears the mask under the lock and updates only the views whose
 * bit, or the full-refresh bit 0x8, is set. The constructor maps nine views, clears tags on the
 * bound ones and invalidates everything for the first pass.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout;

public class WizardCardExpandedBindingImpl extends WizardCardExpandedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so mapBindings gets null for them.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Indices 3 to 8 hold id-only views; 0 to 2 are the root and the two tagged text views.
    sViewsWithIds.put(R.id.grey_bg, 3);
    sViewsWithIds.put(R.id.waves, 4);
    sViewsWithIds.put(R.id.step_image_view, 5);
    sViewsWithIds.put(R.id.guideline9, 6);
    sViewsWithIds.put(R.id.guideline10, 7);
    sViewsWithIds.put(R.id.input_controls_container, 8);
  }

  @NonNull
  private final StyleableConstraintLayout containerLayout;

  public WizardCardExpandedBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private WizardCardExpandedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0: no observable fields, so onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (android.widget.FrameLayout) bindings[8]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        );
    this.containerLayout = (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.titleTextView.setTag(null);
    this.valueTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is in both masks (0x9 and 0xc), so the next pass writes both texts.
      mDirtyFlags = 0x8L;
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
    // Each id matches the one passed to notifyPropertyChanged by the matching setter; unknown ids
    // return false.
    if (329 == variableId) {
      setStepName((String) variable);
    }
    else if (375 == variableId) {
      setValueType((String) variable);
    }
    else if (330 == variableId) {
      setStepValue((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStepName(@Nullable String StepName) {
    this.mStepName = StepName;
    synchronized(this) {
      // Bit 0x1 is picked up by mask 0x9, which writes the title view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(329);
    super.requestRebind();
  }
  @Override
  public void setValueType(@Nullable String ValueType) {
    this.mValueType = ValueType;
  }
  @Override
  public void setStepValue(@Nullable String StepValue) {
    this.mStepValue = StepValue;
    synchronized(this) {
      // Bit 0x4 is picked up by mask 0xc, which writes the value view.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(330);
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
      // Copy and clear happen under one lock, so bits set during the pass are kept for the next
      // one.
      mDirtyFlags = 0;
    }
    java.lang.String stepName = mStepName;
    java.lang.String stepValue = mStepValue;

    // Example: after both setters the mask is 0x5; 0x5 & 0x9 is 0x1 and 0x5 & 0xc is 0x4, so both
    // views are written.
    if ((dirtyFlags & 0x9L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, stepName);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTextView, stepValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): stepName
      flag 1 (0x2L): valueType
      flag 2 (0x4L): stepValue
      flag 3 (0x8L): null
  flag mapping end*/
}
