/*
 * Builds the view array for fragment_terms_open and applies fixed styling once. The styling covers
 * the title's text colour and an unnamed button text view's background, text and text colour. The
 * layout has no variables or observed fields, so one dirty bit drives the only pass. The
 * constructor sets that bit through invalidateAll, and the first executeBindings clears it and
 * styles the views. A later pass runs only after another invalidateAll.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class FragmentTermsOpenBindingImpl extends FragmentTermsOpenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final AbsTextView mboundView2;

  public FragmentTermsOpenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are filled from binding tags: 0 is the root ConstraintLayout, 1 is the title and
    // 2 is the button. There are no includes and no id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentTermsOpenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the tags that mapBindings read leaves these views with no tag left over from the
    // mapping.
    this.mboundView0.setTag(null);
    this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.termsOpenTitle.setTag(null);
    setRootTag(root);
    // Java runs the all-ones field initializer before this body, so this call overwrites it with
    // 0x1L and schedules the first executeBindings through requestRebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock, so an invalidateAll that races with this
    // pass sets a fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After the first pass the flags are 0, so this block is skipped until invalidateAll sets bit
    // 0x1 again.
    if ((dirtyFlags & 0x1L) != 0) {

        BindingAdapters.setBackgroundStateList(this.mboundView2, ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), CR.modal_window_button_color));
        BindingAdapters.setText(this.mboundView2, SR.send_pass_text);
        BindingAdapters.setTextColorCRWithDefaults(this.mboundView2, CR.modal_window_button_text_color, CR.toolbar_content_color);
        BindingAdapters.setTextColor(this.termsOpenTitle, CR.toolbar_content_color);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
