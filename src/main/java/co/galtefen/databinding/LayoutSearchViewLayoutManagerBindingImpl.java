/*
 * Binds a search bar layout to four boolean variables and an observable SearchViewConfiguration,
 * and turns their values into colours, drawables, texts and visibilities on the bar's views.
 * Setters and property-change callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later snapshots and clears those bits, and for each group of set bits it reads
 * the current values and pushes them into the views. Clicks on the add button, the content-type
 * icon and the filter button arrive through callback objects tagged 1, 2 and 3 and are forwarded
 * to the configuration's events listener. Every access to the dirty bits after construction takes
 * the instance lock.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;

/**
 * Implements the click Listener interface so that the three OnClickListener instances built in the
 * constructor all route into _internalCallbackOnClick, which tells them apart by the id each was
 * created with.
 */
public class LayoutSearchViewLayoutManagerBindingImpl extends LayoutSearchViewLayoutManagerBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps three view ids to binding slots 16, 17 and 18; those views get no expressions here and
     * are only handed to the base constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.predefined_filters_container, 16);
        sViewsWithIds.put(R.id.tools_holder, 17);
        sViewsWithIds.put(R.id.header_holder, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Each callback is created once in the constructor with a fixed id, and executeBindings
     * attaches it to its view only on a full rebind (bit 0x20000).
     */
    @Nullable
    private final android.view.View.OnClickListener mAddCallback;
    @Nullable
    private final android.view.View.OnClickListener mContentTypeCallback;
    @Nullable
    private final android.view.View.OnClickListener mFiltersCallback;
    // dirty bits: 0x1 searchConfiguration, 0x2-0x10 the boolean variables,
    // 0x20-0x10000 searchConfiguration fields, 0x20000 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Starts as all ones, like mDirtyFlags, so hasPendingBindings reports true until the
     * constructor's invalidateAll call resets both; after that it is only zeroed, never set.
     */
    private long mDirtyFlagsExtra = 0xffffffffffffffffL;

    public LayoutSearchViewLayoutManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count for mapBindings: slot 0 is the root, slots 1 to 15 hold the bound
        // views and slots 16 to 18 hold the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutSearchViewLayoutManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields and matches the single registration slot
        // 0 that setSearchConfiguration uses; the casts must follow the base constructor's
        // parameter order slot by slot.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[10]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[15]
            , (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.HorizontalScrollView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (co.galtefen.alsma.data.model.form.style.search.SearchButtonStyleable) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[7]
            , (android.widget.FrameLayout) bindings[17]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[11]
            );
        // Clearing the tags removes the layout-time binding markers that mapBindings used to find
        // these views.
        this.addBtn.setTag(null);
        this.cancel.setTag(null);
        this.cancelEditListBtn.setTag(null);
        this.cancelSearchButton.setTag(null);
        this.contentViewType.setTag(null);
        this.deleteBtn.setTag(null);
        this.editBtnsContainer.setTag(null);
        this.editListBtn.setTag(null);
        this.filter.setTag(null);
        // The root is read from slot 0 and kept here because the base constructor takes no
        // parameter for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.predefinedFiltersScrollingContainer.setTag(null);
        this.searchBtn.setTag(null);
        this.searchBtnRight.setTag(null);
        this.searchTextArea.setTag(null);
        this.topContainerSeparator.setTag(null);
        this.topEditBtnsContainerSeparator.setTag(null);
        // Ties this binding to the root view so that it can be looked up from the root later.
        setRootTag(root);
        // listeners
        mContentTypeCallback = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mFiltersCallback = new co.galtefen.generated.callback.OnClickListener(this, 3);
        mAddCallback = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Called last, after the callbacks exist, because the first executeBindings pass attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops the initial all-ones value. 0x20000 is part
                // of every mask tested in executeBindings, so the next pass recomputes and
                // re-applies every view.
                mDirtyFlags = 0x20000L;
                mDirtyFlagsExtra = 0x0L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Either word being non-zero means a change has been recorded that executeBindings has not
        // yet applied.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlagsExtra != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The numbers are data binding variable ids. An unknown id returns false so the caller
        // knows this layout does not declare it. Each Boolean is unboxed by the typed setter, so
        // passing null for one of them throws a NullPointerException.
        if (64 == variableId) {
            setDarkModeEnable((Boolean) variable);
        }
        else if (124 == variableId) {
            setHasPredefined((Boolean) variable);
        }
        else if (182 == variableId) {
            setIsQrIcon((Boolean) variable);
        }
        else if (156 == variableId) {
            setIsCancelIconVisible((Boolean) variable);
        }
        else if (293 == variableId) {
            setSearchConfiguration((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        // The value is stored outside the lock and only the dirty bit is set under it.
        // notifyPropertyChanged(64) informs observers of this binding, and requestRebind schedules
        // executeBindings.
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            // 0x2 drives every colour and background computed under mask 0x20002.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setHasPredefined(boolean HasPredefined) {
        this.mHasPredefined = HasPredefined;
        synchronized(this) {
            // 0x4 drives the switch between the search text area and the predefined filters
            // container under mask 0x20004.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setIsQrIcon(boolean IsQrIcon) {
        this.mIsQrIcon = IsQrIcon;
        synchronized(this) {
            // 0x8 drives the search button icon and its start padding under mask 0x20008.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }
    @Override
    public void setIsCancelIconVisible(boolean IsCancelIconVisible) {
        this.mIsCancelIconVisible = IsCancelIconVisible;
        synchronized(this) {
            // 0x10 drives only the cancel search button visibility under mask 0x20010.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }
    @Override
    public void setSearchConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration SearchConfiguration) {
        // Registration slot 0 moves the property listener from the previous configuration to this
        // one, so later property changes arrive in onFieldChange with localFieldId 0; passing null
        // only detaches.
        updateRegistration(0, SearchConfiguration);
        this.mSearchConfiguration = SearchConfiguration;
        synchronized(this) {
            // 0x1 is in every configuration mask, so replacing the object refreshes all
            // configuration-driven views, including searchBtnRight, which has no per-property bit
            // of its own.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(293);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchConfiguration((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchConfiguration(co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration SearchConfiguration, int fieldId) {
        // Field id 0 is what notifyChange reports when every property changed, so it sets 0x1, the
        // same bit as replacing the whole object.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // 0x80 is found only in mask 0x20081, so it refreshes just the add button width.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 7) {
            // 0x200 is found only in mask 0x20201, which refreshes the add button image.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 283) {
            // 0x4000 is found only in mask 0x24001, so a change reported with id 283 refreshes
            // only the delete button text.
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 150) {
            // 0x8000 falls in both 0x28001 and 0x38001, so it refreshes the edit and cancel-edit
            // buttons as well as the delete button; 0x10000 below falls only in 0x38001 and
            // refreshes just the delete button.
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 284) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // Unrecognised property ids return false, so changes to them cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock. A setter that runs during this
            // pass sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlagsExtra = 0;
        }
        // Local copies give every view in this pass the same value even if a setter runs
        // meanwhile.
        boolean DarkModeEnable = mDarkModeEnable;
        boolean HasPredefined = mHasPredefined;
        boolean IsQrIcon = mIsQrIcon;
        boolean isCancelIconVisible = mIsCancelIconVisible;
        SearchViewConfiguration searchConfiguration = mSearchConfiguration;

        // These defaults remain when their group is not recomputed. In that case they are never
        // applied, because each apply block below tests the same mask as its compute block.
        int cancelTextColor = 0;
        int searchTextAreaTextColor = 0;
        int searchTextAreaTint = 0;
        int searchHintColor = 0;
        int editBtnsContainerTint = 0;
        int topContainerSeparatorTint = 0;
        int topEditBtnsContainerSeparatorTint = 0;
        Drawable rootLayoutBackground = null;
        Drawable addBtnBackground = null;

        int searchTextAreaVisibility = 0;
        int predefinedFiltersScrollingContainerVisibility = 0;

        Drawable searchBtnDrawable = null;
        float searchBtnPaddingStart = 0;

        int cancelSearchButtonVisibility = 0;

        java.lang.String removeSelectedText = null;
        int addBtnVisibility = 0;
        boolean filtersState = false;
        CR filterTint = null;
        int contentViewTypeVisibility = 0;
        int currentContentTypeIconRes = 0;
        int filterVisibility = 0;
        Drawable addButtonDrawable = null;
        int addIconWidth = 0;
        int searchBtnRightVisibility = 0;
        boolean inEditListMode = false;
        int cancelEditListBtnVisibility = 0;
        int editListBtnVisibility = 0;
        boolean hided = false;
        int editBtnsContainerVisibility = 0;

        // Runs on a dark mode change or a full rebind. The high bits OR-ed in here go only into
        // the local copy, which is discarded when the method returns.
        if ((dirtyFlags & 0x20002L) != 0) {
            if (DarkModeEnable) {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x20000000000L;
                    dirtyFlags |= 0x80000000000L;
                    dirtyFlags |= 0x200000000000000L;
                    dirtyFlags |= 0x800000000000000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x10000000000L;
                    dirtyFlags |= 0x40000000000L;
                    dirtyFlags |= 0x100000000000000L;
                    dirtyFlags |= 0x400000000000000L;
            }
            // read DarkModeEnable ? R.color.label_dark_mode_color_semitransparent : R.color.label_light_mode_color_semitransparent
            cancelTextColor = getColorFromResource(this.cancel, DarkModeEnable ? R.color.label_dark_mode_color_semitransparent : R.color.label_light_mode_color_semitransparent);
            // read DarkModeEnable ? R.color.white : R.color.black
            searchTextAreaTextColor = DarkModeEnable ? getColorFromResource(searchTextArea, R.color.white) : getColorFromResource(searchTextArea, R.color.black);
            // read DarkModeEnable ? AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bottom_divider_item_background_dark) : AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bottom_divider_item_background)
            rootLayoutBackground = DarkModeEnable ? AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bottom_divider_item_background_dark) : AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.bottom_divider_item_background);
            // read DarkModeEnable ? R.color.divider_dark : R.color.divider_light
            topContainerSeparatorTint = DarkModeEnable ? getColorFromResource(topContainerSeparator, R.color.divider_dark) : getColorFromResource(topContainerSeparator, R.color.divider_light);
            // read DarkModeEnable ? R.color.search_hint_color_dark : R.color.search_hint_color
            searchHintColor = getColorFromResource(searchTextArea, DarkModeEnable ? R.color.search_hint_color_dark : R.color.search_hint_color);
            // read DarkModeEnable ? R.color.divider_dark : R.color.divider_light
            topEditBtnsContainerSeparatorTint = DarkModeEnable ? getColorFromResource(topEditBtnsContainerSeparator, R.color.divider_dark) : getColorFromResource(topEditBtnsContainerSeparator, R.color.divider_light);
            // read DarkModeEnable ? R.color.form_fields_color_dark : R.color.white
            editBtnsContainerTint = DarkModeEnable ? getColorFromResource(editBtnsContainer, R.color.form_fields_color_dark) : getColorFromResource(editBtnsContainer, R.color.white);
            // read DarkModeEnable ? AppCompatResources.getDrawable(addBtn.getContext(), R.drawable.search_end_divider_dark) : AppCompatResources.getDrawable(addBtn.getContext(), R.drawable.search_end_divider)
            addBtnBackground = DarkModeEnable ? AppCompatResources.getDrawable(addBtn.getContext(), R.drawable.search_end_divider_dark) : AppCompatResources.getDrawable(addBtn.getContext(), R.drawable.search_end_divider);
            // read DarkModeEnable ? R.color.form_fields_color_dark : R.color.white
            searchTextAreaTint = DarkModeEnable ? getColorFromResource(searchTextArea, R.color.form_fields_color_dark) : getColorFromResource(searchTextArea, R.color.white);
        }
        // Makes the two views mutually exclusive. With HasPredefined true, the search text area
        // becomes GONE and the predefined filters container VISIBLE; with false, the reverse.
        if ((dirtyFlags & 0x20004L) != 0) {
            if (HasPredefined) {
                    dirtyFlags |= 0x800000000L;
            }
            else {
                    dirtyFlags |= 0x400000000L;
            }
            // read HasPredefined ? View.GONE : View.VISIBLE
            searchTextAreaVisibility = HasPredefined ? View.GONE : View.VISIBLE;
            // read HasPredefined ? View.VISIBLE : View.GONE
            predefinedFiltersScrollingContainerVisibility = HasPredefined ? View.VISIBLE : View.GONE;
        }
        // For example, with IsQrIcon false the button shows ic_mag_glass with a start padding of
        // 0; with true it shows ll_search_qr padded by margin_small.
        if ((dirtyFlags & 0x20008L) != 0) {
            if (IsQrIcon) {
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x20000000000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x10000000000000L;
            }
            // read IsQrIcon ? R.drawable.ll_search_qr : R.drawable.ic_mag_glass
            searchBtnDrawable = AppCompatResources.getDrawable(searchBtn.getContext(), IsQrIcon ? R.drawable.ll_search_qr : R.drawable.ic_mag_glass);
            // read IsQrIcon ? R.dimen.margin_small : 0
            searchBtnPaddingStart = IsQrIcon ? searchBtn.getResources().getDimension(R.dimen.margin_small) : 0.0f;
        }
        // Recomputed whenever 0x10 or a full rebind is pending.
        if ((dirtyFlags & 0x20010L) != 0) {
            if (isCancelIconVisible) {
                    dirtyFlags |= 0x2000000000000000L;
            }
            else {
                    dirtyFlags |= 0x1000000000000000L;
            }
            // read isCancelIconVisible ? View.VISIBLE : View.GONE
            cancelSearchButtonVisibility = isCancelIconVisible ? View.VISIBLE : View.GONE;
        }
        // 0x3ffe1 is the union of 0x1, the per-property bits 0x20 through 0x10000 and 0x20000, so
        // this block is skipped when only the boolean variables changed.
        if ((dirtyFlags & 0x3ffe1L) != 0) {
            if ((dirtyFlags & 0x24001L) != 0) {
                // With a null configuration, every value falls back to its default: no delete
                // text, width 0, GONE for the add, filter, content type and edit container views,
                // and edit list button VISIBLE.
                if (searchConfiguration != null) {
                    // read searchConfiguration.removeSelectedText
                    removeSelectedText = searchConfiguration.getRemoveSelectedText();
                }
            }
            if ((dirtyFlags & 0x20101L) != 0) {
                boolean hasAddButton = false;
                if (searchConfiguration != null) {
                    // read searchConfiguration.hasAddButton
                    hasAddButton = searchConfiguration.isHasAddButton();
                }
                if (hasAddButton) {
                        dirtyFlags |= 0x80000000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000000L;
                }
                // For example, hasAddButton false gives View.GONE and hides the add button.
                addBtnVisibility = hasAddButton ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20801L) != 0) {
                if (searchConfiguration != null) {
                    // read searchConfiguration.filtersState
                    filtersState = searchConfiguration.isFiltersState();
                }
                if (filtersState) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
                // read searchConfiguration.filtersState ? CR.colorSynergy : CR.default_filters_tint
                filterTint = filtersState ? CR.colorSynergy : CR.default_filters_tint;
            }
            if ((dirtyFlags & 0x20401L) != 0) {
                ContentTypeDelegate.ContentType currentContentType = null;
                if (searchConfiguration != null) {
                    // read searchConfiguration.currentContentType
                    currentContentType = searchConfiguration.getCurrentContentType();
                }
                // The icon is read only when a content type is present; otherwise the resource
                // stays 0 and the view is set GONE below.
                if (currentContentType != null) {
                    // read searchConfiguration.currentContentType.iconRes
                    currentContentTypeIconRes = currentContentType.getIconRes();
                }
                boolean hasContentType = currentContentType != null;
                if (hasContentType) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
                contentViewTypeVisibility = hasContentType ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x21001L) != 0) {
                boolean hasFiltersButton = false;
                if (searchConfiguration != null) {
                    // read searchConfiguration.hasFiltersButton
                    hasFiltersButton = searchConfiguration.isHasFiltersButton();
                }
                if (hasFiltersButton) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
                filterVisibility = hasFiltersButton ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x20201L) != 0) {
                if (searchConfiguration != null) {
                    // read searchConfiguration.addButtonDrawable
                    addButtonDrawable = searchConfiguration.getAddButtonDrawable();
                }
            }
            if ((dirtyFlags & 0x20081L) != 0) {
                if (searchConfiguration != null) {
                    // read searchConfiguration.addIconWidth
                    addIconWidth = searchConfiguration.getAddIconWidth();
                }
            }
            if ((dirtyFlags & 0x20001L) != 0) {
                // read searchConfiguration.hasSearchButtonStyles
                boolean hasSearchButtonStyles = ViewDataBinding.safeUnbox(searchConfiguration != null ? searchConfiguration.hasSearchButtonStyles() : null);
                if (hasSearchButtonStyles) {
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000L;
                }
                searchBtnRightVisibility = hasSearchButtonStyles ? View.VISIBLE : View.GONE;
            }
            // inEditListMode is read when either 0x8000 or 0x10000 is pending; the nested mask
            // tests then decide which outputs depend on it.
            if ((dirtyFlags & 0x38001L) != 0) {
                if (searchConfiguration != null) {
                    // read searchConfiguration.inEditListMode
                    inEditListMode = searchConfiguration.isInEditListMode();
                }
                if ((dirtyFlags & 0x28001L) != 0) {
                    if (inEditListMode) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
                if ((dirtyFlags & 0x38001L) != 0) {
                    if (inEditListMode) {
                            // Setting this bit when in edit list mode is what allows
                            // removeSelectedVisible to be read further down.
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }
                if ((dirtyFlags & 0x28001L) != 0) {
                    cancelEditListBtnVisibility = inEditListMode ? View.VISIBLE : View.GONE;
                    editListBtnVisibility = inEditListMode ? View.GONE : View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x20061L) != 0) {
                if (searchConfiguration != null) {
                    // read searchConfiguration.hided
                    hided = searchConfiguration.isHided();
                }
                if (hided) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        // Setting this bit when not hided is what allows isAlwaysHidden to be read
                        // further down.
                        dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x22001L) != 0) {
                boolean isHasEditMode = false;
                if (searchConfiguration != null) {
                    // read searchConfiguration.hasEditMode
                    isHasEditMode = searchConfiguration.isHasEditMode();
                }
                if (isHasEditMode) {
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x100000000000L;
                }
                // For example, hasEditMode false hides the whole edit buttons container.
                editBtnsContainerVisibility = isHasEditMode ? View.VISIBLE : View.GONE;
            }
        }
        // removeSelectedVisible is only read while in edit list mode
        boolean removeSelectedVisible = false;
        // Read only when inEditListMode was true in this pass; outside edit mode the delete button
        // is hidden regardless.
        if ((dirtyFlags & 0x2000000000000L) != 0 && searchConfiguration != null) {
            removeSelectedVisible = searchConfiguration.isRemoveSelectedVisible();
        }
        // alwaysHidden is only read when not hided
        boolean isAlwaysHidden = false;
        // Read only when hided is false; when hided is true, the root is GONE whatever this value
        // is.
        if ((dirtyFlags & 0x100000000L) != 0 && searchConfiguration != null) {
            isAlwaysHidden = searchConfiguration.isAlwaysHidden();
        }
        int rootLayoutVisibility = 0;
        if ((dirtyFlags & 0x20061L) != 0) {
            // For example, with hided false and isAlwaysHidden true, isHidden is true and the
            // whole bar becomes GONE.
            boolean isHidden = hided ? true : isAlwaysHidden;
            if (isHidden) {
                    dirtyFlags |= 0x8000000000000000L;
            }
            else {
                    dirtyFlags |= 0x4000000000000000L;
            }
            rootLayoutVisibility = isHidden ? View.GONE : View.VISIBLE;
        }
        int deleteBtnVisibility = 0;
        if ((dirtyFlags & 0x38001L) != 0) {
            // For example, with inEditListMode true and removeSelectedVisible false, the delete
            // button is GONE; it shows only when both are true.
            boolean deleteBtnShown = inEditListMode ? removeSelectedVisible : false;
            if (deleteBtnShown) {
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10000000L;
            }
            deleteBtnVisibility = deleteBtnShown ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x20002L) != 0) {
                // Each apply block uses the same mask as the block that computed its values, so
                // every setter receives a value from this pass.
                ViewBindingAdapter.setBackground(this.addBtn, addBtnBackground);
                BindingAdapters.setTextColor(this.cancel, cancelTextColor);
                BindingAdapters.setTintBg(this.editBtnsContainer, editBtnsContainerTint);
                ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
                BindingAdapters.setTintBg(this.searchTextArea, searchTextAreaTint);
                this.searchTextArea.setHintTextColor(searchHintColor);
                BindingAdapters.setTextColor(this.searchTextArea, searchTextAreaTextColor);
                BindingAdapters.setTintBg(this.topContainerSeparator, topContainerSeparatorTint);
                BindingAdapters.setTintBg(this.topEditBtnsContainerSeparator, topEditBtnsContainerSeparatorTint);
        }
        // Runs only on a full rebind: click listeners, the fixed SR texts and the search hint are
        // set once and then left alone.
        if ((dirtyFlags & 0x20000L) != 0) {
                this.addBtn.setOnClickListener(this.mAddCallback);
                BindingAdapters.setText(this.cancel, SR.cancel_text);
                BindingAdapters.setText(this.cancelEditListBtn, SR.cancel_text);
                this.contentViewType.setOnClickListener(this.mContentTypeCallback);
                BindingAdapters.setText(this.editListBtn, SR.edit_text);
                this.filter.setOnClickListener(this.mFiltersCallback);
                BindingAdapters.setHint(this.searchTextArea, SR.search_text);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
                // The width comes from getAddIconWidth, or 0 when there is no configuration.
                BindingAdapters.setWidth(this.addBtn, addIconWidth);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
                this.addBtn.setVisibility(addBtnVisibility);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.addBtn, addButtonDrawable);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
                this.cancelEditListBtn.setVisibility(cancelEditListBtnVisibility);
                this.editListBtn.setVisibility(editListBtnVisibility);
        }
        if ((dirtyFlags & 0x20010L) != 0) {
                this.cancelSearchButton.setVisibility(cancelSearchButtonVisibility);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
                this.contentViewType.setVisibility(contentViewTypeVisibility);
                // When there is no content type, the resource is 0 and the view was just set GONE.
                this.contentViewType.setImageResource(currentContentTypeIconRes);
        }
        if ((dirtyFlags & 0x24001L) != 0) {
                TextViewBindingAdapter.setText(this.deleteBtn, removeSelectedText);
        }
        if ((dirtyFlags & 0x38001L) != 0) {
                this.deleteBtn.setVisibility(deleteBtnVisibility);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
                this.editBtnsContainer.setVisibility(editBtnsContainerVisibility);
                // The separator is set VISIBLE whenever this group runs, independently of
                // hasEditMode.
                this.topEditBtnsContainerSeparator.setVisibility(View.VISIBLE);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
                BindingAdapters.setTint(this.filter, filterTint);
                // The checked state and the tint both come from the same filtersState value.
                this.filter.setChecked(filtersState);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
                this.filter.setVisibility(filterVisibility);
        }
        if ((dirtyFlags & 0x20061L) != 0) {
                this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        if ((dirtyFlags & 0x20004L) != 0) {
                this.predefinedFiltersScrollingContainer.setVisibility(predefinedFiltersScrollingContainerVisibility);
                this.searchTextArea.setVisibility(searchTextAreaVisibility);
        }
        if ((dirtyFlags & 0x20008L) != 0) {
                // The start padding is applied before the drawable; both come from IsQrIcon.
                BindingAdapters.setPaddingStart(this.searchBtn, searchBtnPaddingStart);
                ImageViewBindingAdapter.setImageDrawable(this.searchBtn, searchBtnDrawable);
        }
        if ((dirtyFlags & 0x20001L) != 0) {
                this.searchBtnRight.setVisibility(searchBtnRightVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id that the constructor passed to each OnClickListener.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchConfiguration = mSearchConfiguration;
                if (searchConfiguration != null) {
                    co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration.EventsListener searchConfigurationEventsListener = searchConfiguration.getEventsListener();
                    if (searchConfigurationEventsListener != null) {
                        // If either the configuration or its events listener is null, the click is
                        // ignored.
                        searchConfigurationEventsListener.onAddClick();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchConfiguration = mSearchConfiguration;
                if (searchConfiguration != null) {
                    co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration.EventsListener searchConfigurationEventsListener = searchConfiguration.getEventsListener();
                    if (searchConfigurationEventsListener != null) {
                        // Only this callback forwards the clicked view, so the listener can use it
                        // as an anchor.
                        searchConfigurationEventsListener.onContentTypeClick((callbackArg_0));
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchConfiguration = mSearchConfiguration;
                if (searchConfiguration != null) {
                    co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration.EventsListener searchConfigurationEventsListener = searchConfiguration.getEventsListener();
                    if (searchConfigurationEventsListener != null) {
                        // The filters click is forwarded without the view, and nothing here
                        // changes filtersState; the checked state updates only when the
                        // configuration reports that property.
                        searchConfigurationEventsListener.onFiltersClick();
                    }
                }
                break;
            }
        }
    }
}
