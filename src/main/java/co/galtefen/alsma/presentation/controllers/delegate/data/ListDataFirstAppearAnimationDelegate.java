/*
 * Plays an appear animation on the list view after the first page loads successfully. It chooses
 * the full animation when at least the configured number of items came in, and the simple one
 * otherwise. Loads with any other operation code, and all errors, leave the view alone.
 */
package co.galtefen.alsma.presentation.controllers.delegate.data;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import co.galtefen.R;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListableLayoutManager;

public class ListDataFirstAppearAnimationDelegate extends BaseDelegate implements IListDataDependableDelegate {
    /**
     * The threshold is inclusive. With 10, a first load of 10 items plays the full animation and 9
     * items plays the simple one.
     */
    private final int mMinAmountForFull;

    public ListDataFirstAppearAnimationDelegate(int minLoadedItemsForFullAnimation) {
        this.mMinAmountForFull = minLoadedItemsForFullAnimation;
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse exploreResponse, int operation) {
        // animate only the first page load
        if (operation != 0) return;

        LayoutManager layoutManager = getPresenter().getLayoutManager();

        // Only a ListableLayoutManager exposes a list view, so other layouts get no animation.
        if (layoutManager instanceof ListableLayoutManager) {
            int animId = exploreResponse.loadedAmount() >= mMinAmountForFull
                    ? R.anim.data_appear_animation_full
                    : R.anim.data_appear_animation_simple;

            Animation animation = AnimationUtils.loadAnimation(getPresenter().getContext(), animId);
            ((ListableLayoutManager) layoutManager).getListView().startAnimation(animation);
        }
    }

    @Override
    public void onErrorDataLoad(Throwable e, int operation) {

    }
}
