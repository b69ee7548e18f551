/*
 * Wraps the search-view content in a scrolling container inflated from a layout resource and can
 * add an empty-message view when configured. createContainer keeps the inner view with id
 * container. initView then installs the empty-message delegate and falls back to
 * installContentContainer only when that view was never recorded.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;

/**
 * Layout manager that places its content into a scrolling container.
 */
public class ScrollingViewLayoutManager extends SearchViewLayoutManager {

    private ViewGroup mScrollingContainer;
    private EmptyMessageDelegate mEmptyMessageDelegate;

    public void setEmptyMessageConfiguration(EmptyMessageConfiguration conf){
        // Passing null clears the delegate, so initView adds no empty message.
        mEmptyMessageDelegate = conf == null ? null : new EmptyMessageDelegate(conf);
    }


    @Override
    protected ViewGroup createContainer(ViewGroup content) {
        // attachToRoot is false, so the wrapper is returned unattached for the caller to add.
        ViewGroup containerWrappper = (ViewGroup) LayoutInflater.from(content.getContext())
                .inflate(R.layout.layout_scrolling_layout_manager, content, false);
        mScrollingContainer = containerWrappper.findViewById(R.id.container);
        return containerWrappper;
    }

    /**
     * Returns null until createContainer has run.
     */
    public ViewGroup getScrollingContainer(){
        return mScrollingContainer;
    }

    @Override
    public void initView(Context context, ViewGroup content) {
        super.initView(context, content);
        if(mEmptyMessageDelegate != null){
            mEmptyMessageDelegate.initView(context, content);
            mEmptyMessageDelegate.installTo(content);
        }
        // The field is still null here if createContainer was not invoked during super.initView.
        if(mScrollingContainer == null){
            installContentContainer();
        }
    }
}
