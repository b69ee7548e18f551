/*
 * Implements the three TabLayout callbacks as no-ops. The class is abstract without any abstract
 * method, so a subclass overrides only the tab events it needs.
 */
package co.galtefen.alsma.utils;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener with empty callbacks, so users override only the ones they need.
 */
public abstract class SimpleTabSelectListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
