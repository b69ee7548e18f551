/*
 * Binds a link row whose only view is an AbsTextView. Its text comes from the item's title, its
 * text color and drawable tint from the parent item's font color, and a click reports the current
 * item to the click listener. Each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock and rewrites
 * only the view properties whose inputs changed. Only the parent item is registered for change
 * notifications, so edits inside the item or listener are seen only when they are set again.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

/**
 * Implements the callback Listener so the shared click callback can route clicks back into this
 * binding.
 */
public class ItemMosaicLinksItemBindingImpl extends ItemMosaicLinksItemBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback27;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemMosaicLinksItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot is mapped because the root AbsTextView is the layout's only bound view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemMosaicLinksItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives one observer slot, which setParentItem uses.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0];
    // Clears the tag on the root text view once it has been mapped into bindings.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view's tag so it can be looked up from the view later.
    setRootTag(root);
    // listeners
    mCallback27 = new co.galtefen.generated.callback.OnClickListener(this, 1);
    // Forces a first full bind; see invalidateAll.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces every bit with 0x8, the full-rebind bit, which also satisfies the 0x9 and 0xc
        // masks. For example, right after construction every block in executeBindings runs once.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any input is dirty, even before executeBindings has run.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Dispatches on the same ids each setter passes to notifyPropertyChanged; an id that matches
      // none leaves every field unchanged and returns false.
      if (264 == variableId) {
        setParentItem((co.galtefen.alsma.data.model.LinksItem) variable);
      }
      else if (46 == variableId) {
        setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
      }
      else if (190 == variableId) {
        setItem((co.galtefen.alsma.data.model.MosaicLinkItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setParentItem(@Nullable co.galtefen.alsma.data.model.LinksItem ParentItem) {
    // Registers the new parent item in observer slot 0 so its own change events reach
    // onFieldChange.
    updateRegistration(0, ParentItem);
    this.mParentItem = ParentItem;
    synchronized(this) {
      // Bit 0x1 marks the parent item; the text color and tint depend on it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(264);
    super.requestRebind();
  }
  public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
    // The listener is not observed, and clicks read it directly, so only bit 0x2 is set and no
    // view property is rewritten for it.
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }
  public void setItem(@Nullable co.galtefen.alsma.data.model.MosaicLinkItem Item) {
    // Bit 0x4 marks the item; only the title text depends on it.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(190);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the parent item registered in setParentItem; other slots are ignored.
        return onChangeParentItem((co.galtefen.alsma.data.model.LinksItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeParentItem(co.galtefen.alsma.data.model.LinksItem ParentItem, int fieldId) {
    // Only a field id of 0 marks the parent item dirty and returns true; any other id returns
    // false without a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags under the lock lets a setter running during this pass set
      // fresh bits for the next pass instead of having them lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    co.galtefen.alsma.data.model.LinksItem parentItem = mParentItem;
    int parentItemFontColor = 0;
    java.lang.String itemTitle = null;
    co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
    co.galtefen.alsma.data.model.MosaicLinkItem item = mItem;

    // The 0x9 mask means the parent item changed or a full rebind was requested. A null parent
    // item leaves the color at 0.
    if ((dirtyFlags & 0x9L) != 0) {



      if (parentItem != null) {
        // read parentItem.fontColor
        parentItemFontColor = parentItem.getFontColor();
      }
    }
    // The 0xc mask means the item changed or a full rebind was requested. A null item binds a null
    // title.
    if ((dirtyFlags & 0xcL) != 0) {



      if (item != null) {
        // read item.title
        itemTitle = item.getTitle();
      }
    }
    // Only a full rebind sets these, because the drawables and click callback never vary with the
    // inputs.
    if ((dirtyFlags & 0x8L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView0, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.ic_mosaic_link_arrow));
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView0, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.ic_mosaic_link_arrow));
      this.mboundView0.setOnClickListener(mCallback27);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      // The tint and the text color use the same value, so the arrow icon matches the text.
      co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setDrawableTint(this.mboundView0, parentItemFontColor);
      co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView0, parentItemFontColor);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // Runs after the color update within the same pass when both are dirty.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // clickListener
    co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
    // item
    co.galtefen.alsma.data.model.MosaicLinkItem item = mItem;
    // clickListener != null
    boolean clickListenerJavaLangObjectNull = false;



    // The listener and item are read when the click happens, not at bind time, so a click after
    // setItem but before the rebind reports the new item. A null listener drops the click; a null
    // item is passed through as is.
    clickListenerJavaLangObjectNull = (clickListener) != (null);
    if (clickListenerJavaLangObjectNull) {



      clickListener.onItemClick(item);
    }
  }
}
