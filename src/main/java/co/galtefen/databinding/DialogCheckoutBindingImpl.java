/*
 * Styles the checkout dialog for light or dark mode and fills in its fixed message.
 * setDarkModeEnable stores the flag and raises bit 0x1, while invalidateAll, run at the end of the
 * constructor, replaces the flags with bit 0x2. executeBindings reads and clears the bits. It
 * recomputes the background drawable and text color when either bit is set, and writes the message
 * text only on the full refresh.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class DialogCheckoutBindingImpl extends DialogCheckoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

        public DialogCheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // Two slots: the root ConstraintLayout and the message view.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        }
        private DialogCheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
                );
            this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.messageText.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        /**
         * Overwrites the all-ones starting flags with 0x2, the full-refresh bit.
         */
        @Override
        public void invalidateAll() {
            synchronized(this) {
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

        /**
         * Only id 64 is handled. The value is unboxed to boolean, so it must be a non-null
         * Boolean.
         */
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            if (64 == variableId) {
                setDarkModeEnable((boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        /**
         * The flag is written before the bit is raised, so the pass that picks up the bit sees the
         * new value.
         */
        public void setDarkModeEnable(boolean DarkModeEnable) {
            this.mDarkModeEnable = DarkModeEnable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
            boolean darkModeEnable = mDarkModeEnable;
            // The background is loaded through AppCompatResources from the root view's context
            // each time it is recomputed.
            android.graphics.drawable.Drawable androidxAppCompatContentResResourcesGetDrawableMboundView0ContextDr = null;
            // Holds the chosen color int. It stays 0 when mask 0x3 is clear, but in that case it
            // is not applied either.
            int messageTextAndroidColorColorOnSurfaceJavaLangObjectNullMessageTextAndroidColorColorGrayJavaLangObjectNull = 0;

            // Mask 0x3 covers a dark-mode change and the full refresh, so the first pass and every
            // setDarkModeEnable call both recompute the style.
            if ((dirtyFlags & 0x3L) != 0) {
                if((dirtyFlags & 0x3L) != 0) {
                    if(darkModeEnable) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), (darkModeEnable) ? R.drawable.bg_rect_round_6dp_dark : R.drawable.bg_rect_round_6dp_white)
                    androidxAppCompatContentResResourcesGetDrawableMboundView0ContextDr = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), (darkModeEnable) ? co.galtefen.R.drawable.bg_rect_round_6dp_dark : co.galtefen.R.drawable.bg_rect_round_6dp_white);


                    // read darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
                    messageTextAndroidColorColorOnSurfaceJavaLangObjectNullMessageTextAndroidColorColorGrayJavaLangObjectNull = ((darkModeEnable) ? getColorFromResource(messageText, R.color.text_dark_mode_color) : getColorFromResource(messageText, R.color.text_light_mode_color));
            }
            // For example, setDarkModeEnable(true) leaves flags 0x1. Since 0x1 & 0x3 is set, the
            // dark rounded background and text_dark_mode_color are applied; since 0x1 & 0x2 is 0,
            // the message text is not written again.
            if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidxAppCompatContentResResourcesGetDrawableMboundView0ContextDr);
                co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.messageText, messageTextAndroidColorColorOnSurfaceJavaLangObjectNullMessageTextAndroidColorColorGrayJavaLangObjectNull);
            }
            // The message comes from a fixed resource, so it is written only on the full refresh.
            if ((dirtyFlags & 0x2L) != 0) {

                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.messageText, co.galtefen.alsma.presentation.resources.SR.cartpopup_succesful_mesage);
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): darkModeEnable
            flag 1 (0x2L): null
            flag 2 (0x4L): null
            flag 3 (0x8L): null
            flag 4 (0x10L): null
            flag 5 (0x20L): null
        flag mapping end*/
}
