/*
 * Binds the discussion-board ad widget's views to three values. The progress-bar visibility is bit
 * 0x1, the background tint is 0x2 and the open-discussion listener is 0x4; bit 0x8 means a full
 * refresh. Each setter ORs in its own bit and asks for a rebind. executeBindings takes and clears
 * all bits under the instance lock. Each group of views is then updated only when its own bit or
 * 0x8 is set, so changing one value leaves the other views alone.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.DiscussionBoardWidgetComposer;
import co.galtefen.alsma.presentation.view.ParticipantsWidget;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import im.ene.toro.widget.Container;

public class ItemAdSpaceDiscussionBoardWidgetBindingImpl extends ItemAdSpaceDiscussionBoardWidgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These five views are found by id at indexes 6 to 10. Indexes 0 to 5 are located by their
        // layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view3, 6);
        sViewsWithIds.put(R.id.group_name, 7);
        sViewsWithIds.put(R.id.group_image, 8);
        sViewsWithIds.put(R.id.view4, 9);
        sViewsWithIds.put(R.id.composer, 10);
    }
    /**
     * Holds the inner ConstraintLayout at index 1. It has no public field, but it is tinted
     * together with the feed.
     */
    @NonNull
    private final ConstraintLayout mboundView1;

    public ItemAdSpaceDiscussionBoardWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 sizes the bindings array to indexes 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemAdSpaceDiscussionBoardWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DiscussionBoardWidgetComposer) bindings[10]
            , (CardView) bindings[0]
            , (Container) bindings[4]
            , (ParticipantsWidget) bindings[8]
            , (AbsTextView) bindings[7]
            , (AbsTextView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (View) bindings[6]
            , (View) bindings[9]
            , (ProgressBar) bindings[5]
            );
        this.dbRoot.setTag(null);
        this.feed.setTag(null);
        // Only views located through their tags, indexes 0 to 5, have those tags cleared here.
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.openDiscussion.setTag(null);
        this.openDiscussionImage.setTag(null);
        this.widgetProgressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It passes all four mask checks in executeBindings,
                // so every group of views is rebound.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids outside 384, 26 and 258 return false. For ids 384 and 26 the value is unboxed, so a
        // null value throws NullPointerException.
        if (384 == variableId) {
            setWidgetPBVisibility((boolean) variable);
        }
        else if (26 == variableId) {
            setBgColor((int) variable);
        }
        else if (258 == variableId) {
            setOpenDiscussionListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which only the 0x9 checks respond to, so only the progress bar is revisited.
     */
    public void setWidgetPBVisibility(boolean WidgetPBVisibility) {
        this.mWidgetPBVisibility = WidgetPBVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(384);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2. For example, 0x2 & 0xa is nonzero, so the feed and inner container are
     * retinted, while 0x2 & 0x9 is 0, so the progress bar is untouched.
     */
    public void setBgColor(int BgColor) {
        this.mBgColor = BgColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which is covered by the 0xc mask guarding both click-listener assignments.
     */
    public void setOpenDiscussionListener(@Nullable View.OnClickListener OpenDiscussionListener) {
        this.mOpenDiscussionListener = OpenDiscussionListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(258);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared atomically. Setter calls made while views
            // update below add new bits and get their own pass.
            mDirtyFlags = 0;
        }
        boolean widgetPBVisibility = mWidgetPBVisibility;
        int bgColor = mBgColor;
        View.OnClickListener openDiscussionListener = mOpenDiscussionListener;
        // The value is computed and used under the same 0x9 mask, so its initial 0 is never
        // applied on its own.
        int widgetPBVisibilityViewVISIBLEViewGONE = 0;

        // The mask 0x9 combines the visibility bit 0x1 with the full-refresh bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
                widgetPBVisibilityViewVISIBLEViewGONE = widgetPBVisibility ? View.VISIBLE : View.GONE;
        }
        // The mask 0xc combines the listener bit 0x4 with 0x8; both views always receive the same
        // listener.
        if ((dirtyFlags & 0xcL) != 0) {
                this.openDiscussion.setOnClickListener(openDiscussionListener);
                this.openDiscussionImage.setOnClickListener(openDiscussionListener);
        }
        // The mask 0xa combines the color bit 0x2 with 0x8, so both tinted views always share one
        // color.
        if ((dirtyFlags & 0xaL) != 0) {
                BindingAdapters.setTintBg(this.feed, bgColor);
                BindingAdapters.setTintBg(this.mboundView1, bgColor);
        }
        // The label is a fixed resource, so it is set only on a full refresh and never by a
        // setter.
        if ((dirtyFlags & 0x8L) != 0) {
                BindingAdapters.setText(this.openDiscussion, SR.stream_widget_open);
        }
        // This check repeats the 0x9 mask, so the visibility computed above is applied in the same
        // pass.
        if ((dirtyFlags & 0x9L) != 0) {
                this.widgetProgressBar.setVisibility(widgetPBVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
