/*
 * Static checks that compare Build.VERSION.SDK_INT with fixed version codes. Each check returns
 * true on its release and on every later one.
 */
package co.galtefen.alsma.utils;

import android.os.Build;

/**
 * Checks of the running platform version against the API levels the app's code branches on.
 */
public final class AndroidVersionHelper {

    /**
     * The private constructor stops instances from being made, since the class holds only static
     * checks.
     */
    private AndroidVersionHelper() {
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Nougat is the highest level checked here.
     */
    public static boolean hasNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
