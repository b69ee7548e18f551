/*
 * Three-way choice dialog for adding an event. Cancel delivers null through onData, addAll
 * delivers 0 and addOne delivers 1. The title and the addAll label come from setMessage and
 * setLeftButtonText, which must be called before the views are created because setStrings reads
 * them only once.
 */
package co.galtefen.alsma.presentation.dialog;

import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.presentation.dialog.base.AbsDialog;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment (R.layout.choice_add_event_dialog_layout)
public class ChoiceAddEventDialog extends AbsDialog
{
    @ViewById(R.id.cancel) AbsTextView mCancelLabel;
    @ViewById(R.id.title) AbsTextView mTitle;
    @ViewById(R.id.addAll) AbsTextView mAddAllLabel;
    @ViewById(R.id.addOne) AbsTextView mAddOneLabel;
    @ViewById(R.id.root_container) RelativeLayout mContainer;

    // Null until setMessage is called; passed as is to setTextCompat for the title.
    private SR mMessage;
    private SR mLeftButtonText;

    @AfterViews void fill() {

    }

    @AfterViews void setStrings()
    {
        // The cancel label is tinted with the primary color taken from the application's color
        // resources.
        IColorResources colorResources = App.getApplication(getContext()).getColorResources();
        mCancelLabel.setTextColor(colorResources.getColorInt(CR.colorPrimary));
        mCancelLabel.setTextCompat(SR.cancel_text);
        mTitle.setTextCompat(mMessage);
        // The addAll label is set from mLeftButtonText, whose text varies by caller, while the
        // addOne label is fixed.
        mAddAllLabel.setTextCompat(mLeftButtonText);
        mAddOneLabel.setTextCompat(SR.only_this_event);

    }

    @Click(R.id.cancel) void cancel()
    {
        onData(null);
    }

    @Click(R.id.addAll) void addAll()
    {
        // The receiver of onData tells the choices apart by these codes: 0 for the addAll option,
        // 1 for this event only, null for cancel.
        onData(0);
    }

    @Click(R.id.addOne) void addOne()
    {
        onData(1);
    }

    // Returns this, so setMessage and setLeftButtonText can be chained onto a newly built dialog.
    public ChoiceAddEventDialog setMessage(SR message)
    {
        mMessage = message;
        return this;
    }

    public ChoiceAddEventDialog setLeftButtonText(SR leftButtonText) {
        mLeftButtonText = leftButtonText;
        return this;
    }
}
