/*
 * A list layout on top of the count-down layout that hands list work to a ListLayoutDelegate built
 * from the builder's settings. The delegate is created in the constructor and receives the content
 * group in initView, after the superclass has built it. It follows the attach and detach calls: it
 * starts after the superclass on attach and stops before it on detach.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.fragment.content.layout.delegate.ListLayoutDelegate;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;

public class ListLayoutManager extends CountDownViewLayoutManager implements ListableLayoutManager {

    /**
     * Created with a reference to this manager, so the delegate can reach the layout it serves.
     */
    private final ListLayoutDelegate mListLayoutDelegate;

    public ListLayoutManager(ListLayoutDelegate.Builder abstractBuilder) {
        mListLayoutDelegate = new ListLayoutDelegate(abstractBuilder, this);
    }

    @Override
    public void setAdapter(final RecyclerView.Adapter adapter) {
        mListLayoutDelegate.setAdapter(adapter);
    }

    public void setListConfiguration(final ListConfiguration listConfiguration) {
        mListLayoutDelegate.setListConfiguration(listConfiguration);
    }

    @Override
    public void setBackground(final Drawable aBackground) {
        super.setBackground(aBackground);
        // A final field is null only while the superclass constructor is still running, so this
        // check skips any background set during that phase.
        if(mListLayoutDelegate != null){
            mListLayoutDelegate.setListBackground(aBackground);
        }
    }

    public void setListBgColor(int aBgColor){
        mListLayoutDelegate.setBgColor(aBgColor);
    }

    public void setBackgroundImage(String aBgImageRelativeUrl){
        mListLayoutDelegate.setBgImage(aBgImageRelativeUrl);
    }

    @Override
    public View getListView() {
        return mListLayoutDelegate.getListView();
    }

    /**
     * Entry point for the delegate's builder; the constructor passes its settings to the new
     * delegate.
     */
    public static ListLayoutDelegate.Builder builder() {
        return ListLayoutDelegate.builder();
    }

    @Override
    public void initView(Context context, final ViewGroup parent) {
        super.initView(context, parent);
        mListLayoutDelegate.initView(context, getContentViewGroup());
    }

    public void scrollTo(final int position, final boolean smoothScroll){
        mListLayoutDelegate.scrollTo(position, smoothScroll);
    }

    protected ImageView getFab() {
        return mListLayoutDelegate.getFab();
    }

    protected void setFabVisible(boolean isVisible){
        mListLayoutDelegate.setFabVisibility(isVisible);
    }

    @Override
    public void onAttached(Bundle savedInstanceState) {
        super.onAttached(savedInstanceState);
        mListLayoutDelegate.onAttach();
    }

    @Override
    public void onDetach() {
        // Mirrors onAttached in reverse: the delegate detaches first and the superclass last.
        mListLayoutDelegate.onDetach();
        super.onDetach();
    }

    public Drawable getListBackgroundDrawable(){
        return mListLayoutDelegate.getBackgroundDrawable();
    }

    public void setListViewVisibility(final int aVisibility){
        mListLayoutDelegate.setVisibility(aVisibility);
    }
}
