/*
 * Binds one agenda item row by copying the item's name, slogan or brief and several flags into the
 * row's text, image, speakers container, rating bar and two included bindings, and it forwards
 * clicks on the row to the item click listener. Each setter stores its value, sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose inputs changed; bit 0x1000, set by invalidateAll,
 * refreshes every view. The item and the calendar view model are observed in slots 0 and 1, and
 * the two included bindings in slots 2 and 3, so their change notifications also set dirty bits.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.generated.callback.OnClickListener;

public class ItemAgendaEventDetailsBindingImpl extends ItemAgendaEventDetailsBinding implements OnClickListener.Listener {

    /**
     * Describes the two layouts included under root index 0, which land at binding indexes 6 and
     * 7. The size of 8 matches the 8 slots that mapBindings fills in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"item_agenda_going_action", "form_view_calendar_activity_button"},
            new int[] {6, 7},
            new int[] {R.layout.item_agenda_going_action,
                R.layout.form_view_calendar_activity_button});
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll then replaces it with 0x1000.
     * Bits in use are 0x1 item, 0x2 calendar view model, 0x4 and 0x8 the included bindings, 0x10
     * to 0x800 the setters in declaration order, and 0x1000 for a full refresh.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created once in the constructor with source id 1, and handled by _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;

    public ItemAgendaEventDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAgendaEventDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed slots, matching cases 0 to 3 in onFieldChange. The array
        // indexes used in the casts must agree with sIncludes.
        super(bindingComponent, root, 4
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.nex3z.flowlayout.FlowLayout) bindings[5]
            , (co.galtefen.databinding.ItemAgendaGoingActionBinding) bindings[6]
            , (android.widget.RatingBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (co.galtefen.databinding.FormViewCalendarActivityButtonBinding) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        // Clears the tags on these views once they are found, so later tag lookups on them return
        // nothing.
        this.description.setTag(null);
        this.image.setTag(null);
        this.itemAgendaSpeakersContainer.setTag(null);
        // Registers the included binding as a child so that this binding tracks its changes and
        // pending work.
        setContainedBinding(this.oldGoingButton);
        this.ratings.setTag(null);
        this.rightLayout.setTag(null);
        setContainedBinding(this.statusIcon);
        this.text.setTag(null);
        setRootTag(root);
        mCallback47 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings includes 0x1000,
                // so this one bit forces every view update.
                mDirtyFlags = 0x1000L;
        }
        // The children are invalidated too, because executeBindings only runs them and never sets
        // all of their views itself.
        oldGoingButton.invalidateAll();
        statusIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (oldGoingButton.hasPendingBindings()) {
            return true;
        }
        if (statusIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (190 == variableId) {
            setItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) variable);
        }
        else if (117 == variableId) {
            setHasImage((boolean) variable);
        }
        else if (279 == variableId) {
            setRating((float) variable);
        }
        else if (137 == variableId) {
            setHideSpeakers((boolean) variable);
        }
        else if (35 == variableId) {
            setCalendarViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) variable);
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

    @Override
    public void setItem(@Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    /**
     * Unobserved setters like this one only store the value and mark their bit. Here 0x10 controls
     * only the image's visibility.
     */
    @Override
    public void setHasImage(boolean HasImage) {
        this.mHasImage = HasImage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    /**
     * Bit 0x20 feeds only the rating bar value.
     */
    @Override
    public void setRating(float Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(279);
        super.requestRebind();
    }
    @Override
    public void setHideSpeakers(boolean HideSpeakers) {
        this.mHideSpeakers = HideSpeakers;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    @Override
    public void setCalendarViewModel(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel) {
        // Observed in slot 1, and bit 0x2 passes the model to the included status icon binding.
        updateRegistration(1, CalendarViewModel);
        this.mCalendarViewModel = CalendarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
        // No view update tests bit 0x80. The listener is read when a click arrives, so replacing
        // it takes effect without any view change.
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
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        oldGoingButton.setLifecycleOwner(lifecycleOwner);
        statusIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.agenda.IItemAgendaItem) object, fieldId);
            case 1 :
                return onChangeCalendarViewModel((co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel) object, fieldId);
            case 2 :
                return onChangeOldGoingButton((co.galtefen.databinding.ItemAgendaGoingActionBinding) object, fieldId);
            case 3 :
                return onChangeStatusIcon((co.galtefen.databinding.FormViewCalendarActivityButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item, int fieldId) {
        // Only notifications with field id 0 mark the item dirty. Any other field id returns false
        // and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalendarViewModel(co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOldGoingButton(co.galtefen.databinding.ItemAgendaGoingActionBinding OldGoingButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusIcon(co.galtefen.databinding.FormViewCalendarActivityButtonBinding StatusIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setter that runs during this
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        boolean hasImage = mHasImage;
        java.lang.String itemSlogan = null;
        int hasImageViewVISIBLEViewGONE = 0;
        float rating = mRating;
        int hideSpeakersViewGONEViewVISIBLE = 0;
        boolean hideSpeakers = mHideSpeakers;
        co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel = mCalendarViewModel;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        co.galtefen.alsma.data.models.view.AlsmaActivity activity = mActivity;
        boolean hideRatings = mHideRatings;
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
        boolean hideBrief = mHideBrief;
        java.lang.String itemName = null;
        boolean itemBriefIsEmptyItemSloganIsEmpty = false;
        int hideRatingsViewGONEViewVISIBLE = 0;
        int hideBriefViewGONEViewVISIBLE = 0;
        java.lang.String itemBrief = null;
        java.lang.String itemSloganIsEmptyItemBriefItemSlogan = null;
        boolean itemSloganIsEmpty = false;
        boolean itemBriefIsEmpty = false;

        // 0x1801 combines item, hideBrief and full refresh, because the description's visibility
        // depends on both the item and the hideBrief flag.
        if ((dirtyFlags & 0x1801L) != 0) {
            // The slogan and name are needed only for text, which changes only with the item or a
            // full refresh.
            if ((dirtyFlags & 0x1001L) != 0) {
                if (item != null) {
                    // read item.slogan
                    itemSlogan = item.getSlogan();
                    // read item.name
                    itemName = item.getName();
                }
                // read TextUtils.isEmpty(item.slogan)
                itemSloganIsEmpty = android.text.TextUtils.isEmpty(itemSlogan);
                // Bits from 0x2000 upward record which branch was taken. They live only in this
                // local copy and never reach mDirtyFlags.
                if((dirtyFlags & 0x1001L) != 0) {
                    if(itemSloganIsEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // The brief is read whenever the description's visibility may change, including when
            // only hideBrief changed.
            if (item != null) {
                // read item.brief
                itemBrief = item.getBrief();
            }
            // read TextUtils.isEmpty(item.brief)
            itemBriefIsEmpty = android.text.TextUtils.isEmpty(itemBrief);
            if((dirtyFlags & 0x1801L) != 0) {
                if(itemBriefIsEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // Example: when hasImage is false, the image is set to GONE and takes no layout space.
        if ((dirtyFlags & 0x1010L) != 0) {
            if ((dirtyFlags & 0x1010L) != 0) {
                if (hasImage) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // read hasImage ? View.VISIBLE : View.GONE
            hasImageViewVISIBLEViewGONE = ((hasImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The flag is inverted, so hideSpeakers true gives GONE and false gives VISIBLE.
        if ((dirtyFlags & 0x1040L) != 0) {
            if ((dirtyFlags & 0x1040L) != 0) {
                if (hideSpeakers) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            // read hideSpeakers ? View.GONE : View.VISIBLE
            hideSpeakersViewGONEViewVISIBLE = ((hideSpeakers) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            if ((dirtyFlags & 0x1200L) != 0) {
                if (hideRatings) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // read hideRatings ? View.GONE : View.VISIBLE
            hideRatingsViewGONEViewVISIBLE = ((hideRatings) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // When only hideBrief changed, bit 0x1001 is clear and the slogan was not read above. So
        // when the brief is empty, the slogan is read here to learn whether both are empty.
        if ((dirtyFlags & 0x10000L) != 0) {
                if (item != null) {
                    // read item.slogan
                    itemSlogan = item.getSlogan();
                }
                // read TextUtils.isEmpty(item.slogan)
                itemSloganIsEmpty = android.text.TextUtils.isEmpty(itemSlogan);
            if((dirtyFlags & 0x1001L) != 0) {
                if(itemSloganIsEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // The result is true only when both brief and slogan are empty. Example: brief "" and
        // slogan "Talk" gives false, so hideBrief alone decides.
        if ((dirtyFlags  & 0x1801L) != 0) {

                // read TextUtils.isEmpty(item.brief) ? TextUtils.isEmpty(item.slogan) : false
                itemBriefIsEmptyItemSloganIsEmpty = itemBriefIsEmpty ? itemSloganIsEmpty : false;
            if((dirtyFlags & 0x1801L) != 0) {
                if(itemBriefIsEmptyItemSloganIsEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // read TextUtils.isEmpty(item.slogan) ? item.brief : item.slogan
        itemSloganIsEmptyItemBriefItemSlogan = ((dirtyFlags & 0x1001L) != 0) ? ((itemSloganIsEmpty) ? (itemBrief) : (itemSlogan)) : null;
        // When the item or hideBrief is dirty, this derives the description's visibility from
        // hideBrief and whether both texts are empty.
        if ((dirtyFlags & 0x1801L) != 0) {
            // the description is hidden as well when neither brief nor slogan is set
            if (itemBriefIsEmptyItemSloganIsEmpty) {
                    // Changes only the local copy, so mHideBrief and getHideBrief keep the
                    // caller's value. Example: brief null, slogan "" and hideBrief false still
                    // gives GONE.
                    hideBrief = true;
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                if (hideBrief) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            hideBriefViewGONEViewVISIBLE = ((hideBrief) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        else {
            // This value is never applied, because the description's visibility is set only under
            // the same 0x1801 mask.
            hideBriefViewGONEViewVISIBLE = 0;
        }

        // The description shows the slogan, or the brief when the slogan is empty. The text is
        // computed and applied only under this same mask.
        if ((dirtyFlags & 0x1001L) != 0) {
            TextViewBindingAdapter.setText(this.description, itemSloganIsEmptyItemBriefItemSlogan);
            // Hands the same item to the included going button so that it binds it in the same
            // pass.
            this.oldGoingButton.setItem(item);
            TextViewBindingAdapter.setText(this.text, itemName);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.description.setVisibility(hideBriefViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            this.image.setVisibility(hasImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            this.itemAgendaSpeakersContainer.setVisibility(hideSpeakersViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            this.oldGoingButton.setAction(activity);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.oldGoingButton.setActionClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            RatingBarBindingAdapter.setRating(this.ratings, rating);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.ratings.setVisibility(hideRatingsViewGONEViewVISIBLE);
        }
        // Runs only on a full refresh. The row's click listener and the status icon's fixed text
        // size and height are set once here.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.rightLayout.setOnClickListener(mCallback47);
            this.statusIcon.setTextSize(12.0f);
            this.statusIcon.setHeight(21);
        }
        // Bit 0x2 passes the calendar view model to the status icon binding.
        if ((dirtyFlags & 0x1002L) != 0) {
            this.statusIcon.setViewModel(calendarViewModel);
        }
        // The children run after their inputs are set above, so they apply those values in this
        // same pass.
        executeBindingsOn(oldGoingButton);
        executeBindingsOn(statusIcon);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        co.galtefen.alsma.data.model.agenda.IItemAgendaItem item = mItem;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        boolean itemClickListenerJavaLangObjectNull = false;

        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {
            itemClickListener.onItemClick(item);
        }
    }
}
