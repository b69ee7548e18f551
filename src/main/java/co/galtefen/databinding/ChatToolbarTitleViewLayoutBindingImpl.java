/*
 * Binds the chat title toolbar views to title, subtitle and back listener. Each setter stores its
 * value, ORs in its bit (0x1, 0x2, 0x4), notifies observers and requests a rebind, and
 * invalidateAll sets 0x8 to refresh everything. executeBindings takes and clears the mask
 * atomically and uses it to update only the affected views. It writes the subtitle through the
 * public subtitleView field instead of a private view field. The toolbar content color is applied
 * to the back image and both texts only on a full refresh.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ChatToolbarTitleViewLayoutBindingImpl extends ChatToolbarTitleViewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the participants widget is found by id, in slot 4. The subtitle view sits in slot 3
        // through a binding marker, and the root, back image and title take 0 to 2, so the array
        // size is 5.
        sViewsWithIds.put(R.id.participants_widget, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
    // values
    // listeners

    public ChatToolbarTitleViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatToolbarTitleViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass order: participantsWidget from slot 4, then subtitleView
        // from slot 3.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.ParticipantsWidget) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        // The subtitle view carried a binding marker like the private views, so its tag is cleared
        // as well.
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x8, so this single bit causes a full
                // refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false without touching state. A value of the wrong type fails the
        // cast here.
        if (348 == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else if (332 == variableId) {
            setSubTitle((java.lang.CharSequence) variable);
        }
        else if (23 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The lock keeps this OR from racing with executeBindings' read-and-clear, so the
            // change always reaches some pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(348);
        // Requests merge, so a burst of setter calls leads to one binding pass that sees all their
        // bits.
        super.requestRebind();
    }
    public void setSubTitle(@Nullable java.lang.CharSequence SubTitle) {
        this.mSubTitle = SubTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(332);
        super.requestRebind();
    }
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is cleared before views are written, so a setter running mid-pass schedules
            // another pass instead of being missed.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence title = mTitle;
        java.lang.CharSequence subTitle = mSubTitle;
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        int subTitleEmptyViewGONEViewVISIBLE = 0;

        // Example: setSubTitle(null) gives mask 0x2, and 0x2 & 0xa is non-zero.
        // TextUtils.isEmpty(null) is true, so the subtitle view becomes GONE.
        if ((dirtyFlags & 0xaL) != 0) {
                // read TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE
                subTitleEmptyViewGONEViewVISIBLE = ((android.text.TextUtils.isEmpty(subTitle)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The content color comes from a fixed resource, so it is set only when invalidateAll has
        // set 0x8.
        if ((dirtyFlags & 0x8L) != 0) {
            // read CR.toolbar_content_color
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.mboundView1, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView2, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.subtitleView, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
        }
        // Example: setBackClickListener alone gives mask 0x4, which matches 0xc, so only the back
        // image's listener is reassigned.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView1.setOnClickListener(backClickListener);
        }
        // A CharSequence title keeps any spans when it reaches the text view.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Text and visibility are written under the same mask, so an empty subtitle is never
            // left visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subTitle);
            this.subtitleView.setVisibility(subTitleEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subTitle
        flag 2 (0x4L): backClickListener
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
