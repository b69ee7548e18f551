/*
 * Binds a simple card row. The item's title fills the title text, the row's inner ConstraintLayout
 * forwards clicks with the current item to the click listener, and the menu icon gets the menu
 * listener and is hidden when that listener is null. Setters store a value, set a dirty bit (0x1
 * item, 0x2 menu listener, 0x4 click listener, 0x8 full rebind) and request a rebind.
 * executeBindings applies only the view updates whose bits it took. Only the item is registered
 * for change notifications.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemMosaicSimpleItemBindingImpl extends ItemMosaicSimpleItemBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.image, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback78;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemMosaicSimpleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: 0 the card, 1 the inner layout, 2 the menu, 3 the title, and the two id-mapped
    // views at 4 and 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemMosaicSimpleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is the observer slot used by setItem.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (co.galtefen.alsma.presentation.view.containers.card.StyleableCardView) bindings[0]
        , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
        );
    // The inner layout is kept privately because only its click listener is bound.
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.menu.setTag(null);
    this.root.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // listeners
    mCallback78 = new co.galtefen.generated.callback.OnClickListener(this, 1);
    // Leaves only 0x8 set, which meets every mask in executeBindings, so the first pass sets the
    // click callback, menu state and title.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
      // Routes each id to its setter; an unknown id returns false and changes nothing.
      if (190 == variableId) {
        setItem((co.galtefen.alsma.data.model.StructuredListItem) variable);
      }
      else if (221 == variableId) {
        setMenuClickListener((android.view.View.OnClickListener) variable);
      }
      else if (46 == variableId) {
        setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setItem(@Nullable co.galtefen.alsma.data.model.StructuredListItem Item) {
    // Registers the item in observer slot 0 so its change events reach onChangeItem.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(190);
    super.requestRebind();
  }
  public void setMenuClickListener(@Nullable android.view.View.OnClickListener MenuClickListener) {
    // Bit 0x2 causes both the listener and the visibility of the menu icon to be rebound.
    this.mMenuClickListener = MenuClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(221);
    super.requestRebind();
  }
  public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
    // Clicks read the listener directly, so bit 0x4 triggers no view update.
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((co.galtefen.alsma.data.model.StructuredListItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(co.galtefen.alsma.data.model.StructuredListItem Item, int fieldId) {
    // Only field id 0 marks the item dirty; any other id returns false.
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
    // Taking and zeroing the flags in one locked step keeps bits set by a concurrent setter for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    co.galtefen.alsma.data.model.StructuredListItem item = mItem;
    android.view.View.OnClickListener menuClickListener = mMenuClickListener;
    java.lang.String itemTitle = null;
    int menuClickListenerTypeVISIBLEViewGONE = 0;
    co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
    boolean menuClickListenerJavaLangObjectNull = false;

    // 0x9 covers an item change or a full rebind; a null item binds a null title.
    if ((dirtyFlags & 0x9L) != 0) {



      if (item != null) {
        // read item.title
        itemTitle = item.getTitle();
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {


        // read menuClickListener == null
        menuClickListenerJavaLangObjectNull = (menuClickListener) == (null);
        if((dirtyFlags & 0xaL) != 0) {
          if(menuClickListenerJavaLangObjectNull) {
                // These extra bits go only into the local copy, so mDirtyFlags is left untouched.
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }


        // read menuClickListener == null ? View.GONE : View.VISIBLE
        menuClickListenerTypeVISIBLEViewGONE = ((menuClickListenerJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The shared callback is set once per full rebind, because it reads the listener and item at
      // click time.
      this.mboundView1.setOnClickListener(mCallback78);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // The menu listener and the visibility are applied together, so a shown icon always has the
      // current listener.
      this.menu.setOnClickListener(menuClickListener);
      this.menu.setVisibility(menuClickListenerTypeVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // clickListener
    co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
    // item
    co.galtefen.alsma.data.model.StructuredListItem item = mItem;
    // clickListener != null
    boolean clickListenerJavaLangObjectNull = false;



    // A null click listener drops the click. The item is read at click time and may be null.
    clickListenerJavaLangObjectNull = (clickListener) != (null);
    if (clickListenerJavaLangObjectNull) {



      clickListener.onItemClick(item);
    }
  }
}
