/*
 * Binds one structured list row: it stores the item, the two sublines, the brief text, the action,
 * the mode switches and four click listeners, sets one dirty bit per change, and on the next
 * binding pass turns the marked changes into text, colours, visibility, line limits, padding and
 * drawables on the row's views. Setters and observed-object callbacks only set bits and ask for a
 * rebind. executeBindings then snapshots and clears the bits and applies only the blocks whose
 * masks they touch. Bit 0x20000, set by invalidateAll, forces every block. Click wrappers read the
 * current fields at click time, and an included calendar status binding is kept in step for
 * lifecycle, pending state and execution.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.generated.callback.OnClickListener;

/**
 * Implements the callback listener so that each OnClickListener wrapper built in the constructor
 * routes its click back to _internalCallbackOnClick with its own source id.
 */
public class ItemStructuredListBindingImpl extends ItemStructuredListBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout: the root at slot 0 embeds the calendar activity button
     * layout, whose binding is placed at slot 14 of the 18-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression; mapBindings puts the vertical line, the
     * action container and the image at slots 15, 16 and 17, and the parent constructor receives
     * them from there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final AbsTextView mboundView10;
    @NonNull
    private final AbsTextView mboundView12;
    @NonNull
    private final CheckableImageView mboundView4;
    @NonNull
    private final RatingBar mboundView8;
    @NonNull
    private final AbsTextView mboundView9;
    // OnClickListener
    private final View.OnClickListener mCallback56;
    /**
     * Each wrapper carries a source id (56 is 1, 57 is 2, 58 is 3, 59 is 4). On a full rebind they
     * are attached to the root layout, the checkbox, the action view and the account switch
     * button.
     */
    private final View.OnClickListener mCallback59;
    private final View.OnClickListener mCallback57;
    private final View.OnClickListener mCallback58;
    // dirty flags
    private long mDirtyFlags = -1;
    /**
     * Second flag word. The setters never write it; invalidateAll and executeBindings only reset
     * it to zero. During a pass the local copy records the delete-mode branch (0x4 off, 0x8 on)
     * and the padding choice (0x1 or 0x2).
     */
    private long mDirtyFlags_1 = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"form_view_calendar_activity_button"}, new int[]{14}, new int[]{R.layout.form_view_calendar_activity_button});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertical_line, 15);
        sViewsWithIds.put(R.id.action_container, 16);
        sViewsWithIds.put(R.id.image, 17);
    }
    public ItemStructuredListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 18-slot array from the layout's
        // binding tags and the id table above; the private constructor then casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemStructuredListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots, matching the three cases in onFieldChange: the item,
        // the calendar model and the included status binding.
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[16]
            , (ImageView) bindings[2]
            , (CheckableImageView) bindings[1]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[0]
            , (FormViewCalendarActivityButtonBinding) bindings[14]
            , (LinearLayout) bindings[5]
            , (AbsTextView) bindings[3]
            , (AbsTextView) bindings[11]
            , (AbsTextView) bindings[6]
            , (LinearLayout) bindings[15]
            );
        // Clearing the tags removes the binding markers left in the layout now that each view is
        // held in a field.
        this.actionView.setTag(null);
        this.checkbox.setTag(null);
        this.galleryItemsContainer.setTag(null);
        this.mboundView10 = (AbsTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (AbsTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (CheckableImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (RatingBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (AbsTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.ratingBarSubline.setTag(null);
        this.rootLayout.setTag(null);
        // Registers the included status binding as a child so that its change notifications reach
        // onFieldChange through slot 2.
        setContainedBinding(this.statusIcon);
        this.sublinesContainer.setTag(null);
        this.switchAccountBtn.setTag(null);
        this.textSubline2.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback56 = new OnClickListener(this, 1);
        mCallback59 = new OnClickListener(this, 4);
        mCallback57 = new OnClickListener(this, 2);
        mCallback58 = new OnClickListener(this, 3);
        // Schedules a full rebind at construction, so the first pass applies every view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20000 marks a full rebind. Every apply mask in executeBindings
                // includes this bit, so the next pass recomputes and re-applies every view. Only
                // this bit attaches the click listeners and sets the switch button text.
                mDirtyFlags = 0x20000L;
                mDirtyFlags_1 = 0x0L;
        }
        // The included binding keeps its own flags, so it is invalidated separately and then
        // rebinds with this one.
        statusIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending while either flag word is nonzero, or while the included binding
            // reports pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        if (statusIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps each variable id to one typed setter and returns false for an unknown id without
        // changing anything. A value of the wrong type throws ClassCastException. The boolean
        // casts also throw on null, because they unbox.
        boolean variableSet = true;
        if (190 == variableId) {
            setItem((StructuredListItem) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (165 == variableId) {
            setIsGalleryToSublineEnabled((boolean) variable);
        }
        else if (75 == variableId) {
            setDeleteMode((boolean) variable);
        }
        else if (271 == variableId) {
            setPickMode((boolean) variable);
        }
        else if (335 == variableId) {
            setSubline2((SublineItem) variable);
        }
        else if (35 == variableId) {
            setCalendarViewModel((CalendarActivityButtonView.CalendarActivityButtonViewModel) variable);
        }
        else if (270 == variableId) {
            setPickClickListener((IPickableClickListener) variable);
        }
        else if (2 == variableId) {
            setAction((AlsmaActivity) variable);
        }
        else if (33 == variableId) {
            setBrief((String) variable);
        }
        else if (334 == variableId) {
            setSubline1((SublineItem) variable);
        }
        else if (3 == variableId) {
            setActionClickListener((IActivityClickListener) variable);
        }
        else if (73 == variableId) {
            setDelClickListener((IDeleteViewClickListener) variable);
        }
        else if (336 == variableId) {
            setSublineDateFlags((Integer) variable);
        }
        else if (191 == variableId) {
            setItemClickListener((IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable StructuredListItem Item) {
        // Slot 0 observes the item, so its property changes arrive through onFieldChange;
        // updateRegistration moves the listener off the previous item and onto this one, or drops
        // it for null.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Each setter owns one low bit: item 0x1, calendar model 0x2, dark mode 0x8, gallery
            // option 0x10, delete 0x20, pick 0x40, subline 2 0x80, pick listener 0x100, action
            // 0x200, brief 0x400, subline 1 0x800, action listener 0x1000, delete listener 0x2000,
            // date flags 0x4000, item listener 0x8000.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            // Bit 0x8 recolours the three text views. It also falls in the checkbox drawable mask
            // 0x20028, which picks the dark or light pick selector when delete mode is off.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setIsGalleryToSublineEnabled(boolean IsGalleryToSublineEnabled) {
        this.mIsGalleryToSublineEnabled = IsGalleryToSublineEnabled;
        synchronized(this) {
            // Bit 0x10 only enters mask 0x20011, so it changes nothing but the gallery container
            // visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }
    public void setDeleteMode(boolean DeleteMode) {
        this.mDeleteMode = DeleteMode;
        synchronized(this) {
            // Bit 0x20 enters the checkbox visibility mask 0x20060 and the checkbox drawable mask
            // 0x20028.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public void setPickMode(boolean PickMode) {
        this.mPickMode = PickMode;
        synchronized(this) {
            // Bit 0x40 enters the checkbox visibility mask 0x20060 and the action mask 0x20240,
            // which sets action view visibility and sublines padding.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(271);
        super.requestRebind();
    }
    public void setSubline2(@Nullable SublineItem Subline2) {
        this.mSubline2 = Subline2;
        synchronized(this) {
            // Bit 0x80 updates subline 2's own visibility and text. Through mask 0x20480 it also
            // changes the title line limit and the brief visibility.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(335);
        super.requestRebind();
    }
    public void setCalendarViewModel(@Nullable CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel) {
        // Slot 1 observes the calendar model; only its whole-object change (field 0) marks 0x2
        // again.
        updateRegistration(1, CalendarViewModel);
        this.mCalendarViewModel = CalendarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setPickClickListener(@Nullable IPickableClickListener PickClickListener) {
        this.mPickClickListener = PickClickListener;
        synchronized(this) {
            // No apply mask includes 0x100, so this only stores the listener; the checkbox
            // callback reads it at click time.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(270);
        super.requestRebind();
    }
    public void setAction(@Nullable AlsmaActivity Action) {
        this.mAction = Action;
        synchronized(this) {
            // Bit 0x200 updates the action icon (mask 0x20200) and, together with pick mode, the
            // action view visibility and padding (mask 0x20240).
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setBrief(@Nullable String Brief) {
        this.mBrief = Brief;
        synchronized(this) {
            // Bit 0x400 sets the brief text (mask 0x20400) and enters mask 0x20480 for the title
            // line limit and brief visibility.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setSubline1(@Nullable SublineItem Subline1) {
        this.mSubline1 = Subline1;
        synchronized(this) {
            // Bit 0x800 drives the subline 1 text, the rating bar, the rating date and the brief
            // line limit through masks 0x20800 and 0x24800.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(334);
        super.requestRebind();
    }
    public void setActionClickListener(@Nullable IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            // No apply mask includes 0x1000; the action view and switch button callbacks read this
            // listener when clicked.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setDelClickListener(@Nullable IDeleteViewClickListener DelClickListener) {
        this.mDelClickListener = DelClickListener;
        synchronized(this) {
            // No apply mask includes 0x2000; the checkbox callback reads this listener only in
            // delete mode.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public void setSublineDateFlags(@Nullable Integer SublineDateFlags) {
        this.mSublineDateFlags = SublineDateFlags;
        synchronized(this) {
            // Date flags reach only the two setSubline calls, through masks 0x24800 and 0x24080.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(336);
        super.requestRebind();
    }
    public void setItemClickListener(@Nullable IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // No apply mask includes 0x8000; the root layout callback reads this listener at click
            // time.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both follow one lifecycle.
        this.statusIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot: 0 is the item, 1 the calendar model, 2 the included
        // status binding. Returning true tells the base class to schedule a rebind; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((StructuredListItem) object, fieldId);
            case 1 :
                return onChangeCalendarViewModel((CalendarActivityButtonView.CalendarActivityButtonViewModel) object, fieldId);
            case 2 :
                return onChangeStatusIcon((FormViewCalendarActivityButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(StructuredListItem Item, int fieldId) {
        // Field 0 is the whole-object change and marks the full item bit. Field 272 marks only
        // 0x10000, which sits only in mask 0x30001. Such a change re-reads item.isPicked and
        // re-checks the checkbox without touching the title or the indicator.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 272) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCalendarViewModel(CalendarActivityButtonView.CalendarActivityButtonViewModel CalendarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusIcon(FormViewCalendarActivityButtonBinding StatusIcon, int fieldId) {
        // Bit 0x4 belongs to no apply mask here. The included binding refreshes its own views when
        // executeBindingsOn runs at the end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs while the views are
        // being updated sets fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // variable getters
        StructuredListItem item = mItem;
        boolean darkModeEnable = mDarkModeEnable;
        boolean isGalleryToSublineEnabled = mIsGalleryToSublineEnabled;
        boolean deleteMode = mDeleteMode;
        boolean pickMode = mPickMode;
        SublineItem subline2 = mSubline2;
        CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel = mCalendarViewModel;
        AlsmaActivity action = mAction;
        String brief = mBrief;
        SublineItem subline1 = mSubline1;
        Integer sublineDateFlags = mSublineDateFlags;
        // Defaults before the action rules run: the action view starts hidden, and the sublines
        // padding is assumed to be zero.
        int actionViewVisibility = View.GONE;
        boolean zeroSublinesPadding = true;

        // the high flag bits mark intermediate expressions that depend on the changed variables
        boolean itemOnlineIndicatorUnbox;
        int mboundView4Visibility;
        String itemTitle;
        boolean itemPicked;
        // Mask 0x30001 covers the item bit, the item's field-272 bit and the full-rebind bit. Only
        // the narrower 0x20001 also re-reads the title and the online indicator.
        if ((dirtyFlags & 0x30001L) != 0) {
            if ((dirtyFlags & 0x20001L) != 0) {
                Boolean itemOnlineIndicator;
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.onlineIndicator
                    itemOnlineIndicator = item.getOnlineIndicator();
                } else {
                    itemTitle = null;
                    itemOnlineIndicator = null;
                }

                // read safeUnbox(item.onlineIndicator)
                itemOnlineIndicatorUnbox = ViewDataBinding.safeUnbox(itemOnlineIndicator);
                // read item.onlineIndicator != null
                boolean itemOnlineIndicatorNotNull = itemOnlineIndicator != null;
                if ((dirtyFlags & 0x20001L) != 0) {
                    dirtyFlags |= itemOnlineIndicatorNotNull ? 0x8000000L : 0x4000000L;
                }
                // read item.onlineIndicator != null ? View.VISIBLE : View.GONE
                mboundView4Visibility = itemOnlineIndicatorNotNull ? View.VISIBLE : View.GONE;
            } else {
                itemTitle = null;
                mboundView4Visibility = 0;
                itemOnlineIndicatorUnbox = false;
            }

            if (item != null) {
                // read item.picked
                itemPicked = item.isPicked();
            } else {
                itemPicked = false;
            }
        } else {
            itemPicked = false;
            itemTitle = null;
            mboundView4Visibility = 0;
            itemOnlineIndicatorUnbox = false;
        }
        int mboundView10TextColor;
        int mboundView12TextColor;
        int titleTextColor;
        if ((dirtyFlags & 0x20008L) != 0) {
            if ((dirtyFlags & 0x20008L) != 0) {
                // Title and brief use white in dark mode and black otherwise; subline 1 uses
                // item_subline_icon_color or events_grey_color.
                if (darkModeEnable) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x80000000000L;
                } else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags_1 & 0x4L) != 0) {
                dirtyFlags |= darkModeEnable ? 0x20000000000000L : 0x10000000000000L;
            }

            // read DarkModeEnable ? R.color.white : R.color.black
            titleTextColor = getColorFromResource(title, darkModeEnable ? R.color.white : R.color.black);
            // read DarkModeEnable ? R.color.item_subline_icon_color : R.color.events_grey_color
            mboundView10TextColor = getColorFromResource(mboundView10, darkModeEnable ? R.color.item_subline_icon_color : R.color.events_grey_color);
            // read DarkModeEnable ? R.color.white : R.color.black
            mboundView12TextColor = getColorFromResource(mboundView12, darkModeEnable ? R.color.white : R.color.black);
        } else {
            mboundView10TextColor = 0;
            mboundView12TextColor = 0;
            titleTextColor = 0;
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            // Bit 0x20000000000 is set only when the gallery option is on. It gates the later
            // hasGalleryItems read, so the item is not asked when the option is off.
            dirtyFlags |= isGalleryToSublineEnabled ? 0x20000000000L : 0x10000000000L;
        }
        if ((dirtyFlags & 0x20028L) != 0) {
            // These second-word bits choose the checkbox drawable later: 0x4 leads to the pick
            // selector, and 0x8 leaves the minus icon to the delete branch.
            if (deleteMode) {
                    dirtyFlags_1 |= 0x8L;
            } else {
                    dirtyFlags_1 |= 0x4L;
            }
        }
        if ((dirtyFlags & 0x20060L) != 0) {
            if (pickMode) {
                    dirtyFlags |= 0x200000000000000L;
            } else {
                    dirtyFlags |= 0x100000000000000L;
            }
        }
        boolean subline2Null;
        boolean subline2NotNull;
        int textSubline2Visibility;
        // The second test implies the first, so this block runs exactly when the brief, subline 2
        // or a full rebind is dirty.
        if ((dirtyFlags & 0x24480L) != 0 && (dirtyFlags & 0x20480L) != 0) {
            // read subline2 == null
            subline2Null = subline2 == null;
            // read subline2 != null
            subline2NotNull = subline2 != null;
            // A null subline 2 sets 0x8000000000000, which later lets the brief show. It also sets
            // 0x400000000000, which lets a non-null brief force a one-line title.
            dirtyFlags |= subline2Null ? 0x8000000000000L : 0x4000000000000L;
            if ((dirtyFlags & 0x20080L) != 0) {
                dirtyFlags |= subline2NotNull ? 0x200000000000L : 0x100000000000L;
            }
            if ((dirtyFlags & 0x20480L) != 0) {
                dirtyFlags |= subline2NotNull ? 0x800000000000L : 0x400000000000L;
            }

            if ((dirtyFlags & 0x20080L) != 0) {
                // read subline2 != null ? View.VISIBLE : View.GONE
                textSubline2Visibility = subline2NotNull ? View.VISIBLE : View.GONE;
            } else {
                textSubline2Visibility = 0;
            }
        } else {
            textSubline2Visibility = 0;
            subline2Null = false;
            subline2NotNull = false;
        }
        int statusIconVisibility;
        if ((dirtyFlags & 0x20002L) != 0) {
            // read calendarViewModel == null
            boolean calendarViewModelNull = calendarViewModel == null;
            if ((dirtyFlags & 0x20002L) != 0) {
                dirtyFlags |= calendarViewModelNull ? 0x2000000L : 0x1000000L;
            }
            // read calendarViewModel == null ? View.GONE : View.VISIBLE
            statusIconVisibility = calendarViewModelNull ? View.GONE : View.VISIBLE;
        } else {
            statusIconVisibility = 0;
        }
        boolean actionNull;
        String actionIconSn;
        if ((dirtyFlags & 0x20240L) != 0) {
            // read action.iconSn
            actionIconSn = (dirtyFlags & 0x20200L) != 0 && action != null ? action.getIconSn() : null;
            // read action == null
            actionNull = action == null;
            if ((dirtyFlags & 0x20240L) != 0) {
                dirtyFlags |= actionNull ? 0x80000000000000L : 0x40000000000000L;
            }
        } else {
            actionIconSn = null;
            actionNull = false;
        }
        boolean subline1NotNull;
        String subline1FormattedRatingDate;
        float subline1RatingValue;
        int mboundView12MaxLines;
        // As with subline 2, the second test implies the first, so this runs exactly on a subline
        // 1 change or a full rebind.
        if ((dirtyFlags & 0x24800L) != 0 && (dirtyFlags & 0x20800L) != 0) {
            if (subline1 != null) {
                // read subline1.ratingValue
                subline1RatingValue = subline1.getRatingValue();
                // read subline1.formattedRatingDate
                subline1FormattedRatingDate = subline1.getFormattedRatingDate();
            } else {
                subline1RatingValue = 0f;
                subline1FormattedRatingDate = null;
            }

            // read subline1 != null
            subline1NotNull = subline1 != null;
            // read subline1 == null
            boolean subline1Null = subline1 == null;
            if (subline1NotNull) {
                    // A present subline 1 sets 0x80000, which gates the ratingBar read below, so a
                    // null subline is never dereferenced.
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x2000000000L;
            } else {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x1000000000L;
            }
            if ((dirtyFlags & 0x20800L) != 0) {
                dirtyFlags |= subline1Null ? 0x20000000L : 0x10000000L;
            }

            // read subline1 == null ? 2 : 1
            mboundView12MaxLines = subline1Null ? 2 : 1;
        } else {
            mboundView12MaxLines = 0;
            subline1RatingValue = 0f;
            subline1NotNull = false;
            subline1FormattedRatingDate = null;
        }
        boolean itemHasGalleryItems;
        // hasGalleryItems is called only when the option bit was set above and the item is
        // non-null; otherwise it counts as false.
        if ((dirtyFlags & 0x20000000000L) != 0 && item != null) {
            // read item.hasGalleryItems()
            itemHasGalleryItems = item.hasGalleryItems();
        } else {
            itemHasGalleryItems = false;
        }
        if ((dirtyFlags & 0x40000000000000L) != 0 && (dirtyFlags & 0x20060L) != 0) {
            if (pickMode) {
                    dirtyFlags |= 0x200000000000000L;
            } else {
                    dirtyFlags |= 0x100000000000000L;
            }
        }
        boolean titleSingleLine;
        boolean briefVisible;
        // A one-line title comes from the brief here only when subline 2 is null (bit
        // 0x400000000000) and the brief is non-null; subline 2 itself is added below.
        if ((dirtyFlags & 0x8400000000000L) != 0) {
            // read brief != null
            if ((dirtyFlags & 0x400000000000L) != 0 && brief != null) {
                titleSingleLine = true;
            } else {
                titleSingleLine = false;
            }
            if ((dirtyFlags & 0x8000000000000L) != 0) {
                // read !TextUtils.isEmpty(brief)
                briefVisible = !TextUtils.isEmpty(brief);
            } else {
                briefVisible = false;
            }
        } else {
            titleSingleLine = false;
            briefVisible = false;
        }
        boolean subline1IsRatingBar;
        boolean subline1NotRatingBar;
        if ((dirtyFlags & 0x2000080000L) != 0) {
            if (subline1 != null) {
                // read subline1.ratingBar
                subline1IsRatingBar = subline1.isRatingBar();
            } else {
                subline1IsRatingBar = false;
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                // read !subline1.ratingBar
                subline1NotRatingBar = !subline1IsRatingBar;
            } else {
                subline1NotRatingBar = false;
            }
        } else {
            subline1IsRatingBar = false;
            subline1NotRatingBar = false;
        }
        int mboundView10Visibility;
        int ratingBarVisibility;
        if ((dirtyFlags & 0x20800L) != 0) {
            // A missing subline 1 forces both flags false. Example: a subline with ratingBar true
            // shows the rating bar and date row and hides the text; with ratingBar false it is the
            // other way round.
            if (!subline1NotNull) {
                subline1NotRatingBar = false;
            }
            if (!subline1NotNull) {
                subline1IsRatingBar = false;
            }
            if ((dirtyFlags & 0x20800L) != 0) {
                dirtyFlags |= subline1NotRatingBar ? 0x8000000000L : 0x4000000000L;
            }
            if ((dirtyFlags & 0x20800L) != 0) {
                dirtyFlags |= subline1IsRatingBar ? 0x2000000000000000L : 0x1000000000000000L;
            }
            mboundView10Visibility = subline1NotRatingBar ? View.VISIBLE : View.GONE;
            ratingBarVisibility = subline1IsRatingBar ? View.VISIBLE : View.GONE;
        } else {
            mboundView10Visibility = 0;
            ratingBarVisibility = 0;
        }
        int galleryItemsContainerVisibility;
        if ((dirtyFlags & 0x20011L) != 0) {
            // Example: gallery option on with gallery items present hides the container (GONE).
            // Every other combination leaves it VISIBLE.
            if (!isGalleryToSublineEnabled) {
                itemHasGalleryItems = false;
            }
            if ((dirtyFlags & 0x20011L) != 0) {
                dirtyFlags |= itemHasGalleryItems ? 0x800000000L : 0x400000000L;
            }
            // read IsGalleryToSublineEnabled && item.hasGalleryItems() ? View.GONE : View.VISIBLE
            galleryItemsContainerVisibility = itemHasGalleryItems ? View.GONE : View.VISIBLE;
        } else {
            galleryItemsContainerVisibility = 0;
        }
        int titleMaxLines;
        int mboundView12Visibility;
        if ((dirtyFlags & 0x20480L) != 0) {
            // The title and subline 1 get one line when subline 2 exists or the brief is non-null,
            // and two otherwise. Example: an empty non-null brief with no subline 2 gives one line
            // while the brief view stays GONE.
            if (subline2NotNull) {
                titleSingleLine = true;
            }
            if (!subline2Null) {
                briefVisible = false;
            }
            if ((dirtyFlags & 0x20480L) != 0) {
                dirtyFlags |= titleSingleLine ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x20480L) != 0) {
                dirtyFlags |= briefVisible ? 0x800000L : 0x400000L;
            }
            titleMaxLines = titleSingleLine ? 1 : 2;
            mboundView12Visibility = briefVisible ? View.VISIBLE : View.GONE;
        } else {
            titleMaxLines = 0;
            mboundView12Visibility = 0;
        }
        boolean actionNullOrPickMode;
        if ((dirtyFlags & 0x20240L) != 0) {
            // read action == null ? true : pickMode
            actionNullOrPickMode = actionNull ? true : pickMode;
            if ((dirtyFlags & 0x20240L) != 0) {
                dirtyFlags |= actionNullOrPickMode ? Long.MIN_VALUE : 0x4000000000000000L;
            }
        } else {
            actionNullOrPickMode = false;
        }
        if ((dirtyFlags & 0x100000000000000L) != 0 && (dirtyFlags & 0x20028L) != 0) {
            if (deleteMode) {
                    dirtyFlags_1 |= 0x8L;
            } else {
                    dirtyFlags_1 |= 0x4L;
            }
        }
        boolean hideActionView;
        // Evaluated only when an action exists and pick mode is off (bit 0x4000000000000000). An
        // action whose type name equals network_switch also hides the action view.
        if ((dirtyFlags & 0x4000000000000000L) != 0) {
            String actionTypeName;
            if (action != null) {
                // read action.typeName
                actionTypeName = action.getTypeName();
            } else {
                actionTypeName = null;
            }
            if (actionTypeName != null) {
                hideActionView = actionTypeName.equals("network_switch");
            } else {
                hideActionView = false;
            }
        } else {
            hideActionView = false;
        }
        int checkboxVisibility;
        if ((dirtyFlags & 0x20060L) != 0) {
            // read PickMode ? true : DeleteMode
            boolean pickOrDeleteMode = pickMode ? true : deleteMode;
            if ((dirtyFlags & 0x20060L) != 0) {
                dirtyFlags |= pickOrDeleteMode ? 0x2000000000000L : 0x1000000000000L;
            }
            checkboxVisibility = pickOrDeleteMode ? View.VISIBLE : View.GONE;
        } else {
            checkboxVisibility = 0;
        }
        float sublinesContainerPaddingEnd;
        if ((dirtyFlags & 0x20240L) != 0) {
            // The action view is VISIBLE only with an action, pick mode off and a type other than
            // network_switch. Example: a visible action view gives zero end padding, and a hidden
            // one gives the sublines container the item_structured_right_margin dimension.
            if (actionNullOrPickMode) {
                hideActionView = true;
            }
            if ((dirtyFlags & 0x20240L) != 0) {
                dirtyFlags |= hideActionView ? 0x800000000000000L : 0x400000000000000L;
            }
            if (!hideActionView) {
                actionViewVisibility = View.VISIBLE;
            }
            if (actionViewVisibility != View.VISIBLE) {
                zeroSublinesPadding = false;
            }
            if ((dirtyFlags & 0x20240L) != 0) {
                dirtyFlags_1 |= zeroSublinesPadding ? 0x2L : 0x1L;
            }
            sublinesContainerPaddingEnd = !zeroSublinesPadding ? sublinesContainer.getResources().getDimension(R.dimen.item_structured_right_margin) : 0f;
        } else {
            actionViewVisibility = 0;
            sublinesContainerPaddingEnd = 0f;
        }
        Drawable checkboxDrawable;
        // Outside delete mode, the checkbox uses the dark or the light pick selector according to
        // dark mode.
        if ((dirtyFlags_1 & 0x4L) != 0) {
            if ((dirtyFlags & 0x20008L) != 0) {
                if (darkModeEnable) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x80000000000L;
                } else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x40000000000L;
                }
            }
            dirtyFlags |= darkModeEnable ? 0x20000000000000L : 0x10000000000000L;
            // read DarkModeEnable ? R.drawable.list_item_pick_selector_dark : R.drawable.list_item_pick_selector
            checkboxDrawable = AppCompatResources.getDrawable(checkbox.getContext(), darkModeEnable ? R.drawable.list_item_pick_selector_dark : R.drawable.list_item_pick_selector);
        } else {
            checkboxDrawable = null;
        }
        // Delete mode replaces the selector with the minus icon. When mask 0x20028 is clean the
        // drawable stays null and is not applied.
        if ((dirtyFlags & 0x20028L) != 0) {
            if (deleteMode) {
                checkboxDrawable = AppCompatResources.getDrawable(checkbox.getContext(), R.drawable.ic_url_minus);
            }
        } else {
            checkboxDrawable = null;
        }
        // batch finished
        if ((dirtyFlags & 0x20000L) != 0) {
            this.actionView.setOnClickListener(mCallback58);
            this.checkbox.setOnClickListener(mCallback57);
            this.rootLayout.setOnClickListener(mCallback56);
            this.switchAccountBtn.setOnClickListener(mCallback59);
            BindingAdapters.setText(this.switchAccountBtn, SR.network_switch);
        }
        if ((dirtyFlags & 0x20240L) != 0) {
            this.actionView.setVisibility(actionViewVisibility);
            // The same value is written as both end padding and right padding.
            BindingAdapters.setPaddingEnd(this.sublinesContainer, sublinesContainerPaddingEnd);
            ViewBindingAdapter.setPaddingRight(this.sublinesContainer, sublinesContainerPaddingEnd);
        }
        if ((dirtyFlags & 0x20200L) != 0) {
            BindingAdapters.setSublineIcon(this.actionView, actionIconSn);
        }
        if ((dirtyFlags & 0x20028L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.checkbox, checkboxDrawable);
        }
        if ((dirtyFlags & 0x20060L) != 0) {
            this.checkbox.setVisibility(checkboxVisibility);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.checkbox.setChecked(itemPicked);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            this.galleryItemsContainer.setVisibility(galleryItemsContainerVisibility);
        }
        if ((dirtyFlags & 0x20480L) != 0) {
            // Subline 1 text shares the title's line limit, since both come from the same rule.
            this.mboundView10.setMaxLines(titleMaxLines);
            this.mboundView12.setVisibility(mboundView12Visibility);
            this.title.setMaxLines(titleMaxLines);
        }
        if ((dirtyFlags & 0x20008L) != 0) {
            BindingAdapters.setTextColor(this.mboundView10, mboundView10TextColor);
            BindingAdapters.setTextColor(this.mboundView12, mboundView12TextColor);
            BindingAdapters.setTextColor(this.title, titleTextColor);
        }
        if ((dirtyFlags & 0x20800L) != 0) {
            this.mboundView10.setVisibility(mboundView10Visibility);
            this.mboundView12.setMaxLines(mboundView12MaxLines);
            // The rating and date are written even when the rating bar is hidden; a missing
            // subline gives rating 0 and null date text.
            RatingBarBindingAdapter.setRating(this.mboundView8, subline1RatingValue);
            this.mboundView8.setVisibility(ratingBarVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, subline1FormattedRatingDate);
            this.ratingBarSubline.setVisibility(ratingBarVisibility);
        }
        if ((dirtyFlags & 0x24800L) != 0) {
            // setSubline receives the subline, the date flags, the icon size as a pixel value from
            // getDimension, and the icon colour.
            BindingAdapters.setSubline(this.mboundView10, subline1, sublineDateFlags, this.mboundView10.getResources().getDimension(R.dimen.item_structured_subline_icon_size), getColorFromResource(this.mboundView10, R.color.item_subline_icon_color));
        }
        if ((dirtyFlags & 0x20400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, brief);
        }
        if ((dirtyFlags & 0x20001L) != 0) {
            this.mboundView4.setVisibility(mboundView4Visibility);
            this.mboundView4.setChecked(itemOnlineIndicatorUnbox);
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0x20002L) != 0) {
            // The included root is hidden when no calendar model is set, and the model, null or
            // not, is handed to the included binding.
            statusIcon.getRoot().setVisibility(statusIconVisibility);
            statusIcon.setViewModel(calendarViewModel);
        }
        if ((dirtyFlags & 0x20080L) != 0) {
            this.textSubline2.setVisibility(textSubline2Visibility);
        }
        if ((dirtyFlags & 0x24080L) != 0) {
            BindingAdapters.setSubline(this.textSubline2, subline2, sublineDateFlags, this.textSubline2.getResources().getDimension(R.dimen.item_structured_subline_icon_size), getColorFromResource(this.textSubline2, R.color.item_subline_icon_color));
        }
        // Runs the included binding's own pending work as part of this pass, after this binding's
        // views.
        executeBindingsOn(statusIcon);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source ids match the constructor's wrappers. Each case reads the fields at click time,
        // so a listener or item set after the last pass is still used, and a null listener makes
        // the click do nothing.
        switch(sourceId) {
            case 1: {
                // item
                StructuredListItem item = mItem;
                // itemClickListener
                IClickableClickListener itemClickListener = mItemClickListener;
                // itemClickListener != null
                boolean itemClickListenerNotNull = (itemClickListener) != null;

                if (itemClickListenerNotNull) {
                    itemClickListener.onItemClick(item);
                }
                break;
            }
            case 2: {
                // delClickListener
                IDeleteViewClickListener delClickListener = mDelClickListener;
                // item
                StructuredListItem item = mItem;
                // deleteMode
                boolean deleteMode = mDeleteMode;
                // pickClickListener
                IPickableClickListener pickClickListener = mPickClickListener;

                // In delete mode the click goes only to the delete listener and never to the pick
                // listener, even when the delete listener is null.
                if (deleteMode) {
                    if ((delClickListener) != null) {
                        delClickListener.onDeleteClick(item);
                    }
                }
                else if ((pickClickListener) != null) {
                    pickClickListener.onPickableViewClick(item);
                }
                break;
            }
            case 3: {
                // item
                StructuredListItem item = mItem;
                // action
                AlsmaActivity action = mAction;
                // actionClickListener
                IActivityClickListener actionClickListener = mActionClickListener;
                // actionClickListener != null
                boolean actionClickListenerNotNull = (actionClickListener) != null;

                // Both the action view (case 3) and the account switch button (case 4) call
                // onActionClick with the current item and action, either of which may be null.
                if (actionClickListenerNotNull) {
                    actionClickListener.onActionClick(item, action);
                }
                break;
            }
            case 4: {
                // item
                StructuredListItem item = mItem;
                // action
                AlsmaActivity action = mAction;
                // actionClickListener
                IActivityClickListener actionClickListener = mActionClickListener;
                // actionClickListener != null
                boolean actionClickListenerNotNull = (actionClickListener) != null;

                if (actionClickListenerNotNull) {
                    actionClickListener.onActionClick(item, action);
                }
                break;
            }
        }
    }
}
