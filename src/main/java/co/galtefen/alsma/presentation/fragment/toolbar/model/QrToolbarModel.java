/*
 * Builds the three toolbar slots for a QR screen: a back button, a fixed title, and an image
 * button on the right that reports clicks to a callback and swaps its own icon. Each view is
 * created on first request and cached in a field, so repeated calls return the same instance. The
 * overlay color is read once in the constructor and applied again whenever the right icon changes.
 * The callback has to be set before the first getLeftView call, because the back listener is
 * attached only at creation.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import android.content.Context;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;

import java.util.List;

public class QrToolbarModel implements IToolbarModel {

    /**
     * Starts false and flips on every right-button click; it only mirrors the state locally to
     * choose which icon to show.
     */
    private boolean mIsFlashOn;
    private QrToolbarModelCallback mCallBack;
    private int mOverlayColor;
    private TextToolbarView mLeftToolbarView;
    private ImageToolbarView mRightToolbarView;
    private TitleToolbarView mTitleToolbarView;

    private boolean mContainsFlash;

    public void setCallBack(QrToolbarModelCallback callBack) {
        mCallBack = callBack;
    }

    public interface QrToolbarModelCallback {
        void onFlashClick();

        void onBackClick();
    }

    /**
     * The color is resolved once through the application's color resources, so the context is
     * needed only during construction.
     */
    public QrToolbarModel(Context context) {
        mOverlayColor = App.getApplication(context).getColorResources().getColorInt(CR.toolbar_content_color);
    }

    @Override
    public Integer getHeight() {
        // This returns null, as do the language selector, menu list and isNotAtView below; this
        // model fills only the left, center and right slots.
        return null;
    }

    @Override
    public ToolbarView getLeftView() {
        if (mLeftToolbarView == null) {
            mLeftToolbarView = new TextToolbarView();
            mLeftToolbarView.setText(SR.back_text);
            mLeftToolbarView.setDrawable(R.drawable.ic_back_arrow);

            // The listener is attached only here, when the view is first created, and only if a
            // callback already exists; calling setCallBack afterwards leaves this button without
            // one.
            if (mCallBack != null)
                mLeftToolbarView.setOnClickListener(v -> {
                    mCallBack.onBackClick();
                });
        }


        return mLeftToolbarView;
    }

    @Override
    public ToolbarView getRightView() {
        if (mRightToolbarView == null) {

            mRightToolbarView = new ImageToolbarView();
            mRightToolbarView.setClearBackground(true);
            mRightToolbarView.setImage(R.drawable.ic_flash_on);
            mRightToolbarView.setOverlayColor(mOverlayColor);
            // mCallBack is read when the click happens, and the icon swap runs after the callback
            // returns.
            mRightToolbarView.setOnClickListener(v -> {
                mCallBack.onFlashClick();
                updateFlashView();
            });
        }

        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView() {
        if (mTitleToolbarView == null) {
            mTitleToolbarView = new TitleToolbarView();
            mTitleToolbarView.setTitle(SR.qr_code_title_text);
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

    private void updateFlashView() {
        // Each click flips the flag: false to true shows ic_flash_off, and the next click goes
        // back to ic_flash_on.
        mIsFlashOn = !mIsFlashOn;
        if (mRightToolbarView != null) {
            mRightToolbarView.setImage(mIsFlashOn ? R.drawable.ic_flash_off : R.drawable.ic_flash_on);
            // The overlay color is applied again after each image change, the same way as when the
            // view was created.
            mRightToolbarView.setOverlayColor(mOverlayColor);
        }
    }
}
