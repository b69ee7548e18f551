/*
 * Binds a FrameLayout item to a MediaItem, a show-title flag, a delete-mode flag and three click
 * listeners. The item holds a title, an image shown only for video items, and a delete image.
 * Setters store a value, OR a bit into mDirtyFlags and request a rebind. executeBindings swaps the
 * bits out under the lock, derives the title text and three visibilities, and writes only the
 * views whose inputs changed. Clicks on the root and on the delete image reach
 * _internalCallbackOnClick through two OnClickListener objects, which read the current listener
 * fields at click time.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.generated.callback.OnClickListener;

public class ItemMediaListBindingImpl extends ItemMediaListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image is found by id and placed in slot 4 of the 5-slot array that mapBindings
        // fills.
        sViewsWithIds.put(R.id.image, 4);
    }
    /**
     * Bits 0x1 to 0x20 stand for item, mediaClickListener, showTitle, delClickListener,
     * clickListener and deleteMode, and 0x40 forces a full pass. Higher bits are set only on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback87;
    /**
     * mCallback87 carries source id 1 and goes on the root; mCallback88 carries source id 2 and
     * goes on mboundView3.
     */
    private final android.view.View.OnClickListener mCallback88;

    public ItemMediaListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMediaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title view comes from slot 1 and the image from slot 4, the slot keyed by id.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback88 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback87 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which attaches the listeners and sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x41, 0x44, 0x60 and 0x40) includes 0x40, so all
                // blocks run.
                mDirtyFlags = 0x40L;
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
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.MediaItem) variable);
        }
        else if (220 == variableId) {
            setMediaClickListener((co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener) variable);
        }
        else if (311 == variableId) {
            setShowTitle((java.lang.Boolean) variable);
        }
        else if (73 == variableId) {
            setDelClickListener((co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener) variable);
        }
        else if (46 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else if (75 == variableId) {
            setDeleteMode((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable co.galtefen.alsma.data.model.MediaItem Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is matched by 0x41, which re-derives the title text and the video image
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    public void setMediaClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener MediaClickListener) {
        this.mMediaClickListener = MediaClickListener;
        synchronized(this) {
            // Bits 0x2, 0x8 and 0x10 match no mask in executeBindings; the listeners are read when
            // a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }
    public void setShowTitle(boolean ShowTitle) {
        this.mShowTitle = ShowTitle;
        synchronized(this) {
            // Bit 0x4 is matched only by 0x44, so only the title visibility changes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(311);
        super.requestRebind();
    }
    public void setDelClickListener(@Nullable co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener DelClickListener) {
        this.mDelClickListener = DelClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setDeleteMode(boolean DeleteMode) {
        this.mDeleteMode = DeleteMode;
        synchronized(this) {
            // Bit 0x20 is matched only by 0x60, so only the delete image visibility changes.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.MediaItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.MediaItem Item, int fieldId) {
        // Only field id 0, a change of the whole item, causes a refresh; any other property change
        // of the item returns false and is ignored.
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
        // Copying and clearing under the lock lets a setter that runs during this pass mark its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.MediaItem item = mItem;
        co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener mediaClickListener = mMediaClickListener;
        boolean showTitle = mShowTitle;
        int mboundView2VISIBLEGONE = 0;
        java.lang.String itemName = null;
        java.lang.String itemJavaLangObjectNullItemName = null;
        co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener delClickListener = mDelClickListener;
        int show = 0;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        boolean deleteMode = mDeleteMode;
        int deleteModeViewVISIBLEViewGONE = 0;
        boolean itemJavaLangObjectNull = false;
        co.galtefen.alsma.data.model.MediaType itemMediaType = null;
        boolean itemMediaTypeNotVideo = false;
        boolean itemMediaTypeNotVideoService = false;
        boolean itemNotPlayable = false;
        boolean hidePlayIcon = false;

        if ((dirtyFlags & 0x41L) != 0) {
            // read item == null
            itemJavaLangObjectNull = (item) == (null);
            // Null item sets 0x1000 and 0x40000, non-null sets 0x800 and 0x20000. These marker
            // bits gate the blocks below, so mediaType and name are read only from a non-null
            // item.
            if(itemJavaLangObjectNull) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
            }
        }
        if ((dirtyFlags & 0x44L) != 0) {
            if(showTitle) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
            // read showTitle ? View.VISIBLE : View.GONE
            show = ((showTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            if(deleteMode) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            // read deleteMode ? View.VISIBLE : View.GONE
            deleteModeViewVISIBLEViewGONE = ((deleteMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // True only when item is non-null and item-dependent work is pending.
        if ((dirtyFlags & 0x20800L) != 0) {
            if ((dirtyFlags & 0x20000L) != 0) {
                if (item != null) {
                    // read item.mediaType
                    itemMediaType = item.getMediaType();
                }
                // A null mediaType also counts as not VIDEO.
                itemMediaTypeNotVideo = (itemMediaType) != (co.galtefen.alsma.data.model.MediaType.VIDEO);
                if(itemMediaTypeNotVideo) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
            }
        }
        // Set only when mediaType is not VIDEO, so for a VIDEO item itemMediaTypeNotVideoService
        // stays false and is not used.
        if ((dirtyFlags & 0x10000L) != 0) {
            itemMediaTypeNotVideoService = (itemMediaType) != (co.galtefen.alsma.data.model.MediaType.VIDEO_SERVICE);
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            // read item.mediaType != VIDEO && item.mediaType != VIDEO_SERVICE
            itemNotPlayable = ((itemMediaTypeNotVideo) ? (itemMediaTypeNotVideoService) : (false));
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // A null item yields null title text, never a read of its name.
            itemJavaLangObjectNullItemName = ((itemJavaLangObjectNull) ? (null) : (itemName));
            // the play icon is shown only for video items
            hidePlayIcon = ((itemJavaLangObjectNull) ? (true) : (itemNotPlayable));
            if(hidePlayIcon) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // Example: a VIDEO item gives hidePlayIcon false and VISIBLE; a null item gives GONE.
            mboundView2VISIBLEGONE = ((hidePlayIcon) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x40L) != 0) {
            // The callback objects never change, so they are attached only on a full pass.
            this.mboundView0.setOnClickListener(mCallback87);
            this.mboundView3.setOnClickListener(mCallback88);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Both writes depend only on the item and on a full pass.
            this.mboundView2.setVisibility(mboundView2VISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemJavaLangObjectNullItemName);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.mboundView3.setVisibility(deleteModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.title.setVisibility(show);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
                // mediaClickListener == null
                boolean mediaClickListenerJavaLangObjectNull = false;
                // item
                co.galtefen.alsma.data.model.MediaItem item = mItem;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // mediaClickListener
                co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener mediaClickListener = mMediaClickListener;

                mediaClickListenerJavaLangObjectNull = (mediaClickListener) == (null);
                if (mediaClickListenerJavaLangObjectNull) {
                    clickListenerJavaLangObjectNull = (clickListener) != (null);

                    if (clickListenerJavaLangObjectNull) {

                        clickListener.onItemClick(item);
                    }
                }
                else {

                    mediaClickListener.onMediaContainerClick(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // delClickListener != null
                boolean delClickListenerJavaLangObjectNull = false;
                // item
                co.galtefen.alsma.data.model.MediaItem item = mItem;
                // delClickListener
                co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener delClickListener = mDelClickListener;

                delClickListenerJavaLangObjectNull = (delClickListener) != (null);
                if (delClickListenerJavaLangObjectNull) {

                    delClickListener.onDeleteClick(item);
                }
                break;
            }
        }
    }
}
