/*
 * Inflates the zoomable layout from its binding and adds it to the content area the toolbar layout
 * provides.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.databinding.LayoutZoomableLayoutManagerBinding;

public class ZoomableLayoutManager extends ToolbarLayoutManager {

    private LayoutZoomableLayoutManagerBinding mZoomableBinding;
    @Override
    public void initView(Context context, ViewGroup parent) {
        super.initView(context, parent);
        // There is no guard here, so each initView call adds another copy and replaces the kept
        // binding.
        ViewGroup contentViewGroup = getContentViewGroup();
        mZoomableBinding = LayoutZoomableLayoutManagerBinding.inflate(LayoutInflater.from(context), contentViewGroup, false);
        contentViewGroup.addView(mZoomableBinding.getRoot());
    }

}
