/*
 * Shows the current language code in the toolbar with a drop-down icon, or a mixed-language state
 * in its place. The current LangsEntity and the click listener are stored and replayed when
 * getView inflates the binding once. After that, the setters update the binding directly.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.utils.LocaleUtils;
import co.galtefen.databinding.LayoutToolbarLanguageViewBinding;

import java.util.Locale;

public class LanguageToolbarView extends ToolbarView {
    private LayoutToolbarLanguageViewBinding mBinding;
    private View.OnClickListener mOnClickListener;
    private LangsEntity mCurrentValue;


    public void setClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;

        if (mBinding != null) {
            mBinding.setClickListener(onClickListener);
        }
    }

    /**
     * After inflation the argument must not be null, because isMixedLanguage is called on it. In
     * the mixed case the code text is not refreshed and keeps its previous value.
     */
    public void setCurrentValue(LangsEntity langsEntity) {
        mCurrentValue = langsEntity;

        if (mBinding != null) {
            if (langsEntity.isMixedLanguage()) {
                setMixedLanguages(true);
            } else {
                setMixedLanguages(false);
                invalidateValue();
            }
        }
    }

    private void setMixedLanguages(boolean value) {
        if (mBinding != null) {
            mBinding.setIsMixedLanguages(value);
            // Applies the flag immediately rather than waiting for the next binding pass.
            mBinding.executePendingBindings();
        }
    }

    @Override
    public void copyParameters(ToolbarView toolbarView) {

    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_toolbar_language_view;
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            mBinding = LayoutToolbarLanguageViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            mBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());

            // In dark mode both icons are tinted with the toolbar content colour; otherwise they
            // keep their layout colours.
            if(mBinding.getDarkModeEnable()) {
                Integer color = App.getApplication(mBinding.getRoot().getContext()).getColorResources()
                        .getColorInt(CR.toolbar_content_color);
                mBinding.mixed.setColorFilter(color);
                mBinding.dropDowdnIcon.setColorFilter(color);
            }

            // Like setCurrentValue, this applies the mixed-language flag to the new binding.
            mBinding.setIsMixedLanguages(mCurrentValue != null && mCurrentValue.isMixedLanguage());
            // This runs even in the mixed state, so the text is set either way.
            invalidateValue();

            mBinding.setClickListener(mOnClickListener);
            mBinding.executePendingBindings();
        }

        return mBinding.getRoot();
    }

    private void invalidateValue() {
        Locale locale = mCurrentValue == null ? null : mCurrentValue.getLocale();
        // Falls back to "//" when no value or locale is set. Otherwise the locale id is
        // upper-cased using that locale's own rules.
        mBinding.setText(locale == null ? "//" : LocaleUtils.getLocaleId(locale).toUpperCase(locale));
    }
}
