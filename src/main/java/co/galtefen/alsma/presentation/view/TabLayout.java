/*
 * Subclass of the Material tab layout that adds no behaviour; its three constructors only pass
 * arguments to the matching parent constructors, so it inflates from XML like the parent.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab bar, a Material TabLayout; the bindings set its colours and listener.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
