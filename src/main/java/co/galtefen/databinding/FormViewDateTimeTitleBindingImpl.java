/*
 * Binds the date-time title layout: the constructor locates every view once through mapBindings,
 * and each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits. It recomputes theme colours when dark mode
 * changed, forwards changed values to the title stub's nested binding if that stub is inflated,
 * and applies the icon spacing. Bit 0x40 marks a full refresh and is part of every test mask, so
 * invalidateAll reapplies everything. mDirtyFlags is read and written only inside synchronized
 * blocks, so setters and the binding pass do not lose each other's bits.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import co.galtefen.R;
import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.ContentTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public class FormViewDateTimeTitleBindingImpl extends FormViewDateTimeTitleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots in the bindings array; slots 1 and 5 to 8 are found by id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_title_stub, 1);
    sViewsWithIds.put(R.id.date_time_edit_mode_container_stub, 5);
    sViewsWithIds.put(R.id.date_time_view_mode_container, 6);
    sViewsWithIds.put(R.id.date_time_view_mode_title, 7);
    sViewsWithIds.put(R.id.left_label_and_value_container, 8);
  }

  @NonNull
  private final StyleableLinearLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x40.
   */
  private long mDirtyFlags = -1L;

  public FormViewDateTimeTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots, indices 0 to 8, matching the largest slot index read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FormViewDateTimeTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: bindings[4] is the value text, bindings[3] the
    // label title and bindings[2] the label image, so any change to the layout must keep these
    // indices and casts in step. Slots 0, 2, 3 and 4 are not in sViewsWithIds; mapBindings fills
    // them from the views' layout tags, which the lines below reset to null.
    super(bindingComponent, root, 0, new ViewStubProxy((ViewStub) bindings[5]), (StyleableConstraintLayout) bindings[6], (LabelTextView) bindings[7], (ContentTextView) bindings[4], new ViewStubProxy((ViewStub) bindings[1]), (StyleableLinearLayout) bindings[8], (LabelTextView) bindings[3], (AbsImageView) bindings[2]
        );
    // Ties each stub proxy to this binding so that a nested binding created when the stub inflates
    // belongs to this one.
    this.dateTimeEditModeContainerStub.setContainingBinding(this);
    this.dateTimeViewModeValue.setTag(null);
    this.editTitleStub.setContainingBinding(this);
    this.leftLabelTitle.setTag(null);
    this.leftLabelTitleImage.setTag(null);
    this.mboundView0 = (StyleableLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first full pass, so the views get their values before any setter runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites instead of OR-ing, because 0x40 alone already matches every mask tested in
        // executeBindings.
        mDirtyFlags = 0x40L;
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

  // variable ids as generated for the BR class
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id is the one the matching setter passes to notifyPropertyChanged, for example 348 for
    // the title. A null value for a Boolean id throws NullPointerException on unboxing, and a
    // value of the wrong type throws ClassCastException.
    if (145 == variableId) {
      setIconLabelSpace((SynergyDimension) variable);
    }
    else if (181 == variableId) {
      setIsNotAtView((Boolean) variable);
    }
    else if (64 == variableId) {
      setDarkModeEnable((Boolean) variable);
    }
    else if (348 == variableId) {
      setTitle((String) variable);
    }
    else if (167 == variableId) {
      setIsHideIcon((Boolean) variable);
    }
    else if (175 == variableId) {
      setIsMandatory((Boolean) variable);
    }
    else {
      // Returning false tells the caller that this layout has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIconLabelSpace(@Nullable SynergyDimension IconLabelSpace) {
    this.mIconLabelSpace = IconLabelSpace;
    synchronized(this) {
      // Each setter owns one bit: 0x1 icon spacing, 0x2 isNotAtView, 0x4 dark mode, 0x8 title,
      // 0x10 hide icon, 0x20 mandatory.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(145);
    super.requestRebind();
  }

  @Override
  public void setIsNotAtView(boolean IsNotAtView) {
    this.mIsNotAtView = IsNotAtView;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(181);
    super.requestRebind();
  }

  @Override
  public void setDarkModeEnable(boolean DarkModeEnable) {
    this.mDarkModeEnable = DarkModeEnable;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(348);
    super.requestRebind();
  }

  @Override
  public void setIsHideIcon(boolean IsHideIcon) {
    this.mIsHideIcon = IsHideIcon;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(167);
    super.requestRebind();
  }

  @Override
  public void setIsMandatory(boolean IsMandatory) {
    this.mIsMandatory = IsMandatory;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(175);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the bits under the lock means a setter called while this pass runs
      // sets a fresh bit and causes another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are copied to locals once, so the whole pass works from one snapshot even if a setter
    // runs meanwhile.
    SynergyDimension iconLabelSpace = mIconLabelSpace;
    boolean isNotAtView = mIsNotAtView;
    boolean darkModeEnable = mDarkModeEnable;
    String title = mTitle;
    boolean isHideIcon = mIsHideIcon;
    boolean isMandatory = mIsMandatory;
    // The zero defaults are never applied, because the colours are used only under the same 0x44
    // test that computes them.
    int valueTextColor = 0;
    int labelTextColor = 0;

    // 0x44 is the dark mode bit plus the full-refresh bit. For example, after only
    // setDarkModeEnable(true), dirtyFlags is 0x4: 0x4 & 0x44 is nonzero, so both colours switch to
    // the dark resources, while 0x4 & 0x48 is zero, so the title is not sent again.
    if ((dirtyFlags & 0x44L) != 0) {
        if (darkModeEnable) {
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x200L;
        }
        valueTextColor = getColorFromResource(dateTimeViewModeValue, darkModeEnable ? R.color.text_dark_mode_color : R.color.text_light_mode_color);
        labelTextColor = getColorFromResource(leftLabelTitle, darkModeEnable ? R.color.label_dark_mode_color : R.color.label_light_mode_color);
    }
    if ((dirtyFlags & 0x44L) != 0) {
        BindingAdapters.setTextColor(this.dateTimeViewModeValue, valueTextColor);
        // Values reach the title stub's nested binding only if the stub is inflated; 64 is the
        // same id this class uses for dark mode in setVariable.
        if (this.editTitleStub.isInflated()) {
            this.editTitleStub.getBinding().setVariable(64, darkModeEnable);
        }
        BindingAdapters.setTextColor(this.leftLabelTitle, labelTextColor);
    }
    if ((dirtyFlags & 0x42L) != 0 && this.editTitleStub.isInflated()) {
        this.editTitleStub.getBinding().setVariable(181, isNotAtView);
    }
    if ((dirtyFlags & 0x60L) != 0 && this.editTitleStub.isInflated()) {
        this.editTitleStub.getBinding().setVariable(175, isMandatory);
    }
    if ((dirtyFlags & 0x48L) != 0 && this.editTitleStub.isInflated()) {
        this.editTitleStub.getBinding().setVariable(348, title);
    }
    if ((dirtyFlags & 0x50L) != 0 && this.editTitleStub.isInflated()) {
        this.editTitleStub.getBinding().setVariable(167, isHideIcon);
    }
    // Applies the spacing to the label image; a null iconLabelSpace goes to the adapter unchanged.
    if ((dirtyFlags & 0x41L) != 0) {
        BindingAdapters.setIconLabelSpaceDimension(this.leftLabelTitleImage, iconLabelSpace);
    }

    // Flushes pending changes in the nested bindings of both stubs in this same pass, once those
    // bindings exist.
    if (this.dateTimeEditModeContainerStub.getBinding() != null) {
        executeBindingsOn(this.dateTimeEditModeContainerStub.getBinding());
    }
    if (this.editTitleStub.getBinding() != null) {
        executeBindingsOn(this.editTitleStub.getBinding());
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false because no observable fields are registered; the local field count given to the
    // superclass is 0.
    return false;
  }
}
