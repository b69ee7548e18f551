/*
 * Extends the AppCompat Toolbar with an optional menu inflated from a layout attribute, plus
 * helpers that set or clear a white back arrow and toggle visibility.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import co.galtefen.R;

public class AbsToolbar extends Toolbar {
    /**
     * Resource id of the menu read from XML; 0 means none was given.
     */
    private int mMenuLayout = 0;

    public AbsToolbar(Context context) {
        super(context);
    }

    public AbsToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.AbsToolbar);
        // Reads the first attribute of the AbsToolbar styleable; the one-argument constructor
        // skips this, so toolbars created in code get no menu.
        mMenuLayout = a.getResourceId(0, 0);
        a.recycle();
        if (mMenuLayout != 0) {
            inflateMenu(mMenuLayout);
        }
    }

    public void setArrow(View.OnClickListener clickListener) {
        DrawerArrowDrawable arrowDrawable = new DrawerArrowDrawable(getContext());
        arrowDrawable.setColor(ContextCompat.getColor(getContext(), R.color.white));
        // Progress 1 draws the DrawerArrowDrawable fully as an arrow rather than as the menu icon.
        arrowDrawable.setProgress(1);
        setNavigationIcon(arrowDrawable);
        setNavigationOnClickListener(clickListener);
    }

    public void hideBackArrow() {
        setNavigationIcon(null);
        setNavigationOnClickListener(null);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
