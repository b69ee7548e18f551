/*
 * Shows and hides the soft keyboard through the InputMethodManager of the given context. A call
 * does nothing when the context or the view is null. Hiding needs only a window token, so the
 * activity variants fall back to the window's decor view when no view has focus. The hideKeyboard
 * methods delegate to hide, and one of them also clears the view's focus.
 */
package co.galtefen.alsma.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

/**
 * Shows and hides the soft keyboard.
 */
public final class Keyboard {

    private Keyboard() {
    }

    @Nullable
    private static InputMethodManager getManager(@Nullable Context context) {
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Requests focus on the view and opens the keyboard for it.
     */
    public static void show(@Nullable Activity activity, @Nullable View view) {
        InputMethodManager imm = getManager(activity);
        if (imm == null || view == null) return;
        // The view is focused first, because showSoftInput acts for the view that currently has
        // input focus.
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hide(@Nullable Context context, @Nullable View view) {
        InputMethodManager imm = getManager(context);
        if (imm == null || view == null) return;
        // Flags 0, unlike HIDE_IMPLICIT_ONLY, does not limit hiding to a keyboard that was shown
        // implicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard of the activity's focused view, or of its window when nothing has focus.
     */
    public static void hide(@Nullable Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        hide(activity, view);
    }

    public static void hideKeyboard(@Nullable Activity activity) {
        hide(activity);
    }

    public static void hideKeyboard(@Nullable Activity activity, @Nullable View view) {
        hide(activity, view);
        // Focus is cleared only after hiding. Hiding used the window token, which does not depend
        // on which view has focus.
        if (view != null) view.clearFocus();
    }

    /**
     * Hides a keyboard that was shown implicitly (not forced by the user).
     */
    public static void hideImplicitKeyboard(@Nullable Activity activity) {
        InputMethodManager imm = getManager(activity);
        if (imm == null || activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
