/*
 * Builds the page indicator views for a carousel. applyStyle is called once for each style entry
 * and sets the indicator kind, the tints and solid dots. It must run before provideIndicators,
 * because those settings are read only when a binding is first inflated; bindings already in the
 * list keep what they were created with. provideIndicators reuses the caller's bindings by index
 * and inflates new ones to fill up to size, adding each root to the parent.
 */
package co.galtefen.alsma.presentation.adapter.holder.carousel;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.style.ad.carousel.ActiveNavigationColor;
import co.galtefen.alsma.data.model.form.style.ad.carousel.ICarouselStyle;
import co.galtefen.alsma.data.model.form.style.ad.carousel.NavigationColor;
import co.galtefen.alsma.data.model.form.style.ad.carousel.NavigationDotsStyle;
import co.galtefen.alsma.data.model.form.style.ad.carousel.SolidDotsStyle;
import co.galtefen.databinding.ItemCarouselDefaultIndicatorBinding;
import co.galtefen.databinding.ItemCarouselDotsIndicatorBinding;

import java.util.List;

class CarouselIndicatorsProvider {
    private static final int DEFAULT_INDICATOR_COLOR = Color.BLACK;
    private static final int DEFAULT_SELECTED_COLOR = Color.parseColor("#508ce4");

    private IndicatorStyle mStyle = IndicatorStyle.DEFAULT;
    private int defaultTint = DEFAULT_INDICATOR_COLOR;
    private int selectedTint = DEFAULT_SELECTED_COLOR;
    private boolean mIsSolidDots = false;

    /**
     * Each call handles a single style type and leaves the other settings alone, so several calls
     * accumulate; unrecognised types are ignored.
     */
    void applyStyle(ICarouselStyle adStyle) {
        if (adStyle instanceof NavigationDotsStyle) {
            this.mStyle = IndicatorStyle.DOTS;
        } else if (adStyle instanceof NavigationColor) {
            this.defaultTint = ((NavigationColor) adStyle).getValue();
        } else if (adStyle instanceof ActiveNavigationColor) {
            this.selectedTint = ((ActiveNavigationColor) adStyle).getValue();
        } else if (adStyle instanceof SolidDotsStyle) {
            this.mIsSolidDots = true;
        }
    }

    /**
     * Рассоздает, или создает индикаторы, основываясь на листе
     */
    void provideIndicators(List<ViewDataBinding> listToPopulate, ViewGroup parent, int size) {
        // Example: the list holds 2 bindings and size is 4, so at i=0 and i=1 the existing roots
        // are re-added and at i=2 and i=3 new bindings are inflated and appended, growing the list
        // to 4. Extra bindings beyond size stay in the list but are not added. Reused roots must
        // already be detached, since Android refuses to add a view that still has a parent.
        for (int i = 0; i < size; i++) {
            if (listToPopulate.size() > i) {
                parent.addView(listToPopulate.get(i).getRoot());
            } else {
                ViewDataBinding binding;
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (mStyle == IndicatorStyle.DOTS) {
                    final ItemCarouselDotsIndicatorBinding dotsBinding = ItemCarouselDotsIndicatorBinding
                            .inflate(inflater, parent, false);
                    if (mIsSolidDots) {
                        // The solid dot drawable replaces the checkbox button only in dots style.
                        dotsBinding.checkBox.setButtonDrawable(R.drawable.selector_carousel_dot_circle);
                    }
                    dotsBinding.setDefaultTint(defaultTint);
                    dotsBinding.setSelectedTint(selectedTint);
                    binding = dotsBinding;
                } else {
                    final ItemCarouselDefaultIndicatorBinding defaultBinding = ItemCarouselDefaultIndicatorBinding
                            .inflate(inflater, parent, false);
                    // Only the first default indicator starts checked, and the labels are
                    // one-based: i=2 shows "3".
                    defaultBinding.setIsChecked(i == 0);
                    defaultBinding.setNumberText(String.valueOf(i+1));
                    defaultBinding.setDefaultTextColor(defaultTint);
                    defaultBinding.setSelectedTextColor(selectedTint);
                    binding = defaultBinding;
                }
                listToPopulate.add(binding);
                parent.addView(binding.getRoot());
            }
        }
    }

    private enum IndicatorStyle {
        DEFAULT,
        DOTS
    }
}
