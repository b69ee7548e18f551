/*
 * Implements the image item binding. Each setter stores its value, sets a dirty bit and requests a
 * rebind, and executeBindings later takes the bits under a lock. The only view update is attaching
 * one click callback to the card root on a full refresh. Clicks come back through
 * _internalCallbackOnClick, which reads the listener and item at click time rather than at bind
 * time.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.StyleableGifImageView;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.generated.callback.OnClickListener;

public class UisViewImageBindingImpl extends UisViewImageBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 1);
  }

  /**
   * Each set bit marks a pending change. It starts with all bits set, and the constructor's
   * invalidateAll then narrows it to the full-refresh bit 0x4.
   */
  private long mDirtyFlags = -1L;

  @Nullable
  private final android.view.View.OnClickListener mCallback39;

  public UisViewImageBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private UisViewImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (StyleableGifImageView) bindings[1]
        , (StyleableCardView) bindings[0]
        );
    this.imageRootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback39 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (46 == variableId) {
      setClickListener((IClickableClickListener) variable);
    }
    else if (190 == variableId) {
      setItem((ImageAdIdea) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(@Nullable IClickableClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      // executeBindings acts only on the full-refresh bit, so this bit just keeps
      // hasPendingBindings true until the next pass. The new listener takes effect on the next
      // click, because the callback reads the field at that point.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }
  public void setItem(@Nullable ImageAdIdea Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(190);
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
        // Copies and clears the flags in one locked step, so a setter called during this pass
        // marks work for the next pass instead of losing it.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
    co.galtefen.alsma.data.model.ad.ImageAdIdea item = mItem;

    // True only on the first pass or after invalidateAll. For example, after setItem alone the
    // flags are 0x2, and 0x2 & 0x4 is 0, so the listener is not reattached.
    if ((dirtyFlags & 0x4L) != 0) {
      this.imageRootLayout.setOnClickListener(mCallback39);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
    co.galtefen.alsma.data.model.ad.ImageAdIdea item = mItem;
    // clickListener != null
    boolean clickListenerJavaLangObjectNull = false;



    // With no listener the click is dropped; when a listener exists, a null item is still
    // forwarded.
    clickListenerJavaLangObjectNull = (clickListener) != (null);
    if (clickListenerJavaLangObjectNull) {




      clickListener.onItemClick(item);
    }
  }
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): item
      flag 2 (0x4L): null
    flag mapping end*/
}
