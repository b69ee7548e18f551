/*
 * Drives the collapsed wizard card. Four setters store the step name, value, value type and click
 * listener, each setting its own bit in one dirty mask and requesting a rebind. executeBindings
 * copies changed values into the three text views and hands the listener to the included bottom
 * navigation binding. That included binding is treated as a child: invalidation, pending checks,
 * the lifecycle owner and a final execute pass are all passed down to it, and its changes come
 * back through onFieldChange as local field 0.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.galtefen.R;

public class WizardCardCollapsedBindingImpl extends WizardCardCollapsedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots in all: indices 0 to 3 come from tagged views, 4 from the include, and 5 and 6
    // from ids only.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The include found inside slot 0's layout is placed at index 4 of the bindings array.
    sIncludes.setIncludes(0, 
        new String[] {"wizard_step_navigation_bottom"},
        new int[] {4},
        new int[] {R.layout.wizard_step_navigation_bottom});
    sViewsWithIds = new SparseIntArray();
    // Views without binding expressions are found by id and stored at these indices.
    sViewsWithIds.put(R.id.card, 5);
    sViewsWithIds.put(R.id.step_image_view, 6);
  }

  @NonNull
  private final ConstraintLayout containerLayout;

  public WizardCardCollapsedBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private WizardCardCollapsedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves field 0 for the included navigation binding, matching the
    // only case in onFieldChange.
    super(bindingComponent, root, 1
        , (co.galtefen.databinding.WizardStepNavigationBottomBinding) bindings[4]
        , (co.galtefen.alsma.presentation.view.containers.card.StyleableCardView) bindings[5]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
        );
    // Links the included binding to this one as its container.
    setContainedBinding(this.bottomNavigation);
    this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.titleTextView.setTag(null);
    this.valueTextView.setTag(null);
    this.valueTypeTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is the bit with no variable and sits in every mask tested in executeBindings, so the
      // next pass rewrites all three texts and the listener.
      mDirtyFlags = 0x20L;
    }
    // The child is invalidated too, so its own views are refreshed as well.
    bottomNavigation.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A child with work still owed counts as pending even when this mask is clear.
    if (bottomNavigation.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Each id matches the one its setter passes to notifyPropertyChanged; unknown ids return
    // false.
    if (329 == variableId) {
      setStepName((String) variable);
    }
    else if (375 == variableId) {
      setValueType((String) variable);
    }
    else if (253 == variableId) {
      setOnLargeButtonClick((android.view.View.OnClickListener) variable);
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
      // Bit 0x2 is picked up by mask 0x22, which writes the title view.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(329);
    super.requestRebind();
  }
  @Override
  public void setValueType(@Nullable String ValueType) {
    this.mValueType = ValueType;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(375);
    super.requestRebind();
  }
  @Override
  public void setOnLargeButtonClick(
      @Nullable android.view.View.OnClickListener OnLargeButtonClick) {
    this.mOnLargeButtonClick = OnLargeButtonClick;
    synchronized(this) {
      // Bit 0x8 appears only in mask 0x28, which updates the child binding, not a view of this
      // layout.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(253);
    super.requestRebind();
  }
  @Override
  public void setStepValue(@Nullable String StepValue) {
    this.mStepValue = StepValue;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(330);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the same owner on to the child so both bindings share it.
    super.setLifecycleOwner(lifecycleOwner);
    this.bottomNavigation.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the included navigation binding registered by the constructor.
        return onChangeBottomNavigation((co.galtefen.databinding.WizardStepNavigationBottomBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBottomNavigation(
      co.galtefen.databinding.WizardStepNavigationBottomBinding BottomNavigation, int fieldId) {
    switch (fieldId) {
      // Only field id 0 of the child is handled and reported as consumed; any other id returns
      // false.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear happen in one locked step, so bits set by setters during the pass survive
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stepName = mStepName;
    java.lang.String valueType = mValueType;
    android.view.View.OnClickListener onLargeButtonClick = mOnLargeButtonClick;
    java.lang.String stepValue = mStepValue;

    // Example: after setStepValue alone the mask is 0x10 and only 0x30 matches, so only the value
    // text is written; after invalidateAll (0x20) all four branches run.
    if ((dirtyFlags & 0x28L) != 0) {

      this.bottomNavigation.setOnLargeButtonClick(onLargeButtonClick);
    }
    if ((dirtyFlags & 0x22L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, stepName);
    }
    if ((dirtyFlags & 0x30L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTextView, stepValue);
    }
    if ((dirtyFlags & 0x24L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTypeTextView, valueType);
    }
    // The child's pending bindings run last, after it has received this pass's listener.
    executeBindingsOn(bottomNavigation);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bottomNavigation
      flag 1 (0x2L): stepName
      flag 2 (0x4L): valueType
      flag 3 (0x8L): onLargeButtonClick
      flag 4 (0x10L): stepValue
      flag 5 (0x20L): null
  flag mapping end*/
}
