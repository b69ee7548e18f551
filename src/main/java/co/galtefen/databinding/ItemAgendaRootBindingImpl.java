/*
 * Keeps an agenda row's views in step with its variables through androidx data binding. Each
 * setter stores its value, marks a dirty bit and asks for a rebind. Later, executeBindings takes
 * and clears the bits under the object's lock. It then pushes only the affected values into the
 * views and into the included going-action binding. The item and the included binding are also
 * observed, so their own change notices mark bits the same way. A click on the row goes through a
 * callback object to _internalCallbackOnClick, which hands the current item to the item click
 * listener.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

/**
 * Binds the agenda row layout to its variables. Each setter sets one bit in mDirtyFlags: 0x1 item,
 * 0x2 the included going-action binding, 0x4 rating, 0x8 hideSpeakers, 0x10 hasCalendarEvent, 0x20
 * eventTimeRange, 0x40 hideSeparator, 0x80 itemClickListener, 0x100 activity, 0x200 hideRatings,
 * 0x400 actionClickListener, 0x800 hideBrief, and 0x1000 means everything.
 */
public class ItemAgendaRootBindingImpl extends ItemAgendaRootBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one include in the layout: the view in slot 1 contains the
     * item_agenda_going_action layout, whose binding lands in slot 9 of the 13 slots that
     * mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions get slots 10 to 12, so the constructor can
     * fetch them by index like the others.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"item_agenda_going_action"},
            new int[] {9},
            new int[] {co.galtefen.R.layout.item_agenda_going_action});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_constraint_layout, 10);
        sViewsWithIds.put(R.id.image, 11);
        sViewsWithIds.put(R.id.actions_container, 12);
    }
    // views
    @NonNull
    private final android.view.View mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback69;

    /**
     * mapBindings walks the inflated root and fills an array of 13 views and bindings, which the
     * private constructor unpacks by slot.
     */
    public ItemAgendaRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemAgendaRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: 0 is the item and 1 is the included
        // going-action binding, matching the cases in onFieldChange. Each cast takes the slot
        // given by the include and id tables above.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[12]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (com.nex3z.flowlayout.FlowLayout) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (android.widget.RatingBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (co.galtefen.databinding.ItemAgendaGoingActionBinding) bindings[9]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views, since the binding now holds
        // direct references to them.
        this.brief.setTag(null);
        this.container.setTag(null);
        this.durationDate.setTag(null);
        this.itemAgendaSpeakersContainer.setTag(null);
        // Slot 8 is a plain view kept only in this class, since the base constructor takes no
        // field for it; executeBindings toggles it as the separator.
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.name.setTag(null);
        this.ratings.setTag(null);
        this.rootLayout.setTag(null);
        // Registers the included binding as a child so it follows this binding's lifecycle and
        // pending state.
        setContainedBinding(this.schedulabeImage);
        this.statusIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Starts with a full rebind, so the first executeBindings writes every view, including the
        // root click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing rather than OR-ing is enough, because the all-bit alone makes every
                // block in executeBindings run.
                mDirtyFlags = 0x1000L;
        }
        // Invalidates the included layout as well, so its own views rebind in the same pass.
        schedulabeImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work if any bit is set here or if the included binding still has values to
        // apply.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (schedulabeImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare. The float and boolean casts unbox, so those ids need a non-null value of the
     * matching wrapper type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) variable);
        }
        else if (279 == variableId) {
            setRating((float) variable);
        }
        else if (137 == variableId) {
            setHideSpeakers((boolean) variable);
        }
        else if (112 == variableId) {
            setHasCalendarEvent((boolean) variable);
        }
        else if (88 == variableId) {
            setEventTimeRange((java.lang.String) variable);
        }
        else if (136 == variableId) {
            setHideSeparator((boolean) variable);
        }
        else if (191 == variableId) {
            setItemClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else if (5 == variableId) {
            setActivity((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
        }
        else if (134 == variableId) {
            setHideRatings((boolean) variable);
        }
        else if (3 == variableId) {
            setActionClickListener((co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener) variable);
        }
        else if (133 == variableId) {
            setHideBrief((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows one order: store the value, OR its bit under the lock, send a
     * property-change notice with the variable's id, then schedule a rebind. Bits from several
     * calls accumulate until the next executeBindings pass consumes them together.
     */
    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item) {
        // Moves observation from the previous item to this one as local field 0, so a change
        // notice from the item marks bit 0x1 through onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    public void setRating(float Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(279);
        super.requestRebind();
    }
    @Override
    public void setHideSpeakers(boolean HideSpeakers) {
        this.mHideSpeakers = HideSpeakers;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    @Override
    public void setHasCalendarEvent(boolean HasCalendarEvent) {
        this.mHasCalendarEvent = HasCalendarEvent;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override
    public void setEventTimeRange(@Nullable java.lang.String EventTimeRange) {
        this.mEventTimeRange = EventTimeRange;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setHideSeparator(boolean HideSeparator) {
        this.mHideSeparator = HideSeparator;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setHideRatings(boolean HideRatings) {
        this.mHideRatings = HideRatings;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    public void setActionClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHideBrief(boolean HideBrief) {
        this.mHideBrief = HideBrief;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes with the same lifecycle.
        schedulabeImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change notice by observed slot. True tells the base class a rebind is
        // needed, and false means the notice is ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) object, fieldId);
        case 1 :
            return onChangeSchedulabeImage((co.galtefen.databinding.ItemAgendaGoingActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item, int fieldId) {
        // Only change id 0, which data binding uses for a change of all properties, is handled.
        // Notices about single properties return false and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSchedulabeImage(co.galtefen.databinding.ItemAgendaGoingActionBinding SchedulabeImage, int fieldId) {
        // No block in executeBindings tests 0x2 on its own. This bit only makes the binding
        // pending, and the pass then ends by running the included binding through
        // executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter called during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // hideBrief is applied together with the item's brief, so its bit reruns the item blocks.
        if ((dirtyFlags & 0x800L) != 0) {
            dirtyFlags |= 0x1L;
        }
        // Reads each field once into a local, so the whole pass uses one consistent set of values.
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        float rating = mRating;
        boolean hideSpeakers = mHideSpeakers;
        boolean hasCalendarEvent = mHasCalendarEvent;
        java.lang.String eventTimeRange = mEventTimeRange;
        boolean hideSeparator = mHideSeparator;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        co.galtefen.alsma.data.models.view.AlsmaActivity activity = mActivity;
        boolean hideRatings = mHideRatings;
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
        boolean hideBrief = mHideBrief;
        java.lang.String itemSlogan = null;
        java.lang.String itemName = null;
        java.lang.String itemBrief = null;
        boolean itemSloganIsEmpty = false;
        boolean itemBriefIsEmpty = false;
        boolean itemSloganIsEmptyItemBriefIsEmpty = false;
        java.lang.String briefText = null;
        int briefVisibility = 0;
        int hideSpeakersGONEVISIBLE = 0;
        int hasCalendarEventINVISIBLEVISIBLE = 0;
        int hasCalendarEventVISIBLEGONE = 0;
        int hideSeparatorGONEVISIBLE = 0;
        int hideRatingsGONEVISIBLE = 0;

        // Bits from 0x2000 upward are set only inside this method, to record which branch of a
        // condition was taken. They gate the brief read below and never reach mDirtyFlags.
        if ((dirtyFlags & 0x1001L) != 0) {
                if (item != null) {
                    // read item.slogan
                    itemSlogan = item.getSlogan();
                    // read item.name
                    itemName = item.getName();
                }
                // read TextUtils.isEmpty(item.slogan)
                itemSloganIsEmpty = TextUtils.isEmpty(itemSlogan);
            // An empty or null slogan sets 0x40000 and 0x1000000, which the brief block tests. A
            // non-empty slogan sets bits that block does not test, so item.getBrief() is never
            // called.
            if((dirtyFlags & 0x1001L) != 0) {
                if(itemSloganIsEmpty) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            if((dirtyFlags & 0x1008L) != 0) {
                if(hideSpeakers) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            // read hideSpeakers ? View.GONE : View.VISIBLE
            hideSpeakersGONEVISIBLE = ((hideSpeakers) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // hasCalendarEvent drives two views in opposite ways. True hides the going-action root as
        // INVISIBLE, keeping its space, and shows statusIcon. False shows the going-action root
        // and removes statusIcon with GONE.
        if ((dirtyFlags & 0x1010L) != 0) {
            if((dirtyFlags & 0x1010L) != 0) {
                if(hasCalendarEvent) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // read hasCalendarEvent ? View.INVISIBLE : View.VISIBLE
            hasCalendarEventINVISIBLEVISIBLE = ((hasCalendarEvent) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0x1010L) != 0) {
                if(!hasCalendarEvent) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // read !hasCalendarEvent ? View.GONE : View.VISIBLE
            hasCalendarEventVISIBLEGONE = ((!hasCalendarEvent) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            if((dirtyFlags & 0x1040L) != 0) {
                if(hideSeparator) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            // read hideSeparator ? View.GONE : View.VISIBLE
            hideSeparatorGONEVISIBLE = ((hideSeparator) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            if((dirtyFlags & 0x1200L) != 0) {
                if(hideRatings) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            // read hideRatings ? View.GONE : View.VISIBLE
            hideRatingsGONEVISIBLE = ((hideRatings) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // the brief is only needed when the slogan is empty
        if ((dirtyFlags & 0x1040000L) != 0) {
            // item may be null here; itemBrief then stays null and counts as empty.
            if (item != null) {
                // read item.brief
                itemBrief = item.getBrief();
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                // read TextUtils.isEmpty(item.brief)
                itemBriefIsEmpty = TextUtils.isEmpty(itemBrief);
            }
        }
        // Worked cases: slogan "Hi" gives text "Hi" and a visible brief unless hideBrief is set.
        // Slogan "" with brief "Talk" gives text "Talk". Slogan null with brief null gives null
        // text and a true combined flag, so the view is GONE.
        if ((dirtyFlags & 0x1001L) != 0) {
            // read TextUtils.isEmpty(item.slogan) ? item.brief : item.slogan
            briefText = ((itemSloganIsEmpty) ? (itemBrief) : (itemSlogan));
            // read TextUtils.isEmpty(item.slogan) ? TextUtils.isEmpty(item.brief) : false
            itemSloganIsEmptyItemBriefIsEmpty = ((itemSloganIsEmpty) ? (itemBriefIsEmpty) : (false));
            if((dirtyFlags & 0x1001L) != 0) {
                if(itemSloganIsEmptyItemBriefIsEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // hideBrief or an empty result hides the view with GONE, while the text below is still
            // set in both cases.
            briefVisibility = ((hideBrief || itemSloganIsEmptyItemBriefIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x1001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brief, briefText);
            this.brief.setVisibility(briefVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemName);
            // The included binding receives the same item, possibly null, and applies it in
            // executeBindingsOn at the end.
            this.schedulabeImage.setItem(item);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationDate, eventTimeRange);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            this.itemAgendaSpeakersContainer.setVisibility(hideSpeakersGONEVISIBLE);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            this.mboundView8.setVisibility(hideSeparatorGONEVISIBLE);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratings, rating);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.ratings.setVisibility(hideRatingsGONEVISIBLE);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // The callback object never changes and reads the item and listener at click time, so
            // it is set only on a full rebind.
            this.rootLayout.setOnClickListener(mCallback69);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            this.schedulabeImage.getRoot().setVisibility(hasCalendarEventINVISIBLEVISIBLE);
            this.statusIcon.setVisibility(hasCalendarEventVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            // activity and the action listener are passed straight to the included binding, each
            // only when its own bit is set.
            this.schedulabeImage.setAction(activity);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.schedulabeImage.setActionClickListener(actionClickListener);
        }

        // Runs the included binding's pending work after its variables were set above, so it binds
        // the new values in this same pass.
        executeBindingsOn(schedulabeImage);
    }

    /**
     * sourceId is not checked, because this class creates one callback, with id 1. Item and
     * listener are read once at click time, so the listener gets the current item. A null listener
     * makes the click do nothing, while a null item is passed on as null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        // itemClickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;

        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {
            itemClickListener.onItemClick(item);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
