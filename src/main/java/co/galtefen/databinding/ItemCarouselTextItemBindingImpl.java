/*
 * Binds a carousel ad idea item to a row whose root is a LinearLayout holding two text views: the
 * subject view passed to the parent as text, and a description view kept locally. setItem stores
 * the item, marks a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the instance lock and writes subject, description and the subject view's
 * visibility. Bit 0x2 marks the item and 0x4 marks a full invalidation, so a pass with either bit
 * rewrites all three view properties.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public class ItemCarouselTextItemBindingImpl extends ItemCarouselTextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemCarouselTextItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views into an array indexed 0 to 2, which the private
        // constructor unpacks: 0 is the root, 1 the subject text view and 2 the description view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCarouselTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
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
        // Ids are matched against fixed constants, and 190 is also the id setItem reports through
        // notifyPropertyChanged. A value of the wrong type throws ClassCastException, and an
        // unknown id returns false so the caller knows it was not applied.
        if (46 == variableId) {
            setClickListener((IClickableClickListener) variable);
        }
        else if (190 == variableId) {
            setItem((CarouselAdIdea.CarouselAdIdeaItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the listener: no dirty bit is set, no rebind is requested, and executeBindings
     * does not read it.
     */
    public void setClickListener(@Nullable IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    public void setItem(@Nullable CarouselAdIdea.CarouselAdIdeaItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the pending bits and zeroes the field in one locked step, so a setter called
        // during this pass marks work for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemDescription = null;
        boolean TextUtilsIsEmptyItemSubject = false;
        co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem Item = mItem;
        java.lang.String ItemSubject = null;
        int textMFieldVisibilityInt2VISIBLEInt8 = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                if (Item != null) {
                    // read Item.subject
                    ItemSubject = Item.getSubject();
                    // read Item.description
                    ItemDescription = Item.getDescription();
                }

                // read TextUtils.isEmpty(Item.subject)
                TextUtilsIsEmptyItemSubject = android.text.TextUtils.isEmpty(ItemSubject);
            if((dirtyFlags & 0x6L) != 0) {
                // TextUtils.isEmpty is true for both null and "", so a missing item, a null
                // subject or an empty subject all give View.GONE; a subject of "Sale" gives
                // VISIBLE.
                if(TextUtilsIsEmptyItemSubject) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read TextUtils.isEmpty(Item.subject) ? View.GONE : View.VISIBLE
                textMFieldVisibilityInt2VISIBLEInt8 = ((TextUtilsIsEmptyItemSubject) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ItemDescription);
            this.text.setVisibility(textMFieldVisibilityInt2VISIBLEInt8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, ItemSubject);
        }
    }
}
