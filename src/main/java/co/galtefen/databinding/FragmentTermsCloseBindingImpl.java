/*
 * Binds the fragment_terms_close layout, which stores no variables and observes no fields, so the
 * only dirty state is bit 0x1 set by invalidateAll. The constructor maps three slots, clears their
 * tags and requests the first bind. executeBindings then applies the ok button's background
 * selector, text and text colours, plus the title colour, once per invalidation.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTermsCloseBindingImpl extends FragmentTermsCloseBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Both tables are null because the layout has no includes and no views located by id.
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentTermsCloseBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root ConstraintLayout, 1 is title and 2 is ok, matching the casts in
    // the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentTermsCloseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed local fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.ok.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x1 marks everything dirty, since this is the only bit the layout uses.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are read and cleared under the lock, as in the parent binding.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x1L) != 0) {
      // The selector is built from the root view's context on each full pass, so a fresh state
      // list is created every time invalidateAll runs.
      co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundStateList(this.ok, co.galtefen.alsma.presentation.other.ButtonColorStateListsGenerator.provideLoginRoundedButtonSelector(getRoot().getContext(), co.galtefen.alsma.presentation.resources.CR.modal_window_button_color));
      co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.ok, co.galtefen.alsma.presentation.resources.SR.ok_btn_text);
      co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.ok, co.galtefen.alsma.presentation.resources.CR.modal_window_button_text_color, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
      co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.title, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
