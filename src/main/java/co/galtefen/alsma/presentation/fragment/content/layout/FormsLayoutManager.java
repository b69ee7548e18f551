/*
 * A scrolling layout whose scrolling container holds form content and gets default padding from
 * dimension resources once the view is built.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.view.ViewGroup;

import co.galtefen.R;

public class FormsLayoutManager extends ScrollingViewLayoutManager {

    public ViewGroup getFormsContainer(){
        return getScrollingContainer();
    }

    @Override
    public void initView(Context context, final ViewGroup parent) {
        super.initView(context, parent);
        initPadding();
    }

    /**
     * Runs after super.initView because the container exists only then; if it is still null, no
     * padding is applied. Left and right read the same dimension, so they are always equal.
     */
    private void initPadding(){
        ViewGroup container = getScrollingContainer();
        if(container != null){
            int topPadding = container.getResources().getDimensionPixelSize(R.dimen.form_layout_default_top_padding);
            int sidePadding = container.getResources().getDimensionPixelSize(R.dimen.form_layout_default_side_padding);
            int bottomPadding = container.getResources().getDimensionPixelSize(R.dimen.form_layout_default_bottom_padding);
            container.setPadding(sidePadding, topPadding, sidePadding, bottomPadding);
        }
    }
}
