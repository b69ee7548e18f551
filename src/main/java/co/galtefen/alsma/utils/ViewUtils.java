/*
 * View helpers covering how much of a view is on screen, a flat list of a view and its
 * descendants, whether a RecyclerView sits under a ContentView, and a rounded background with a
 * drop shadow. The methods share no state. The shadow helper also changes the given view's layer
 * type as a side effect.
 */
package co.galtefen.alsma.utils;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.view.containers.ContentView;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

    /**
     * Returns the visible share of the view's area, from 0 to 1; the parent is only tested for
     * null.
     */
    public static float visibleAreaOffset(@NonNull final View view, @Nullable ViewParent viewParent) {
        if (viewParent == null) {
            return 0f;
        }

        final Rect viewRect = new Rect();
        view.getDrawingRect(viewRect);
        // Full area in local drawing coordinates: a 200 by 100 view gives 20000.
        final int viewSquare = viewRect.width() * viewRect.height();

        final Rect visibleRect = new Rect();
        final boolean visible = view.getGlobalVisibleRect(visibleRect, new Point());
        final int visibleSquare = visibleRect.height() * visibleRect.width();

        // If half that view is clipped, visibleSquare is 10000 and the result 0.5; a hidden or
        // zero-sized view gives 0.
        return (visible && viewSquare > 0) ? ((float) visibleSquare) / viewSquare : 0f;
    }

    public static List<View> getAllChildren(View aV) {
        final List<View> result = new ArrayList<>();
        final List<View> stack = new ArrayList<>();
        stack.add(aV);

        while (!stack.isEmpty()) {
            // Taking from the front makes this breadth-first: the root first, then its children,
            // then grandchildren.
            View view = stack.remove(0);
            result.add(view);
            if (!(view instanceof ViewGroup)) {
                continue;
            }
            ViewGroup viewGroup = (ViewGroup) view;
            final int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                stack.add(viewGroup.getChildAt(i));
            }
        }
        return result;
    }

    public static boolean isNestedRecyclerView(@NonNull RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();

        boolean contentViewParentFound = parent instanceof ContentView;
        if (!contentViewParentFound) {
            // Walks up the ancestors, stopping at the first ContentView or when a parent is not a
            // ViewGroup, such as the view root.
            while (parent != null && parent instanceof ViewGroup) {
                ViewParent contentViewParent = ((ViewGroup) parent).getParent();
                if (contentViewParent instanceof ContentView) {
                    contentViewParentFound = true;
                    break;
                } else {
                    parent = contentViewParent;
                }
            }
        }
        return contentViewParentFound;
    }

    public static Drawable generateBackgroundWithShadow(@NonNull final View view,
                              int backgroundColor,
                              float cornerRadius,
                              @ColorInt int shadowColor,
                              int shadowSize,
                              int xOffset,
                              int yOffset) {

        // Eight radii, an x and a y value for each of the four corners, all equal.
        final float[] outerR = new float[] {
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius};

        // Padding on each side leaves room inside the drawable for the shadow.
        Rect r = new Rect(shadowSize, shadowSize, shadowSize, shadowSize);

        //Create a rounded drawable with a shadow
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(r);
        shapeDrawable.getPaint().setColor(backgroundColor);
        // Paint shadow layers on shapes are not drawn under hardware acceleration on many platform
        // levels, hence the next line switching the view to a software layer.
        shapeDrawable.getPaint().setShadowLayer(shadowSize, xOffset, yOffset, shadowColor);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
        shapeDrawable.setShape(new RoundRectShape(outerR, null, null));

        //Container for the drawable
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { shapeDrawable });
        // Insets the shape by the shadow size on every side so the blur around it stays within the
        // drawable's bounds.
        layerDrawable.setLayerInset(0, shadowSize, shadowSize, shadowSize, shadowSize);
        return layerDrawable;
    }

    /**
     * Lets lint check that an int marked Visibility is one of the three View visibility constants.
     */
    @IntDef({INVISIBLE, VISIBLE, GONE})
    public @interface Visibility {}
}
