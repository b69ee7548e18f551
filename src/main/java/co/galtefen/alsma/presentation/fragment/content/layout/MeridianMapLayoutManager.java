/*
 * Builds a search-view screen whose content area holds a map fragment. The builder collects
 * toolbar and search settings plus the map fragment and passes them to the constructor. initView
 * inflates the map layout into the content group. startTransaction then places the fragment into
 * that layout's container as a child of a host fragment. initView must run before the transaction
 * executes so the container view exists.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.map.meridian.MeridianMapFragment;
import co.galtefen.databinding.LayoutMeridianMapLayoutManagerBinding;

public class MeridianMapLayoutManager extends SearchViewLayoutManager {


    /**
     * Held from build time and reused by every startTransaction call, so the same instance is
     * placed each time.
     */
    private MeridianMapFragment mMapFragment;
    private LayoutMeridianMapLayoutManagerBinding mBinding;

    public MeridianMapLayoutManager(Builder builder) {
        setToolbarConfiguration(builder.toolbarConfiguration);
        setSearchViewConfiguration(builder.searchViewConfiguration);
        this.mMapFragment = builder.meridianMapFragment;
    }

    @Override
    public void initView(Context context, ViewGroup content) {
        super.initView(context, content);


        ViewGroup contentViewGroup = getContentViewGroup();
        // attachToRoot is true, so the map layout, including its fragment container, is added
        // directly to the content group the superclass set up in super.initView.
        mBinding = LayoutMeridianMapLayoutManagerBinding.inflate(LayoutInflater.from(context), contentViewGroup, true);

    }

    /**
     * The host fragment's child fragment manager owns the map, and calling this again replaces
     * whatever the container currently holds.
     */
    public void startTransaction(Fragment baseFragment) {
        putFragment(baseFragment, mMapFragment);
    }



    private void putFragment(Fragment baseFragment, Fragment childFragment) {

        FragmentTransaction t = baseFragment.getChildFragmentManager().beginTransaction();
        t.replace(
                R.id.meridian_map_fragment_container,
                childFragment);
        // commitAllowingStateLoss does not throw when the host has already saved its state, but
        // the change may then be lost if the host is later restored.
        t.commitAllowingStateLoss();

    }

    @Override
    public void onAttached(Bundle savedState) {
        super.onAttached(savedState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPaused() {
        super.onPaused();
    }

    @Override
    public void onResumed() {
        super.onResumed();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters return the builder for chaining, and any field left unset reaches the constructor as
     * null.
     */
    public static final class Builder {

        protected ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration;
        protected SearchViewConfiguration searchViewConfiguration;
        protected MeridianMapFragment meridianMapFragment;

        protected Builder() {
        }

        public Builder setToolbarConfiguration(ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration) {
            this.toolbarConfiguration = toolbarConfiguration;
            return this;
        }

        public Builder setSearchViewConfiguration(SearchViewConfiguration searchViewConfiguration) {
            this.searchViewConfiguration = searchViewConfiguration;
            return this;
        }

        public Builder setMeridianMapFragment(MeridianMapFragment meridianMapFragment) {
            this.meridianMapFragment = meridianMapFragment;
            return this;
        }


        public MeridianMapLayoutManager build() {
            return new MeridianMapLayoutManager(this);
        }
    }
}
