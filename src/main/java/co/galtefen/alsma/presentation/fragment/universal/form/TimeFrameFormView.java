/*
 * Shows a time range as one form field made of two child date views, a start (left) and an end
 * (right). The constructor inflates its own layout, asks the FormViewProvider for a view for each
 * child entity and passes it to addChild. addChild keeps the first two date views and calls init,
 * which wires them together once both exist: their title views move into a shared header row,
 * their edit views are appended to the root, opening one editor closes the other, and date-change
 * listeners keep the end one hour after the start. setState switches the layout between ADD, VIEW
 * and EDIT, and in VIEW shows both dates as formatted text. getSubmitData reports both children's
 * data together or nothing.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.text.TextColorStyle;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.glide.HideImageRequestListener;
import co.galtefen.databinding.FormViewTimeframeBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TimeFrameFormView extends FormView implements FormView.SingleView, FormView.HasMultipleSubmitData {
    public static final int DATE_TIME_FORMAT_FLAGS = 98327;
    private final FormViewProvider mFormViewProvider;
    private IDateFormView mLeftFormView;
    private IDateFormView mRightFormView;
    private String mExtraDate;
    /**
     * Parsed form of mExtraDate; it stays null when no extra date was given. In ADD state,
     * checkAndSetDate copies its date part into both pickers.
     */
    private Calendar __extraDate;
    private FormViewTimeframeBinding mBinding;
    private ViewGroup mView;
    private ViewGroup mTitleViewLayout;
    private AbsTextView mTimeFrameFrom;
    private AbsTextView mTimeFrameTo;
    private LinearLayout mFromContainer;
    private LinearLayout mToContainer;
    private AbsTextView mTitle;
    private AbsImageView mTitleIcon;
    private View mTitleLayout;
    private View mMandatoryView;

    public TimeFrameFormView(FormEntity field, FormViewProvider formViewProvider, String extraDate) {
        super(field);
        mFormViewProvider = formViewProvider;
        mExtraDate = extraDate;
        if (mExtraDate != null) {
            __extraDate = Calendar.getInstance();
            // The extra date must match the pattern with a numeric zone offset, such as +0000.
            __extraDate.setTime(DateTimeUtils
                    .getInstance()
                    .parse(mExtraDate, "yyyy-MM-dd'T'HH:mm:ssZ", false));
        }

        // Inflated without a parent, using the application context, so the whole view tree exists
        // before getView is called; getView ignores its root argument.
        mBinding = FormViewTimeframeBinding.inflate((LayoutInflater) AbsContext
                .getInstance()
                .getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());
        mView = (ViewGroup) mBinding.getRoot();
        mTitleViewLayout = mBinding.titleDatetimeLayout;
        mTimeFrameFrom = mBinding.timeFrameLabelFrom;
        mTimeFrameTo = mBinding.timeFrameLabelTo;
        mFromContainer = mBinding.fromContainer;
        mToContainer = mBinding.toContainer;
        mTitle = mBinding.title;
        mTitleIcon = mBinding.image;
        mTitleLayout = mBinding.titleLayout;
        mMandatoryView = mBinding.mandatory;
        // INVISIBLE rather than GONE keeps the mandatory marker's space, so the layout does not
        // shift when the state changes.
        mMandatoryView.setVisibility(getState() == ViewState.VIEW ? View.INVISIBLE :
                getModel().isMandatory() ? View.VISIBLE : View.INVISIBLE);

        // Any data set on a child entity refreshes this field through updateView.
        field.setChildDataSetListener(formEntity -> {
            updateView();
        });
        // addChild drops any view that is not an IDateFormView, and any date view after the
        // second, so only the first two date children take part.
        for (FormEntity form : field.getChildFormEntities()) {
            addChild(mFormViewProvider.getFormView(form,
                    mMandatoryView.getContext(),
                    getParentMediaItemInfoHolder(),
                    null));
        }
        // Must run after the children are added, because it needs both sides to be filled in.
        setDefaultDateTimeRange();
        mTitle.setText(getModel().getName());
        Glide
                .with(mTitleIcon.getContext())
                .load(ImageData.ofImaginable(getModel()))
                .listener(new HideImageRequestListener<>(mTitleIcon))
                .into(mTitleIcon);

        applyStyles();
    }

    // Starts the range now and ends it one hour later.
    private void setDefaultDateTimeRange() {
        // Worked case: the start is set to now, for example 09:15. The end is then read back from
        // the start view's stored date and moved one hour later, to 10:15. Nothing happens unless
        // the start is a DateTimeFormView.
        if (mLeftFormView instanceof DateTimeFormView) {
            Calendar calendar = Calendar.getInstance();
            ((DateTimeFormView) mLeftFormView).setCalendar(calendar, true);
            if (mRightFormView instanceof DateTimeFormView) {
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mLeftFormView.getViewDate().getTime());
                calendar.add(Calendar.HOUR, 1);
                ((DateTimeFormView) mRightFormView).setCalendar(calendar, true);
            }
        }
    }

    private void applyStyles() {
        // A style the From label supports is applied to both range labels, and a text colour also
        // paints the dash between them. Only a style the From label does not support is tried on
        // the title, so a style both could take goes to the labels alone.
        for (IStyle style : getModel().getStyles()) {
            if (style instanceof StyleApplyHelper) {
                StyleApplyHelper styleApplyHelper = (StyleApplyHelper) style;
                if(styleApplyHelper.isSupported(mTimeFrameFrom)) {
                    styleApplyHelper.applyStyle(mTimeFrameFrom);
                    styleApplyHelper.applyStyle(mTimeFrameTo);
                    if(style instanceof TextColorStyle) {
                        mBinding.dash.setBackgroundColor(((TextColorStyle) style).getValue());
                    }
                }else if(styleApplyHelper.isSupported(mTitle)) {
                    styleApplyHelper.applyStyle(mTitle);
                }
            }
        }
        applyIconMargin(mTitleIcon);
    }


    @Override
    protected void showTitleOnly() {
        mFromContainer.setVisibility(View.GONE);
        mTimeFrameTo.setVisibility(View.GONE);
    }

    private void init() {
        // Runs whenever addChild fills a slot, but does nothing until both sides exist, so the setup
        // happens once, when the second date child arrives.
        if (mLeftFormView != null && mRightFormView != null) {
            // A width of zero with a weight of 1 on each title makes the two titles split the
            // header row equally.
            mLeftFormView.getTitleView().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mRightFormView.getTitleView().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            // Index 0 puts the start title first; -1 appends the end title after everything
            // already in the row.
            mTitleViewLayout.addView(mLeftFormView.getTitleView(), 0);
            mTitleViewLayout.addView(mRightFormView.getTitleView(), -1);
            mToContainer.setVisibility(View.GONE);
            mFromContainer.setVisibility(View.GONE);
            mLeftFormView.hideTitle();
            mRightFormView.hideTitle();
            // Each editor closes the other when it opens, so at most one date editor shows at a
            // time.
            mLeftFormView.setOnEditOpenListener(() -> {
                if (mRightFormView.isEditShowed()) {
                    mRightFormView.hideEdit();
                }
            });
            // The change listeners return whether the picked value is accepted; only
            // DateTimeFormView children get them, along with edit-mode setup.
            if (mLeftFormView instanceof DateTimeFormView) {
                ((DateTimeFormView) mLeftFormView).setOnDateChangeListener(this::handleFromDateTimeChanges);
                ((DateTimeFormView) mLeftFormView).initEditMode();
            }
            if (mRightFormView instanceof DateTimeFormView) {
                ((DateTimeFormView) mRightFormView).setOnDateChangeListener(this::handleToDateTimeChanges);
                ((DateTimeFormView) mRightFormView).initEditMode();
            }
            mRightFormView.setOnEditOpenListener(() -> {
                if (mLeftFormView.isEditShowed()) {
                    mLeftFormView.hideEdit();
                }
            });

            // The children's edit views are added below the existing layout in the root, start
            // first, then end.
            mView.addView(mLeftFormView.getEditView());
            mView.addView(mRightFormView.getEditView());
        }
    }

    @Override
    public void setState(ViewState state) {
        // The state is passed down to both children before this view's own layout is adjusted for
        // it.
        super.setState(state);
        if (mBinding != null) {
            mBinding.setIsNotAtView(state != ViewState.VIEW);
        }
        if (mLeftFormView != null) {
            mLeftFormView.setState(state);
        }
        if (mRightFormView != null) {
            mRightFormView.setState(state);
        }
        if (mBinding != null) {
            mBinding.getRoot().setVisibility(View.VISIBLE);
        }
        // ADD and EDIT show the header with the child titles and hide the From container; VIEW
        // hides the header and shows the formatted range instead.
        switch (state) {
            case ADD:
                mMandatoryView.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.INVISIBLE);
                mFromContainer.setVisibility(View.GONE);
                mTitleViewLayout.setVisibility(View.VISIBLE);
                // Only ADD applies the extra date to the pickers.
                checkAndSetDate();
                break;
            case VIEW:
                mMandatoryView.setVisibility(View.INVISIBLE);
                mTimeFrameTo.setVisibility(View.VISIBLE);
                mTitleViewLayout.setVisibility(View.GONE);

                if (mLeftFormView != null && mRightFormView != null) {
                    // In VIEW, each side's container is shown only when that child has data, and
                    // the dash follows the end side.
                    if (mLeftFormView.hasData()) {
                        mFromContainer.setVisibility(View.VISIBLE);
                    } else {
                        mFromContainer.setVisibility(View.GONE);
                    }
                    if (mRightFormView.hasData()) {
                        mToContainer.setVisibility(View.VISIBLE);
                        mBinding.dash.setVisibility(View.VISIBLE);
                    } else {
                        mToContainer.setVisibility(View.GONE);
                        mBinding.dash.setVisibility(View.GONE);
                    }
                    Date from = mLeftFormView.getViewDate();
                    Date to = mRightFormView.getViewDate();
                    // The labels are filled only when both dates exist. The pattern gives the
                    // weekday, month, day, year and a 12-hour time with AM/PM, and the entity's
                    // icon becomes the start drawable of both labels.
                    if (from != null && to != null) {
                        Glide.with(mTitleIcon.getContext())
                                .load(ImageData.ofImaginable(getModel()))
                                .into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                                        mTimeFrameFrom.setCompoundDrawablesRelative(resource, null, null, null);
                                        mTimeFrameTo.setCompoundDrawablesRelative(resource, null, null, null);
                                    }
                                });
                        mTimeFrameFrom.setText(DateTimeUtils.formatDate(from, "EEE, MMM dd yyyy, hh:mm a"));
                        mTimeFrameTo.setText(DateTimeUtils.formatDate(to, "EEE, MMM dd yyyy, hh:mm a"));
                    }
                } else if (mLeftFormView == null && mRightFormView == null) {
                    if (mBinding != null) {
                        mBinding.getRoot().setVisibility(View.GONE);
                    }
                }
                if (InstanceManager.isDarkModeEnable()) {
                    mTitleLayout.setBackgroundResource(R.color.form_fields_color_dark);
                } else {
                    mTitleLayout.setBackgroundResource(R.color.white);
                }
                break;
            case EDIT:
                mMandatoryView.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.INVISIBLE);
                mFromContainer.setVisibility(View.GONE);
                mTitleViewLayout.setVisibility(View.VISIBLE);
                if (InstanceManager.isDarkModeEnable()) {
                    mTitleLayout.setBackgroundResource(R.color.form_fields_color_dark);
                } else {
                    mTitleLayout.setBackgroundResource(R.color.form_fields_color);
                }
                break;
        }
        // Runs after the switch, so a field without a title hides its title layout in every state.
        mTitleLayout.setVisibility(!hasTitle() ? View.GONE : View.VISIBLE);
        // Pushes binding variables such as isNotAtView to the views now rather than on the next
        // frame.
        mBinding.executePendingBindings();
    }

    // Moves the end of the range to one hour after the new start.
    private boolean handleFromDateTimeChanges(Calendar calendar) {
        // A copy is used so the end view does not share the Calendar object the start view passed
        // in.
        Calendar newCal = Calendar.getInstance();
        newCal.setTimeInMillis(calendar.getTimeInMillis());
        // Example: a start changed to 14:30 moves the end to 15:30. The new start is always
        // accepted.
        if (mRightFormView != null && mRightFormView instanceof DateTimeFormView) {
            ((DateTimeFormView) mRightFormView).setCalendar(newCal, false);
            ((DateTimeFormView) mRightFormView).addHours(1);
        }
        return true;
    }

    // Rejects an end that is not after the start and resets it to one hour after the start.
    private boolean handleToDateTimeChanges(Calendar calendar) {
        // An end equal to or before the start is rejected. Example: with the start at 10:00,
        // picking 09:00 resets the end to 11:00 and returns false. Any later end returns true.
        if (mLeftFormView != null &&
                mLeftFormView.getViewDate() != null &&
                (calendar.getTime().before(mLeftFormView.getViewDate()) ||
                        calendar.getTimeInMillis() == mLeftFormView.getViewDate().getTime())) {
            if (mRightFormView != null && mRightFormView instanceof DateTimeFormView) {
                Calendar newCal = Calendar.getInstance();
                newCal.setTimeInMillis(mLeftFormView.getViewDate().getTime());
                ((DateTimeFormView) mRightFormView).setCalendar(newCal, false);
                ((DateTimeFormView) mRightFormView).addHours(1);
                return false;
            }
        }
        return true;
    }

    private void checkAndSetDate() {
        // Needs the extra date and two DateTimeFormView children; both get only the date part, and
        // the end is set before the start.
        if (__extraDate != null
                && mLeftFormView instanceof DateTimeFormView
                && mRightFormView instanceof DateTimeFormView) {
            ((DateTimeFormView) mRightFormView).setDateOnly(__extraDate);
            ((DateTimeFormView) mLeftFormView).setDateOnly(__extraDate);
        }
    }

    @Override
    public View getView(ViewGroup root) {
        return mView;
    }

    /**
     * The first date view becomes the start and loads its icon into fromImage; the second becomes
     * the end and loads into toImage. A third returns early without calling init, so the existing
     * wiring is not repeated.
     */
    public void addChild(FormView formView) {
        if (!(formView instanceof IDateFormView)) {
            return;
        }
        IDateFormView iDateFormView = (IDateFormView) formView;
        if (mLeftFormView == null) {
            mLeftFormView = iDateFormView;
            if (mBinding != null) {
                Context context = mBinding.getRoot().getContext();
                ImageData placeholder = (ImageData.ofImaginable(formView.getFormEntity().getModel().getRealModel()));
                Glide
                        .with(context).load(placeholder)
                        .listener(new HideImageRequestListener<>(mBinding.fromImage))
                        .into(mBinding.fromImage);
            }
        } else if (mRightFormView == null) {
            mRightFormView = iDateFormView;
            if (mBinding != null) {
                Context context = mBinding.getRoot().getContext();
                ImageData placeholder = (ImageData.ofImaginable(formView.getFormEntity().getModel().getRealModel()));
                Glide
                        .with(context).load(placeholder)
                        .listener(new HideImageRequestListener<>(mBinding.toImage))
                        .into(mBinding.toImage);
            }
        } else {
            return;
        }
        init();
    }

    /**
     * Null until the first date child is added.
     */
    public IDateFormView getLeftView() {
        return mLeftFormView;
    }

    /**
     * Null until a second date child is added.
     */
    public IDateFormView getRightView() {
        return mRightFormView;
    }

    /**
     * @return the submit data of both date fields keyed by their data names,
     * or null unless both fields have submit data.
     */
    @Override
    public Map<String, IFormDataModel> getSubmitData() {
        // Keyed by data name, so if both children share a name the map holds one entry and the
        // method returns null.
        Map<String, IFormDataModel> models = new HashMap<>();

        if (mLeftFormView != null && mLeftFormView.getSubmitData() != null) {
            models.put(mLeftFormView.getDataName(), mLeftFormView.getSubmitData());
        }
        if (mRightFormView != null && mRightFormView.getSubmitData() != null) {
            models.put(mRightFormView.getDataName(), mRightFormView.getSubmitData());
        }
        return models.size() < 2 ? null : models;
    }
}
