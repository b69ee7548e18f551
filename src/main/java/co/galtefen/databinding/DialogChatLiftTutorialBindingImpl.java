/*
 * Binds the chat lift tutorial dialog. It finds the dialog's views and two included lift layouts,
 * keeps a top and a bottom unread count, and pushes each count as text into the matching included
 * binding. Setters store a count and raise a bit in mDirtyFlags, and requestRebind later runs
 * executeBindings. That method reads and clears the bits, updates only the children whose bits are
 * set, then runs the children's own bindings. invalidateAll, called at the end of the constructor,
 * makes the first pass push both counts.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class DialogChatLiftTutorialBindingImpl extends DialogChatLiftTutorialBinding  {

    /**
     * Sized 15 to match the slot count given to mapBindings; it tells mapBindings where the
     * included layouts go.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // Both layouts sit inside slot 0, the root RelativeLayout, and land in slots 1 and 2,
        // which the private constructor casts to the top and bottom lift bindings.
        sIncludes.setIncludes(0, 
            new String[] {"chat_top_lift_view", "chat_bottom_lift_view"},
            new int[] {1, 2},
            new int[] {R.layout.chat_top_lift_view,
                R.layout.chat_bottom_lift_view});
        // Slots 3 to 14 hold the plain views. Each slot number must match the index the private
        // constructor casts, or the wrong view reaches the superclass field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_arrow, 3);
        sViewsWithIds.put(R.id.top_title, 4);
        sViewsWithIds.put(R.id.top_tap, 5);
        sViewsWithIds.put(R.id.top_tap_text, 6);
        sViewsWithIds.put(R.id.top_swipe, 7);
        sViewsWithIds.put(R.id.top_swipe_text, 8);
        sViewsWithIds.put(R.id.bottom_title, 9);
        sViewsWithIds.put(R.id.bottom_tap, 10);
        sViewsWithIds.put(R.id.bottom_tap_text, 11);
        sViewsWithIds.put(R.id.bottom_swipe, 12);
        sViewsWithIds.put(R.id.bottom_swipe_text, 13);
        sViewsWithIds.put(R.id.bottom_arrow, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

        public DialogChatLiftTutorialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
        }
        /**
         * The 2 passed to super is the number of watched local fields: the two included bindings,
         * which onFieldChange receives as ids 0 and 1.
         */
        private DialogChatLiftTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[14]
                , (co.galtefen.databinding.ChatBottomLiftViewBinding) bindings[2]
                , (android.widget.ImageView) bindings[12]
                , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[13]
                , (android.widget.ImageView) bindings[10]
                , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[11]
                , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (co.galtefen.databinding.ChatTopLiftViewBinding) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
                , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
                );
            // Registers each included binding as a child of this one. The root's tag is cleared
            // once mapping is done.
            setContainedBinding(this.bottomLiftView);
            this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
            this.mboundView0.setTag(null);
            setContainedBinding(this.topLiftView);
            setRootTag(root);
            invalidateAll();
        }

        /**
         * Replaces the flags with the full-refresh bit 0x10 rather than adding to them. It then
         * invalidates both included bindings before scheduling one rebind.
         */
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x10L;
            }
            topLiftView.invalidateAll();
            bottomLiftView.invalidateAll();
            requestRebind();
        }

        /**
         * Reports pending work if this binding has any dirty bit, or if either included binding
         * still has unbound changes, checked in that order.
         */
        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            if (topLiftView.hasPendingBindings()) {
                return true;
            }
            if (bottomLiftView.hasPendingBindings()) {
                return true;
            }
            return false;
        }

        /**
         * Routes a value by its numeric id: 30 sets the bottom count and 364 the top count. Any
         * other id returns false and changes nothing. The value is unboxed to int, so it must be a
         * non-null Integer.
         */
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            if (30 == variableId) {
                setBottomUnread((int) variable);
            }
            else if (364 == variableId) {
                setTopUnread((int) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        /**
         * Stores the count and raises bit 0x4 under the same lock executeBindings takes. It then
         * notifies listeners of property 30 and schedules a rebind. The visible text changes only
         * in executeBindings.
         */
        public void setBottomUnread(int BottomUnread) {
            this.mBottomUnread = BottomUnread;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(30);
            super.requestRebind();
        }
        public void setTopUnread(int TopUnread) {
            this.mTopUnread = TopUnread;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(364);
            super.requestRebind();
        }

        /**
         * Passes the owner down so the included bindings observe with the same lifecycle as this
         * one.
         */
        @Override
        public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
            super.setLifecycleOwner(lifecycleOwner);
            topLiftView.setLifecycleOwner(lifecycleOwner);
            bottomLiftView.setLifecycleOwner(lifecycleOwner);
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeTopLiftView((co.galtefen.databinding.ChatTopLiftViewBinding) object, fieldId);
                case 1 :
                    return onChangeBottomLiftView((co.galtefen.databinding.ChatBottomLiftViewBinding) object, fieldId);
            }
            return false;
        }
        /**
         * Only field id 0 of the top binding raises bit 0x1 and reports a change; other ids are
         * ignored.
         */
        private boolean onChangeTopLiftView(co.galtefen.databinding.ChatTopLiftViewBinding TopLiftView, int fieldId) {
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

        /**
         * Copies and clears the flags under the lock. A setter that runs during this pass
         * therefore raises fresh bits and triggers another pass.
         */
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            java.lang.String bottomUnreadJavaLangObjectNull = null;
            java.lang.String topUnreadJavaLangObjectNull = null;

            int bottomUnread = mBottomUnread;
            int topUnread = mTopUnread;

            // Mask 0x14 means bottomUnread or full refresh. For example, setBottomUnread(7) leaves
            // flags 0x4, so only the bottom text is rebuilt as "7"; the top is skipped because 0x4
            // & 0x18 is 0.
            if ((dirtyFlags & 0x14L) != 0) {

                    // read String.valueOf(bottomUnread)
                    bottomUnreadJavaLangObjectNull = java.lang.String.valueOf(bottomUnread);
            }
            // Mask 0x18 means topUnread or full refresh.
            if ((dirtyFlags & 0x18L) != 0) {

                    // read String.valueOf(topUnread)
                    topUnreadJavaLangObjectNull = java.lang.String.valueOf(topUnread);
            }
            if ((dirtyFlags & 0x14L) != 0) {

                this.bottomLiftView.setUnreadText(bottomUnreadJavaLangObjectNull);
            }
            if ((dirtyFlags & 0x18L) != 0) {

                this.topLiftView.setUnreadText(topUnreadJavaLangObjectNull);
            }
            // The children run after their unread text is set, so any work they have pending is
            // carried out in this same pass.
            executeBindingsOn(topLiftView);
            executeBindingsOn(bottomLiftView);
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): topLiftView
            flag 1 (0x2L): bottomLiftView
            flag 2 (0x4L): bottomUnread
            flag 3 (0x8L): topUnread
            flag 4 (0x10L): null
        flag mapping end*/
}
