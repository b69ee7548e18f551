/*
 * A dialog that shows progress, cannot be cancelled, and can be made shorter so that it sits below
 * a backing fragment's toolbar. setBackFragment decides how the dialog is sized. If the fragment
 * has a toolbar holder, the dialog registers itself as that holder's resize listener, and
 * onToolbarSizeChanged later feeds it toolbar heights. If the fragment is part of a popup window,
 * the height is applied at once. setDialogHeight is the one place that resizes the window; it
 * reads the stored toolbar height and the fragment. A back press never closes the dialog and is
 * only passed to the optional listener.
 */
package co.galtefen.alsma.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.WindowManager;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolderResizeListener;
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.utils.DeviceUtils;

import java.io.Serializable;

@SuppressWarnings("SuspiciousNameCombination")
public class ProgressDialog extends Dialog implements Serializable,
        IToolbarHolderResizeListener {

    private OnBackPressListener mOnBackPressListener;
    private BaseFragment mBackFragment = null;
    /**
     * Upper limit in pixels (120dp); a reported toolbar height at or above this is ignored.
     */
    private int mMaxBackScreenToolbarHeight;
    /**
     * Toolbar height subtracted from the dialog height; it stays 0 until a resize is accepted or
     * the 40dp emulation case sets it.
     */
    private int mBackScreenToolbarHeight = 0;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);

        setContentView(R.layout.progress_dialog);

        setCancelable(false);

        if (getWindow() != null) {
            IColorResources colorResources = App.getApplication(context).getColorResources();

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setNavigationBarColor(colorResources.getColorInt(CR.colorPrimaryDark));
        }

        calcMaxBackScreenToolbarHeight(context);
    }

    public ProgressDialog(Context context) {
        this(context, R.style.ProgressBarDialog);
    }

    private void calcMaxBackScreenToolbarHeight(Context aContext) {
        mMaxBackScreenToolbarHeight = DeviceUtils.convertDpToPixel(120f, aContext);
    }

    public void setOnBackPressListener(OnBackPressListener aOnBackPressListener) {
        mOnBackPressListener = aOnBackPressListener;
    }

    @Override
    public void onBackPressed() {
        // With no listener set, back does nothing, because setCancelable(false) and this override
        // together keep the dialog open.
        if (mOnBackPressListener != null) {
            mOnBackPressListener.onProgressBackPressed();
        }
    }

    @Override
    public void onToolbarSizeChanged(int aWidth, int aHeight) {
        // Zero heights, heights at or above the limit, and repeats of the stored height are all
        // skipped, so the window is laid out again only on a real change.
        if (mBackFragment != null && aHeight != 0 && aHeight < mMaxBackScreenToolbarHeight && aHeight != mBackScreenToolbarHeight) {
            mBackScreenToolbarHeight = aHeight;
            setDialogHeight();
        }
    }

    public void setBackFragment(BaseFragment aBackFragment) {
        mBackFragment = aBackFragment;
        // The fragment is stored even when no shift is asked for, but in that case no listener is
        // registered and no size is applied.
        if (mBackFragment == null || !mBackFragment.getNeedShiftProgressBarUnderToolbarHolder()) {
            return;
        }
        if (mBackFragment.getToolbarHolder() != null) {
            mBackFragment.getToolbarHolder().setResizeListener(this);
        } else if (mBackFragment.isPopupWinPart()) {
            if (mBackFragment instanceof TableFormViewFragment
                    && ((TableFormViewFragment) mBackFragment).hasToolbarEmulationView()) {
                // A table form that imitates a toolbar reserves a fixed 40dp in place of a
                // measured height.
                mBackScreenToolbarHeight = DeviceUtils.convertDpToPixel(40f, getContext());
            }
            setDialogHeight();
        }
    }

    private void setDialogHeight() {
        Point screenSize = DeviceUtils.getScreenSize(getContext());
        // Popup parts use 99.25% of the screen height. For example, a 2000px screen gives 1985;
        // minus a 112px toolbar and a 0 popup toolbar, that leaves 1873px.
        float height = mBackFragment.isPopupWinPart()
                ? 0.9925f * screenSize.y
                : screenSize.y;
        height -= mBackScreenToolbarHeight;
        height -= mBackFragment.getPopupWinToolbarHeight();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) height);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Bottom gravity makes the space freed by the subtraction fall at the top, where the
        // toolbar is.
        params.gravity = Gravity.BOTTOM;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it, so the
        // toolbar left uncovered still responds.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setAttributes(params);
    }

    public interface OnBackPressListener {
        void onProgressBackPressed();
    }
}
