/*
 * Binds text, click handling and a dark-mode flag to the text card layout. Each setter stores its
 * value, sets one dirty bit and requests a rebind. executeBindings takes and clears the bits, then
 * does four things in order: it passes dark mode to the stub's binding if the stub is inflated,
 * attaches both click callbacks on a full refresh, sets the text, and finally runs any pending
 * bindings on the stub's binding. Taps on the card and on the text view both end in
 * _internalCallbackOnClick, which hands the current clickable to the current listener.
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
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.ContentTextView;
import co.galtefen.generated.callback.OnClickListener;

public class UisViewTextBindingImpl extends UisViewTextBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_text_stub, 1);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with the full-refresh
   * bit 0x10.
   */
  private long mDirtyFlags = -1L;

  @Nullable
  private final android.view.View.OnClickListener mCallback18;

  @Nullable
  private final android.view.View.OnClickListener mCallback19;

  public UisViewTextBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the number of view slots mapBindings fills.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private UisViewTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , new ViewStubProxy((ViewStub) bindings[1])
        , (ContentTextView) bindings[2]
        , (StyleableCardView) bindings[0]
        );
    this.editTextStub.setContainingBinding(this);

    this.text.setTag(null);
    this.textRootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback18 = new OnClickListener(this, 1);
    // Source id 1 is the card and 2 is the text view; both callbacks are built once and reused.
    mCallback19 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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
    if (47 == variableId) {
      setClickable((IClickable) variable);
    }
    else if (46 == variableId) {
      setClickListener((IClickableClickListener) variable);
    }
    else if (20 == variableId) {
      setAttrText((String) variable);
    }
    else if (64 == variableId) {
      // Unboxes the value, so a null variable for this id throws NullPointerException.
      setDarkModeEnable((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickable(@Nullable IClickable Clickable) {
    this.mClickable = Clickable;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }
  public void setClickListener(@Nullable IClickableClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }
  public void setAttrText(@Nullable String AttrText) {
    this.mAttrText = AttrText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  public void setDarkModeEnable(boolean DarkModeEnable) {
    this.mDarkModeEnable = DarkModeEnable;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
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
    co.galtefen.alsma.data.model.IClickable clickable = mClickable;
    boolean darkModeEnable = mDarkModeEnable;
    co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
    java.lang.String attrText = mAttrText;

    // 0x18 means dark mode changed or a full refresh is due. Until the stub is inflated the step
    // is skipped, because getBinding has nothing to receive the value before then.
    if ((dirtyFlags & 0x18L) != 0 && editTextStub.isInflated()) {
      // pass dark mode on to the inflated edit text layout
      editTextStub.getBinding().setVariable(64, darkModeEnable);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      this.textRootLayout.setOnClickListener(mCallback18);
      this.text.setOnClickListener(mCallback19);
    }
    // 0x14 means the text changed or a full refresh is due; a null text is passed to
    // TextViewBindingAdapter.setText unchanged.
    if ((dirtyFlags & 0x14L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, attrText);
    }
    // Runs on every pass, whatever flags are set, so pending changes inside the stub's layout,
    // such as the dark-mode value just forwarded, are applied now rather than in a separate pass.
    if (editTextStub.getBinding() != null) {
      executeBindingsOn(editTextStub.getBinding());
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    co.galtefen.alsma.data.model.IClickable clickable = mClickable;
    // clickListener != null
    boolean clickListenerJavaLangObjectNull = false;
    co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;



    // Both sources behave the same; the source id only tells which view was tapped.
    switch(sourceId) {
      case 1: {
        clickListener = mClickListener;
        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // With no listener the tap is ignored; when a listener exists, a null clickable is still
        // passed on.
        if (clickListenerJavaLangObjectNull) {




          clickListener.onItemClick(clickable);
        }
        break;
      }
      case 2: {
        clickListener = mClickListener;
        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




          clickListener.onItemClick(clickable);
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): clickable
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): attrText
      flag 3 (0x8L): darkModeEnable
      flag 4 (0x10L): null
    flag mapping end*/
}
