/*
 * Moves a ConstraintLayout Guideline from data binding by writing the bound fraction into its
 * existing layout params, letting them validate the change and requesting a new layout pass.
 */
package co.galtefen.alsma.utils.binding;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.BindingAdapter;

public class ConstraintLayoutBindingAdapter {

    @BindingAdapter("layout_constraintGuide_percent")
    public static void setGuidelineVerticalPercentage(Guideline guideline, float percent) {

        ViewGroup.LayoutParams layoutParams = guideline.getLayoutParams();

        // Only ConstraintLayout params carry guidePercent, so a guideline with no params or with
        // another parent's params is left unchanged.
        if(layoutParams != null && layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            params.guidePercent = percent;
            params.validate();
            guideline.requestLayout();
        }
    }
}
