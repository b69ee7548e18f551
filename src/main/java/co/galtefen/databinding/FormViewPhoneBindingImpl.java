/*
 * Writes the country code into the label and the hint into the input. Each setter stores its
 * value, sets its own dirty bit, announces the change and requests a rebind. executeBindings later
 * drains the bits and updates only the views whose inputs changed. invalidateAll, which the
 * constructor calls, forces both views to refresh on the first pass.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class FormViewPhoneBindingImpl extends FormViewPhoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.flag_image_view, 3);
    sViewsWithIds.put(R.id.arrow_btn, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1 is the country code, 0x2 the hint and 0x4 a full refresh. The all-ones starting value
   * is replaced by 0x4 in the constructor.
   */
  private long mDirtyFlags = -1L;

  public FormViewPhoneBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FormViewPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indices come from mapBindings: 0 is the root, 1 the label and 2 the input, while 3 and
    // 4 are the ids listed in sViewsWithIds.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (AbsTextView) bindings[1], (ImageView) bindings[3], (AbsEditText) bindings[2]
        );
    this.countryCodeTextView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.phoneInput.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing, since the 0x4 bit alone makes executeBindings update both views.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false and change nothing. The two ids checked are the same ones the
    // setters pass to notifyPropertyChanged.
    if (57 == variableId) {
      setCountryCode((String) variable);
    }
    else if (139 == variableId) {
      setHint((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCountryCode(@Nullable String CountryCode) {
    this.mCountryCode = CountryCode;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public void setHint(@Nullable String Hint) {
    this.mHint = Hint;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(139);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing the flags in one locked block means a setter that runs during a pass
      // sets its bit afresh and gets another pass, instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String countryCode = mCountryCode;
    java.lang.String hint = mHint;
    // Example: after setHint alone the flags are 0x2, so 0x2 & 0x5 is 0 and the label is skipped,
    // while 0x2 & 0x6 is 0x2 and the hint is applied. After invalidateAll, 0x4 matches both masks.
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryCodeTextView, countryCode);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.phoneInput.setHint(hint);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so no observable field is tracked and this never triggers a rebind.
    return false;
  }
}
