/*
 * Keeps one agenda child row in sync with its inputs. A bit mask records which inputs changed, and
 * only the views that depend on them are rewritten. Each setter stores its value, ORs in its bit
 * and asks for a rebind; changes reported by the observed item arrive through onFieldChange and
 * set finer bits. executeBindings later takes and clears the mask under the lock and reads each
 * input once. It then derives visibility, padding, text and checked state, applying each group
 * only when a bit in that group's mask is set. The row root and the click area forward taps
 * through two numbered callbacks to whichever listeners are stored at tap time.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that both click callbacks funnel into
 * _internalCallbackOnClick, each carrying its numeric source id.
 */
public class ItemMultilevelAgendaChildBindingImpl extends ItemMultilevelAgendaChildBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views looked up by id alone, so every view comes
        // from the tagged bindings array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ItemMultilevelAgendaChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of eight views, and the private constructor casts each slot
        // to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMultilevelAgendaChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, which setItem uses for the item.
        // Array slots map as: root 0, date 1, connection 2, image 3, title 4, description 5,
        // schedulabeImage 6, click area 7.
        super(bindingComponent, root, 1
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (android.view.View) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            );
        // Clearing the tags placed by mapBindings turns the views back into ordinary views.
        // setRootTag then stores this binding on the root.
        this.agendaRootDateStart.setTag(null);
        this.agendaSecondLevelConnection.setTag(null);
        this.description.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.schedulabeImage.setTag(null);
        this.schedulabeImageClickArea.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 1);
        // Forces the first executeBindings to write every view, including the one-time drawables
        // and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the mask rather than ORing into it. 0x100 is the
                // all-invalidated bit, and every mask in executeBindings includes it, so every
                // group is rewritten.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each recognised id goes to exactly one setter and returns true; unknown ids return
        // false. A value of the wrong type throws ClassCastException at the cast.
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) variable);
        }
        else if (88 == variableId) {
            setEventTimeRange((java.lang.String) variable);
        }
        else if (194 == variableId) {
            setItemImage((android.graphics.drawable.Drawable) variable);
        }
        else if (191 == variableId) {
            setItemClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else if (5 == variableId) {
            setActivity((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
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
        // Registers the new item as observed field 0, dropping the previous item's registration,
        // so later notifications from the new item reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 appears in the masks for first-in-section, schedule id and the texts, so a
            // new item recomputes all three.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    public void setEventTimeRange(@Nullable java.lang.String EventTimeRange) {
        this.mEventTimeRange = EventTimeRange;
        synchronized(this) {
            // Bit 0x2 drives only the date text, so a new range rewrites one view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setItemImage(@Nullable android.graphics.drawable.Drawable ItemImage) {
        this.mItemImage = ItemImage;
        synchronized(this) {
            // Bit 0x4 drives the image drawable, the image visibility and both text paddings
            // together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // No group in executeBindings reads 0x8. The click handler reads the listener field
            // directly when a tap happens, so a new listener takes effect without any view change.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x10 controls the visibility of the schedulabeImage and its click area.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            // As with the item listener, 0x20 is not read while binding; the click handler reads
            // this field at tap time.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, so every observed change belongs to the item.
                return onChangeItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item, int fieldId) {
        // Field 0 means the whole item changed, and is marked just as setItem would mark it.
        // Fields 99 and 289 mark only 0x40 or 0x80, which rebuild just the first-in-section
        // visibility or just the checked state. Returning true requests a rebind; any other field
        // id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 289) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock. A setter that runs during binding
            // therefore sets fresh bits and schedules another pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        java.lang.String eventTimeRange = mEventTimeRange;
        android.graphics.drawable.Drawable itemImage = mItemImage;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        co.galtefen.alsma.data.models.view.AlsmaActivity activity = mActivity;
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;

        int imageVisibility = 0;
        int schedulableVisibility = 0;
        float descriptionPadding = 0;
        float titleViewPadding = 0;
        java.lang.String itemGetBrief = null;
        int firstInSectionVisibility = 0;
        boolean itemScheduleItemIdNotNull = false;
        java.lang.String itemGetName = null;
        boolean itemIsFirstInSection = false;

        // 0x1c1 covers the item, its two observed fields and full invalidation, which are the
        // inputs of every item-derived value.
        if ((dirtyFlags & 0x1c1L) != 0) {

            // Example: a field-99 notification leaves mask 0x40. 0x40 & 0x141 is nonzero, while
            // 0x40 & 0x181 and 0x40 & 0x101 are both zero, so only isFirstInSection is read again.
            if ((dirtyFlags & 0x141L) != 0) {

                    // read item.isFirstInSection()
                    itemIsFirstInSection = ((item) != null) ? item.isFirstInSection() : false;
                if((dirtyFlags & 0x141L) != 0) {
                    if(itemIsFirstInSection) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // A null item counts as not first in section, which hides the date line and
                // connector with GONE.
                firstInSectionVisibility = ((itemIsFirstInSection) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The row is checked when the item has a non-null schedule id; a null item gives
            // false.
            if ((dirtyFlags & 0x181L) != 0) {

                // read !(item.getScheduleItemId() == null)
                itemScheduleItemIdNotNull = (((item) != null) ? item.getScheduleItemId() : null) != null;
            }
            if ((dirtyFlags & 0x101L) != 0) {

                // With a null item, name and brief stay null, so the title and description are
                // cleared.
                if (item != null) {
                    // read item.getBrief()
                    itemGetBrief = item.getBrief();
                    // read item.getName()
                    itemGetName = item.getName();
                }
            }
        }
        if ((dirtyFlags & 0x104L) != 0) {

                // read itemImage == null
                boolean itemImageNull = (itemImage) == (null);
            if((dirtyFlags & 0x104L) != 0) {
                if(itemImageNull) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x104L) != 0) {
                if(itemImage != null) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // texts are shifted only while there is no image
                if(itemImageNull) {
                    // When an image is present, both paddings keep their initial 0, which removes
                    // any shift left by an earlier imageless bind.
                    descriptionPadding = description.getResources().getDimension(R.dimen.agenda_multilevel_gone_image_margin);
                    titleViewPadding = titleView.getResources().getDimension(R.dimen.agenda_multilevel_gone_image_margin);
                }
                // read itemImage == null ? android.view.View.GONE : android.view.View.VISIBLE
                imageVisibility = ((itemImageNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A null activity hides both the schedulabeImage and its click area with GONE.
        if ((dirtyFlags & 0x110L) != 0) {

                // read activity == null
                boolean activityNull = (activity) == (null);
            if((dirtyFlags & 0x110L) != 0) {
                if(activityNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read activity == null ? android.view.View.GONE : android.view.View.VISIBLE
                schedulableVisibility = ((activityNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Written only on full invalidation. The date drawable is always the same resource, and
        // the listeners are fixed callback objects that read the fields at tap time.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.agendaRootDateStart, androidx.appcompat.content.res.AppCompatResources.getDrawable(agendaRootDateStart.getContext(), R.drawable.ic_event_day));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.agendaRootDateStart, androidx.appcompat.content.res.AppCompatResources.getDrawable(agendaRootDateStart.getContext(), R.drawable.ic_event_day));
            this.mboundView0.setOnClickListener(mCallback4);
            this.schedulabeImageClickArea.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // A null range clears the date text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agendaRootDateStart, eventTimeRange);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // The date line and its connector share a single visibility value.
            this.agendaRootDateStart.setVisibility(firstInSectionVisibility);
            this.agendaSecondLevelConnection.setVisibility(firstInSectionVisibility);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.description, descriptionPadding);
            // Left padding and start padding receive the same value.
            co.galtefen.alsma.presentation.other.BindingAdapters.setPaddingStart(this.description, descriptionPadding);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, itemImage);
            this.image.setVisibility(imageVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.titleView, titleViewPadding);
            co.galtefen.alsma.presentation.other.BindingAdapters.setPaddingStart(this.titleView, titleViewPadding);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemGetBrief);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemGetName);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.schedulabeImage.setVisibility(schedulableVisibility);
            this.schedulabeImageClickArea.setVisibility(schedulableVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Re-evaluated only on an item change, a schedule id change or full invalidation.
            this.schedulabeImage.setChecked(itemScheduleItemIdNotNull);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        co.galtefen.alsma.data.models.view.AlsmaActivity activity = mActivity;
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;


        // The listeners, item and activity are read at the moment of the tap; a null listener
        // makes the tap do nothing.
        switch(sourceId) {
            case 2: {
                // actionClickListener != null
                boolean actionClickListenerNotNull = false;



                actionClickListenerNotNull = (actionClickListener) != (null);
                if (actionClickListenerNotNull) {
                    // Passes the current item and activity, and either may be null.
                    actionClickListener.onActionClick(item, activity);
                }
                break;
            }
            case 1: {
                // itemClickListener != null
                boolean itemClickListenerNotNull = false;



                itemClickListenerNotNull = (itemClickListener) != (null);
                if (itemClickListenerNotNull) {
                    itemClickListener.onItemClick(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): eventTimeRange
        flag 2 (0x4L): itemImage
        flag 3 (0x8L): itemClickListener
        flag 4 (0x10L): activity
        flag 5 (0x20L): actionClickListener
        flag 6 (0x40L): item.isFirstInSection
        flag 7 (0x80L): item.scheduleItemId
        flag 8 (0x100L): all bindings invalidated
    flag mapping end*/
}
