/*
 * Binds one agenda item's "going" action row: a clickable container, an image and a text that all
 * show whether the item has a schedule entry. Setters store a variable, set a dirty bit and ask
 * for a rebind. executeBindings then takes and clears those bits under the lock and refreshes only
 * the views whose mask matches. The item is also observed, so a change to its schedule id re-marks
 * the row without a new setItem call. A click on the container goes back through
 * _internalCallbackOnClick, which reads the current item, action and listener at that moment.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemAgendaGoingActionBindingImpl extends ItemAgendaGoingActionBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings has no included layouts and no id-only views to resolve
     * and finds just the three tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Gets a colour filter and a checked state that follow whether the item's schedule id is
     * non-null.
     */
    @NonNull
    private final co.galtefen.alsma.presentation.view.CheckableImageView mboundView1;
    /**
     * Its text is set once on full invalidation, while its checked state follows the schedule id
     * like mboundView1.
     */
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback86;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * The count of 3 matches the slots 0 to 2 that the private constructor casts, one per bound
     * view.
     */
    public ItemAgendaGoingActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAgendaGoingActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used only by the item registration under local id 0 in setItem.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback86 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Starts with every binding marked, so the first executeBindings also installs the click
        // listener and the fixed text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 by itself is enough: every mask tested in
                // executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x4 from setActionClickListener, even though no branch in
            // executeBindings tests that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not matched here returns false, telling the caller that this layout has no such
        // variable.
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) variable);
        }
        else if (2 == variableId) {
            setAction((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
        }
        else if (3 == variableId) {
            setActionClickListener((co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item) {
        // Registering first moves the observer to the new item, so its later property changes
        // arrive at onFieldChange with local id 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    public void setAction(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        // No observer is registered, because the listener is read only when a click happens.
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is ever registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item, int fieldId) {
        // Field id 0 means the whole item changed and reuses setItem's bit, while 289 marks only
        // 0x8. Both fall inside mask 0x19, so either one refreshes the same views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 289) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock, so a setter that runs during
        // this pass sets its bit again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object itemScheduleItemId = null;
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        co.galtefen.alsma.data.models.view.AlsmaActivity action = mAction;
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
        int itemScheduleItemIdAndroidColorFromResourceRContColorItemAgendaGoingColorAndroidColorFromResourceAndroidColorTransparent = 0;
        int actionVisibleGoneVisibleGone = 0;
        boolean itemScheduleItemIdBoolean0 = false;
        android.graphics.drawable.Drawable itemScheduleItemIdAppCompatResourcesGetDrawableMboundView0ContextRDrawableItemAgendaGoingActionBgSelectedAppCompatResourcesGetDrawableMboundView0ContextRDrawableItemAgendaGoingActionBg = null;
        boolean actionNull = false;

        // Mask 0x19 is item (0x1), item.scheduleItemId (0x8) and full invalidation (0x10).
        if ((dirtyFlags & 0x19L) != 0) {



                // A null item leaves the id null, so the row shows the unselected state.
                if (item != null) {
                    // read item.scheduleItemId
                    itemScheduleItemId = item.getScheduleItemId();
                }


                // read item.scheduleItemId != null
                itemScheduleItemIdBoolean0 = (itemScheduleItemId) != (null);
            if((dirtyFlags & 0x19L) != 0) {
                if(itemScheduleItemIdBoolean0) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            // read item.scheduleItemId != null ? @color/item_agenda_going_color : @android:color/transparent
            itemScheduleItemIdAndroidColorFromResourceRContColorItemAgendaGoingColorAndroidColorFromResourceAndroidColorTransparent = getColorFromResource(mboundView1, ((itemScheduleItemIdBoolean0) ? (co.galtefen.R.color.item_agenda_going_color) : (android.R.color.transparent)));
            // read AppCompatResources.getDrawable(this.mboundView0.getContext(), (item.scheduleItemId != null) ? R.drawable.item_agenda_going_action_bg_selected : R.drawable.item_agenda_going_action_bg)
            itemScheduleItemIdAppCompatResourcesGetDrawableMboundView0ContextRDrawableItemAgendaGoingActionBgSelectedAppCompatResourcesGetDrawableMboundView0ContextRDrawableItemAgendaGoingActionBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), itemScheduleItemIdBoolean0 ? co.galtefen.R.drawable.item_agenda_going_action_bg_selected : co.galtefen.R.drawable.item_agenda_going_action_bg);
        }
        // Mask 0x12 is action (0x2) or full invalidation (0x10).
        if ((dirtyFlags & 0x12L) != 0) {



                // read action == null
                actionNull = (action) == (null);
            if((dirtyFlags & 0x12L) != 0) {
                if(actionNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // read action == null ? View.GONE : View.VISIBLE
            actionVisibleGoneVisibleGone = ((actionNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Example: if the item's schedule id is non-null, the row gets the selected background,
        // the going colour filter and checked true on both views. If the item or its id is null,
        // it gets the plain background, a transparent filter and unchecked views.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, itemScheduleItemIdAppCompatResourcesGetDrawableMboundView0ContextRDrawableItemAgendaGoingActionBgSelectedAppCompatResourcesGetDrawableMboundView0ContextRDrawableItemAgendaGoingActionBg);
            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setImageViewColorFilter(this.mboundView1, itemScheduleItemIdAndroidColorFromResourceRContColorItemAgendaGoingColorAndroidColorFromResourceAndroidColorTransparent);
            this.mboundView1.setChecked(itemScheduleItemIdBoolean0);
            this.mboundView2.setChecked(itemScheduleItemIdBoolean0);
        }
        // The listener and the text do not depend on any variable, so they are set only after
        // construction or invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback86);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView2, co.galtefen.alsma.presentation.resources.SR.going_text);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // A null action hides the whole row with GONE, which also frees its layout space,
            // while any non-null action makes it VISIBLE.
            this.mboundView0.setVisibility(actionVisibleGoneVisibleGone);
        }
    }
    /**
     * Runs when mboundView0 is clicked and reads the fields at that moment, so the latest setter
     * values apply even before a rebind. Nothing happens while the listener is null. The item and
     * the action are passed as they are, even when they are null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // actionClickListener != null
        boolean actionClickListenerJavaLangObjectNull = false;
        // item
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        // actionClickListener
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
        // action
        co.galtefen.alsma.data.models.view.AlsmaActivity action = mAction;



        // actionClickListener != null
        actionClickListenerJavaLangObjectNull = (actionClickListener) != (null);
        if (actionClickListenerJavaLangObjectNull) {




            actionClickListener.onActionClick(item, action);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): action
        flag 2 (0x4L): actionClickListener
        flag 3 (0x8L): item.scheduleItemId
        flag 4 (0x10L): all bindings (invalidateAll)
    flag mapping end*/
}
