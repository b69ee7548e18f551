/*
 * Supplies a cancel button, a title and subtitle in the center, and an optional save button on the
 * right, each created on first request and cached. The title and subtitle are kept in fields, so a
 * center view built later picks them up, and a view that already exists is updated at once. The
 * hasSave flag decides whether a right view exists at all. Button listeners are attached only when
 * a view is created, so setCallback should come before the views are first requested.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resources.SR;

import java.util.List;

public class SaveToolbarModel implements IToolbarModel {
    private String title;
    private String subTitle;
    private TextToolbarView mLeftToolbarView;
    private TitleToolbarView mTitleToolbarView;
    private TextToolbarView mRightToolbarView;
    private SaveToolbarModelCallback mCallback;

    /**
     * Passing false also drops the cached save view, so getRightView returns null. Passing true
     * again makes the next getRightView build a new view with a new listener.
     */
    public void setHasSave(boolean hasSave) {
        this.hasSave = hasSave;
        if (!hasSave) {
            mRightToolbarView = null;
        }
    }

    /**
     * The default is false, so there is no save button until setHasSave(true) is called.
     */
    private boolean hasSave = false;

    public interface SaveToolbarModelCallback {
        void onCancelClick();

        void onSaveClick();
    }


    public void setCallback(SaveToolbarModelCallback onButtonClickedListener) {
        this.mCallback = onButtonClickedListener;
    }

    @Override
    public Integer getHeight() {
        return null;
    }

    public void setTitle(String title) {
        // The value is stored so a center view created later uses it; if the view already exists,
        // it is updated directly.
        this.title = title;
        if (mTitleToolbarView != null) {
            mTitleToolbarView.setTitle(title);
        }
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        if (mTitleToolbarView != null) {
            mTitleToolbarView.setSubTitle(subTitle);
        }
    }

    @Override
    public ToolbarView getLeftView() {
        if (mLeftToolbarView == null) {
            mLeftToolbarView = new TextToolbarView();
            mLeftToolbarView.setText(SR.cancel_text);

            // The cancel listener is bound only at creation and only when a callback is set; a
            // callback set later is not picked up.
            if (mCallback != null) {
                mLeftToolbarView.setOnClickListener(v -> mCallback.onCancelClick());
            }
        }

        return mLeftToolbarView;
    }

    @Override
    public ToolbarView getRightView() {
        // Both checks are needed: an existing view is reused, and when hasSave is false nothing is
        // built and the null field is returned.
        if (mRightToolbarView == null && hasSave) {
            mRightToolbarView = new TextToolbarView();
            mRightToolbarView.setText(SR.save_text);

            if (mCallback != null) {
                mRightToolbarView.setOnClickListener(v -> mCallback.onSaveClick());
            }
        }
        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView() {
        if (mTitleToolbarView == null) {
            mTitleToolbarView = new TitleToolbarView();
            // The title and subtitle may still be null here if their setters have not run yet.
            mTitleToolbarView.setTitle(title);
            mTitleToolbarView.setSubTitle(subTitle);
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
