/*
 * Edits a rating for one form field, keeping a RateFormDataModel that the bound layout displays.
 * installData runs on each data-set event and when the view is first built, so the binding gets
 * the model whichever comes first; getSubmitData returns that model and validate checks it for
 * mandatory fields.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.RateFormDataModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.databinding.FormViewRatingEditBinding;

import com.annimon.stream.Optional;

/***********************************************************************************************
 *
 * Form View Impl
 *
 */
public class RatingsEditFormView extends FormView implements FormView.SingleView,
                                                             FormView.HasSubmitData,
                                                             IValidateFormVew {

    private FormViewRatingEditBinding mBinding;

    private RateFormDataModel mRateDataModel;

    public RatingsEditFormView(FormEntity model, ViewState aViewState) {
        super(model, aViewState);
        model.setOnDataSetListener(value -> installData());
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            mBinding = FormViewRatingEditBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            installData();
        }
        return mBinding.getRoot();
    }

    /**
     * With no data on the entity a fresh model is created whose scale id is the field id;
     * otherwise the entity's data is used as is. The binding is updated only once it exists.
     */
    private void installData() {
        if (getData() == null) {
            mRateDataModel = new RateFormDataModel();
            mRateDataModel.setScaleId(String.valueOf(getModel().getId()));
        } else {
            mRateDataModel = getData();
        }

        if (mBinding != null && mRateDataModel != null)
            mBinding.setData(mRateDataModel);

    }

    @Override
    public RateFormDataModel getSubmitData() {
        if (mRateDataModel != null && TextUtils.isEmpty(mRateDataModel.getScale_id())){
            mRateDataModel.setScaleId(String.valueOf(getModel().getId()));
        }
        return mRateDataModel;
    }

    @Override
    protected RateFormDataModel getData() {
        return (RateFormDataModel) super.getData();
    }

    @Override
    public Optional<CharSequence> validate(boolean value) {
        if (mRateDataModel != null && mBinding != null && mRateDataModel.getUserValue().floatValue() == 0 && getModel().isMandatory() && value)
            return Optional.of(App.getString(mBinding.getRoot().getContext(), SR.mandatory_field_text, new Object[]{getModel().getName()}));

        return Optional.empty();
    }

    @Override
    public Boolean doSomethingOnErrorValidate() {

        return false;
    }

    @Override
    protected void showTitleOnly() {
    }

}
