/*
 * Binds six emoji ImageViews to a BigComposerEmojisViewModel and a shared click listener. Setters
 * record a dirty bit and request a rebind. executeBindings takes the bits and asks the view model
 * for the icon resource of each index from 0 to 5. It passes each icon to
 * BindingAdapters.setEmojiIcon and sets the listener on all six views.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerEmojisViewModel;

public class ItemBigComposerEmojiBindingImpl extends ItemBigComposerEmojiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 listener, 0x2 view model, 0x4 full invalidation. Starting at -1 keeps
     * hasPendingBindings true until the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemBigComposerEmojiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots: the root LinearLayout at 0 and emoji items 0 to 5 in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBigComposerEmojiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            );
        this.bigComposerEmojiItem0.setTag(null);
        this.bigComposerEmojiItem1.setTag(null);
        this.bigComposerEmojiItem2.setTag(null);
        this.bigComposerEmojiItem3.setTag(null);
        this.bigComposerEmojiItem4.setTag(null);
        this.bigComposerEmojiItem5.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks executeBindings tests (0x6 and 0x5), so this one bit
                // redoes both the icons and the listeners.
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
        // Only ids 191 and 379 are accepted. Any other id returns false without touching state.
        boolean variableSet = true;
        if (191 == variableId) {
            setItemClickListener((View.OnClickListener) variable);
        }
        else if (379 == variableId) {
            setViewModel((BigComposerEmojisViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemClickListener(@Nullable View.OnClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // Bit 0x1 triggers only the listener block, which tests mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BigComposerEmojisViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 triggers only the icon block, which tests mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so icon changes inside the view model show only after
        // setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock, so a setter called during this pass schedules another
        // pass instead of losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener itemClickListener = mItemClickListener;
        co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerEmojisViewModel viewModel = mViewModel;
        java.lang.Integer viewModelEmojiIconResId1 = null;
        java.lang.Integer viewModelEmojiIconResId0 = null;
        java.lang.Integer viewModelEmojiIconResId5 = null;
        java.lang.Integer viewModelEmojiIconResId4 = null;
        java.lang.Integer viewModelEmojiIconResId3 = null;
        java.lang.Integer viewModelEmojiIconResId2 = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // A null view model leaves all six ids null.
                if (viewModel != null) {
                    // read viewModel.getEmojiIconResId(1)
                    viewModelEmojiIconResId1 = viewModel.getEmojiIconResId(1);
                    // read viewModel.getEmojiIconResId(0)
                    viewModelEmojiIconResId0 = viewModel.getEmojiIconResId(0);
                    // read viewModel.getEmojiIconResId(5)
                    viewModelEmojiIconResId5 = viewModel.getEmojiIconResId(5);
                    // read viewModel.getEmojiIconResId(4)
                    viewModelEmojiIconResId4 = viewModel.getEmojiIconResId(4);
                    // read viewModel.getEmojiIconResId(3)
                    viewModelEmojiIconResId3 = viewModel.getEmojiIconResId(3);
                    // read viewModel.getEmojiIconResId(2)
                    viewModelEmojiIconResId2 = viewModel.getEmojiIconResId(2);
                }
        }

        // safeUnbox turns a null id into 0. Example: setViewModel(null) sets bit 0x2, this block
        // runs, and setEmojiIcon receives 0 for all six views.
        if ((dirtyFlags & 0x6L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setEmojiIcon(this.bigComposerEmojiItem0, ViewDataBinding.safeUnbox(viewModelEmojiIconResId0));
            co.galtefen.alsma.presentation.other.BindingAdapters.setEmojiIcon(this.bigComposerEmojiItem1, ViewDataBinding.safeUnbox(viewModelEmojiIconResId1));
            co.galtefen.alsma.presentation.other.BindingAdapters.setEmojiIcon(this.bigComposerEmojiItem2, ViewDataBinding.safeUnbox(viewModelEmojiIconResId2));
            co.galtefen.alsma.presentation.other.BindingAdapters.setEmojiIcon(this.bigComposerEmojiItem3, ViewDataBinding.safeUnbox(viewModelEmojiIconResId3));
            co.galtefen.alsma.presentation.other.BindingAdapters.setEmojiIcon(this.bigComposerEmojiItem4, ViewDataBinding.safeUnbox(viewModelEmojiIconResId4));
            co.galtefen.alsma.presentation.other.BindingAdapters.setEmojiIcon(this.bigComposerEmojiItem5, ViewDataBinding.safeUnbox(viewModelEmojiIconResId5));
        }
        // Mask 0x5 matches the listener or full invalidation. The same listener, possibly null, is
        // set on all six views.
        if ((dirtyFlags & 0x5L) != 0) {
            this.bigComposerEmojiItem0.setOnClickListener(itemClickListener);
            this.bigComposerEmojiItem1.setOnClickListener(itemClickListener);
            this.bigComposerEmojiItem2.setOnClickListener(itemClickListener);
            this.bigComposerEmojiItem3.setOnClickListener(itemClickListener);
            this.bigComposerEmojiItem4.setOnClickListener(itemClickListener);
            this.bigComposerEmojiItem5.setOnClickListener(itemClickListener);
        }
    }
}
