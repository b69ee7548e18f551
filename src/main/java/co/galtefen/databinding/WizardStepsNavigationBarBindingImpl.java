/*
 * Applies the navigation bar's variables to its views, using a dirty-bit mask so that each pass
 * only touches views whose inputs changed. Each setter stores its value, sets its own bit under
 * the object lock, notifies observers with its id and requests a rebind. executeBindings then
 * takes and clears the mask in one locked step, and applies listeners or outline providers for the
 * bits it found. The constructor calls invalidateAll, which sets the full-rebind bit, so the first
 * pass applies every variable even when it is still null.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.CircleOutlineProvider;
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout;

public class WizardStepsNavigationBarBindingImpl extends WizardStepsNavigationBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final StyleableConstraintLayout mboundView0;

  // bits 0x1..0x8: one per variable, 0x10: full rebind
  private long mDirtyFlags = -1L;

  public WizardStepsNavigationBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects four views by index: 0 is the root StyleableConstraintLayout, and 1, 2
    // and 3 are the back, home and next buttons, in the same order as the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WizardStepsNavigationBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AbsImageView) bindings[1]
        , (AbsImageView) bindings[2]
        , (AbsImageView) bindings[3]
        );
    this.backBtn.setTag(null);
    this.homeBtn.setTag(null);
    this.mboundView0 = (StyleableConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nextBtn.setTag(null);
    // Links the root view to this binding, so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses assignment rather than OR: 0x10 alone is enough for a full refresh, because every
        // test in executeBindings includes 0x10.
        mDirtyFlags = 0x10;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id goes to the setter that notifies observers with that same id; any other id returns
    // false and changes nothing.
    if (44 == variableId) {
      setCircleOutlineProvider((CircleOutlineProvider) variable);
    }
    else if (252 == variableId) {
      setOnHome((OnClickListener) variable);
    }
    else if (243 == variableId) {
      setOnBack((OnClickListener) variable);
    }
    else if (254 == variableId) {
      setOnNext((OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCircleOutlineProvider(@Nullable CircleOutlineProvider CircleOutlineProvider) {
    this.mCircleOutlineProvider = CircleOutlineProvider;
    synchronized(this) {
      // The bit is set under the lock because executeBindings reads and clears the mask under this
      // same lock.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(44);
    // requestRebind schedules executeBindings instead of running it, so several setter calls in a
    // row are applied in one pass.
    super.requestRebind();
  }
  @Override
  public void setOnHome(@Nullable OnClickListener OnHome) {
    this.mOnHome = OnHome;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(252);
    super.requestRebind();
  }
  @Override
  public void setOnBack(@Nullable OnClickListener OnBack) {
    this.mOnBack = OnBack;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(243);
    super.requestRebind();
  }
  @Override
  public void setOnNext(@Nullable OnClickListener OnNext) {
    this.mOnNext = OnNext;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(254);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field exists and every change report returns
    // false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the mask together means that a setter running later in this method
      // sets a fresh bit and causes another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    co.galtefen.alsma.presentation.view.CircleOutlineProvider circleOutlineProvider = mCircleOutlineProvider;
    android.view.View.OnClickListener onHome = mOnHome;
    android.view.View.OnClickListener onBack = mOnBack;
    android.view.View.OnClickListener onNext = mOnNext;

    // Example: setOnBack sets 0x4, and 0x4 & 0x14 is nonzero, so only the back listener is reset;
    // after invalidateAll, 0x10 matches every test and all four blocks run.
    if ((dirtyFlags & 0x14L) != 0) {
        this.backBtn.setOnClickListener(onBack);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        this.homeBtn.setOnClickListener(onHome);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        this.nextBtn.setOnClickListener(onNext);
    }
    // Bit 0x1 comes only from setCircleOutlineProvider, and this one change updates the outline of
    // all three buttons.
    if ((dirtyFlags & 0x11L) != 0) {
        BindingAdapters.setOutlineProvider(this.backBtn, circleOutlineProvider);
        BindingAdapters.setOutlineProvider(this.homeBtn, circleOutlineProvider);
        BindingAdapters.setOutlineProvider(this.nextBtn, circleOutlineProvider);
    }
  }
}
