/*
 * Writes the status bar height into a view's top padding when fieldType is 0 and its bottom
 * padding otherwise, keeping the other sides; for example, a height of 24 with fieldType 1 turns
 * padding (8,8,8,8) into (8,8,8,24).
 */
package co.galtefen.alsma.presentation.fragment.base.appearance.navigation;

import android.view.View;

/**
 * Set statusbar height to view padding
 */

public class PaddingSetHandler extends FieldSetHandler {

    private View mView;
    private int fieldType;

    public PaddingSetHandler(View view, int fieldType) {
        this.mView = view;
        this.fieldType = fieldType;
    }

    @Override
    public void onHandleStatusBarHeight(int statusBarHeight) {
        if(mView == null)
            return;

        mView.setPadding(
                mView.getPaddingLeft(),
                fieldType == 0 ? statusBarHeight : mView.getPaddingTop(),
                mView.getPaddingRight(),
                fieldType == 0 ? mView.getPaddingBottom() : statusBarHeight
        );
    }
}
