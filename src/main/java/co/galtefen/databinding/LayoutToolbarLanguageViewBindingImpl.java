/*
 * Binds a language toolbar's four views to four variables: a root RelativeLayout, a drop-down
 * icon, a language text view and a "mixed" icon, against dark mode, a click listener, the text and
 * a mixed-languages flag. Each setter stores its value, ORs one bit into mDirtyFlags and asks for
 * a rebind. executeBindings later takes and clears those bits under the lock and touches only the
 * views whose bits are set. invalidateAll sets a separate bit that every mask in executeBindings
 * includes, so it redoes every view, including the fixed CR colours that nothing else applies.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutToolbarLanguageViewBindingImpl extends LayoutToolbarLanguageViewBinding {

    /**
     * Both stay null because this layout has no included layouts and no views bound by id alone,
     * so mapBindings gets nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutToolbarLanguageViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array of bound views; the private constructor then casts each
        // entry by position, with 0 as the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarLanguageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no variable here is observed for property changes, which is why
        // onFieldChange has nothing to handle. Array index 3 is the drop-down icon, 2 the text
        // view and 1 the mixed icon.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing the tags drops the markers used to locate these views, and setRootTag then
        // marks the root with this binding.
        this.dropDowdnIcon.setTag(null);
        this.langText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mixed.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single 0x10 bit, so the
        // first executeBindings pass applies every view update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed because 0x10 alone falls inside every mask that
                // executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or invalidateAll until executeBindings consumes the bits.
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
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else if (46 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (341 == variableId) {
            setText((java.lang.CharSequence) variable);
        }
        else if (177 == variableId) {
            setIsMixedLanguages((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        // Every setter follows the same order: store the field, set its bit (0x1 dark mode, 0x2
        // listener, 0x4 text, 0x8 mixed), notify, then request a rebind.
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.CharSequence Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(341);
        super.requestRebind();
    }
    @Override
    public void setIsMixedLanguages(boolean IsMixedLanguages) {
        this.mIsMixedLanguages = IsMixedLanguages;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.CharSequence text = mText;
        int langTextVisibility = 0;
        boolean isMixedLanguages = mIsMixedLanguages;
        int mixedVisibility = 0;
        int textColorResource = 0;
        int drawableTintColor = 0;
        android.graphics.drawable.Drawable background = null;

        // 0x11 matches a dark-mode change or a full invalidate.
        if ((dirtyFlags & 0x11L) != 0) {
            if (darkModeEnable) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {

                // With darkModeEnable true, label_dark_mode_color is resolved through langText
                // into a colour int for the drawable tint, and the dark background is loaded; with
                // false, black and the light background are used.
                textColorResource = (darkModeEnable) ? co.galtefen.R.color.label_dark_mode_color : co.galtefen.R.color.black;
                drawableTintColor = getColorFromResource(langText, textColorResource);
            if(darkModeEnable) {
                background = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), co.galtefen.R.drawable.language_toolbar_view_bg_dark);
            } else {
                background = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), co.galtefen.R.drawable.language_toolbar_view_bg);
            }
        }
        // 0x18 matches a mixed-languages change or a full invalidate.
        if ((dirtyFlags & 0x18L) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (isMixedLanguages) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }

                // mixed languages show the "mixed" icon instead of the language text
                langTextVisibility = (isMixedLanguages) ? android.view.View.GONE : android.view.View.VISIBLE;
                mixedVisibility = (isMixedLanguages) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Only a full invalidate reaches this block, and these calls take fixed CR colour keys
        // rather than any variable.
        if ((dirtyFlags & 0x10L) != 0) {
                co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.dropDowdnIcon, co.galtefen.alsma.presentation.resources.CR.mobile_navigation_bar_language_text_color);
                co.galtefen.alsma.presentation.other.BindingAdapters.setTextColorCRWithDefaults(this.langText, co.galtefen.alsma.presentation.resources.CR.mobile_navigation_bar_language_text_color, co.galtefen.alsma.presentation.resources.CR.black);
                co.galtefen.alsma.presentation.other.BindingAdapters.setBackgroundTintCR(this.mboundView0, co.galtefen.alsma.presentation.resources.CR.mobile_navigation_bar_language_color);
                co.galtefen.alsma.presentation.other.BindingAdapters.setTint(this.mixed, co.galtefen.alsma.presentation.resources.CR.mobile_navigation_bar_language_text_color);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                this.langText.setVisibility(langTextVisibility);
                this.mixed.setVisibility(mixedVisibility);
        }
        // For example, a lone setText leaves dirtyFlags at 0x4, so only this block runs and the
        // other views are left untouched.
        if ((dirtyFlags & 0x14L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.langText, text);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setDrawableTint(this.langText, drawableTintColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        // 0x12 matches a new listener or invalidate; a null listener is passed through unchanged.
        if ((dirtyFlags & 0x12L) != 0) {
                this.mboundView0.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so there is never a change to report.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
