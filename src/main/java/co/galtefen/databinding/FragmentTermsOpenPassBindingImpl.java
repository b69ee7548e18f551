/*
 * Maps the fragment_terms_open_pass views into an eight-slot array and styles the buttons, code
 * input and code label once. Slots 0 to 4 come from binding tags. Slots 5 to 7 come from the id
 * map, for the title, checkbox and checkbox label, which get no bindings. As in the other
 * no-variable bindings, the constructor sets a single dirty bit and the first executeBindings
 * applies every adapter call, after which nothing reruns until invalidateAll.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;

public class FragmentTermsOpenPassBindingImpl extends FragmentTermsOpenPassBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // mapBindings places a view carrying one of these ids into the listed slot, so these numbers
    // must not collide with the tag-based slots 0 to 4.
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.agree_switch, 6);
    sViewsWithIds.put(R.id.agree_label, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentTermsOpenPassBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the five tagged views 0 to 4 plus the three id-mapped views 5 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentTermsOpenPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the super constructor's parameter order, not slot order; for example,
    // agreeBtn comes from slot 3, while codeLabel comes from slot 1 and title from slot 5.
    super(bindingComponent, root, 0
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
        , (android.widget.CheckBox) bindings[6]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
        , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[2]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
        );
    // Only the tagged views have their tags cleared; the id-mapped title, checkbox and label are
    // not touched here.
    this.agreeBtn.setTag(null);
    this.cancelBtn.setTag(null);
    this.codeEdit.setTag(null);
    this.codeLabel.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is set only by invalidateAll, so this styling runs once after construction and again
    // only on a full invalidation.
    if ((dirtyFlags & 0x1L) != 0) {

        // agreeBtn gets a state-list background, while cancelBtn below gets a bordered background
        // and takes its text colour from the same button colour as that border.
        BindingAdapters.setBackgroundStateList(this.agreeBtn, ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), CR.modal_window_button_color));
        BindingAdapters.setTextColorCRWithDefaults(this.agreeBtn, CR.modal_window_button_text_color, CR.toolbar_content_color);
        BindingAdapters.setText(this.cancelBtn, SR.cancel_text);
        BindingAdapters.setColoredBorderBackgroundCR(this.cancelBtn, CR.modal_window_button_color, CR.colorSynergy, 1.0f, 5.0f);
        BindingAdapters.setTextColorCRWithDefaults(this.cancelBtn, CR.modal_window_button_color, CR.colorSynergy);
        BindingAdapters.setHint(this.codeEdit, SR.type_here);
        BindingAdapters.setText(this.codeLabel, SR.code_text);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
