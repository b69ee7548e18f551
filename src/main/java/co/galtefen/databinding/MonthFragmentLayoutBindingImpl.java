/*
 * Binds the month screen layout: a root RelativeLayout, toolbar controls, a list of weekday labels
 * and an included status bar layout that has its own binding. State lives in mDirtyFlags: bit 0x1
 * marks a status bar change, 0x2 a new darkModeEnable value and 0x4 a full invalidation. Setters
 * and invalidateAll only set bits and request a rebind. executeBindings later reads and clears the
 * bits, then applies whatever each set bit calls for. The last step always hands control to the
 * status bar binding, so that nested layout is refreshed on every pass.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.galtefen.R;

public class MonthFragmentLayoutBindingImpl extends MonthFragmentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 19 here must equal the slot count given to mapBindings. Slot 0, the root, includes
        // layout_status_bar, and that binding is stored at index 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"layout_status_bar"},
            new int[] {7},
            new int[] {R.layout.layout_status_bar});
        // Lists views that have an id but no binding expression, each with its slot index, so
        // mapBindings can still place them in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.monthAgenda, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.weekDaysContainer, 10);
        sViewsWithIds.put(R.id.mondayShortLabel, 11);
        sViewsWithIds.put(R.id.tuesdayShortLabel, 12);
        sViewsWithIds.put(R.id.wednesdayShortLabel, 13);
        sViewsWithIds.put(R.id.thursdayShortLabel, 14);
        sViewsWithIds.put(R.id.fridayShortLabel, 15);
        sViewsWithIds.put(R.id.saturdayShortLabel, 16);
        sViewsWithIds.put(R.id.sundayShortLabel, 17);
        sViewsWithIds.put(R.id.bar_bottom_border, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public MonthFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 19-entry array, one entry per slot
        // index. The private constructor then casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MonthFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included status bar binding is observed as local
        // field 0. The casts must follow the base constructor's parameter order, because each
        // index selects one specific view.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[18]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[15]
            , (android.view.View) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[16]
            , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[17]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[14]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.AbsToolbar) bindings[9]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[12]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Only views that carry binding expressions have their binding tags cleared here. The
        // id-only views were found through sViewsWithIds and keep their tags.
        this.add.setTag(null);
        this.agenda.setTag(null);
        this.back.setTag(null);
        this.backArrow.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the status bar as a child binding, so its rebinds are driven from this
        // binding's executeBindings.
        setContainedBinding(this.statusBar);
        this.today.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply every binding, not just the ones a setter touched.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, because 0x4 alone already passes both the 0x4
                // check and the 0x6 check in executeBindings. Any earlier bits are therefore
                // redundant.
                mDirtyFlags = 0x4L;
        }
        // Invalidation cascades to the included binding, so both levels rebind everything.
        statusBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means either this binding has dirty bits or the status bar still has unapplied
        // changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 64 is the id this binding uses for darkModeEnable, the same one passed to
        // notifyPropertyChanged. Any other id returns false, so the caller knows the variable was
        // not taken.
        if (64 == variableId) {
            // The cast unboxes the value, so passing a null or a non-Boolean throws here.
            setDarkModeEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            // Bit 0x2 is caught by the 0x6 mask, so only the root background is recomputed, not
            // the constant toolbar tints.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that the property with id 64 changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The status bar gets the same lifecycle owner, so any lifecycle-aware sources it observes
        // follow this screen's lifecycle.
        statusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the status bar binding registered through the constructor's field
        // count. No other local ids exist, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBar((co.galtefen.databinding.LayoutStatusBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBar(co.galtefen.databinding.LayoutStatusBarBinding StatusBar, int fieldId) {
        // Only fieldId 0, the all-properties id, marks the binding dirty. A change to a single
        // named field is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 matches neither the 0x4 mask nor the 0x6 mask. A pass triggered only
                    // by it just runs executeBindingsOn(statusBar).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs while the
            // bindings are being applied then leaves fresh bits behind, which schedule another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;
        // Stays 0 unless the 0x6 block runs, and it is only used under that same mask, so 0 never
        // reaches the view.
        int darkModeEnableMboundView0Int0 = 0;

        // Mask 0x6 covers a dark mode change or a full invalidation. For example,
        // setDarkModeEnable(true) sets 0x2, so 0x2 & 0x6 is nonzero and the root background gets
        // form_fields_color_dark.
        if ((dirtyFlags & 0x6L) != 0) {
            // read darkModeEnable ? @color/form_fields_color_dark : @color/white
            dirtyFlags |= darkModeEnable ? 0x10L : 0x8L;
            // read darkModeEnable ? @color/form_fields_color_dark : @color/white
            darkModeEnableMboundView0Int0 = ((darkModeEnable) ? (getColorFromResource(mboundView0, R.color.form_fields_color_dark)) : (getColorFromResource(mboundView0, R.color.white)));
        }

        // The toolbar tints and text colors use a fixed CR value and do not depend on any
        // variable, so they are applied only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.add, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.agenda, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.back, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.backArrow, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.today, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Uses the same mask as the block that computed the color, so the value applied here
            // was always resolved in this pass.
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView0, darkModeEnableMboundView0Int0);
        }
        // Runs on every pass, whatever bits are set, so pending status bar changes are flushed
        // together with this binding's own.
        executeBindingsOn(statusBar);
    }
}
