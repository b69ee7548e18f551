/*
 * Writes the status bar height passed to onHandleStatusBarHeight into a view's top margin when
 * fieldType is 0 and into its bottom margin for any other value.
 */
package co.galtefen.alsma.presentation.fragment.base.appearance.navigation;

import android.view.View;
import android.view.ViewGroup;

/**
 * Set statusbar height to view margin
 */

public class MarginSetHandler extends FieldSetHandler{

    private int fieldType;
    private View mView;

    public MarginSetHandler(View view, int fieldType) {
        this.mView = view;
        this.fieldType = fieldType;
    }

    @Override
    public void onHandleStatusBarHeight(int statusBarHeight) {
        if(mView!=null && mView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
            if(fieldType == 0) lp.topMargin = statusBarHeight;
            else lp.bottomMargin = statusBarHeight;

            // Editing the params object in place does not re-lay out the view, hence the explicit
            // request.
            mView.requestLayout();
        }
    }
}
