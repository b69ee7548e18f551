/*
 * Renders a form field as a single header text row, inflated lazily on first request and cached so
 * later calls return the same view. Dark mode switches its text to white, and title-only mode
 * hides it.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

public class HeaderFormView extends FormView implements FormView.SingleView {

    TextView mTextView;

    public HeaderFormView(FormEntity field) {
        super(field);
    }

    public HeaderFormView(FormEntity field, ViewState state) {
        super(field, state);
    }

    @Override
    public View getView(ViewGroup parent) {
        // Inflating only once keeps the text and color set here. The parent supplies layout params
        // but the view is not attached to it.
        if (mTextView == null) {
            mTextView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.form_view_header, parent, false);
            mTextView.setText(getModel().getName());

            if (InstanceManager.isDarkModeEnable())
                mTextView.setTextColor(Color.WHITE);
        }
        return mTextView;
    }

    @Override
    protected void showTitleOnly() {
        if (mTextView != null)
            mTextView.setVisibility(View.GONE);
    }


}
