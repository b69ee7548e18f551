// Stand-in for toro's ToroUtil (toro is not served by any registry here): how much of a player's view is visible.
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

public final class ToroUtil {

    private ToroUtil() {
    }

    /**
     * The visible share of the player's view, from 0 (hidden) to 1 (whole); where the parent is a view, only the
     * part inside the parent's visible area counts.
     */
    public static float visibleAreaOffset(@NonNull ToroPlayer player, ViewParent parent) {
        View view = player.getPlayerView();
        float area = (float) view.getWidth() * view.getHeight();
        Rect visible = new Rect();
        if (area <= 0 || !view.getGlobalVisibleRect(visible)) {
            return 0f;
        }
        if (parent instanceof View) {
            Rect parentVisible = new Rect();
            if (!((View) parent).getGlobalVisibleRect(parentVisible) || !visible.intersect(parentVisible)) {
                return 0f;
            }
        }
        return visible.width() * (float) visible.height() / area;
    }
}
