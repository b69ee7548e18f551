/*
 * Binds the drawing layout: it locates ten views once, writes the button labels on a full refresh,
 * and forwards isNotAtView to the title stub's nested binding when that stub is inflated. Bit 0x1
 * marks an isNotAtView change and bit 0x2 a full refresh. executeBindings takes and clears both
 * bits under the same lock that the setter and invalidateAll use.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.DrawingView;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class FormViewDrawingBindingImpl extends FormViewDrawingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 4 to 9 are found by id; slots 0, 2 and 3 come from layout tags, which the
    // constructor resets to null.
    sViewsWithIds.put(R.id.title_stub, 1);
    sViewsWithIds.put(R.id.top_separator, 4);
    sViewsWithIds.put(R.id.bottom_separator, 5);
    sViewsWithIds.put(R.id.under_title_container, 6);
    sViewsWithIds.put(R.id.frameView, 7);
    sViewsWithIds.put(R.id.drawingView, 8);
    sViewsWithIds.put(R.id.drawingImage, 9);
  }


  private long mDirtyFlags = -1L;

  public FormViewDrawingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots, indices 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FormViewDrawingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[0] is the root container, bindings[3] the clear button and bindings[2] the upload
    // button; these casts must stay in step with the layout.
    super(bindingComponent, root, 0, (View) bindings[5], (AbsTextView) bindings[3], (ImageView) bindings[9], (DrawingView) bindings[8], (FrameLayout) bindings[7], (StyleableRelativeLayout) bindings[0], new ViewStubProxy((ViewStub) bindings[1]), (View) bindings[4], (StyleableLinearLayout) bindings[6], (AbsTextView) bindings[2]
        );
    this.clearButton.setTag(null);
    this.rootContainer.setTag(null);
    this.titleStub.setContainingBinding(this);
    this.uploadButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit that rewrites the button labels, so those texts are set on a full
        // refresh and never by setIsNotAtView.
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

  // 181 is the generated BR id of isNotAtView
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (181 == variableId) {
      // A null value throws NullPointerException on unboxing, and a non-Boolean value throws
      // ClassCastException.
      setIsNotAtView((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsNotAtView(boolean IsNotAtView) {
    this.mIsNotAtView = IsNotAtView;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(181);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isNotAtView = mIsNotAtView;

    if ((dirtyFlags & 0x2L) != 0) {
        BindingAdapters.setText(this.clearButton, SR.clear_text);
        BindingAdapters.setText(this.uploadButton, SR.upload_new_signature_txt);
    }
    // 0x3 matches either bit. For example, after setIsNotAtView(true), dirtyFlags is 0x1: 0x1 &
    // 0x3 is nonzero, so the flag reaches the title binding, while 0x1 & 0x2 is zero, so the
    // labels are left alone.
    if ((dirtyFlags & 0x3L) != 0 && this.titleStub.isInflated()) {
        this.titleStub.getBinding().setVariable(181, isNotAtView);
    }

    // Flushes the title's nested binding in this same pass once it exists.
    if (this.titleStub.getBinding() != null) {
        executeBindingsOn(this.titleStub.getBinding());
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, because the local field count given to the superclass
    // is 0.
    return false;
  }
}
