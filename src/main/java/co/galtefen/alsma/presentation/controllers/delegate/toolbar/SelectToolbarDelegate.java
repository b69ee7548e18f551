/*
 * Select toolbar that tracks how many items are picked. The subtitle reflects the count, and the
 * select button is enabled once the count reaches a minimum. Counts that arrive before the model
 * exists are stored and applied when it is built.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.IPickDependableDelegate;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.SelectToolbarModel;
import co.galtefen.alsma.presentation.resources.SR;

public class SelectToolbarDelegate extends BaseToolbarDelegate
        implements IPickDependableDelegate {

    /**
     * Minimum number of picked items that enables select.
     */
    private final int mMin;
    private SelectToolbarModel mSelectToolbarModel;
    private boolean selectEnabled = false;
    private int selected = 0;
    private String mSaveTitle;
    private Boolean mShowSelectedSubtitle = true;

    /**
     * Select is enabled once one item is picked, with the default save title.
     */
    public SelectToolbarDelegate() {
        this(1, null);
    }

    /**
     * The default constructor passes a minimum of 1 and a null save title.
     */
    public SelectToolbarDelegate(int aMin, String aSaveTitle) {
        mMin = aMin;
        mSaveTitle = aSaveTitle;
    }

    @Override
    public IToolbarModel getToolbarModel() {

        if (mSelectToolbarModel == null) {
            mSelectToolbarModel = new SelectToolbarModel();

            mSelectToolbarModel.setTitle(getTitle());
            mSelectToolbarModel.setSaveText(mSaveTitle);
            mSelectToolbarModel.setCallback(new SelectToolbarModel.SelectToolbarModelCallback() {
                @Override
                public void onCancelClick() {
                    onCloseClick();
                }

                @Override
                public void onSelectClick() {
                    getSingleDelegate(IApplyDelegate.class)
                            .ifPresent(IApplyDelegate::onStartApply);
                }
            });

            // Applies the enabled state and count gathered before the model was created.
            mSelectToolbarModel.setSelectEnabled(selectEnabled);
            applySelected(selected);
        }

        return mSelectToolbarModel;
    }

    /**
     * Zero shows the no-selection text. Any other count shows the count text when
     * mShowSelectedSubtitle is set, or an empty subtitle otherwise.
     */
    private void applySelected(int selected) {
        CharSequence text = "";
        if (selected == 0) {
            text = App.getString(getPresenter().getContext(), SR.no_selected_text);
        }
        else if (mShowSelectedSubtitle) {
            text = App.getString(getPresenter().getContext(), SR.users_selected_text, selected);
        }

        mSelectToolbarModel.setSubtitle(text);
    }

    @Override
    public void onPickedAmountChanged(final int picked) {
        // A repeated count changes nothing.
        if (selected == picked) {
            return;
        }

        selected = picked;
        if (mSelectToolbarModel != null) {
            applySelected(picked);
        }

        // Toggles only when the count crosses mMin. With mMin 2: picked 1 stays disabled, 2
        // enables, 3 keeps it, and 1 disables again.
        if ((picked >= mMin) != selectEnabled) {
            selectEnabled = !selectEnabled;
            if (mSelectToolbarModel != null) {
                mSelectToolbarModel.setSelectEnabled(selectEnabled);
            }
        }
    }

    /**
     * Affects only later subtitle updates; the current subtitle is not redrawn.
     */
    public void setShowSelectedSubtitle(final Boolean aShowSelectedSubtitle) {
        mShowSelectedSubtitle = aShowSelectedSubtitle;
    }
}
