/*
 * A toolbar entry that supplies no view: getView returns null, copyParameters does nothing, and
 * its view type id is a fixed constant.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.View;
import android.view.ViewGroup;

public class ProbablyPlaceholderView extends ToolbarView {
    @Override
    public void copyParameters(ToolbarView toolbarView) {

    }

    @Override
    public int getViewTypeId() {
        return -5685454;
    }

    @Override
    public View getView(ViewGroup parent) {
        return null;
    }
}
