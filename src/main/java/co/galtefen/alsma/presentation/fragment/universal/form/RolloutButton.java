/*
 * Shows a button that opens the field's selection view in VIEW state, visible only while the
 * field's boolean data is true. Visibility is re-evaluated when the view is first built, on each
 * data-set event once the binding exists, and on each base visibility check.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.databinding.LayoutRolloutFormViewBinding;

/***********************************************************************************************
 *
 * Form View Impl
 *
 */
public class RolloutButton extends FormView implements FormView.SingleView {

    private final IFormEventsHandler mEventsHandler;

    private LayoutRolloutFormViewBinding mBinding;

    public RolloutButton(FormEntity model, IFormEventsHandler handler) {
        super(model);
        this.mEventsHandler = handler;
        model.setOnDataSetListener(value -> {
            // Data can be set before getView inflates the binding; visibility is then applied when
            // the binding is created.
            if (mBinding == null) return;
            invalidateVisibility();
        });
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            mBinding = LayoutRolloutFormViewBinding.inflate(LayoutInflater.from(parent.getContext()),
                                                            parent, false);
            mBinding.setText(getModel().getName());
            mBinding.setClickListener(v -> mEventsHandler.showScreen(getModel(), null, getModel().getSelectionViewId(), ViewState.VIEW));
            invalidateVisibility();
        }
        return mBinding.getRoot();
    }

    @Override
    protected BooleanFormDataModel getData() {
        return (BooleanFormDataModel) super.getData();
    }

    private void invalidateVisibility() {
        // Null data counts as false, so the button stays hidden until a true value arrives.
        mBinding.getRoot().setVisibility(getData() != null && getData().getValue() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void checkVisibility() {
        super.checkVisibility();
        invalidateVisibility();
    }

    @Override
    protected void showTitleOnly() {
    }

}
