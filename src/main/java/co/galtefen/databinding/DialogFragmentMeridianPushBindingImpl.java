/*
 * Concrete push-dialog binding that turns the view model into view state using two dirty bits. Bit
 * 0x1 means the model changed, and bit 0x2 means a full invalidation. executeBindings reads
 * hasOpen and the title whenever either bit is set. From those it chooses the close label, shows
 * or hides the open view, and sets the title. The open label is a constant and is written only on
 * a full invalidation. setViewModel and setVariable with id 379 both raise bit 0x1, notify
 * observers and request a rebind.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.SR;

public class DialogFragmentMeridianPushBindingImpl extends DialogFragmentMeridianPushBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the buttons container has an id entry, in slot 4. The title, open and close views
        // (slots 1 to 3) and the root (slot 0) are found by binding tags.
        sViewsWithIds.put(R.id.buttons_container, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public DialogFragmentMeridianPushBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, title, open, close, and the buttons container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogFragmentMeridianPushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, so slot 3 becomes close and slot 1
        // becomes titleText.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        this.close.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.open.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, yet it still passes the 0x3 tests as well as the 0x2 test, so
                // every view is refreshed.
                mDirtyFlags = 0x2L;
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
        // 379 is the same id setViewModel notifies. Any other id returns false, which tells the
        // caller the variable is not handled here.
        if (379 == variableId) {
            setViewModel((co.galtefen.alsma.presentation.model.MeridianPushDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable co.galtefen.alsma.presentation.model.MeridianPushDialogViewModel ViewModel) {
        // The assignment happens outside the lock; the lock guards only the flags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any pending 0x2, so a full invalidation that is still queued is not
            // narrowed to a model-only update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(379);
        // Schedules executeBindings rather than running it now, so several setters in a row
        // collapse into one pass.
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
        String viewModelTitle = null;
        boolean viewModelHasOpen = false;
        int viewModelHasOpenViewGONEViewVISIBLE = 0;
        SR bindingsHasOpenCloseTextOkBtnText = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that one pass uses a single model even if setViewModel runs
        // meanwhile.
        co.galtefen.alsma.presentation.model.MeridianPushDialogViewModel viewModel = mViewModel;

        // Runs for a model change (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, hasOpen stays false and the title stays null, so the open view is
            // hidden, close shows ok_btn_text, and the title receives null.
            if (viewModel != null) {
                // read viewModel.hasOpen()
                viewModelHasOpen = viewModel.hasOpen();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            }
            // These bits go only into the local snapshot: 0x8 and 0x20 record the hasOpen branch,
            // and 0x4 and 0x10 the other branch.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasOpen) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read viewModel.hasOpen() ? View.VISIBLE : View.GONE
                viewModelHasOpenViewGONEViewVISIBLE = ((viewModelHasOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read viewModel.hasOpen() ? SR.close_text : SR.ok_btn_text
                bindingsHasOpenCloseTextOkBtnText = ((viewModelHasOpen) ? (SR.close_text) : (SR.ok_btn_text));
        }
        // The three model-dependent views are written together from the values computed above.
        if ((dirtyFlags & 0x3L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.close, bindingsHasOpenCloseTextOkBtnText);
            this.open.setVisibility(viewModelHasOpenViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        // Because setViewModel sets only 0x1, the constant open label is not rewritten on model
        // changes.
        if ((dirtyFlags & 0x2L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.open, SR.open_text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
