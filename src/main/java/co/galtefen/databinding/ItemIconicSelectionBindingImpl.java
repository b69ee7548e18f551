/*
 * Binds an IconicSelectionItem and a click listener to a layout made of a background container, an
 * ImageView, an English-name text and a name text. Each setter records its change as a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, then pushes the item's values into the views. The click listener is attached once, on a
 * full bind. Each click reads the current listener and item at that moment, so swapping the
 * listener needs no view update.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.generated.callback.OnClickListener;

public class ItemIconicSelectionBindingImpl extends ItemIconicSelectionBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 4 of the bindings array holds the view with id image. Slots 0 to 3 are the root
        // container, the unnamed ImageView and the two text views, as the constructor's casts
        // show.
        sViewsWithIds.put(R.id.image, 4);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    /**
     * Bit 0x1 marks a changed item, 0x2 the click listener and 0x4 a full rebind. Starting at -1L
     * sets every bit, so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemIconicSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array, indexes 0 to 4, which the private constructor casts
        // into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemIconicSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        // These views were already resolved into fields by mapBindings; their tags are cleared
        // afterwards.
        this.iconicRootContainer.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.textEnglishName.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new OnClickListener(this, 1);
        // Runs last, after every field is assigned, so the first executeBindings can fill every
        // view and attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone makes every branch of executeBindings run,
                // because the item test masks 0x5 and the listener test masks 0x4.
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
        // 190: item, 46: clickListener
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.IconicSelectionItem) variable);
        }
        else if (46 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.IconicSelectionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reread every item field; the listener
            // attachment is not redone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 has no branch in executeBindings. The new listener takes effect because the
            // click callback reads mClickListener at the moment of the click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field change notifications never trigger a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A setter that runs during this pass
        // sets fresh bits and requests another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItemGetName = null;
        co.galtefen.alsma.data.model.IconicSelectionItem item = mItem;
        int itemIsActiveViewVISIBLEViewGONE = 0;
        int itemIconicModelInfoJavaLangObjectNullViewVISIBLEViewGONE = 0;
        Drawable itemIsActiveAndroidDrawableIconicSelectionItemSelectedBackgroundAndroidDrawableIconicSelectionItemBackground = null;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        boolean itemIsActive = false;
        boolean itemIconicModelInfoJavaLangObjectNull = false;
        java.lang.String itemLangLocaleName = null;
        co.galtefen.alsma.data.model.IconicModelInfo itemIconicModelInfo = null;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves the defaults: inactive, no model info and null texts.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.iconicModelInfo
                    itemIconicModelInfo = item.getIconicModelInfo();
                    // read item.active
                    itemIsActive = item.isActive();
                    // read item.langLocaleName
                    itemLangLocaleName = item.getLangLocaleName();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsActive) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read item.iconicModelInfo != null
                itemIconicModelInfoJavaLangObjectNull = (itemIconicModelInfo) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIconicModelInfoJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read item.isActive() ? @drawable/iconic_selection_item_selected_background : @drawable/iconic_selection_item_background
                itemIsActiveAndroidDrawableIconicSelectionItemSelectedBackgroundAndroidDrawableIconicSelectionItemBackground = AppCompatResources.getDrawable(this.iconicRootContainer.getContext(), (itemIsActive) ? (R.drawable.iconic_selection_item_selected_background) : (R.drawable.iconic_selection_item_background));
                // read item.isActive() ? View.VISIBLE : View.GONE
                itemIsActiveViewVISIBLEViewGONE = ((itemIsActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.iconicModelInfo != null ? View.VISIBLE : View.GONE
                itemIconicModelInfoJavaLangObjectNullViewVISIBLEViewGONE = ((itemIconicModelInfoJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // read item.name
                javaLangStringItemGetName = itemName;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Views are written only after every value is computed, all from the same read of
            // item.
            ViewBindingAdapter.setBackground(this.iconicRootContainer, itemIsActiveAndroidDrawableIconicSelectionItemSelectedBackgroundAndroidDrawableIconicSelectionItemBackground);
            this.mboundView1.setVisibility(itemIsActiveViewVISIBLEViewGONE);
            this.textEnglishName.setVisibility(itemIconicModelInfoJavaLangObjectNullViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEnglishName, itemLangLocaleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, javaLangStringItemGetName);
        }
        // Only a full rebind (0x4) attaches the callback, which stays on the view afterwards.
        if ((dirtyFlags & 0x4L) != 0) {

            this.iconicRootContainer.setOnClickListener(mCallback70);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        // item
        co.galtefen.alsma.data.model.IconicSelectionItem item = mItem;



        // A null listener drops the click. A null item is passed on to onItemClick as is.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {



            clickListener.onItemClick(item);
        }
    }
}
