/*
 * Adds a countdown view, bound to a CountDownViewConfiguration, on top of the statistic filters
 * layout through addTop. The view is inflated in initView only if setConfiguration ran first. A
 * later setConfiguration rebinds an existing view, and onDetach clears the configuration before
 * the parent teardown.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfiguration;
import co.galtefen.databinding.CountdownViewLayoutManagerBinding;

public class CountDownViewLayoutManager extends StatisticFiltersLayoutManager {

    private CountDownViewConfiguration mConfiguration;

    private CountdownViewLayoutManagerBinding mBinding;

    public void setConfiguration(CountDownViewConfiguration configuration) {
        mConfiguration = configuration;
        if (mBinding != null) {
            mBinding.setViewModel(mConfiguration);
        }
    }

    @Override
    public void initView(Context context, ViewGroup parent) {
        super.initView(context, parent);
        if (mConfiguration != null) {
            mBinding = CountdownViewLayoutManagerBinding.inflate(LayoutInflater.from(context),
                    (ViewGroup) getRoot(),
                    false);

            mBinding.setViewModel(mConfiguration);
            // Applies the view model right away instead of on the next frame, so the countdown
            // shows its values as soon as it is added.
            mBinding.executePendingBindings();
            addTop(mBinding.getRoot());
        }
    }

    @Override
    public void onDetach() {
        if (mConfiguration != null) {
            mConfiguration.clear();
        }
        super.onDetach();
    }
}
