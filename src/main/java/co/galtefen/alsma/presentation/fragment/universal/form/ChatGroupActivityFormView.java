/*
 * Shows a chat-group entry in a form, with its label and image taken from the field model. The
 * field's string data value is the chat id. A click sends a "chat_group" activity built from that
 * id to the events handler, and the view hides itself whenever the id is empty.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.databinding.FormViewChatActivityBinding;

public class ChatGroupActivityFormView extends FormView implements FormView.SingleView {

    private final IFormEventsHandler mFormEventsHandler;

    private FormViewChatActivityBinding mBinding;

    public ChatGroupActivityFormView(FormEntity model, ViewState state, IFormEventsHandler formEventsHandler) {
        super(model, state);
        mFormEventsHandler = formEventsHandler;
    }

    /**
     * Runs after each update: the root is visible only if canVisible() allows it and the id string
     * is non-empty. Before inflation it does nothing.
     */
    @Override
    public void onFinishUpdate(ScreenCommunication screenCommunication) {
        super.onFinishUpdate(screenCommunication);
        if(mBinding != null) {
            StringFormDataModel data = getData();
            String dataString = data == null ? null : data.getValue();
            mBinding.getRoot().setVisibility(canVisible() && !TextUtils.isEmpty(dataString) ? View.VISIBLE : View.GONE);

        }
    }

    @Override
    protected StringFormDataModel getData() {
        // Assumes the entity holds a StringFormDataModel; any other type makes this cast throw.
        return (StringFormDataModel) super.getData();
    }

    @Override
    public View getView(ViewGroup parent) {
        // Inflated once; the label, image and click listener are fixed at that point.
        if(mBinding == null) {
            IFormFieldModel model = getModel();
            mBinding = FormViewChatActivityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            mBinding.setText(model.getName());
            mBinding.setImage(ImageData.ofImaginable(model));
            mBinding.setImagePlaceholder(new DrawablePlaceholder());
            mBinding.setClickListener(view -> {
                // Read at click time, so the current data is used rather than the value present at
                // inflation.
                String dataId = getData() == null ? null : getData().getValue();

                if((TextUtils.isEmpty(dataId)))
                    return;

                // No status applies to a chat group, so null is passed for it.
                mFormEventsHandler.handleActivity(null, new AlsmaActivity("chat_group", new AlsmaActivityParams(dataId, true)));
            });
        }

        return mBinding.getRoot();
    }

    @Override
    protected void showTitleOnly() {
        if(mBinding != null) {
            mBinding.getRoot().setVisibility(View.GONE);
        }
    }
}
