/*
 * Turns the agenda item, icon, header and time range into view state. Each setter, and each
 * observed change on the item held in observable slot 0, ORs a bit into mDirtyFlags under the
 * object lock and requests a rebind. executeBindings then takes and clears the mask, recomputes
 * only the values whose bits are set, and writes only the views that depend on them. Icon, header
 * and time range are plain values that change only through their setters.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemTwoLevelsAgendaChildBindingImpl extends ItemTwoLevelsAgendaChildBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding tag are placed by id: left_line_top into slot 7 and
        // horizontal_line into slot 8; the other slots are found through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_line_top, 7);
        sViewsWithIds.put(R.id.horizontal_line, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemTwoLevelsAgendaChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemTwoLevelsAgendaChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot count used by setItem. Slot order: 1 connection line, 4
        // bottom timeline, 6 time text, 5 horizontalAdd, 8 horizontal line, 2 header text, 7 left
        // top line, 3 clock icon.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags mapBindings used to locate these views; leftLineTop and horizontalLine,
        // placed by id, are not touched.
        this.agendaSecondLevelConnection.setTag(null);
        this.bottomTimelineLeft.setTag(null);
        this.fromToTime.setTag(null);
        this.horizontalAdd.setTag(null);
        this.isLastInSectionText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeLineImageClock.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can return
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone forces a full pass because every check in executeBindings (0x71,
                // 0x51, 0x61, 0x44, 0x48, 0x42) includes it; older pending bits are dropped since
                // everything is recomputed anyway.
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

    /**
     * Returns false for ids this layout does not declare, so callers can tell the value was
     * ignored; a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) variable);
        }
        else if (144 == variableId) {
            setIconImage((android.graphics.drawable.Drawable) variable);
        }
        else if (106 == variableId) {
            setGroupHeader((java.lang.String) variable);
        }
        else if (88 == variableId) {
            setEventTimeRange((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item) {
        // Moves observable slot 0 from the old item to this one, so onFieldChange only hears about
        // the current item; null just drops the old registration.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        // Schedules a pass instead of running one, so several setters in a row share a single
        // executeBindings.
        super.requestRebind();
    }
    @Override
    public void setIconImage(@Nullable android.graphics.drawable.Drawable IconImage) {
        // No registration: the drawable is a plain value, so only another setIconImage call
        // refreshes the clock icon.
        this.mIconImage = IconImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setGroupHeader(@Nullable java.lang.String GroupHeader) {
        // Bit 0x4 drives both the text and the visibility of isLastInSectionText.
        this.mGroupHeader = GroupHeader;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setEventTimeRange(@Nullable java.lang.String EventTimeRange) {
        // Only the 0x48 check includes bit 0x8, so this change rewrites fromToTime alone.
        this.mEventTimeRange = EventTimeRange;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item, int fieldId) {
        // Field id 0 means the whole item may have changed, so bit 0x1 reruns both item-derived
        // branches; 207 sets 0x10, which only the 0x51 level checks include, and 203 sets 0x20,
        // which only the 0x61 last-in-level checks include. Returning true tells the caller the
        // change affects this binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 207) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 203) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so a setter running during this pass leaves
        // its bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bindingInteger = 0;
        int IntegerSwitchi1 = 0;
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item = mItem;
        android.graphics.drawable.Drawable iconImage = mIconImage;
        boolean isGroupHeaderNull = false;
        java.lang.String groupHeader = mGroupHeader;
        int ViewVISIBLEViewGONE = 0;
        boolean isRelativeUp = false;
        java.lang.String eventTimeRange = mEventTimeRange;
        int ViewINVISIBLEViewVISIBLE = 0;
        int TextViewVISIBLEViewGONE = 0;
        boolean isLastInLevel = false;

        // If no item, level, last-in-level or full-pass bit is set, the item is not read at all.
        if ((dirtyFlags & 0x71L) != 0) {
            // Level branch. A null item leaves bindingInteger at 0. Example: levelRelative 2 gives
            // the connection line VISIBLE and horizontalAdd INVISIBLE; 1, 0 or a null item gives
            // GONE and VISIBLE.
            if((dirtyFlags & 0x51L) != 0) {

                if (Item != null) {
                    // read item.levelRelative
                    bindingInteger = Item.getLevelRelative();
                }

                // read item.levelRelative > 1
                isRelativeUp = (bindingInteger > 1) ? true : false;
                if(isRelativeUp) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }

                // read (item.levelRelative > 1) ? View.VISIBLE : View.GONE
                ViewVISIBLEViewGONE = ((isRelativeUp) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (item.levelRelative > 1) ? View.INVISIBLE : View.VISIBLE
                ViewINVISIBLEViewVISIBLE = ((isRelativeUp) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // Last-in-level branch; a null item counts as not last. TextViewVISIBLEViewGONE ends
            // up GONE when the item is last in its level and VISIBLE otherwise, and it drives
            // bottomTimelineLeft.
            if((dirtyFlags & 0x61L) != 0) {

                    if (Item != null) {
                        // read item.lastInLevel
                        isLastInLevel = Item.isLastInLevel();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(isLastInLevel) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read (item.lastInLevel) ? View.GONE : View.VISIBLE
                TextViewVISIBLEViewGONE = ((isLastInLevel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // isGroupHeaderNull is true when the header is non-null: any non-null header, even an
        // empty string, is shown VISIBLE, and null hides the text with GONE.
        if ((dirtyFlags & 0x44L) != 0) {

                // read groupHeader != null
                isGroupHeaderNull = (groupHeader) != (null);
            if((dirtyFlags & 0x44L) != 0) {
                if(isGroupHeaderNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read groupHeader != null ? View.VISIBLE : View.GONE
                IntegerSwitchi1 = ((isGroupHeaderNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Views are written only when their inputs changed. Example: after setEventTimeRange alone
        // the mask is 0x8, which matches only the 0x48 check, so only fromToTime is rewritten.
        if ((dirtyFlags & 0x51L) != 0) {
            this.agendaSecondLevelConnection.setVisibility(ViewVISIBLEViewGONE);
            this.horizontalAdd.setVisibility(ViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.bottomTimelineLeft.setVisibility(TextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromToTime, eventTimeRange);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.isLastInSectionText, groupHeader);
            this.isLastInSectionText.setVisibility(IntegerSwitchi1);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.timeLineImageClock, iconImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): iconImage
        flag 2 (0x4L): groupHeader
        flag 3 (0x8L): eventTimeRange
        flag 4 (0x10L): item.levelRelative
        flag 5 (0x20L): item.lastInLevel
        flag 6 (0x40L): null
        flag 7 (0x80L): item.levelRelative > 1 is false
        flag 8 (0x100L): item.levelRelative > 1 is true
        flag 9 (0x200L): groupHeader == null
        flag 10 (0x400L): groupHeader != null
        flag 11 (0x800L): item.levelRelative > 1 is false
        flag 12 (0x1000L): item.levelRelative > 1 is true
        flag 13 (0x2000L): item.lastInLevel is false
        flag 14 (0x4000L): item.lastInLevel is true
    flag mapping end*/
}
