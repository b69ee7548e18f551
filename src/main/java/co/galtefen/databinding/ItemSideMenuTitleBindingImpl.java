/*
 * Binds the side-menu title row to a MenuItem, an arrow color and a click listener. Setters set
 * bit 0x1 (arrow color), 0x2 (item) or 0x4 (listener), and invalidateAll sets 0x8 for a full
 * refresh. executeBindings tests the masks 0xa, 0x9 and 0x8 to decide which views to touch. A null
 * item makes the whole row INVISIBLE and clears its text, and a click passes the current item,
 * possibly null, to the listener when one is set.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSideMenuTitleBindingImpl extends ItemSideMenuTitleBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views outside the bound ones need an id lookup, so the array is null.
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The text view in slot 2 is kept private because the base class exposes only the image.
     */
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;

    public ItemSideMenuTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the image and 2 the text view, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSideMenuTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Sets 0x8, which overlaps all three masks, so the first pass applies the tint,
        // visibility, text, listener and text color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Worked check: 0x8 & 0xa, 0x8 & 0x9 and 0x8 & 0x8 are all non-zero, so a full
                // refresh reaches every block.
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
        // Accepts ids 18, 190 and 46. Any other id returns false, and a value of the wrong type
        // throws at the cast.
        if (18 == variableId) {
            setArrowColor((java.lang.Integer) variable);
        }
        else if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.MenuItem) variable);
        }
        else if (46 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.controllers.IMenuItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArrowColor(@Nullable java.lang.Integer ArrowColor) {
        this.mArrowColor = ArrowColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Sets 0x2, so the next pass recomputes visibility and text but not the tint.
     */
    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.MenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    /**
     * Sets 0x4, which no block in executeBindings tests; the listener is read when a click
     * arrives.
     */
    @Override
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.controllers.IMenuItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer arrowColor = mArrowColor;
        int itemJavaLangObjectNullViewINVISIBLEViewVISIBLE = 0;
        java.lang.String itemName = null;
        co.galtefen.alsma.data.model.MenuItem item = mItem;
        co.galtefen.alsma.presentation.controllers.IMenuItemClickListener clickListener = mClickListener;
        boolean itemJavaLangObjectNull = false;

        // Runs when the item changed (0x2) or on a full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                    // read item == null
                    itemJavaLangObjectNull = (item) == (null);
                if((dirtyFlags & 0xaL) != 0) {
                    if(itemJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // getName is called only on a non-null item. A null item leaves itemName null, so
                // the text is cleared.
                if (item != null) {
                    // read item.getName()
                    itemName = item.getName();
                }


                // read item == null ? View.INVISIBLE : View.VISIBLE
                itemJavaLangObjectNullViewINVISIBLEViewVISIBLE = ((itemJavaLangObjectNull) ? (android.view.
 View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Runs when the arrow color changed or on a full refresh. The color goes to setTint as a
        // possibly null Integer.
        if ((dirtyFlags & 0x9L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.image, arrowColor);
        }
        // INVISIBLE rather than GONE keeps the row's space in the layout while no item is set.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setVisibility(itemJavaLangObjectNullViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
        }
        // The click listener and text color depend on no variable, so only a full refresh applies
        // them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback28);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView2, co.galtefen.alsma.presentation.resources.CR.
 side_menu_items_text_color);
        }
    }
    /**
     * sourceId is ignored because only one callback exists. Only the listener is checked, so a
     * null item is passed through to onMenuItemClick as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickListener
        co.galtefen.alsma.presentation.controllers.IMenuItemClickListener clickListener = mClickListener;
        // item
        co.galtefen.alsma.data.model.MenuItem item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {



            clickListener.onMenuItemClick(item);
        }
    }

    /**
     * No observable fields are registered, so this never schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
