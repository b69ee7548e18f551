/*
 * Maps unreadText to the counter's text and visibility. setUnreadText stores the string, sets bit
 * 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the
 * mask under the lock. When either bit is present, it sets branch bits in its local copy to decide
 * whether the "0" comparison runs, then applies visibility before text. The container and arrow
 * are only assigned from their slots and are never written afterwards.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatTopLiftViewBindingImpl extends ChatTopLiftViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // container and arrow have ids but no expressions and take slots 2 and 3. The text is slot
        // 1 and the root frame slot 0, hence a count of 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.container, 2);
        sViewsWithIds.put(co.galtefen.R.id.arrow, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ChatTopLiftViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 must stay above the highest slot in the table above, which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatTopLiftViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order (arrow, container, text), which is slots
        // 3, 2 and 1, not ascending slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the text had binding markers, so only their tags are cleared.
        this.text.setTag(null);
        setRootTag(root);
        // This schedules the first pass. Since unreadText starts null, isEmpty is true and the
        // counter starts GONE even if setUnreadText is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. The 0x3 masks below also catch 0x1 from
                // setUnreadText.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and changes nothing. A non-String under this id fails the
        // cast.
        if (369 == variableId) {
            setUnreadText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnreadText(@Nullable java.lang.String UnreadText) {
        this.mUnreadText = UnreadText;
        // The lock pairs with the read-and-clear in executeBindings, so this bit cannot be lost if
        // a pass is starting.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(369);
        // Requests merge, so several quick setUnreadText calls lead to one pass that uses the
        // newest value.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together, so a setter racing with this pass sets 0x1 again
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the mask is cleared, so the pass uses a value at least as new as
        // the bit that triggered it.
        java.lang.String unreadText = mUnreadText;
        int unreadTextHiddenViewGONEViewVISIBLE = 0;
        boolean androidTextTextUtilsIsEmptyUnreadText = false;
        boolean unreadTextEquals0 = false;

        // TextUtils.isEmpty is true for both null and "", so a null count hides the counter.
        if ((dirtyFlags & 0x3L) != 0) {
                // read TextUtils.isEmpty(unreadText)
                androidTextTextUtilsIsEmptyUnreadText = TextUtils.isEmpty(unreadText);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidTextTextUtilsIsEmptyUnreadText) {
                        // Branch bits go only into the local copy and never into mDirtyFlags.
                        // Empty text takes 0x8 and non-empty text takes 0x4, which gates the
                        // equals test below.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // 0x4 is set only for non-empty text, so the "0" test runs only then. The null check keeps
        // equals off a null reference.
        if ((dirtyFlags & 0x4L) != 0) {
                if (unreadText != null) {
                    // read unreadText.equals("0")
                    unreadTextEquals0 = unreadText.equals("0");
                }
        }
        // Example: "0" gives isEmpty false, so 0x4 is set, equals returns true, unreadTextHidden
        // is true, and the result is GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // the counter is hidden when the text is empty or "0"
            boolean unreadTextHidden = androidTextTextUtilsIsEmptyUnreadText ? true : unreadTextEquals0;
            if((dirtyFlags & 0x3L) != 0) {
                if(unreadTextHidden) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Worked examples: "" and "0" give GONE, while "3", "00" and " 0" give VISIBLE,
                // since only an exact "0" matches.
                unreadTextHiddenViewGONEViewVISIBLE = ((unreadTextHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility is written before the text within the same pass, and both depend on the
            // same mask.
            this.text.setVisibility(unreadTextHiddenViewGONEViewVISIBLE);
            // The text is set even while hidden, so the view already holds the latest value when
            // it shows again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, unreadText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so change notifications never mark anything dirty
        // here.
        return false;
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
