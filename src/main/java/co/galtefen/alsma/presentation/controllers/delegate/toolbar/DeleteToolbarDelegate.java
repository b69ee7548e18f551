/*
 * Supplies a save-style toolbar whose cancel closes the screen and whose save starts the screen's
 * apply delegate.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.SaveToolbarModel;

public class DeleteToolbarDelegate extends BaseToolbarDelegate {

    private SaveToolbarModel mSaveToolbarModel;

    public DeleteToolbarDelegate() {
    }

    @Override
    public IToolbarModel getToolbarModel() {

        // The model is built lazily once, so the title is read on the first call and not refreshed
        // later.
        if (mSaveToolbarModel == null) {
            mSaveToolbarModel = new SaveToolbarModel();

            mSaveToolbarModel.setTitle(getTitle());
            mSaveToolbarModel.setCallback(new SaveToolbarModel.SaveToolbarModelCallback() {
                @Override
                public void onCancelClick() {
                    onCloseClick();
                }

                @Override
                public void onSaveClick() {
                    // When no IApplyDelegate is registered, tapping save does nothing.
                    getSingleDelegate(IApplyDelegate.class)
                            .ifPresent(IApplyDelegate::onStartApply);
                }
            });
            mSaveToolbarModel.setHasSave(true);
        }

        return mSaveToolbarModel;
    }
}
