/*
 * Base type for toolbar items: each subclass supplies a layout id, a cached view and a way to copy
 * state from another item. The fill-width flag is stored here for callers to read.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class ToolbarView {

    private boolean mNeedFillToolbarWidth = false;

    public boolean getNeedFillToolbarWidth() {
        return mNeedFillToolbarWidth;
    }

    public void setNeedFillToolbarWidth(boolean aNeedFillToolbarWidth) {
        mNeedFillToolbarWidth = aNeedFillToolbarWidth;
    }

    /**
     * Subclasses ignore sources of another type.
     */
    public abstract void copyParameters(ToolbarView aSourceParent);

    public abstract int getViewTypeId();
    public abstract View getView(ViewGroup aParent);

}
