/*
 * Implements the item_filter_container binding. It maps nine views, tints six of them for dark or
 * light mode, sets two fixed labels and wires four click callbacks to the container listener.
 * mDirtyFlags, guarded by synchronized(this), carries one bit per cause: 0x1 for a new listener,
 * 0x2 for a dark-mode change and 0x4 for invalidateAll. executeBindings snapshots and clears the
 * flags, recomputes colours when 0x2 or 0x4 is set, and sets texts and click listeners only on
 * 0x4. Clicks arrive in _internalCallbackOnClick with the wrapper's source id, which picks
 * openSheet or clearFilters.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;

public class ItemFilterContainerBindingImpl extends ItemFilterContainerBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all nine slots, 0 to 8, are found by their tags, matching
        // the count passed to mapBindings.
        sViewsWithIds = null;
    }
    /**
     * These are views without public fields: 0 is the root, 1 and 7 get divider colours, 2 gets
     * the form-field colour and 4 opens the sheet.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.view.View mboundView7;
    /**
     * Each wrapper holds this binding and a fixed source id; the id, not the field, decides the
     * action in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemFilterContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemFilterContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as clearAll 6, cross 5, filtersCount 3 and list 8; a local field
        // count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (com.nex3z.flowlayout.FlowLayout) bindings[8]
            );
        this.clearAll.setTag(null);
        this.cross.setTag(null);
        this.filtersCount.setTag(null);
        this.list.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first pass has non-null listeners to attach.
        mCallback4 = new co.galtefen.generated.callback.OnClickListener(this, 4);
        mCallback2 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback3 = new co.galtefen.generated.callback.OnClickListener(this, 3);
        mCallback1 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 enables the texts and click listeners; it also passes the 0x6
                // colour test, so a full refresh does both.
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
        // Ids 52 and 64 match the ids each setter passes to notifyPropertyChanged; any other id
        // returns false.
        if (52 == variableId) {
            setContainerClickListener((co.galtefen.alsma.presentation.adapter.holder.filter.IFilterContainerClickListener) variable);
        }
        else if (64 == variableId) {
            // Unboxes the argument, so a null Boolean throws NullPointerException.
            setDarkModeEnable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContainerClickListener(@Nullable co.galtefen.alsma.presentation.adapter.holder.filter.IFilterContainerClickListener ContainerClickListener) {
        this.mContainerClickListener = ContainerClickListener;
        synchronized(this) {
            // Bit 0x1 matches neither the 0x6 nor the 0x4 test in executeBindings, so a listener
            // change alone updates no view; clicks read the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            // Bit 0x2 triggers the colour block on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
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
        co.galtefen.alsma.presentation.adapter.holder.filter.IFilterContainerClickListener containerClickListener = mContainerClickListener;
        int mboundView7Android_colorDividerLight = 0;
        int mboundView2AndroidColorFormFieldsColor = 0;
        int listAndroidColorWhite = 0;
        // Read once, so the whole pass uses a single dark-mode value even if a setter runs in the
        // meantime.
        boolean darkModeEnable = mDarkModeEnable;
        int clearAllAndroidColorLabelDarkMode = 0;
        int mboundView1AndroidColorDividerLight = 0;
        int filtersCountColorRes = 0;

        // Example: setDarkModeEnable(true) leaves the flags at 0x2; 0x2 & 0x6 is nonzero, so the
        // dark colours are resolved, while 0x2 & 0x4 is zero, so the texts and listeners are left
        // as they were.
        if ((dirtyFlags & 0x6L) != 0) {



                if (darkModeEnable) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }

                mboundView1AndroidColorDividerLight = darkModeEnable ? getColorFromResource(mboundView1, R.color.divider_dark) : getColorFromResource(mboundView1, R.color.divider_light);
                clearAllAndroidColorLabelDarkMode = darkModeEnable ? getColorFromResource(clearAll, R.color.label_dark_mode_color) : getColorFromResource(clearAll, R.color.label_light_mode_color);
                mboundView7Android_colorDividerLight = darkModeEnable ? getColorFromResource(mboundView7, R.color.divider_dark) : getColorFromResource(mboundView7, R.color.divider_light);
                // Unlike its neighbours, this picks the resource id first and resolves it once;
                // the result is the same either way.
                mboundView2AndroidColorFormFieldsColor = getColorFromResource(mboundView2, darkModeEnable ? R.color.form_fields_color_dark : R.color.form_fields_color);
                filtersCountColorRes = darkModeEnable ? getColorFromResource(filtersCount, R.color.label_dark_mode_color) : getColorFromResource(filtersCount, R.color.label_light_mode_color);
                listAndroidColorWhite = darkModeEnable ? getColorFromResource(list, R.color.edittext_bg_dark_mode_color) : getColorFromResource(list, R.color.white);
        }
        // Uses the same mask as the block above, so colours are written only when they were just
        // computed; otherwise the zero defaults would be applied.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.setTextColor(this.clearAll, clearAllAndroidColorLabelDarkMode);
            BindingAdapters.setTextColor(this.filtersCount, filtersCountColorRes);

            BindingAdapters.setTintBg(this.list, listAndroidColorWhite);
            BindingAdapters.setTintBg(this.mboundView1, mboundView1AndroidColorDividerLight);
            BindingAdapters.setTintBg(this.mboundView2, mboundView2AndroidColorFormFieldsColor);
            BindingAdapters.setTintBg(this.mboundView7, mboundView7Android_colorDividerLight);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Labels come from SR constants and do not depend on dark mode, so they are set only
            // on a full refresh.
            BindingAdapters.setText(this.clearAll, SR.clear_text);
            // clearAll (4) and cross (3) both clear filters; filtersCount (1) and mboundView4 (2)
            // both open the sheet.
            this.clearAll.setOnClickListener(mCallback4);
            this.cross.setOnClickListener(mCallback3);
            BindingAdapters.setText(this.filtersCount, SR.filters_title);
            this.filtersCount.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the listener at click time; a null listener makes every click a no-op.
        co.galtefen.alsma.presentation.adapter.holder.filter.IFilterContainerClickListener containerClickListener = mContainerClickListener;
        boolean containerClickListenerJavaLangObjectNull = false;



        // Source ids are the ones given to the OnClickListener wrappers in the constructor; any
        // other id matches no case and does nothing.
        switch(sourceId) {
            case 4: {
                containerClickListener = mContainerClickListener;
                containerClickListenerJavaLangObjectNull = (containerClickListener) != (null);
                if (containerClickListenerJavaLangObjectNull) {

                    containerClickListener.clearFilters();
                }
                break;
            }
            case 2: {
                containerClickListener = mContainerClickListener;
                containerClickListenerJavaLangObjectNull = (containerClickListener) != (null);
                if (containerClickListenerJavaLangObjectNull) {

                    containerClickListener.openSheet();
                }
                break;
            }
            case 3: {
                containerClickListener = mContainerClickListener;
                containerClickListenerJavaLangObjectNull = (containerClickListener) != (null);
                if (containerClickListenerJavaLangObjectNull) {

                    containerClickListener.clearFilters();
                }
                break;
            }
            case 1: {
                containerClickListener = mContainerClickListener;
                containerClickListenerJavaLangObjectNull = (containerClickListener) != (null);
                if (containerClickListenerJavaLangObjectNull) {

                    containerClickListener.openSheet();
                }
                break;
            }
        }
    }
    /**
     * All bits are set here until the constructor's invalidateAll replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
