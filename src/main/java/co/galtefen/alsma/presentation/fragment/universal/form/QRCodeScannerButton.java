/*
 * Shows a labelled button that starts a QR scan; the view is inflated once and reused, and
 * data-set events only re-run the base visibility check.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.databinding.LayoutQrCodeButtonFormViewBinding;

/***********************************************************************************************
 *
 * Form View Impl
 *
 */
public class QRCodeScannerButton extends FormView implements FormView.SingleView {

    final IFormEventsHandler                mEventsHandler;

    private LayoutQrCodeButtonFormViewBinding mBinding;

    public QRCodeScannerButton(FormEntity model, IFormEventsHandler handler) {
        super(model);
        this.mEventsHandler = handler;
        model.setOnDataSetListener(data -> checkVisibility());
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            mBinding = LayoutQrCodeButtonFormViewBinding.inflate(LayoutInflater.from(parent.getContext()),
                                                                 parent, false);
            mBinding.setText(getModel().getName());
            mBinding.setClickListener(v -> {
                // The scan request carries the model's parent field id under PARENT_FIELD_ID so
                // the result can be tied back to that field.
                final Bundle data = new Bundle();
                data.putLong("PARENT_FIELD_ID", getModel().getParentFieldId());
                mEventsHandler.launchQrScan(data, false);
            });
        }
        return mBinding.getRoot();
    }

    @Override
    protected void showTitleOnly() {
    }

}
