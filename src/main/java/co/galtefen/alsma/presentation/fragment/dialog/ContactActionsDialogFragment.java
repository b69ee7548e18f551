/*
 * Shows a contact action dialog whose title comes from the fragment arguments and whose four text
 * rows each pass a click to the parent fragment. newInstance stores the title, onAttach resolves
 * the listener and the string resources, and onCreateDialog inflates the layout and wires each
 * row. A click reaches the listener only when the parent fragment implements ActionDialogListener,
 * and the dialog then dismisses itself.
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

public class ContactActionsDialogFragment extends DialogFragment {

    public static final String TITLE_KEY = "title";
    
    private IStringResources mStringResources;
    private ActionDialogListener mListener;
    private EditText mEditText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only the parent fragment is checked, not the host activity. When the parent does not
        // implement the interface, mListener stays null, every row click does nothing, and the
        // dialog stays open.
        Fragment parent = getParentFragment();
        if (parent instanceof ActionDialogListener) {
            mListener = (ActionDialogListener) parent;
        }

        // This runs before onCreateDialog, which reads these resources for every row label.
        mStringResources = App.getApplication(getContext()).getStringResources();
    }

    /**
     * The title goes into the arguments rather than a field, so it is still there when the system
     * recreates the fragment. onCreateDialog reads the arguments without a null check, so an
     * instance built without this factory has nothing to read.
     */
    public static ContactActionsDialogFragment newInstance(String title) {

        ContactActionsDialogFragment dialogFragment = new ContactActionsDialogFragment();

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
        // The view is inflated with a null parent because the AlertDialog supplies the container
        // through setView below.
        View view = inflater.inflate(R.layout.chat_contact_actions_dialog, null);
        TextView title = view.findViewById(R.id.lbl_your_name);
        title.setText(getArguments().getString(TITLE_KEY));

        TextView startChat = view.findViewById(R.id.start_chat);
        startChat.setText(mStringResources.getString(SR.start_chat_text));
        startChat.setOnClickListener(v -> {

            // The dialog is dismissed only after a listener has handled the click.
            if (mListener != null) {
                mListener.onStartChatClick();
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

        TextView removeFromContacts = view.findViewById(R.id.remove_from_contacts);
        removeFromContacts.setText(mStringResources.getString(SR.remove_from_contacts_text));
        removeFromContacts.setOnClickListener(v -> {

            if (mListener != null) {
                mListener.onRemoveFromContactsClick();
                dismiss();
            }
        });

        TextView block = view.findViewById(R.id.block);
        block.setText(mStringResources.getString(SR.block_text));
        block.setOnClickListener(v -> {

            if (mListener != null) {
                mListener.onBlockContactClick();
                dismiss();
            }
        });

        builder.setView(view);
        return builder.create();
    }

    /**
     * Implemented by the parent fragment to receive the chosen action; each method matches one row
     * of the dialog.
     */
    public interface ActionDialogListener{
        void onStartChatClick();
        void onViewProfileClick();
        void onRemoveFromContactsClick();
        void onBlockContactClick();
    }
}
