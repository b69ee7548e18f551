/*
 * Shows the action dialog for a new contact: the title comes from the arguments, and five text
 * rows each pass a click to the parent fragment. newInstance stores the title, and onAttach
 * resolves the listener and the string resources before onCreateDialog inflates the layout and
 * wires the rows. A row calls its listener method and then dismisses the dialog only when the
 * parent fragment implements ActionDialogListener.
 */
package co.galtefen.alsma.presentation.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.DeviceUtils;

public class NewContactActionsDialogFragment extends DialogFragment {

    public static final String TITLE_KEY = "title";
    
    private IStringResources mStringResources;
    private ActionDialogListener mListener;
    private EditText mEditText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only the parent fragment is considered. With any other parent the listener stays null,
        // so every row click is ignored and the dialog remains open.
        Fragment parent = getParentFragment();
        if (parent instanceof ActionDialogListener) {
            mListener = (ActionDialogListener) parent;
        }

        // This must be set before onCreateDialog, which uses it for all five labels.
        mStringResources = App.getApplication(getContext()).getStringResources();
    }

    /**
     * Arguments survive recreation, so the title is restored with the fragment. onCreateDialog
     * reads the arguments without a null check, so an instance built without this factory has
     * nothing to read.
     */
    public static NewContactActionsDialogFragment newInstance(String title) {

        NewContactActionsDialogFragment dialogFragment = new NewContactActionsDialogFragment();

        Bundle extras = new Bundle();
        extras.putString(TITLE_KEY, title);
        dialogFragment.setArguments(extras);

        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = DeviceUtils.createAlertDialogBuilder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The view is inflated with a null parent because setView below places it inside the
        // AlertDialog.
        View view = inflater.inflate(R.layout.chat_new_contact_actions_dialog, null);
        TextView title = view.findViewById(R.id.lbl_your_name);
        title.setText(getArguments().getString(TITLE_KEY));

        TextView openChat = view.findViewById(R.id.open_chat);
        openChat.setText(mStringResources.getString(SR.open_chat_context_menu_text));
        openChat.setOnClickListener(v -> {

            // The dialog closes only after the listener has been notified.
            if (mListener != null) {
                mListener.onOpenChatClick();
                dismiss();
            }
        });

        TextView viewProfile = view.findViewById(R.id.view_profile);
        viewProfile.setText(mStringResources.getString(SR.veiw_profile_text));
        viewProfile.setOnClickListener(v -> {

            if (mListener != null) {
                mListener.onViewProfileClick();
                dismiss();
            }
        });

        // The accept and delete rows follow the same pattern: they notify the listener first, then
        // dismiss.
        TextView acceptChatRequest = view.findViewById(R.id.accept_chat_request);
        acceptChatRequest.setText(mStringResources.getString(SR.accept_chat_request_context_menu_text));
        acceptChatRequest.setOnClickListener(v -> {

            if (mListener != null) {
                mListener.onAcceptChatRequestClick();
                dismiss();
            }
        });

        TextView deleteChatRequest = view.findViewById(R.id.delete_chat_request);
        deleteChatRequest.setText(mStringResources.getString(SR.delete_chat_request_context_menu_text));
        deleteChatRequest.setOnClickListener(v -> {

            if (mListener != null) {
                mListener.onDeleteChatRequestClick();
                dismiss();
            }
        });

        // The block row reports onBlockInvitationClick.
        TextView block = view.findViewById(R.id.block);
        block.setText(mStringResources.getString(SR.block_text));
        block.setOnClickListener(v -> {

            if (mListener != null) {
                mListener.onBlockInvitationClick();
                dismiss();
            }
        });

        builder.setView(view);
        return builder.create();
    }

    /**
     * Implemented by the parent fragment; each method corresponds to one row, in the order the
     * rows are wired in onCreateDialog.
     */
    public interface ActionDialogListener{
        void onOpenChatClick();
        void onViewProfileClick();
        void onAcceptChatRequestClick();
        void onDeleteChatRequestClick();
        void onBlockInvitationClick();
    }
}
