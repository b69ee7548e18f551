/*
 * Binds the filters sheet layout for dark or light mode and sends clicks to an IFilterSheetActions
 * listener. It colors the title, the apply and clear buttons, the buttons bar, the container and
 * two divider views, and routes clicks on the apply, clear and close views to the listener. Each
 * setter stores its value, sets a bit in mDirtyFlags under the object's lock and calls
 * requestRebind. The next binding pass, executeBindings, takes and clears those bits and redoes
 * only the work they cover. Clicks go through three OnClickListener objects that call back into
 * _internalCallbackOnClick with source ids 1 to 3, which read the current listener at click time.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.generated.callback.OnClickListener;

public class SheetFiltersBindingImpl extends SheetFiltersBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 9 to 11 in the array
        // that mapBindings fills; slots 0 to 8 hold the views located by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.filters_container, 11);
    }
    // views
    @NonNull
    private final View mboundView4;
    @NonNull
    private final View mboundView6;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;

    public SheetFiltersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: one slot for each view index from 0 to 11 used by
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SheetFiltersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        // mapBindings has already placed each bound view, so its tag is cleared here and left
        // free; the same is done for every view this class binds.
        this.applyButton.setTag(null);
        this.buttonsBar.setTag(null);
        this.clearButton.setTag(null);
        this.close.setTag(null);
        this.container.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.root.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback64 = new OnClickListener(this, 3);
        mCallback62 = new OnClickListener(this, 1);
        mCallback63 = new OnClickListener(this, 2);
        // Sets only the full-refresh bit 0x4, which replaces the all-ones initial mDirtyFlags, and
        // requests the first pass so colors and click listeners get applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone satisfies both the color mask 0x5 and the
                // listener mask 0x4 in executeBindings, so no other bit is needed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 from setClickListener, even though that bit alone
            // triggers no work in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 64 is the id that setDarkModeEnable passes to notifyPropertyChanged, and 46 is the one
        // setClickListener passes. A null for 64 fails with a NullPointerException when unboxed to
        // boolean, and a value of the wrong type fails the cast.
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (46 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.holder.filter.FiltersSheet.IFilterSheetActions) variable);
        }
        else {
            // Unknown ids change nothing and are reported by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        // Setting the bit under the same lock that executeBindings uses to read and clear the
        // flags means the change is either picked up by a pass under way or left for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.adapter.holder.filter.FiltersSheet.IFilterSheetActions ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings, because the click callbacks read
            // mClickListener at click time; a new listener takes effect without any views being
            // rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and zeroing the field in one locked step means that setter calls
            // made during the pass set fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;
        int applyButtonTextColor = 0;
        int buttonsBarColor = 0;
        int clearButtonTextColor = 0;
        int containerColor = 0;
        int mboundView4Color = 0;
        int mboundView6Color = 0;
        int titleTextColor = 0;

        // Runs on a dark-mode change (0x1) or a full refresh (0x4). For example, with
        // darkModeEnable false the container gets R.color.white and the buttons bar
        // R.color.form_fields_color; with true both get R.color.form_fields_color_dark.
        if ((dirtyFlags & 0x5L) != 0) {
            if (darkModeEnable) {
                dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L;
            }
            else {
                dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L;
            }
            clearButtonTextColor = darkModeEnable ? getColorFromResource(clearButton, R.color.label_dark_mode_color) : getColorFromResource(clearButton, R.color.label_light_mode_color);
            mboundView4Color = darkModeEnable ? getColorFromResource(mboundView4, R.color.divider_dark) : getColorFromResource(mboundView4, R.color.divider_light);
            buttonsBarColor = darkModeEnable ? getColorFromResource(buttonsBar, R.color.form_fields_color_dark) : getColorFromResource(buttonsBar, R.color.form_fields_color);
            mboundView6Color = darkModeEnable ? getColorFromResource(mboundView6, R.color.divider_dark) : getColorFromResource(mboundView6, R.color.divider_light);
            titleTextColor = darkModeEnable ? getColorFromResource(titleText, R.color.label_dark_mode_color) : getColorFromResource(titleText, R.color.label_light_mode_color);
            applyButtonTextColor = darkModeEnable ? getColorFromResource(applyButton, R.color.label_dark_mode_color) : getColorFromResource(applyButton, R.color.label_light_mode_color);
            containerColor = darkModeEnable ? getColorFromResource(container, R.color.form_fields_color_dark) : getColorFromResource(container, R.color.white);
        }
        // Uses the same 0x5 mask as the block above, so the zero defaults of the color locals are
        // never handed to BindingAdapters.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setTextColor(this.applyButton, applyButtonTextColor);
            BindingAdapters.setTintBg(this.buttonsBar, buttonsBarColor);
            BindingAdapters.setTextColor(this.clearButton, clearButtonTextColor);
            BindingAdapters.setTintBg(this.container, containerColor);
            BindingAdapters.setTintBg(this.mboundView4, mboundView4Color);
            BindingAdapters.setTintBg(this.mboundView6, mboundView6Color);
            BindingAdapters.setTextColor(this.titleText, titleTextColor);
        }
        // Only a full refresh attaches the callbacks. They are final and never replaced, so
        // attaching them once per full refresh is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.applyButton.setOnClickListener(mCallback64);
            this.clearButton.setOnClickListener(mCallback63);
            this.close.setOnClickListener(mCallback62);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed to super is 0), so field
        // changes never request a rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClickListener to a local before the null check, so the check and the
        // call use the same reference even if the field is replaced meanwhile. A null listener
        // makes the click do nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener
                co.galtefen.alsma.presentation.adapter.holder.filter.FiltersSheet.IFilterSheetActions clickListener = mClickListener;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.apply();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // clickListener
                co.galtefen.alsma.presentation.adapter.holder.filter.FiltersSheet.IFilterSheetActions clickListener = mClickListener;
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.close();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener
                co.galtefen.alsma.presentation.adapter.holder.filter.FiltersSheet.IFilterSheetActions clickListener = mClickListener;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {




                    clickListener.onClearFilters();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): darkModeEnable
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
