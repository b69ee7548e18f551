/*
 * Fills a marketplace filter row's text with the title of the view model's current item, or with
 * the string App.getString returns for SR.all when there is no current item. Two observables are
 * watched: the view model in slot 0, registered by setViewModel, and its current item in slot 1,
 * registered again on each rebind. A field-0 change of either one sets a dirty bit, and
 * executeBindings re-reads the current item and rewrites the text.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemFilterMarketplaceBindingImpl extends ItemFilterMarketplaceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no id-only views; the root and the text view are both found through their
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFilterMarketplaceBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root layout, 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFilterMarketplaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 the view model, 1 its current ValueItem.
        super(bindingComponent, root, 2
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 view model, 0x2 current item, 0x4 everything; 0x8 and 0x10 are branch
                // bits set only on the local copy in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (379 == variableId) {
                setViewModel((co.galtefen.alsma.presentation.adapter.holder.top_filter.MarketplaceFilterViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable co.galtefen.alsma.presentation.adapter.holder.top_filter.MarketplaceFilterViewModel ViewModel) {
        // Registration comes before storing, so the old view model stops and the new one starts
        // reporting into slot 0; passing null just drops the listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((co.galtefen.alsma.presentation.adapter.holder.top_filter.MarketplaceFilterViewModel) object, fieldId);
            case 1 :
                // A change on the current item sets 0x2, which makes the next pass re-read its
                // title.
                return onChangeViewModelCurrentItem((co.galtefen.alsma.data.model.ValueItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(co.galtefen.alsma.presentation.adapter.holder.top_filter.MarketplaceFilterViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentItem(co.galtefen.alsma.data.model.ValueItem ViewModelCurrentItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.adapter.holder.top_filter.MarketplaceFilterViewModel viewModel = mViewModel;
        boolean viewModelCurrentItemIsNull = false;
        java.lang.CharSequence micDataBindingIvAndroidStringStringSRAll = null;
        java.lang.String viewModelCurrentItemTitle = null;
        co.galtefen.alsma.data.model.ValueItem viewModelCurrentItem = null;

        // Any of the three bits triggers a re-read of the current item, since the text depends on
        // both observables.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getCurrentItem()
                    viewModelCurrentItem = viewModel.getCurrentItem();
                }
                // Slot 1 is re-registered on each pass, so once the view model switches items, the
                // old item's changes no longer trigger a rebind.
                updateRegistration(1, viewModelCurrentItem);


                    // read (viewModel.currentItem) == (null)
                    viewModelCurrentItemIsNull = (viewModelCurrentItem) == (null);
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentItemIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // The title is read only on the non-null branch (0x8).
                if((dirtyFlags & 0x8L) != 0) {



                        if (viewModelCurrentItem != null) {
                            // read viewModel.currentItem.title
                            viewModelCurrentItemTitle = viewModelCurrentItem.getTitle();
                        }
                }


                    // read (viewModel.currentItem) == (null) ? SR.all : viewModel.currentItem.title
                    micDataBindingIvAndroidStringStringSRAll = ((viewModelCurrentItemIsNull) ? co.galtefen.alsma.core.App.getString(getRoot().getContext(), co.galtefen.alsma.presentation.resources.SR.all) : (viewModelCurrentItemTitle));
        }
        // Example: a null current item shows the SR.all string; an item titled "Mar" shows "Mar";
        // a non-null item with a null title passes null to setText.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, micDataBindingIvAndroidStringStringSRAll);
        }
    }
}
