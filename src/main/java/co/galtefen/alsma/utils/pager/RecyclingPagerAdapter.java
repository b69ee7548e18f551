/*
 * PagerAdapter whose page object is the page's view itself, with a pool of spare views per view
 * type between destroyItem and instantiateItem. destroyItem detaches a page's view and pushes it
 * onto the deque for its type. instantiateItem takes a view from that deque and hands it to
 * getView as convertView.
 */
package co.galtefen.alsma.utils.pager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A PagerAdapter that works like a list adapter: pages are views made by getView, and the view of
 * a destroyed page is kept per view type and offered again as convertView for a new page of the
 * same type.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * Keyed by view type. Push and poll both work at the head, so the most recently destroyed view
     * is reused first.
     */
    private final SparseArray<Deque<View>> mScrapViews = new SparseArray<>();

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        Deque<View> scrap = mScrapViews.get(viewType);
        // With no deque yet, or an empty one, convertView is null and getView must build a new
        // view.
        View convertView = scrap == null ? null : scrap.poll();
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        // The view is detached before it is pooled, so on reuse it has no parent and addView
        // accepts it.
        container.removeView(view);
        int viewType = getItemViewType(position);
        Deque<View> scrap = mScrapViews.get(viewType);
        if (scrap == null) {
            scrap = new ArrayDeque<>();
            mScrapViews.put(viewType, scrap);
        }
        scrap.push(view);
        onItemDestroyed(position);
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Called after the page at the position has been removed and its view kept for reuse.
     */
    protected void onItemDestroyed(int position) {
    }

    /**
     * How many kinds of views getView makes; types run from 0 to getViewTypeCount() - 1.
     */
    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * The view of the page at the position. convertView, when not null, is a view of an earlier
     * page of the same view type that can be filled again.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);
}
