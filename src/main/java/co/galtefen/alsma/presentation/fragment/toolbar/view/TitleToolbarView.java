/*
 * A toolbar item that shows a title with a subtitle below it, inflated once from its own layout.
 * Setters store values and update the binding only after getView has inflated it. getView replays
 * the stored title, subtitle, visibility and click listener, and in dark mode recolors both texts
 * with toolbar_content_color.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.databinding.LayoutTitleToolbarViewBinding;

public class TitleToolbarView extends ToolbarView {

    private CharSequence title;
    private CharSequence subTitle;
    private Boolean isTitleVisible = true;
    private SR mTextId;
    private View.OnClickListener mOnClickListener;

    private LayoutTitleToolbarViewBinding mBinding;

    /**
     * This only stores the listener, which reaches the binding at the next first-time inflation in
     * getView.
     */
    public void setOnClickListener(View.OnClickListener aOnClickListener) {
        mOnClickListener = aOnClickListener;
    }

    @Override
    public void copyParameters(ToolbarView aSourceParent) {
        if (!(aSourceParent instanceof TitleToolbarView)) {
            return;
        }

        TitleToolbarView textToolbarView = (TitleToolbarView) aSourceParent;
        setTitle(textToolbarView.title);
        setSubTitle(textToolbarView.subTitle);
    }

    /**
     * The title and subtitle are shown or hidden together.
     */
    public void setTitleVisibility(Boolean aVisible) {
        isTitleVisible = aVisible;

        if (mBinding != null) {
            mBinding.toolbarTitle.setVisibility(aVisible ? View.VISIBLE : View.GONE);
            mBinding.toolbarSubTitle.setVisibility(aVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitle(CharSequence aTitle) {
        this.title = aTitle;
        if (mBinding != null) {
            mBinding.setTitle(aTitle);
        }
    }

    public void setTitle(SR aTitle) {
        this.mTextId = aTitle;
        if (mBinding != null) {
            mBinding.setTitle(App.getApplication(mBinding.getRoot().getContext()).getStringResources().getString(aTitle));
        }
    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
        if (mBinding != null) {
            mBinding.setSubTitle(subTitle);
        }
    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_title_toolbar_view;
    }

    @Override
    public View getView(ViewGroup aParent) {
        if (mBinding == null) {
            mBinding = LayoutTitleToolbarViewBinding.inflate(LayoutInflater.from(aParent.getContext()), aParent, false);
            // An SR title takes precedence over a CharSequence title when both were set.
            if (mTextId != null) {
                mBinding.setTitle(App.getApplication(mBinding.getRoot().getContext()).getStringResources().getString(mTextId));
            } else {
                mBinding.setTitle(title);
            }
            mBinding.setSubTitle(subTitle);
            setTitleVisibility(isTitleVisible);
            mBinding.setClickListener(mOnClickListener);

            // The dark-mode check runs only at inflation, so the text color is fixed for the life
            // of this binding.
            if (InstanceManager.isDarkModeEnable()) {
                final IColorResources colorResources = App.getApplication(mBinding.getRoot().getContext()).getColorResources();

                Integer color = colorResources.getColorInt(CR.toolbar_content_color);
                mBinding.toolbarTitle.setTextColor(color);
                mBinding.toolbarSubTitle.setTextColor(color);
            }
        }
        return mBinding.getRoot();
    }
}
