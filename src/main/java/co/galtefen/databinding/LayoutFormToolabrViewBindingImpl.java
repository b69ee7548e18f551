/*
 * Implements the form toolbar binding by recording changes in a bit mask and applying only the
 * changed values to title in the next binding pass. Each setter stores its value, sets its own bit
 * under the object lock, notifies observers with its property id and requests a rebind.
 * executeBindings then takes and clears the mask. Depending on which bits are set, it writes the
 * text, the start drawable or the text colour. invalidateAll sets a separate bit that is part of
 * every mask, so it forces all three writes at once.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.view.text.LabelTextView;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

public class LayoutFormToolabrViewBindingImpl extends LayoutFormToolabrViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no extra views mapped by id. The only mapped view is
        // the root, which is title itself.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutFormToolabrViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one view, and index 0 of the result is cast to LabelTextView,
        // so the layout root must be of that type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutFormToolabrViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LabelTextView) bindings[0]
            );
        // Clears the tag the layout left on the view once it has been mapped; setRootTag then
        // marks the root as belonging to this binding.
        this.title.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit set, so the first pass writes the text, the drawable
        // and the colour even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and each mask tested in executeBindings includes
                // it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a property id to its setter through an unchecked cast, so a value of the wrong
        // type throws ClassCastException. An unknown id changes nothing and returns false.
        if (62 == variableId) {
            setCustomTextColor((CR) variable);
        }
        else if (273 == variableId) {
            setPlaceholder((Drawable) variable);
        }
        else if (205 == variableId) {
            setLeftImage((ImageData) variable);
        }
        else if (341 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomTextColor(@Nullable CR CustomTextColor) {
        this.mCustomTextColor = CustomTextColor;
        synchronized(this) {
            // The bit is set before requestRebind, so the pass that follows sees this change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setPlaceholder(@Nullable Drawable Placeholder) {
        this.mPlaceholder = Placeholder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(273);
        super.requestRebind();
    }
    @Override
    public void setLeftImage(@Nullable ImageData LeftImage) {
        this.mLeftImage = LeftImage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(341);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable objects are watched and changes inside the
        // bound values never trigger a rebind on their own.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the mask in one locked step. A setter that runs during this pass
            // sets a fresh bit for the next pass, and that change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CR customTextColorOrDefault = null;
        CR customTextColorMCustomTextColor = mCustomTextColor;
        Drawable placeholderMPlaceholder = mPlaceholder;
        ImageData leftImageMLeftImage = mLeftImage;
        String textMText = mText;

        // 0x11 means customTextColor or a full refresh. Example: after only setText the mask is
        // 0x8, and 0x8 & 0x11 = 0, so the colour is neither recomputed nor reapplied.
        if ((dirtyFlags & 0x11L) != 0) {

                // without a custom colour the navigation bar text colour is used
                customTextColorOrDefault = customTextColorMCustomTextColor == null ? CR.mobile_navigation_bar_text_color : customTextColorMCustomTextColor;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.title, textMText);
        }
        // 0x16 covers placeholder and leftImage together, because the adapter takes both along
        // with the icon size. getDimension returns that size in pixels as a float.
        if ((dirtyFlags & 0x16L) != 0) {

            CustomDataBindingAdapter.loadableDrawableStart(this.title, leftImageMLeftImage, this.title.getResources().getDimension(R.dimen.form_item_title_image_size), placeholderMPlaceholder);
        }
        // This step uses the same mask as the computation above, so customTextColorOrDefault is
        // never null when it is passed here.
        if ((dirtyFlags & 0x11L) != 0) {

            BindingAdapters.setTextColorCRWithDefaults(this.title, customTextColorOrDefault, CR.black);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customTextColor
        flag 1 (0x2L): placeholder
        flag 2 (0x4L): leftImage
        flag 3 (0x8L): text
        flag 4 (0x10L): null
    flag mapping end*/
}
