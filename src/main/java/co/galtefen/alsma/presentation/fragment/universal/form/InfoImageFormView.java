/*
 * Shows a read-only image for a form field and returns the field's image data unchanged on submit.
 * The layout is inflated eagerly in the constructor from the application context, without a
 * parent, and getView returns that same view whatever parent it is given. When image data is set,
 * the image is made visible and loaded with Glide. Title-only mode hides it.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;

import com.bumptech.glide.Glide;

public class InfoImageFormView extends FormView implements FormView.HasSubmitData, FormView.SingleView {

    private View mView;
    private ImageView mImageView;

    public InfoImageFormView(FormEntity field) {
        super(field);
        field.setOnDataSetListener(data -> {
            ImageFormDataModel model = (ImageFormDataModel) data;
            // A null or empty model leaves the image's visibility as it was, but updateView still
            // runs.
            if(model != null && model.hasData()) {
                mImageView.setVisibility(View.VISIBLE);
                Glide.with(mImageView.getContext()).load(ImageData.ofImaginable(model)).into(mImageView);
            }
            updateView();
        });
        LayoutInflater inflater = (LayoutInflater) AbsContext.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.info_form_view_image, null);
        mImageView = (ImageView) mView.findViewById(R.id.image);
    }

    @Override
    public ImageFormDataModel getSubmitData() {
        // This view has no local edits, so the submitted data is exactly what was set on the
        // field.
        return getData();
    }

    @Override
    protected ImageFormDataModel getData() {
        return (ImageFormDataModel) super.getData();
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        switch (state) {
            case ADD: {
                break;
            }
            case EDIT: {
                break;
            }
            case VIEW: {
                break;
            }
        }
    }

    @Override
    protected void showTitleOnly() {
        if(mImageView != null)
            mImageView.setVisibility(View.GONE);
    }

    @Override
    public View getView(ViewGroup parent) {
        return mView;
    }
}
