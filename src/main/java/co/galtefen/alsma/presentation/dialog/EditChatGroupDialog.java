/*
 * Holds the state and actions of a dialog for naming a chat group. fill puts the stored name and
 * the localized texts into the views, while done and cancel hide the keyboard and pass the result
 * to onData. The view fields and mGroup are assigned by the subclass EditChatGroupDialog_, which
 * has to set them before fill runs.
 */
package co.galtefen.alsma.presentation.dialog;

import android.widget.RelativeLayout;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.presentation.dialog.base.AbsDialog;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.Keyboard;

public class EditChatGroupDialog extends AbsDialog {

    AbsEditText mGroupName;
    RelativeLayout mContainer;
    AbsTextView mDoneView;
    AbsTextView mCancelView;
    AbsTextView mTitleView;

    /**
     * Initial name from the fragment argument; when it is null the field stays empty and the
     * untitled hint shows.
     */
    String mGroup;

    void fill(){
        final IColorResources colorResources = App.getApplication(getContext()).getColorResources();
        mGroupName.setText(mGroup);
        mGroupName.setHintCompat(SR.untitled_text);
        mDoneView.setTextCompat(SR.done_text);
        mDoneView.setBackgroundColor(colorResources.getColorInt(CR.colorPrimary));
        mCancelView.setTextCompat(SR.cancel_text);
        mTitleView.setTextCompat(SR.chat_group_name_text);
    }

    void create(){

    }

    /**
     * Reports null, which lets the receiver tell a cancel apart from a confirmed name, because
     * done never passes null.
     */
    void cancel(){
        Keyboard.hideKeyboard(getActivity(),mGroupName);
        onData(null);
    }

    void onOkClick() {
        done();
    }

    void onCancelClick() {
        cancel();
    }

    void done() {
        Keyboard.hideKeyboard(getActivity(),mGroupName);
        // Surrounding whitespace is trimmed, so an all-blank entry yields an empty string rather
        // than null.
        onData(mGroupName.getText().toString().trim());
    }
}
