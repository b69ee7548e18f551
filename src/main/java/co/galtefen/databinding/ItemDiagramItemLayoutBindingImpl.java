/*
 * Implements the diagram item binding with dirty bits. setNoTitle records a bit and requests a
 * rebind, and executeBindings turns the flag into the title's visibility: GONE when the flag is
 * true, VISIBLE otherwise. setTitleText only stores the string; it sets no bit, sends no
 * notification, and the binding pass never reads it. After its own updates, each pass also runs
 * the pending bindings of the plot stub's inflated layout, if one exists.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemDiagramItemLayoutBindingImpl extends ItemDiagramItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expressions get fixed slots 2 and 3 in the bindings
        // array, while the tagged root and title take slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_filter_container, 2);
        sViewsWithIds.put(R.id.plot_view_stub, 3);
    }

    public ItemDiagramItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDiagramItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the raw ViewStub, which is wrapped so that the plot layout can be inflated
        // later through plotViewStub.
        super(bindingComponent, root, 0
            , (androidx.databinding.ViewStubProxy) new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.plotViewStub.setContainingBinding(this);
        this.root.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x4, which passes the 0x6 mask, so the first pass always computes the
        // title visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (353 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (240 == variableId) {
            // The value is unboxed for setNoTitle(boolean), so it must be a non-null Boolean.
            setNoTitle((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleText(@Nullable String TitleText) {
        // Because no bit is set and nothing is notified, changing only the title text starts no
        // rebind and changes no view.
        this.mTitleText = TitleText;
    }
    public void setNoTitle(boolean NoTitle) {
        this.mNoTitle = NoTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(240);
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
            mDirtyFlags = 0;
        }
        int titleVisibility = 0;
        boolean noTitle = mNoTitle;

        // The 0x6 mask combines the noTitle bit with the full-refresh bit. For example,
        // setNoTitle(true) leaves 0x2, and the title becomes GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                if ((dirtyFlags & 0x6L) != 0) {
                    if (noTitle) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // the title is hidden when there is no title
                    titleVisibility = ((noTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setVisibility(titleVisibility);
        }
        // getBinding is null until the stub is inflated. Once it exists, its bindings run on every
        // pass, whatever flags this binding has.
        if (this.plotViewStub.getBinding() != null) {
            executeBindingsOn(this.plotViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleText
        flag 1 (0x2L): noTitle
        flag 2 (0x4L): null
        flag 3 (0x8L): noTitle ? GONE : VISIBLE, false branch
        flag 4 (0x10L): noTitle ? GONE : VISIBLE, true branch
    flag mapping end*/
}
