/*
 * Provides a cancel button, a title with a subtitle, and a select button on the right whose label
 * and enabled state can be set before or after the view exists. Every setter stores its value in a
 * field and, if the matching view is already built, pushes it there at once. The getters read
 * those fields when they first create the view, so the result does not depend on call order.
 * Listeners are bound only at creation, so the callback must be set before the first getLeftView
 * or getRightView call.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import android.view.Gravity;

import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resources.SR;

import java.util.List;

public class SelectToolbarModel implements IToolbarModel {

    private String mTitle;
    private TextToolbarView mLeftToolbarView;
    private TextToolbarView mRightToolbarView;
    private TitleToolbarView mTitleToolbarView;
    private SelectToolbarModelCallback mCallback;
    private CharSequence mSubtitle;
    private String mSaveText;

    public void setSubtitle(CharSequence subtitle) {
        mSubtitle = subtitle;
        if (mTitleToolbarView != null) {
            mTitleToolbarView.setSubTitle(subtitle);
        }
    }

    /**
     * An existing button is relabelled at once, and a null text restores SR.select_text. If the
     * button has not been built yet, the value waits for getRightView.
     */
    public void setSaveText(String saveText) {
        mSaveText = saveText;
        if (mRightToolbarView != null) {
            if (saveText != null) {
                mRightToolbarView.setText(saveText);
            } else {
                mRightToolbarView.setText(SR.select_text);
            }
        }
    }

    public void setTitle(String title) {
        mTitle = title;
        if (mTitleToolbarView != null) {
            mTitleToolbarView.setTitle(title);
        }
    }

    /**
     * The default is true, so the select button starts enabled unless setSelectEnabled(false)
     * comes first.
     */
    private boolean selectEnabled = true;

    public void setSelectEnabled(boolean selectEnabled) {
        this.selectEnabled = selectEnabled;
        if (mRightToolbarView != null) {
            mRightToolbarView.setEnabled(selectEnabled);
        }
    }

    public interface SelectToolbarModelCallback {

        void onCancelClick();

        void onSelectClick();
    }

    public void setCallback(SelectToolbarModelCallback onButtonClickedListener) {
        this.mCallback = onButtonClickedListener;
    }

    @Override
    public Integer getHeight() {
        return null;
    }


    @Override
    public ToolbarView getLeftView() {
        if (mLeftToolbarView == null) {
            mLeftToolbarView = new TextToolbarView();
            mLeftToolbarView.setText(SR.cancel_text);

            // The listener is bound only on first creation and only if a callback is already set.
            if (mCallback != null) {
                mLeftToolbarView.setOnClickListener(v -> mCallback.onCancelClick());
            }
        }

        return mLeftToolbarView;
    }

    @Override
    public ToolbarView getRightView() {
        if (mRightToolbarView == null) {
            mRightToolbarView = new TextToolbarView();
            // This uses the same null fallback as setSaveText, so calling setSaveText(null) before
            // or after creation gives the same SR.select_text label.
            if (mSaveText == null) {
                mRightToolbarView.setText(SR.select_text);
            } else {
                mRightToolbarView.setText(mSaveText);
            }
            // Gravity.END aligns the label to the trailing edge, which is the right side in
            // left-to-right layouts.
            mRightToolbarView.setGravity(Gravity.END);
            // This applies any enabled state that was set before the view existed.
            mRightToolbarView.setEnabled(selectEnabled);

            // Like the cancel button, the select listener depends on mCallback being set before
            // this first call.
            if (mCallback != null) {
                mRightToolbarView.setOnClickListener(v -> {
                    mCallback.onSelectClick();
                });
            }
        }
        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView() {
        if (mTitleToolbarView == null) {
            mTitleToolbarView = new TitleToolbarView();
            mTitleToolbarView.setTitle(mTitle);
            mTitleToolbarView.setSubTitle(mSubtitle);
        }

        return mTitleToolbarView;
    }

    @Override
    public ToolbarView getLangSelectorView() {
        return null;
    }

    @Override
    public List<ToolbarView> getMenuItemViewList() {
        return null;
    }

    @Override
    public Boolean isNotAtView() {
        return null;
    }
}
