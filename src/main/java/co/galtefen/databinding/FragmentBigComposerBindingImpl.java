/*
 * Keeps the composer screen's views in step with seven bound variables: a dark-mode flag,
 * attachment and emoji flags, a back-click listener, a controls listener, a pager adapter and a
 * chosen text color. Each setter stores its value, sets one bit in mDirtyFlags under the object
 * lock and requests a rebind. executeBindings later takes and clears those bits and touches only
 * the view groups whose own bit, or the 0x80 full-refresh bit, is set. Fifteen small listener
 * classes forward button clicks to the single controls listener, and each is cached in a field and
 * reused across rebinds.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;

/**
 * Most views are fields of the superclass, assigned through its constructor; this class adds three
 * views of its own, the dirty-flag bookkeeping and the listener forwarding.
 */
public class FragmentBigComposerBindingImpl extends FragmentBigComposerBinding  {

    /**
     * Null because no included layouts are passed to mapBindings, so no nested bindings are
     * created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id of each view that has an id but no bound expression to its slot in the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 28 to 31 are handed to the superclass constructor, but executeBindings never
        // updates those four views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.big_composer_toolbar, 28);
        sViewsWithIds.put(R.id.big_composer_bottom_menu, 29);
        sViewsWithIds.put(R.id.big_composer_btn_container, 30);
        sViewsWithIds.put(R.id.big_composer_color_mode_btn, 31);
    }
    // views
    @NonNull
    private final android.view.View bottomDividerView;
    /**
     * chosenColorView and the two divider views are held only here, not in the superclass; the
     * dividers are colored by dark mode and chosenColorView is tinted with chosenTextColor.
     */
    @NonNull
    private final android.widget.ImageView chosenColorView;
    @NonNull
    private final android.view.View topDividerView;
    // variables
    @Nullable
    private OnClickListenerImpl5 mControlsListenerAddLinkBtnClickAndroidViewViewOnClickListener;
    /**
     * This field and the other fourteen listener fields cache one forwarding listener each. Each
     * is created on the first rebind that has a non-null controls listener, and later rebinds only
     * retarget it through setValue, so they allocate nothing.
     */
    @Nullable
    private OnClickListenerImpl7 mControlsListenerOnAttachmentsClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl13 mControlsListenerOnBoldClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl10 mControlsListenerOnCheckListClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl14 mControlsListenerOnFontColorClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl6 mControlsListenerOnItalicClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl mControlsListenerOnLinkClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl11 mControlsListenerOnListClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mControlsListenerOnNumberListClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl12 mControlsListenerOnRedoClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mControlsListenerOnSmilesClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mControlsListenerOnStrikethroughClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl9 mControlsListenerOnTextClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mControlsListenerOnUnderLineClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl8 mControlsListenerOnUndoClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree under root and fills a 32-element array, one slot per bound
     * or id-carrying view; the private constructor then unpacks that array.
     */
    public FragmentBigComposerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the order of the superclass constructor's parameters, since each slot
     * lands in the field at the same position. The 0 is the count of observed fields, which
     * matches onFieldChange always returning false.
     */
    private FragmentBigComposerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.HorizontalScrollView) bindings[29]
            , (ViewPager) bindings[27]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[10]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[11]
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[9]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (co.galtefen.alsma.presentation.view.text.BigComposerEditText) bindings[4]
            , (co.galtefen.alsma.presentation.view.AbsToolbar) bindings[28]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tag each bound view carried in the layout; the views are now held in fields,
        // so the tag is no longer needed to find them.
        this.backArrow.setTag(null);
        this.bigComposerAttachmentsBtn.setTag(null);
        this.bigComposerBoldModeBtn.setTag(null);
        this.bigComposerBottomContainer.setTag(null);
        this.bigComposerBottomViewPager.setTag(null);
        this.bigComposerCheckListModeBtn.setTag(null);
        this.bigComposerEmojiModeBtn.setTag(null);
        this.bigComposerFontColorModeBtn.setTag(null);
        this.bigComposerItalicModeBtn.setTag(null);
        this.bigComposerLinkContainer.setTag(null);
        this.bigComposerLinkContainerCheckBtn.setTag(null);
        this.bigComposerLinkContainerDivider.setTag(null);
        this.bigComposerLinkContainerLink.setTag(null);
        this.bigComposerLinkContainerText.setTag(null);
        this.bigComposerLinkContainerTitle.setTag(null);
        this.bigComposerLinkModeBtn.setTag(null);
        this.bigComposerListModeBtn.setTag(null);
        this.bigComposerNumberListModeBtn.setTag(null);
        this.bigComposerRootView.setTag(null);
        this.bigComposerStrikethroughModeBtn.setTag(null);
        this.bigComposerTextModeBtn.setTag(null);
        this.bigComposerTextViewArea.setTag(null);
        this.bigComposerUnderlineModeBtn.setTag(null);
        // The three views owned by this class come from slots 12, 21 and 7 and get the same tag
        // clearing as the superclass views.
        this.bottomDividerView = (android.view.View) bindings[12];
        this.bottomDividerView.setTag(null);
        this.chosenColorView = (android.widget.ImageView) bindings[21];
        this.chosenColorView.setTag(null);
        this.topDividerView = (android.view.View) bindings[7];
        this.topDividerView.setTag(null);
        this.redoBtn.setTag(null);
        this.undoBtn.setTag(null);
        // Links root to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Runs last so that the first rebind sees every field already assigned; it marks every
        // view group dirty.
        invalidateAll();
    }

    /**
     * Assigns 0x80 instead of OR-ing it in. Every update mask in executeBindings includes 0x80, so
     * that one bit already forces every group, and any other pending bits would add nothing.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens inside synchronized(this), so a setter
        // running alongside executeBindings cannot lose its bit.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings rather than running it now, so several setters called in a row
        // lead to a single pass.
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll until executeBindings clears the flags. There are no
     * included bindings whose pending state would also need checking.
     */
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
     * Routes a variable by its numeric id to the typed setter. Returns false for ids this layout
     * does not use, so the caller can tell the variable was ignored. A value of the wrong type
     * fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 64 and 42 reach setters with primitive parameters, so the value is unboxed and must
        // not be null; the other ids accept null.
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (110 == variableId) {
            setHasAttachments((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (54 == variableId) {
            setControlsListener((co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener) variable);
        }
        else if (115 == variableId) {
            setHasEmojis((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setAdapter((PagerAdapter) variable);
        }
        else if (42 == variableId) {
            setChosenTextColor((java.lang.Integer) variable);
        }
        else {
            // An unknown id leaves every field and flag untouched.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * observers with the same id that setVariable matches, then request a rebind. The bit has to
     * be set before the rebind request so the scheduled pass finds it. Bit 0x1 recomputes every
     * themed color and the undo and redo icons.
     */
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x2 makes the next pass recompute only the attachments button's visibility.
     */
    public void setHasAttachments(@Nullable java.lang.Boolean HasAttachments) {
        this.mHasAttachments = HasAttachments;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    /**
     * Bit 0x4 only reattaches backArrow's click listener; a null listener clears it at the next
     * pass.
     */
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Bit 0x8 retargets the fifteen cached button listeners. A null listener detaches all of them
     * at the next pass, because executeBindings then leaves every local listener null.
     */
    public void setControlsListener(@Nullable co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener ControlsListener) {
        this.mControlsListener = ControlsListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Bit 0x10 makes the next pass update only the emoji button's visibility.
     */
    public void setHasEmojis(@Nullable java.lang.Boolean HasEmojis) {
        this.mHasEmojis = HasEmojis;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    /**
     * Bit 0x20 passes the adapter, or null, to the ViewPager at the next pass.
     */
    public void setAdapter(@Nullable PagerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x40 retints chosenColorView with this color int at the next pass; the value is passed
     * on as given.
     */
    public void setChosenTextColor(int ChosenTextColor) {
        this.mChosenTextColor = ChosenTextColor;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * Works in two passes. First it computes new values for each dirty group into locals, then it
     * applies them to the views under the same masks, so a group that is not dirty keeps its views
     * untouched. Each mask pairs one variable bit with 0x80; for example, 0x81 covers dark mode
     * and 0x90 covers emojis.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter that runs after the clear sets
        // its bit again and requests another rebind, so its change is picked up by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, and both the compute and apply steps use that
        // local.
        boolean darkModeEnable = mDarkModeEnable;
        java.lang.Boolean hasAttachments = mHasAttachments;
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener controlsListener = mControlsListener;
        java.lang.Boolean hasEmojis = mHasEmojis;
        PagerAdapter adapter = mAdapter;
        int chosenTextColor = mChosenTextColor;

        // These defaults remain only when their group is not dirty, and then the matching apply
        // block is skipped too, so a default 0 or null never reaches a view.
        int backArrowTint = 0;
        int bottomContainerBgColor = 0;
        int linkContainerBgColor = 0;
        int linkContainerDividerColor = 0;
        int linkFieldTextColor = 0;
        int linkFieldBgColor = 0;
        int linkTextFieldTextColor = 0;
        int linkTextFieldBgColor = 0;
        int linkTitleTextColor = 0;
        int rootBgColor = 0;
        int textModeBtnBgColor = 0;
        int textViewAreaBgColor = 0;
        int textViewAreaTextColor = 0;
        int bottomDividerColor = 0;
        int topDividerColor = 0;
        android.graphics.drawable.Drawable redoDrawable = null;
        android.graphics.drawable.Drawable undoDrawable = null;
        int attachmentsVisibility = 0;
        int emojisVisibility = 0;
        OnClickListenerImpl linkClickListener = null;
        OnClickListenerImpl1 numberListClickListener = null;
        OnClickListenerImpl2 strikethroughClickListener = null;
        OnClickListenerImpl3 smilesClickListener = null;
        OnClickListenerImpl4 underLineClickListener = null;
        OnClickListenerImpl5 addLinkBtnClickListener = null;
        OnClickListenerImpl6 italicClickListener = null;
        OnClickListenerImpl7 attachmentsClickListener = null;
        OnClickListenerImpl8 undoClickListener = null;
        OnClickListenerImpl9 textClickListener = null;
        OnClickListenerImpl10 checkListClickListener = null;
        OnClickListenerImpl11 listClickListener = null;
        OnClickListenerImpl12 redoClickListener = null;
        OnClickListenerImpl13 boldClickListener = null;
        OnClickListenerImpl14 fontColorClickListener = null;

        // Runs on a dark-mode change or a full refresh. Example: right after construction the
        // flags are 0x80, and 0x80 & 0x81 is non-zero, so with darkModeEnable false rootBgColor
        // comes from the white color resource and topDividerColor from the plain divider color.
        if ((dirtyFlags & 0x81L) != 0) {
            if (darkModeEnable) {
                dirtyFlags |= 0x200L | 0x800L | 0x2000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L
                        | 0x2000000L | 0x8000000L | 0x20000000L | 0x80000000L | 0x200000000L | 0x800000000L
                        | 0x8000000000L | 0x20000000000L | 0x80000000000L | 0x200000000000L;
            } else {
                dirtyFlags |= 0x100L | 0x400L | 0x1000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L
                        | 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L | 0x100000000L | 0x400000000L
                        | 0x4000000000L | 0x10000000000L | 0x40000000000L | 0x100000000000L;
            }

            // Each color is resolved through its target view's resources; the dark and light
            // branches differ only in which resource is chosen.
            topDividerColor = darkModeEnable ? getColorFromResource(this.topDividerView, R.color.divider_dark) : getColorFromResource(this.topDividerView, R.color.divider);
            linkContainerDividerColor = darkModeEnable ? getColorFromResource(this.bigComposerLinkContainerDivider, R.color.divider_dark) : getColorFromResource(this.bigComposerLinkContainerDivider, R.color.divider);
            textViewAreaBgColor = darkModeEnable ? getColorFromResource(this.bigComposerTextViewArea, R.color.edittext_bg_dark_mode_color) : getColorFromResource(this.bigComposerTextViewArea, R.color.white);
            rootBgColor = darkModeEnable ? getColorFromResource(this.bigComposerRootView, R.color.form_fields_color_dark) : getColorFromResource(this.bigComposerRootView, R.color.white);
            linkContainerBgColor = darkModeEnable ? getColorFromResource(this.bigComposerLinkContainer, R.color.form_fields_color_dark) : getColorFromResource(this.bigComposerLinkContainer, R.color.white);
            linkFieldTextColor = darkModeEnable ? getColorFromResource(this.bigComposerLinkContainerLink, R.color.big_composer_fields_text_color_dark) : getColorFromResource(this.bigComposerLinkContainerLink, R.color.big_composer_fields_text_color);
            textViewAreaTextColor = darkModeEnable ? getColorFromResource(this.bigComposerTextViewArea, R.color.big_composer_fields_text_color_dark) : getColorFromResource(this.bigComposerTextViewArea, R.color.big_composer_fields_text_color);
            // The undo and redo icons are loaded through AppCompatResources with each button's own
            // context, picking the dark or light drawable.
            undoDrawable = darkModeEnable ? AppCompatResources.getDrawable(this.undoBtn.getContext(), R.drawable.ic_undo_ico_dark) : AppCompatResources.getDrawable(this.undoBtn.getContext(), R.drawable.ic_undo_ico);
            redoDrawable = darkModeEnable ? AppCompatResources.getDrawable(this.redoBtn.getContext(), R.drawable.ic_redo_ico_dark) : AppCompatResources.getDrawable(this.redoBtn.getContext(), R.drawable.ic_redo_ico);
            linkTextFieldTextColor = darkModeEnable ? getColorFromResource(this.bigComposerLinkContainerText, R.color.big_composer_fields_text_color_dark) : getColorFromResource(this.bigComposerLinkContainerText, R.color.big_composer_fields_text_color);
            linkTextFieldBgColor = darkModeEnable ? getColorFromResource(this.bigComposerLinkContainerText, R.color.form_fields_color_dark) : getColorFromResource(this.bigComposerLinkContainerText, R.color.white);
            linkFieldBgColor = darkModeEnable ? getColorFromResource(this.bigComposerLinkContainerLink, R.color.form_fields_color_dark) : getColorFromResource(this.bigComposerLinkContainerLink, R.color.white);
            bottomDividerColor = darkModeEnable ? getColorFromResource(this.bottomDividerView, R.color.divider_dark) : getColorFromResource(this.bottomDividerView, R.color.divider);
            bottomContainerBgColor = darkModeEnable ? getColorFromResource(this.bigComposerBottomContainer, R.color.form_fields_color_dark) : getColorFromResource(this.bigComposerBottomContainer, R.color.big_composer_color_picker_background);
            textModeBtnBgColor = darkModeEnable ? getColorFromResource(this.bigComposerTextModeBtn, R.color.color_button_big_composer_bg_pressed_dark) : getColorFromResource(this.bigComposerTextModeBtn, R.color.color_button_big_composer_bg_pressed);
            linkTitleTextColor = darkModeEnable ? getColorFromResource(this.bigComposerLinkContainerTitle, R.color.big_composer_fields_text_color_dark) : getColorFromResource(this.bigComposerLinkContainerTitle, R.color.big_composer_fields_text_color);
            backArrowTint = darkModeEnable ? getColorFromResource(this.backArrow, R.color.back_btn_color_dark) : getColorFromResource(this.backArrow, R.color.back_btn_color);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // safeUnbox turns a null Boolean into false, so a null hasAttachments hides the button
            // just as false does.
            boolean hasAttachmentsUnboxed = ViewDataBinding.safeUnbox(hasAttachments);
            if (hasAttachmentsUnboxed) {
                dirtyFlags |= 0x2000000000L;
            } else {
                dirtyFlags |= 0x1000000000L;
            }

            // GONE rather than INVISIBLE, so a hidden attachments button takes no space in its
            // row.
            attachmentsVisibility = hasAttachmentsUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // When controlsListener is null the block is skipped and every local listener stays
            // null, so the apply step below detaches all fifteen buttons' listeners.
            if (controlsListener != null) {
                // Lazily creates or reuses the cached listener. Trace: the first pass with
                // listener L finds the field null, creates OnClickListenerImpl and setValue(L)
                // returns that instance; after setControlsListener(M), the next pass finds the
                // same instance and setValue(M) retargets it, so the button keeps the same
                // listener object.
                linkClickListener = (((mControlsListenerOnLinkClickAndroidViewViewOnClickListener == null) ? (mControlsListenerOnLinkClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mControlsListenerOnLinkClickAndroidViewViewOnClickListener).setValue(controlsListener));
                numberListClickListener = (((mControlsListenerOnNumberListClickAndroidViewViewOnClickListener == null) ? (mControlsListenerOnNumberListClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mControlsListenerOnNumberListClickAndroidViewViewOnClickListener).setValue(controlsListener));
                strikethroughClickListener = (((mControlsListenerOnStrikethroughClickAndroidViewViewOnClickListener == null) ? (mControlsListenerOnStrikethroughClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mControlsListenerOnStrikethroughClickAndroidViewViewOnClickListener).setValue(controlsListener));
                smilesClickListener = (((mControlsListenerOnSmilesClickAndroidViewViewOnClickListener == null) ? (mControlsListenerOnSmilesClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mControlsListenerOnSmilesClickAndroidViewViewOnClickListener).setValue(controlsListener));
                underLineClickListener = (((mControlsListenerOnUnderLineClickAndroidViewViewOnClickListener == null) ? (mControlsListenerOnUnderLineClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mControlsListenerOnUnderLineClickAndroidViewViewOnClickListener).setValue(controlsListener));
                addLinkBtnClickListener = (((mControlsListenerAddLinkBtnClickAndroidViewViewOnClickListener == null) ? (mControlsListenerAddLinkBtnClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mControlsListenerAddLinkBtnClickAndroidViewViewOnClickListener).setValue(controlsListener));
                italicClickListener = (((mControlsListenerOnItalicClickAndroidViewViewOnClickListener == null) ? (mControlsListenerOnItalicClickAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mControlsListenerOnItalicClickAndroidViewViewOnClickListener).setValue(controlsListener));
                attachmentsClickListener = (((mControlsListenerOnAttachmentsClickAndroidViewViewOnClickListener == null) ? (mControlsListenerOnAttachmentsClickAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mControlsListenerOnAttachmentsClickAndroidViewViewOnClickListener).setValue(controlsListener));
                undoClickListener = (((mControlsListenerOnUndoClickAndroidViewViewOnClickListener == null) ? (mControlsListenerOnUndoClickAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mControlsListenerOnUndoClickAndroidViewViewOnClickListener).setValue(controlsListener));
                textClickListener = (((mControlsListenerOnTextClickAndroidViewViewOnClickListener == null) ? (mControlsListenerOnTextClickAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mControlsListenerOnTextClickAndroidViewViewOnClickListener).setValue(controlsListener));
                checkListClickListener = (((mControlsListenerOnCheckListClickAndroidViewViewOnClickListener == null) ? (mControlsListenerOnCheckListClickAndroidViewViewOnClickListener = new OnClickListenerImpl10()) : mControlsListenerOnCheckListClickAndroidViewViewOnClickListener).setValue(controlsListener));
                listClickListener = (((mControlsListenerOnListClickAndroidViewViewOnClickListener == null) ? (mControlsListenerOnListClickAndroidViewViewOnClickListener = new OnClickListenerImpl11()) : mControlsListenerOnListClickAndroidViewViewOnClickListener).setValue(controlsListener));
                redoClickListener = (((mControlsListenerOnRedoClickAndroidViewViewOnClickListener == null) ? (mControlsListenerOnRedoClickAndroidViewViewOnClickListener = new OnClickListenerImpl12()) : mControlsListenerOnRedoClickAndroidViewViewOnClickListener).setValue(controlsListener));
                boldClickListener = (((mControlsListenerOnBoldClickAndroidViewViewOnClickListener == null) ? (mControlsListenerOnBoldClickAndroidViewViewOnClickListener = new OnClickListenerImpl13()) : mControlsListenerOnBoldClickAndroidViewViewOnClickListener).setValue(controlsListener));
                fontColorClickListener = (((mControlsListenerOnFontColorClickAndroidViewViewOnClickListener == null) ? (mControlsListenerOnFontColorClickAndroidViewViewOnClickListener = new OnClickListenerImpl14()) : mControlsListenerOnFontColorClickAndroidViewViewOnClickListener).setValue(controlsListener));
            }
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Same scheme as attachments: a null or false hasEmojis gives GONE. Example:
            // setHasEmojis(false) sets 0x10, 0x10 & 0x90 is non-zero, and the emoji button is set
            // to GONE.
            boolean hasEmojisUnboxed = ViewDataBinding.safeUnbox(hasEmojis);
            if (hasEmojisUnboxed) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }

            emojisVisibility = hasEmojisUnboxed ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Applies the themed values computed above. The mask matches the compute block exactly, so
        // these locals always hold freshly resolved values here.
        if ((dirtyFlags & 0x81L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.backArrow, backArrowTint);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.bigComposerBottomContainer, bottomContainerBgColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.bigComposerLinkContainer, linkContainerBgColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.bigComposerLinkContainerDivider, linkContainerDividerColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.bigComposerLinkContainerLink, linkFieldTextColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.bigComposerLinkContainerLink, linkFieldBgColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.bigComposerLinkContainerText, linkTextFieldTextColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.bigComposerLinkContainerText, linkTextFieldBgColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.bigComposerLinkContainerTitle, linkTitleTextColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.bigComposerRootView, rootBgColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.bigComposerTextModeBtn, textModeBtnBgColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.bigComposerTextViewArea, textViewAreaBgColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.bigComposerTextViewArea, textViewAreaTextColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.bottomDividerView, bottomDividerColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.topDividerView, topDividerColor);
            // The icons are swapped through the standard ImageView adapter; both buttons keep
            // their click listeners, which are set in a separate block.
            ImageViewBindingAdapter.setImageDrawable(this.redoBtn, redoDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.undoBtn, undoDrawable);
        }
        // Only the visibility of the attachments button changes; its click listener is set in the
        // 0x88 block.
        if ((dirtyFlags & 0x82L) != 0) {
            this.bigComposerAttachmentsBtn.setVisibility(attachmentsVisibility);
        }
        // The emoji button's visibility is set here; its click listener comes from the controls
        // listener in the 0x88 block.
        if ((dirtyFlags & 0x90L) != 0) {
            this.bigComposerEmojiModeBtn.setVisibility(emojisVisibility);
        }
        // 0xa0 covers an adapter change or a full refresh; a null adapter is passed on unchanged.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.bigComposerBottomViewPager.setAdapter(adapter);
        }
        // The hints and the title depend on no variable, so they are set only on a full refresh
        // (0x80) and never on a single setter's change.
        if ((dirtyFlags & 0x80L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.bigComposerLinkContainerLink, co.galtefen.alsma.presentation.resources.SR.composer_link_link);
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.bigComposerLinkContainerText, co.galtefen.alsma.presentation.resources.SR.composer_link_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.bigComposerLinkContainerTitle, co.galtefen.alsma.presentation.resources.SR.composer_link_insertlinkheader);
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.bigComposerTextViewArea, co.galtefen.alsma.presentation.resources.SR.composer_typearea_placeholder);
        }
        // A null backClickListener removes any earlier listener from backArrow.
        if ((dirtyFlags & 0x84L) != 0) {
            this.backArrow.setOnClickListener(backClickListener);
        }
        // 0xc0 covers a chosenTextColor change or a full refresh.
        if ((dirtyFlags & 0xc0L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.chosenColorView, chosenTextColor);
        }
        // Attaches the fifteen forwarding listeners, one per button. All of them are null together
        // when there is no controls listener.
        if ((dirtyFlags & 0x88L) != 0) {
            this.bigComposerAttachmentsBtn.setOnClickListener(attachmentsClickListener);
            this.bigComposerBoldModeBtn.setOnClickListener(boldClickListener);
            this.bigComposerCheckListModeBtn.setOnClickListener(checkListClickListener);
            this.bigComposerEmojiModeBtn.setOnClickListener(smilesClickListener);
            this.bigComposerFontColorModeBtn.setOnClickListener(fontColorClickListener);
            this.bigComposerItalicModeBtn.setOnClickListener(italicClickListener);
            this.bigComposerLinkContainerCheckBtn.setOnClickListener(addLinkBtnClickListener);
            this.bigComposerLinkModeBtn.setOnClickListener(linkClickListener);
            this.bigComposerListModeBtn.setOnClickListener(listClickListener);
            this.bigComposerNumberListModeBtn.setOnClickListener(numberListClickListener);
            this.bigComposerStrikethroughModeBtn.setOnClickListener(strikethroughClickListener);
            this.bigComposerTextModeBtn.setOnClickListener(textClickListener);
            this.bigComposerUnderlineModeBtn.setOnClickListener(underLineClickListener);
            this.redoBtn.setOnClickListener(redoClickListener);
            this.undoBtn.setOnClickListener(undoClickListener);
        }
    }

    /**
     * No observable fields are registered (the count passed to the superclass constructor is 0),
     * so no field change ever triggers a rebind from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of the forwarded clicks. The other fourteen listener classes below repeat this
         * shape and differ only in the controls-listener method they call and the button they are
         * attached to.
         */
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        /**
         * Returns null for a null target, so the caller would pass null to setOnClickListener.
         * executeBindings only calls it with a non-null listener.
         */
        public OnClickListenerImpl setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Attached to bigComposerLinkModeBtn and forwards the clicked view to the controls
         * listener. value is non-null whenever this instance is attached, because it is only
         * attached through a non-null setValue result.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLinkClick(arg0); 
        }
    }
    /**
     * Attached to bigComposerNumberListModeBtn.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        /**
         * Stores the target and returns this, or null for a null target, like every setValue in
         * these classes.
         */
        public OnClickListenerImpl1 setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNumberListClick(arg0); 
        }
    }
    /**
     * Attached to bigComposerCheckListModeBtn.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        public OnClickListenerImpl10 setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCheckListClick(arg0); 
        }
    }
    /**
     * Attached to bigComposerListModeBtn.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        public OnClickListenerImpl11 setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onListClick(arg0); 
        }
    }
    /**
     * Attached to redoBtn, whose icon is swapped by dark mode independently of this listener.
     */
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        public OnClickListenerImpl12 setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRedoClick(arg0); 
        }
    }
    /**
     * Attached to bigComposerBoldModeBtn.
     */
    public static class OnClickListenerImpl13 implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        public OnClickListenerImpl13 setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBoldClick(arg0); 
        }
    }
    /**
     * Attached to bigComposerFontColorModeBtn; the resulting color reaches chosenColorView only if
     * setChosenTextColor is called.
     */
    public static class OnClickListenerImpl14 implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        public OnClickListenerImpl14 setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFontColorClick(arg0); 
        }
    }
    /**
     * Attached to bigComposerStrikethroughModeBtn.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        public OnClickListenerImpl2 setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onStrikethroughClick(arg0); 
        }
    }
    /**
     * Attached to bigComposerEmojiModeBtn, whose visibility follows hasEmojis; a GONE button
     * cannot be clicked, so this listener then does not fire.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        public OnClickListenerImpl3 setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSmilesClick(arg0); 
        }
    }
    /**
     * Attached to bigComposerUnderlineModeBtn.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        public OnClickListenerImpl4 setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUnderLineClick(arg0); 
        }
    }
    /**
     * Attached to bigComposerLinkContainerCheckBtn inside the link container, not to a toolbar
     * button.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        public OnClickListenerImpl5 setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.addLinkBtnClick(arg0); 
        }
    }
    /**
     * Attached to bigComposerItalicModeBtn.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        public OnClickListenerImpl6 setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItalicClick(arg0); 
        }
    }
    /**
     * Attached to bigComposerAttachmentsBtn, whose visibility follows hasAttachments.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        public OnClickListenerImpl7 setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAttachmentsClick(arg0); 
        }
    }
    /**
     * Attached to undoBtn, whose icon is swapped by dark mode independently of this listener.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        public OnClickListenerImpl8 setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUndoClick(arg0); 
        }
    }
    /**
     * Attached to bigComposerTextModeBtn, whose background tint also follows dark mode.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value;
        public OnClickListenerImpl9 setValue(co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment.IComposerControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through unchanged, so the controls listener can tell
            // which view fired.
            this.value.onTextClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): darkModeEnable
        flag 1 (0x2L): hasAttachments
        flag 2 (0x4L): backClickListener
        flag 3 (0x8L): controlsListener
        flag 4 (0x10L): hasEmojis
        flag 5 (0x20L): adapter
        flag 6 (0x40L): chosenTextColor
        flag 7 (0x80L): null
    flag mapping end*/
}
