/*
 * Builds a form toolbar title made of text, an optional left image with a placeholder, and a list
 * of label styles applied to the title view. Values are set only through the Builder and are read
 * once, when getView first inflates the layout. There are no setters, so a changed title needs a
 * new instance.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.form.style.LabelMarginStyle;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.databinding.LayoutFormToolabrViewBinding;

import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

public class FormTitleView extends ToolbarView {
    String title;
    ImageData leftImage;
    Drawable placeholder;

    List<ILabelStyle> mLabelStyles;

    private LayoutFormToolabrViewBinding mBinding;
    boolean mResetDefaultMarginPadding = false;

    FormTitleView(Builder builder) {
        this.title = builder.title;
        this.leftImage = builder.leftImage;
        this.placeholder = builder.placeholder;
        // A null style list becomes an empty one, so getView and hasLabelMarginStyle can iterate
        // without null checks.
        this.mLabelStyles = builder.mLabelStyles == null ? Collections.emptyList() : builder.mLabelStyles;
        // The Builder holds a Boolean, so a null passed to resetDefaultMarginPaddng would fail
        // when it is unboxed here.
        this.mResetDefaultMarginPadding = builder.mResetDefaultMarginPaddng;
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            mBinding = LayoutFormToolabrViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The text colour follows the global dark mode flag at inflation time: white when it
            // is enabled, black otherwise.
            mBinding.setCustomTextColor(InstanceManager.isDarkModeEnable() ? CR.white : CR.black);
            mBinding.setText(title);
            mBinding.setLeftImage(this.leftImage);
            // Padding is zeroed before the styles run, so a style applied below can still set its
            // own spacing.
            if(mResetDefaultMarginPadding) {
                mBinding.title.setPadding(0, 0, 0, 0);
            }



            // Without a left image, any compound drawables that come from the layout are removed.
            // The placeholder is applied only when an image exists.
            if (leftImage == null) {
                mBinding.title.setCompoundDrawables(null, null, null, null);
            } else {
                mBinding.setPlaceholder(placeholder);
            }

            for (ILabelStyle style : mLabelStyles) {
                // Each style must also implement StyleApplyHelper, or this cast throws
                // ClassCastException. Styles that do not support the title view are skipped.
                StyleApplyHelper helper = (StyleApplyHelper) style;
                if (helper.isSupported(mBinding.title)) {
                    helper.applyStyle(mBinding.title);
                }
            }
        }

        return mBinding.getRoot();
    }

    /**
     * True if any configured style is a LabelMarginStyle, and false for an empty list.
     */
    public boolean hasLabelMarginStyle() {
        return Stream.of(mLabelStyles).anyMatch(it -> it instanceof LabelMarginStyle);
    }

    public boolean shouldResetDefaultMarginPadding() { return mResetDefaultMarginPadding; }

    @Override
    public void copyParameters(ToolbarView toolbarView) {

    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_form_toolabr_view;
    }

    public static final class Builder {
        String title;
        ImageData leftImage;
        Drawable placeholder;
        List<ILabelStyle> mLabelStyles;
        Boolean mResetDefaultMarginPaddng = false;

        public FormTitleView build() {
            return new FormTitleView(this);
        }

        public Builder setPlaceholder(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setLeftImage(ImageData leftImage) {
            this.leftImage = leftImage;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder styles(List<ILabelStyle> styles) {
            this.mLabelStyles = styles;
            return this;
        }

        public Builder resetDefaultMarginPaddng(Boolean resetDefaultMarginPaddng) {
            this.mResetDefaultMarginPaddng = resetDefaultMarginPaddng;
            return this;
        }
    }
}
