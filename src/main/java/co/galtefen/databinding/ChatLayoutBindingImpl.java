/*
 * Implements the chat_layout binding: it maps the inflated view tree into the inherited fields,
 * records which of its eight state values changed in a bitmask, and on each rebind pushes only the
 * affected tints, visibilities and values into the views and the five included sub-bindings.
 * Setters store a value, set its bit in mDirtyFlags, notify property observers and request a
 * rebind. executeBindings then snapshots and clears the mask and applies each group only when that
 * group's bit or 0x2000 is set, where 0x2000 is the bit invalidateAll uses to force a full pass.
 * Lifecycle owners, invalidation and pending-binding checks are forwarded to all five included
 * bindings so the whole tree updates together.
 */
package co.galtefen.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;

public class ChatLayoutBindingImpl extends ChatLayoutBinding  {

    /**
     * Describes the five included layouts hosted under slot 0 and the array index each one's
     * binding lands in.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 is the total number of slots in the bindings array that mapBindings fills: the root
        // at 0, bound views at 1 to 9, includes at 10 to 14, and id-only views at 15 to 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"chat_user_new_request_layout", "chat_top_lift_view", "chat_bottom_lift_view", "layout_status_bar", "chat_toolbar"},
            new int[] {10, 11, 12, 13, 14},
            new int[] {R.layout.chat_user_new_request_layout, R.layout.chat_top_lift_view, R.layout.chat_bottom_lift_view, R.layout.layout_status_bar, R.layout.chat_toolbar});
        // Views that have an id but no bound expression, mapped to their slots 15 to 20 so the
        // constructor can still hand them to the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_people_notification, 15);
        sViewsWithIds.put(R.id.list, 16);
        sViewsWithIds.put(R.id.gradient_view, 17);
        sViewsWithIds.put(R.id.mentions_list_container, 18);
        sViewsWithIds.put(R.id.mentions_list_height_container, 19);
        sViewsWithIds.put(R.id.mentions_list, 20);
    }
    /**
     * The outer ConstraintLayout at slot 0; it has no public field, but executeBindings tints its
     * background.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree once and returns the 21-slot array that the private
     * constructor unpacks.
     */
    public ChatLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ChatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, matching the five onFieldChange cases for
        // the included bindings; each cast picks the slot laid out by sIncludes and sViewsWithIds.
        super(bindingComponent, root, 5
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.view.View) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[15]
            , (co.galtefen.databinding.ChatBottomLiftViewBinding) bindings[12]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[17]
            , (android.widget.Button) bindings[8]
            , (co.galtefen.alsma.presentation.view.containers.DiscussionBoardRecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.FrameLayout) bindings[18]
            , (co.galtefen.alsma.presentation.view.containers.MaxHeightFrameLayout) bindings[19]
            , (co.galtefen.alsma.presentation.view.ChatComposer) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.Space) bindings[4]
            , (co.galtefen.databinding.ChatUserNewRequestLayoutBinding) bindings[10]
            , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[13]
            , (co.galtefen.databinding.ChatToolbarBinding) bindings[14]
            , (co.galtefen.databinding.ChatTopLiftViewBinding) bindings[11]
            );
        // Clears the tags the mapping step used to locate bound views, so the views carry no
        // leftover tag.
        this.acceptBtn.setTag(null);
        this.acceptDeclineDevider.setTag(null);
        // Registers each included binding as contained in this one.
        setContainedBinding(this.bottomLiftView);
        this.deleteBtn.setTag(null);
        this.editCancel.setTag(null);
        this.editOk.setTag(null);
        this.joinCallButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageBox.setTag(null);
        this.messageBoxDivider.setTag(null);
        this.middleSpace.setTag(null);
        setContainedBinding(this.newRequestLayout);
        setContainedBinding(this.statusBar);
        setContainedBinding(this.toolbarHolder);
        setContainedBinding(this.topLiftView);
        // Attaches this binding to the root view, so bind on the same root can find it.
        setRootTag(root);
        // Runs last, once every field is assigned, because it calls into the included bindings and
        // schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces, rather than ORs, the mask: only the full-pass bit 0x2000 remains, and it is
        // part of every group mask in executeBindings, so the next pass recomputes everything.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // The included bindings keep their own dirty state, so each must be invalidated separately
        // for a full redraw.
        newRequestLayout.invalidateAll();
        topLiftView.invalidateAll();
        bottomLiftView.invalidateAll();
        statusBar.invalidateAll();
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding's own mask is non-zero or any included binding still
     * has work; the included bindings are checked only after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (newRequestLayout.hasPendingBindings()) {
            return true;
        }
        if (topLiftView.hasPendingBindings()) {
            return true;
        }
        if (bottomLiftView.hasPendingBindings()) {
            return true;
        }
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        if (toolbarHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by the numeric variable id to the typed setter; an unknown id returns false so
     * the caller knows this layout has no such variable. A null for a boolean id throws on
     * unboxing, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (81 == variableId) {
            setEditMode((boolean) variable);
        }
        else if (370 == variableId) {
            setUser((co.galtefen.alsma.data.models.User) variable);
        }
        else if (113 == variableId) {
            setHasCall((boolean) variable);
        }
        else if (325 == variableId) {
            setStatusMessage((java.lang.String) variable);
        }
        else if (333 == variableId) {
            setSubTitleText((java.lang.CharSequence) variable);
        }
        else if (1 == variableId) {
            setAcceptDeclineVisibility((boolean) variable);
        }
        else if (233 == variableId) {
            setNewContactHeaderVisibility((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All eight setters follow this order: store the field, set its bit under the lock, notify
     * observers of the id, then schedule a rebind, so the scheduled pass sees both the new value
     * and its bit.
     */
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setEditMode(boolean EditMode) {
        this.mEditMode = EditMode;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable co.galtefen.alsma.data.models.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(370);
        super.requestRebind();
    }
    @Override
    public void setHasCall(boolean HasCall) {
        this.mHasCall = HasCall;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setStatusMessage(@Nullable String StatusMessage) {
        this.mStatusMessage = StatusMessage;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(325);
        super.requestRebind();
    }
    @Override
    public void setSubTitleText(@Nullable java.lang.CharSequence SubTitleText) {
        this.mSubTitleText = SubTitleText;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(333);
        super.requestRebind();
    }
    @Override
    public void setAcceptDeclineVisibility(boolean AcceptDeclineVisibility) {
        this.mAcceptDeclineVisibility = AcceptDeclineVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setNewContactHeaderVisibility(boolean NewContactHeaderVisibility) {
        this.mNewContactHeaderVisibility = NewContactHeaderVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(233);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        newRequestLayout.setLifecycleOwner(lifecycleOwner);
        topLiftView.setLifecycleOwner(lifecycleOwner);
        bottomLiftView.setLifecycleOwner(lifecycleOwner);
        statusBar.setLifecycleOwner(lifecycleOwner);
        toolbarHolder.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change reported by an observed included binding to its handler by local field id;
     * ids outside 0 to 4 are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNewRequestLayout((co.galtefen.databinding.ChatUserNewRequestLayoutBinding) object, fieldId);
            case 1 :
                return onChangeBottomLiftView((co.galtefen.databinding.ChatBottomLiftViewBinding) object, fieldId);
            case 2 :
                return onChangeStatusBar((co.galtefen.databinding.LayoutStatusBarBinding) object, fieldId);
            case 3 :
                return onChangeTopLiftView((co.galtefen.databinding.ChatTopLiftViewBinding) object, fieldId);
            case 4 :
                return onChangeToolbarHolder((co.galtefen.databinding.ChatToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewRequestLayout(co.galtefen.databinding.ChatUserNewRequestLayoutBinding NewRequestLayout, int fieldId) {
        // Only field id 0 of the included binding marks its bit; any other field id returns false
        // and leaves the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLiftView(co.galtefen.databinding.ChatBottomLiftViewBinding BottomLiftView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusBar(co.galtefen.databinding.LayoutStatusBarBinding StatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopLiftView(co.galtefen.databinding.ChatTopLiftViewBinding TopLiftView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarHolder(co.galtefen.databinding.ChatToolbarBinding ToolbarHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a setter that runs during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals so every view in this pass is fed the same snapshot even
        // if a setter changes a field meanwhile.
        boolean darkModeEnable = this.mDarkModeEnable;
        boolean editMode = this.mEditMode;
        User user = this.mUser;
        boolean hasCall = this.mHasCall;
        java.lang.String statusMessage = this.mStatusMessage;
        java.lang.CharSequence subTitleText = this.mSubTitleText;
        boolean acceptDeclineVisibility = this.mAcceptDeclineVisibility;
        boolean newContactHeaderVisibility = this.mNewContactHeaderVisibility;
        // These defaults of 0 (View.VISIBLE for visibility, transparent for colour) are never
        // applied on their own, because each apply block below uses the same mask as the block
        // that computes its value.
        int acceptBtnTint = 0;
        int deleteBtnTint = 0;
        int rootTint = 0;
        int messageBoxTint = 0;
        int messageBoxDividerTint = 0;
        int editModeVisibility = 0;
        int hasCallVisibility = 0;
        // messageBox is hidden while the accept/decline buttons are shown, and vice versa
        int messageBoxVisibility = 0;
        int acceptDeclineViewsVisibility = 0;
        int newRequestLayoutVisibility = 0;

        // 0x2020 is the full-pass bit plus darkModeEnable; for example setDarkModeEnable(true)
        // sets 0x20, so the dark colour resources are resolved here and applied below, while the
        // edit, call and accept/decline groups are skipped.
        if ((dirtyFlags & 0x2020L) != 0) {
            if ((dirtyFlags & 0x2020L) != 0) {
                if (darkModeEnable) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x10000000L;
                }
            }
            // getColorFromResource resolves the colour through the given view's context, so each
            // tint follows that view's current resources.
            acceptBtnTint = darkModeEnable ? getColorFromResource(this.acceptBtn, R.color.main_action_bar_color_dark) : getColorFromResource(this.acceptBtn, R.color.main_action_bar_color);
            rootTint = darkModeEnable ? getColorFromResource(this.mboundView0, R.color.form_fields_color_dark) : getColorFromResource(this.mboundView0, R.color.white);
            messageBoxDividerTint = getColorFromResource(this.messageBoxDivider, darkModeEnable ? R.color.divider_dark : R.color.divider_light);
            messageBoxTint = darkModeEnable ? getColorFromResource(this.messageBox, R.color.form_fields_color_dark) : getColorFromResource(this.messageBox, R.color.form_fields_color);
            deleteBtnTint = darkModeEnable ? getColorFromResource(this.deleteBtn, R.color.main_action_bar_color_dark) : getColorFromResource(this.deleteBtn, R.color.main_action_bar_color);
        }
        // 0x2040 covers editMode; for example setEditMode(true) leaves only 0x40 set, so just
        // editCancel and editOk become VISIBLE in this pass.
        if ((dirtyFlags & 0x2040L) != 0) {
            if ((dirtyFlags & 0x2040L) != 0) {
                dirtyFlags |= editMode ? 0x200000000L : 0x100000000L;
            }
            editModeVisibility = editMode ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            if ((dirtyFlags & 0x2100L) != 0) {
                dirtyFlags |= hasCall ? 0x20000L : 0x10000L;
            }
            hasCallVisibility = hasCall ? View.VISIBLE : View.GONE;
        }
        // 0x2800 covers acceptDeclineVisibility; with it true, acceptBtn, the divider, deleteBtn
        // and middleSpace become VISIBLE and messageBox GONE.
        if ((dirtyFlags & 0x2800L) != 0) {
            if ((dirtyFlags & 0x2800L) != 0) {
                if (acceptDeclineVisibility) {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x40000000L;
                }
            }
            messageBoxVisibility = acceptDeclineVisibility ? View.GONE : View.VISIBLE;
            acceptDeclineViewsVisibility = acceptDeclineVisibility ? View.VISIBLE : View.GONE;
        }
        // 0x3000 covers newContactHeaderVisibility, which controls the root of the included
        // new-request layout rather than one of this layout's own views.
        if ((dirtyFlags & 0x3000L) != 0) {
            if ((dirtyFlags & 0x3000L) != 0) {
                dirtyFlags |= newContactHeaderVisibility ? 0x800000L : 0x400000L;
            }
            newRequestLayoutVisibility = newContactHeaderVisibility ? View.VISIBLE : View.GONE;
        }
        // Tints are applied only when dark mode changed or on a full pass; the same flag is also
        // forwarded to the new-request sub-binding so it can restyle itself.
        if ((dirtyFlags & 0x2020L) != 0) {
            BindingAdapters.setTintBg(this.acceptBtn, acceptBtnTint);
            BindingAdapters.setTintBg(this.deleteBtn, deleteBtnTint);
            BindingAdapters.setTintBg(this.mboundView0, rootTint);
            BindingAdapters.setTintBg(this.messageBox, messageBoxTint);
            BindingAdapters.setTintBg(this.messageBoxDivider, messageBoxDividerTint);
            this.newRequestLayout.setDarkModeEnable(darkModeEnable);
        }
        // Applied only on a full pass, since no setter sets 0x2000: the button texts and the
        // status bar colour are fixed values that never depend on state.
        if ((dirtyFlags & 0x2000L) != 0) {
            BindingAdapters.setText(this.acceptBtn, SR.accept_chat_text);
            BindingAdapters.setText(this.deleteBtn, SR.delete_chat_text);
            this.statusBar.setStatusBarColor(Color.parseColor("#ffe978"));
        }
        // The accept/decline views and messageBox always switch together, so they can never both
        // be visible.
        if ((dirtyFlags & 0x2800L) != 0) {
            this.acceptBtn.setVisibility(acceptDeclineViewsVisibility);
            this.acceptDeclineDevider.setVisibility(acceptDeclineViewsVisibility);
            this.deleteBtn.setVisibility(acceptDeclineViewsVisibility);
            this.messageBox.setVisibility(messageBoxVisibility);
            this.middleSpace.setVisibility(acceptDeclineViewsVisibility);
        }
        if ((dirtyFlags & 0x2040L) != 0) {
            this.editCancel.setVisibility(editModeVisibility);
            this.editOk.setVisibility(editModeVisibility);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            this.joinCallButton.setVisibility(hasCallVisibility);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            this.newRequestLayout.getRoot().setVisibility(newRequestLayoutVisibility);
        }
        // Subtitle and user are not shown by this layout's own views; they are handed to the
        // new-request sub-binding, which renders them in its own pass.
        if ((dirtyFlags & 0x2400L) != 0) {
            this.newRequestLayout.setSubTitleText(subTitleText);
        }
        if ((dirtyFlags & 0x2080L) != 0) {
            this.newRequestLayout.setUser(user);
        }
        // A null status message is passed through to the status bar binding unchanged.
        if ((dirtyFlags & 0x2200L) != 0) {
            this.statusBar.setStatusText(statusMessage);
        }
        // Runs each included binding's pending work in this same pass, so values just handed to
        // them above take effect together with this layout's changes.
        executeBindingsOn(newRequestLayout);
        executeBindingsOn(topLiftView);
        executeBindingsOn(bottomLiftView);
        executeBindingsOn(statusBar);
        executeBindingsOn(toolbarHolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newRequestLayout
        flag 1 (0x2L): bottomLiftView
        flag 2 (0x4L): statusBar
        flag 3 (0x8L): topLiftView
        flag 4 (0x10L): toolbarHolder
        flag 5 (0x20L): darkModeEnable
        flag 6 (0x40L): editMode
        flag 7 (0x80L): user
        flag 8 (0x100L): hasCall
        flag 9 (0x200L): statusMessage
        flag 10 (0x400L): subTitleText
        flag 11 (0x800L): acceptDeclineVisibility
        flag 12 (0x1000L): newContactHeaderVisibility
        flag 13 (0x2000L): null
    flag mapping end*/
}
