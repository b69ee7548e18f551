/*
 * Pairs a status bar color resource with an optional handler for the status bar height, and
 * instances come only from the colored and transparent factories. BaseFragment calls apply with
 * the host activity and its window. When AndroidVersionHelper.hasKitKat() holds, the handler
 * receives the system status bar height, and when hasLollipop() also holds, the status bar color
 * is set. transparent() with no handler only changes the color.
 */
package co.galtefen.alsma.presentation.fragment.base.appearance.navigation;

import android.content.Context;
import android.view.Window;

import androidx.annotation.ColorRes;

import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

public class WindowNavigationBehaviour {


    @ColorRes
    final int colorRes;
    final StatusBarHeightHandler mStatusBarHeightHandler;

    private WindowNavigationBehaviour(@ColorRes int colorRes, StatusBarHeightHandler statusBarHeightHandler){
        this.colorRes = colorRes;
        mStatusBarHeightHandler = statusBarHeightHandler;
    }


    public static WindowNavigationBehaviour colored(@ColorRes int colorRes, StatusBarHeightHandler statusBarHeightHandler) {
        return new WindowNavigationBehaviour(colorRes, statusBarHeightHandler);
    }

    public static WindowNavigationBehaviour transparent(StatusBarHeightHandler statusBarHeightHandler){
        return new WindowNavigationBehaviour(android.R.color.transparent, statusBarHeightHandler);
    }

    public static WindowNavigationBehaviour transparent(){
        return transparent(null);
    }

    public void apply(Context context, Window window){
        if (AndroidVersionHelper.hasKitKat()) {
            if(mStatusBarHeightHandler  != null)
                mStatusBarHeightHandler.onHandleStatusBarHeight(DeviceUtils.getSystemStatusBarHeight(context));

            if (AndroidVersionHelper.hasLollipop()) {
                int color = ResourcesUtils.getColorCompat(context, colorRes);
                // Setting the color is skipped when the window already has it.
                if (window.getStatusBarColor() != color) {
                    window.setStatusBarColor(color);
                }
            }
        }
    }
}
