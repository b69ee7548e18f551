/*
 * Builds the toolbar for a web page: a back button, a title given at construction, and an optional
 * image button for opening the page elsewhere. The right slot exists only if the constructor flag
 * asked for it. Each view is created on first request and cached, so later calls return the same
 * instance. The callback is used in two ways: the back listener is bound only if the callback is
 * set when the left view is first built, while the right listener reads the field when a click
 * happens.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;

import java.util.List;

public class WebActivityToolbarModel implements IToolbarModel {
    private boolean mWithRightButton;
    private WebActivityToolbarModelCallback mCallBack;
    private TextToolbarView mLeftToolbarView;
    private ImageToolbarView mRightToolbarView;
    private TitleToolbarView mTitleToolbarView;
    private String mTitle;

    public WebActivityToolbarModel(String title, boolean withRightButton) {
        // A null title becomes an empty string, so getCenterView always passes a non-null title.
        mTitle = title == null ? "" : title;
        mWithRightButton = withRightButton;
    }

    public void setCallBack(WebActivityToolbarModelCallback callBack) {
        mCallBack = callBack;
    }

    public interface WebActivityToolbarModelCallback {
        void onBackClick();

        void onExternalBrowserButtonClick();
    }

    @Override
    public Integer getHeight() {
        return null;
    }

    @Override
    public ToolbarView getLeftView() {
        if (mLeftToolbarView == null) {
            mLeftToolbarView = new TextToolbarView();
            mLeftToolbarView.setText(SR.back_text);
            mLeftToolbarView.setDrawable(R.drawable.ic_back_arrow);

            // If setCallBack has not been called before this first getLeftView, the back button
            // never gets a listener.
            if (mCallBack != null)
                mLeftToolbarView.setOnClickListener(v -> {
                    mCallBack.onBackClick();
                });
        }


        return mLeftToolbarView;
    }

    @Override
    public ToolbarView getRightView() {
        // When the flag is false, no view is ever built and every call returns null.
        if (!mWithRightButton) {
            return null;
        }

        if (mRightToolbarView == null) {

            mRightToolbarView = new ImageToolbarView();
            mRightToolbarView.setClearBackground(true);
            mRightToolbarView.setImage(R.drawable.ic_open_in_browser);

            // The constructor receives no Context, so the overlay color is looked up here, on
            // first creation, through the context held by AbsContext.
            int overlayColor = App.getApplication(AbsContext.getInstance().getContext()).getColorResources()
                    .getColorInt(CR.toolbar_content_color);

            mRightToolbarView.setOverlayColor(overlayColor);

            // mCallBack is read when the click happens, so a callback set after the view was
            // created still receives the click.
            mRightToolbarView.setOnClickListener(v -> {
                    mCallBack.onExternalBrowserButtonClick();
            });
        }

        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView() {
        if (mTitleToolbarView == null) {
            mTitleToolbarView = new TitleToolbarView();
            // The title is fixed from construction; this model has no setter to change it later.
            mTitleToolbarView.setTitle(mTitle);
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
