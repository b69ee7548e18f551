/*
 * Binds the standalone day-agenda layout. It maps the inflated view tree into typed fields, holds
 * an included status-bar binding, and applies colours and text to the toolbar views. The two
 * setters and invalidateAll record work as bits in mDirtyFlags and ask for a rebind.
 * executeBindings later snapshots those bits, updates only the views whose bits are set, and then
 * flushes the status bar. Pending checks, field changes and the lifecycle owner are shared with
 * the included binding so parent and child stay in step.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import co.galtefen.R;

public class DayAgendaFragmentLayoutStandaloneBindingImpl extends DayAgendaFragmentLayoutStandaloneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten view slots in all: slot 7 is the status-bar layout included under the root
        // at slot 0, and the two ids below land in slots 8 and 9, so every cast in the private
        // constructor indexes into this same ten-entry array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_status_bar"},
            new int[] {7},
            new int[] {co.galtefen.R.layout.layout_status_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.content, 8);
        sViewsWithIds.put(co.galtefen.R.id.top, 9);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public DayAgendaFragmentLayoutStandaloneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DayAgendaFragmentLayoutStandaloneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the included status bar is field 0, which
        // is why onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (co.galtefen.databinding.LayoutStatusBarBinding) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            );
        this.addEvent.setTag(null);
        this.agendaBtn.setTag(null);
        this.backArrow.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the status bar as a child binding, so its pending work runs when
        // executeBindingsOn is called at the end of each pass.
        setContainedBinding(this.statusBar);
        this.title.setTag(null);
        this.todayText.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit so the first pass sets every tint, text and background,
        // using the variables' default values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x8 alone satisfies every mask tested in
                // executeBindings (0xc, 0x8 and 0xa).
                mDirtyFlags = 0x8L;
        }
        statusBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included status bar counts too, so a caller waiting on this binding
        // also waits for the child.
        if (statusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged in the setters; the casts unbox, so
        // a null or wrongly typed value throws instead of returning false.
        if (357 == variableId) {
            setToolbarBg((int) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarBg(int ToolbarBg) {
        this.mToolbarBg = ToolbarBg;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(357);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            // Bit 0x4 is tested only by the 0xc checks, so toggling dark mode recolours the root
            // without touching the toolbar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        statusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusBar((co.galtefen.databinding.LayoutStatusBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusBar(co.galtefen.databinding.LayoutStatusBarBinding StatusBar, int fieldId) {
        // Only a change reported with field id 0 sets bit 0x1; no mask in executeBindings includes
        // that bit, so it marks work as pending without changing any view of this layout directly.
        if (fieldId == 0) {
            synchronized(this) {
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
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass sets its bit afresh, so the next pass picks it up instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ToolbarBg = mToolbarBg;
        boolean darkModeEnable = mDarkModeEnable;
        int javaLangObjectMboundView0AndroidColorDarkColorWhite = 0;

        // Example: after setDarkModeEnable(true) the flags are 0x4; 0x4 & 0xc is non-zero, so the
        // colour is chosen here and applied to the root below, while 0x4 & 0x8 and 0x4 & 0xa are
        // zero and the toolbar is left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            // background: dark form-field color in dark mode, white otherwise
            javaLangObjectMboundView0AndroidColorDarkColorWhite = darkModeEnable ? getColorFromResource(mboundView0, R.color.form_fields_color_dark) : getColorFromResource(mboundView0, R.color.white);
        }
        // Runs only on a full refresh: these tints and the today text depend on neither variable,
        // so they are set again only after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.addEvent, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.agendaBtn, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.backArrow, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.title, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.todayText, co.galtefen.alsma.presentation.resources.SR.today_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.todayText, co.galtefen.alsma.presentation.resources.CR.toolbar_content_color);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView0, javaLangObjectMboundView0AndroidColorDarkColorWhite);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView1, ToolbarBg);
        }
        // Runs on every pass, whatever bits were set, so the included status bar applies its own
        // pending work last.
        executeBindingsOn(statusBar);
    }
}
