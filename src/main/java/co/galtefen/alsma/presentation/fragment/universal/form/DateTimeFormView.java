/*
 * Displays one date-time form field with a read-only view mode and an edit mode in which a row of
 * NumberPickers, built from DateTimeFormViewPickerAdapter columns, picks a day, hour, minute and
 * AM/PM. The shared Calendar mCalendar holds the shown value. Data from the FormEntity listener is
 * parsed into it, picker changes rebuild it through updateCalendar, and updateViews renders it
 * into the labels and pushes it back into the pickers. The edit UI is inflated lazily from
 * ViewStubs in initEditMode, so many view fields stay null until setState enters ADD or EDIT or
 * showEdit runs. getSubmitData turns the calendar into a DateTimeZoneFormDataModel, shifting it by
 * the received tz offset and optionally by a zone that OProperty functions name.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.form.data.model.DateTimeFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.DateTimeZoneFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.DateOnlyStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.IconWithoutTitle;
import co.galtefen.alsma.data.model.form.style.LabelMarginStyle;
import co.galtefen.alsma.data.model.form.style.TimeOnlyStyle;
import co.galtefen.alsma.data.model.form.style.ValueMarginStyle;
import co.galtefen.alsma.data.model.form.style.ad.FillBg;
import co.galtefen.alsma.data.model.form.style.form.HideIconStyle;
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle;
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle;
import co.galtefen.alsma.data.model.form.style.general.VAlignStyle;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.text.IFontSizeStyle;
import co.galtefen.alsma.data.model.form.style.title.IconLabelSpaceStyle;
import co.galtefen.alsma.data.model.oproperty.OProperty;
import co.galtefen.alsma.data.model.oproperty.OPropertyCategoryType;
import co.galtefen.alsma.data.model.oproperty.OPropertyFunction;
import co.galtefen.alsma.data.model.oproperty.OPropertyFunctionFactory;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.fragment.universal.form.adapter.DateTimeFormViewPickerAdapter;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.ContentTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;
import co.galtefen.alsma.utils.ClassificationsUtils;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.glide.HideImageRequestListener;
import co.galtefen.databinding.FormViewDateTimeTitleBinding;
import co.galtefen.databinding.StubFormDateTimeEditModeBinding;
import co.galtefen.databinding.StubFormTitleBinding;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * A form field view that also acts as a submit-data source and a date provider for other form code
 * through getViewDate and getDataName.
 */
public class DateTimeFormView extends FormView implements FormView.HasSubmitData, FormView.IDateFormView {

    private View mEditView;
    private TextView mEditTimeTextView;
    private TextView mTitle;
    private LabelTextView mTitleDate;
    private TextView mTitleTime;
    private View mDropDownImageView;
    /**
     * Null means there is no value yet. It is created at construction in EDIT, when data arrives,
     * or lazily by updateViews. setCalendar and updateCalendar replace it as a whole, while
     * addHours, setDateOnly and onFinishUpdate mutate it in place.
     */
    private Calendar mCalendar;

    private OnDateChangedListener mDateChangeListener;
    /**
     * Supplies the picker columns and their display strings. updateCalendar and updateTimePicker
     * assume column 0 is the day, 1 the hour, 2 the minute and 3 AM/PM.
     */
    private final DateTimeFormViewPickerAdapter mAdapter;

    private LinearLayout mPickerLayout;

    /**
     * A single instance is attached to every picker, so its scroll state is shared across all
     * columns.
     */
    private final PickerListener mPickerListener = new PickerListener();
    private View mEditModeContainer;
    private final View mViewModeContainer;

    private final AbsTextView mTitleInViewMode;
    private final ContentTextView mValueInViewMode;
    private final LabelTextView mTitleLeftLabel;
    private final AbsImageView mLeftLabelImageView;
    /**
     * Style flags are filled by applyStyles. setState and updateViews read them, which is why the
     * constructor calls applyStyles first.
     */
    private boolean isLeftLabel = false;
    private boolean isIconWithoutLabel = false;
    private boolean isDateOnly = false;
    private boolean isTimeOnly = false;
    private boolean isHideIcon = false;

    private final StyleableLinearLayout mTitleView;
    private final ViewStub mEditModeStub;

    /**
     * These patterns are used by updateViews for the view-mode value when DateOnlyStyle or
     * TimeOnlyStyle is enabled. A format classification overrides both.
     */
    private static final String sDateOnlyStamp = "MMM dd, yyyy";
    private static final String sTimeOnlyStamp = "HH:mm";
    private static final String sNormalStamp = "yyyy-MM-dd'T'HH:mm:ssXXX";
    private static final int TIME_FORMAT = 1;
    private static final int DATE_FORMAT = 98326;
    /**
     * Set from the "filtrable" classification. It makes getSubmitData return a Z-suffixed string
     * without any tz handling.
     */
    private boolean mIsFiltrable = false;
    /**
     * ORs the time flag into the date flags so the edit-mode summary label shows date and time in
     * one string.
     */
    private static final int DATE_TIME_FORMAT = DateUtils.FORMAT_SHOW_TIME | DATE_FORMAT;
    /**
     * Set by the timezone modifier callback in onFinishUpdate. When non-null, the date-only and
     * time-only strings are formatted through the overload that takes this zone.
     */
    private TimeZone mTimeZone = null;

    private final FormViewDateTimeTitleBinding mBinding;
    /**
     * Records a hideTitle request made before the edit title stub exists. initEditMode applies it
     * once the stub is inflated.
     */
    private boolean mNeedHideTitle;
    private final IColorResources mColorResources;
    /**
     * Holds the raw string from the last data set, kept so onFinishUpdate can parse it again once
     * a zone is known. It is reset to null on every data set.
     */
    private String mDataDateTimeReceived = null;
    /**
     * Stored by onFinishUpdate so that getSubmitData can run the timezone modifier function again
     * at submit time.
     */
    ScreenCommunication mScreenCommunication = null;
    /**
     * When true, every title tap resyncs the pickers from mCalendar. Only setCalendar sets it.
     */
    private boolean mNeedOnClickUpdateTimePicker = false;
    /**
     * Holds the last LabelMarginStyle seen by applyStyles. It is applied to the left-label icon
     * only when IconWithoutTitle is present.
     */
    private LabelMarginStyle mLabelMarginStyle = null;

    /**
     * Order matters here. The data listener is registered first. mAdapter and the style flags must
     * exist before setState, because entering ADD or EDIT builds the pickers. firstViewUpdate
     * follows setState so the state is final and the edit labels exist.
     */
    public DateTimeFormView(FormEntity field, ViewState viewMode) {
        super(field);
        mIsFiltrable = field.getModel().hasClassification("filtrable");

        // Only EDIT starts at the current time. ADD and VIEW keep a null calendar until data
        // arrives, so an empty ADD field shows blank labels.
        mCalendar = (viewMode == ViewState.EDIT) ? Calendar.getInstance() : null;

        // Extracts the raw string from the three supported model shapes; a DateTimeFormDataModel
        // prefers its nested zone model over its string model. Any other type, or a null model,
        // leaves the string null and the calendar untouched.
        field.setOnDataSetListener(iFormDataModel -> {
            mDataDateTimeReceived = null;
            if (iFormDataModel != null) {
                if (iFormDataModel instanceof StringFormDataModel) {
                    mDataDateTimeReceived = ((StringFormDataModel) iFormDataModel).getValue();
                } else if (iFormDataModel instanceof DateTimeZoneFormDataModel) {
                    mDataDateTimeReceived = ((DateTimeZoneFormDataModel) iFormDataModel).getValue();
                } else if (iFormDataModel instanceof DateTimeFormDataModel) {
                    DateTimeFormDataModel dtModel = (DateTimeFormDataModel) iFormDataModel;
                    if (dtModel.getDateTimeZoneFormDataModel() != null) {
                        mDataDateTimeReceived = dtModel.getDateTimeZoneFormDataModel().getValue();
                    } else if (dtModel.getStringData() != null) {
                        mDataDateTimeReceived = dtModel.getStringData().getValue();
                    }
                }

                if (mDataDateTimeReceived != null) {
                    if (mCalendar == null) {
                        mCalendar = Calendar.getInstance();
                    }
                    // The parse mode depends on whether the field type carries a timezone. setTime
                    // replaces only the instant, so the calendar keeps any zone set earlier.
                    Date date = DateTimeUtils.getInstance()
                            .tryAndParse(mDataDateTimeReceived, isDateTimeWithoutTimeZone());

                    mCalendar.setTime(date);
                }
            }
            // In ADD state a null data set does not redraw, so the blank edit labels stay blank.
            if (getState() != ViewState.ADD || iFormDataModel != null) {
                // When a timezone adjustment function exists, the redraw is left to
                // onFinishUpdate, which moves the calendar into the resolved zone first.
                if (!OPropertyFunctionFactory.Companion.containFunction(OPropertyCategoryType.TIMEZONE_ADJUSTMENT_MODIFIER, getOProperties())) {
                    updateViews();
                }
            }
        });

        Context context = AbsContext.getInstance().getContext();

        // The binding root doubles as the title view that getTitleView returns. The edit container
        // stays a ViewStub until initEditMode runs.
        mBinding = FormViewDateTimeTitleBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());
        mBinding.executePendingBindings();
        mTitleView = (StyleableLinearLayout) mBinding.getRoot();
        mEditModeStub = mBinding.dateTimeEditModeContainerStub.getViewStub();

        mColorResources = App.getApplication(context).getColorResources();

        mViewModeContainer = mBinding.dateTimeViewModeContainer;
        mTitleInViewMode = mBinding.dateTimeViewModeTitle;
        mValueInViewMode = mBinding.dateTimeViewModeValue;
        mTitleLeftLabel = mBinding.leftLabelTitle;
        mLeftLabelImageView = mBinding.leftLabelTitleImage;

        // A field without a title hides both title variants in VIEW. setState repeats this choice
        // for the top title.
        if (!hasTitle() && viewMode == ViewState.VIEW) {
            mTitleInViewMode.setVisibility(View.GONE);
            mTitleLeftLabel.setVisibility(View.GONE);
        }
        // Outside VIEW, a tap on the title toggles the picker panel.
        mTitleView.setOnClickListener(v -> {
            if (!getState().equals(ViewState.VIEW)) {
                if (isEditShowed()) {
                    hideEdit();
                } else {
                    showEdit();
                }
                // Resyncs the pickers after the toggle when setCalendar asked for it.
                if (mNeedOnClickUpdateTimePicker) {
                    updateTimePicker();
                }
            }
        });

        mTitleInViewMode.setText(getModel().getName());

        // Must be created before setState, which builds the picker columns from it in ADD and
        // EDIT.
        mAdapter = new DateTimeFormViewPickerAdapter(context);

        // Must run before setState, which reads isLeftLabel and isIconWithoutLabel.
        applyStyles();

        setState(viewMode);

        // In ADD this empties the edit labels that setState just created; in any other state it
        // draws the current value.
        firstViewUpdate();

        // The left-label icon and text are filled once here. setState loads the icon again on each
        // switch into VIEW.
        if (isLeftLabel) {
            Glide.with(context)
                    .load(ImageData.ofImaginable(getModel()))
                    .listener(new HideImageRequestListener<>(mLeftLabelImageView, isHideIcon))
                    .into(mLeftLabelImageView);
            mTitleLeftLabel.setText(getModel().getName());
        }

        // The empty-state value becomes the entity default, which checkVisibility shows in VIEW
        // when there is no data.
        field.setDefaultValue(getEmptyStateValue());

    }

    /**
     * Builds the edit UI once. The stub is inflated only while it still has a parent, because
     * inflating removes a ViewStub from the hierarchy. Every call then refreshes the title text,
     * rebuilds the picker columns and, if a calendar exists, syncs them to it.
     */
    void initEditMode() {
        if (mEditModeStub.getParent() != null) {
            mEditModeStub.inflate();
            StubFormDateTimeEditModeBinding binding =
                    (StubFormDateTimeEditModeBinding) mBinding.dateTimeEditModeContainerStub.getBinding();
            if (binding != null) {
                binding.setDarkModeEnable(InstanceManager.isDarkModeEnable());
            }

            // The title stub is inflated inside the same guard, so it too is inflated only once.
            mBinding.editTitleStub.getViewStub().inflate();

            mBinding.setIsNotAtView(getState() != ViewState.VIEW);
            mBinding.setTitle(getModel().getName());
            mBinding.setIsMandatory(getModel().isMandatory());
            // Applies a hideTitle call that arrived before this stub existed.
            if (mNeedHideTitle) {
                mBinding.editTitleStub.getRoot().setVisibility(View.GONE);
            }

            StubFormTitleBinding titleBinding =
                    (StubFormTitleBinding) mBinding.editTitleStub.getBinding();
            // Passing true aligns the icon, title and mandatory mark to the top, as for every
            // non-view state.
            applyMarginsAndPaddingForTitleOfEditMode(titleBinding, true);

            Glide.with(mBinding.getRoot().getContext())
                    .load(ImageData.ofImaginable(getModel()))
                    .listener(new HideImageRequestListener<>(titleBinding.image, isHideIcon))
                    .into(titleBinding.image);

            // These views exist only after the stubs above are inflated, so they are looked up
            // here rather than in the constructor.
            mEditModeContainer = mTitleView.findViewById(R.id.date_time_edit_mode_container);
            mTitle = mTitleView.findViewById(R.id.start_label);
            mTitleDate = mTitleView.findViewById(R.id.date_label);
            mTitleTime = mTitleView.findViewById(R.id.time_label);
            mDropDownImageView = mTitleView.findViewById(R.id.dropdown);

            // The picker panel is inflated without a parent. showEdit attaches it to the root the
            // first time it is shown.
            mEditView = ((LayoutInflater) mEditModeContainer.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.form_view_date_time_edit, null);

            mPickerLayout = mEditView.findViewById(R.id.root_view);
            mEditTimeTextView = mEditView.findViewById(R.id.choosed_date_label);

            if (InstanceManager.isDarkModeEnable()) {
                mEditView.getRootView().setBackgroundResource(R.color.edittext_bg_dark_mode_color);
                mEditTimeTextView.setTextColor(ContextCompat.
                        getColor(mEditTimeTextView.getContext(), R.color.text_dark_mode_color));

                mBinding.dateTimeEditModeContainerStub
                        .getBinding()
                        .getRoot()
                        .setBackgroundResource(R.color.edittext_bg_dark_mode_color);
            }
        }

        mTitle.setText(getModel().getName());

        // The picker columns are recreated on every call; initDateTimeView clears the layout
        // before adding the first one.
        initDateTimeView();
        // Without a calendar the pickers keep the start values set by initDateTimeView.
        if (mCalendar != null) {
            updateTimePicker();
        }
    }

    @Override
    protected void showTitleOnly() {
        // Hides only the value. The title view is forced visible even if checkVisibility hid it
        // earlier.
        if (mValueInViewMode != null) {
            mValueInViewMode.setVisibility(View.GONE);
        }
        getTitleView().setVisibility(View.VISIBLE);
    }

    /**
     * Walks every IStyle of the model once. For StyleApplyHelper styles the first matching branch
     * wins, so a style the value view supports never reaches the title or the container.
     * LabelMarginStyle is captured before the branches so it can still reach the left-label icon
     * afterwards.
     */
    private void applyStyles() {
        isLeftLabel = getModel().getStyle(LeftLabelStyle.class).isPresent();
        isIconWithoutLabel = getModel().getStyle(IconWithoutTitle.class).isPresent();
        mLabelMarginStyle = null;
        getModel().getStyles(IStyle.class).forEach(s -> {
            if (s instanceof LabelMarginStyle) {
                mLabelMarginStyle = (LabelMarginStyle) s;
            }

            if (s instanceof HAlignStyle) {
                ((HAlignStyle) s).applyStyle(mTitleView);
            } else if (s instanceof VAlignStyle) {
                ((VAlignStyle) s).applyStyle(mTitleView);
            } else if (s instanceof StyleApplyHelper) {
                // Value margins go only to the view-mode value, ahead of the generic support
                // checks.
                if (s instanceof ValueMarginStyle) {
                    ((StyleApplyHelper) s).applyStyle(mValueInViewMode);
                } else if (s instanceof FillBg) {
                    mTitleView.setBackgroundColor(((FillBg) s).getValue());
                } else if (s instanceof IconLabelSpaceStyle) {
                    SynergyDimension synergyDimension =
                            ((IconLabelSpaceStyle) s).getDimension();
                    mBinding.setIconLabelSpace(synergyDimension);
                } else if (((StyleApplyHelper)s).isSupported(mValueInViewMode)) {
                    // Font-size styles are checked against all model styles before they are
                    // applied to the value text.
                    if (s instanceof IFontSizeStyle) {
                        ((IFontSizeStyle) s).testCorrectFontSize(getModel().getStyles(), mValueInViewMode.getContext());
                    }
                    ((StyleApplyHelper) s).applyStyle(mValueInViewMode);
                } else if (((StyleApplyHelper)s).isSupported(mTitleInViewMode)) {
                    ((StyleApplyHelper) s).applyStyle(mTitleInViewMode);
                    // With a left label, a title style is mirrored onto that label as well.
                    if (isLeftLabel) {
                        if (((StyleApplyHelper)s).isSupported(mTitleLeftLabel)) {
                            ((StyleApplyHelper) s).applyStyle(mTitleLeftLabel);
                        }
                    }
                } else if (((StyleApplyHelper)s).isSupported(mTitleView)) {
                    ((StyleApplyHelper) s).applyStyle(mTitleView);
                }
            } else if (s instanceof DateOnlyStyle) {
                // If both flags end up set, updateViews uses date-only, because it checks that
                // flag first.
                isDateOnly = ((DateOnlyStyle) s).isEnabled();
            } else if (s instanceof TimeOnlyStyle) {
                isTimeOnly = ((TimeOnlyStyle) s).isEnabled();
            } else if (s instanceof HideIconStyle) {
                isHideIcon = true;
            }
        });

        // A label margin style replaces the default icon margin only for icon-without-title
        // fields.
        if (mLeftLabelImageView != null) {
            if (mLabelMarginStyle != null && isIconWithoutLabel) {
                mLabelMarginStyle.applyStyle(mLeftLabelImageView);
            } else {
                applyIconMargin(mLeftLabelImageView);
            }
        }
    }

    /**
     * The listener can veto picker changes: updateCalendar keeps the old calendar when
     * onDateChange returns false.
     */
    public void setOnDateChangeListener(OnDateChangedListener dateChangedListener) {
        this.mDateChangeListener = dateChangedListener;
    }

    /**
     * Creates one NumberPicker per adapter column, with values running from 0 to count minus 1
     * over the adapter's display strings. Every picker shares mPickerListener. The layout is
     * cleared only while the first column is built, so a repeated call replaces the columns
     * instead of appending to them.
     */
    private void initDateTimeView() {
        for (int i = 0; i < mAdapter.getPickerCount(); i++) {
            String[] values = new String[mAdapter.getItemCountAtPicker(i)];

            for (int j = 0; j < mAdapter.getItemCountAtPicker(i); j++) {
                values[j] = mAdapter.getValue(i, j);
            }

            int styleId = InstanceManager.isDarkModeEnable()
                    ? R.style.NumberPickerTextColorStyleDark
                    : R.style.NumberPickerTextColorStyle;

            // The theme wrapper selects the picker text colour style for dark or light mode.
            NumberPicker picker = new NumberPicker(
                    new ContextThemeWrapper(mTitleView.getContext(), styleId));
            picker.setDisplayedValues(values);
            picker.setMinValue(0);
            picker.setMaxValue(mAdapter.getItemCountAtPicker(i) - 1);
            picker.setOnValueChangedListener(mPickerListener);
            picker.setOnScrollListener(mPickerListener);

            // The day column starts at 368. updateCalendar subtracts 368 from the picker value to
            // get the day offset from now, so 368 means an offset of zero.
            if (i == 0) {
                picker.setValue(368);
            }

            if (i == 0) {
                mPickerLayout.removeAllViews();
            }

            mPickerLayout.addView(picker);
        }
    }

    /**
     * Stores the caller's Calendar object itself. addHours and setDateOnly then mutate that same
     * instance, until updateCalendar swaps in a new one.
     */
    public void setCalendar(Calendar cal, boolean needOnClickUpdateTimePicker) {
        mCalendar = cal;
        mNeedOnClickUpdateTimePicker = needOnClickUpdateTimePicker;
        updateViews();
    }

    /**
     * Adding to Calendar.HOUR shifts by whole hours across day boundaries; for example, -3 moves
     * 01:00 to 22:00 on the previous day. Does nothing while no calendar exists.
     */
    public void addHours(int hours) {
        if (mCalendar != null) {
            mCalendar.add(Calendar.HOUR, hours);
            updateViews();
        }
    }

    /**
     * Copies day, month and year from cal and keeps the current time of day. Does nothing while
     * mCalendar is null.
     */
    public void setDateOnly(Calendar cal) {
        if (mCalendar != null) {
            mCalendar.set(Calendar.DATE, cal.get(Calendar.DATE));
            mCalendar.set(Calendar.MONTH, cal.get(Calendar.MONTH));
            mCalendar.set(Calendar.YEAR, cal.get(Calendar.YEAR));
            updateViews();
        }
    }

    /**
     * Rebuilds the value from the pickers instead of editing mCalendar. It starts from the current
     * time in mCalendar's zone, adds the day offset, then sets hour, minute and AM/PM, so seconds
     * and milliseconds come from now. Example in 24-hour mode: day picker 370, hour 14 and minute
     * 5 give two days after today at 14:05.
     */
    private void updateCalendar() {
        Calendar calendar = mCalendar != null
                ? Calendar.getInstance(mCalendar.getTimeZone())
                : Calendar.getInstance();
        if (mPickerLayout != null) {
            for (int i = 0; i < mAdapter.getPickerCount(); i++) {
                NumberPicker picker = (NumberPicker) mPickerLayout.getChildAt(i);
                switch (i) {
                    case 0:
                        calendar.add(Calendar.DATE, picker.getValue() - 368);
                        break;
                    case 1:
                        // In 12-hour mode, HOUR takes 0 to 11 and column 3 selects the half of the
                        // day.
                        int hours = mAdapter.is24HourFormat() ? Calendar.HOUR_OF_DAY : Calendar.HOUR;
                        calendar.set(hours, picker.getValue());
                        break;
                    case 2:
                        calendar.set(Calendar.MINUTE, picker.getValue());
                        break;
                    case 3:
                        calendar.set(Calendar.AM_PM, picker.getValue());
                        break;
                }
            }
        }

        // A vetoed change leaves mCalendar and the labels as they were, while the pickers stay
        // where the user moved them.
        if (mDateChangeListener == null || mDateChangeListener.onDateChange(calendar)) {
            mCalendar = calendar;
            updateViews();
        }
    }

    /**
     * Outside ADD the value is drawn. In ADD the edit labels are emptied, so no time shows until
     * the user picks one.
     */
    private void firstViewUpdate() {
        if (getState() != ViewState.ADD) {
            updateViews();
        } else if (mEditTimeTextView != null) {
            mEditTimeTextView.setText("");
            mTitleDate.setText("");
            mTitleTime.setText("");
        }
    }

    /**
     * Renders mCalendar into the edit summary, the separate date and time labels and the view-mode
     * value, then resyncs the pickers and visibility. A missing calendar is created from now only
     * in EDIT or when data exists; otherwise only visibility is refreshed. The view-mode text
     * uses, in order of precedence, a format classification, date-only, time-only, or date plus a
     * space plus time.
     */
    private void updateViews() {
        if (mCalendar == null) {
            if (getState() != ViewState.EDIT && getData() == null) {
                checkVisibility();
                return;
            }
            mCalendar = Calendar.getInstance();
        }

        Context ctx = mTitleView.getContext();
        //get date format
        Classification formatClassification = ClassificationsUtils.INSTANCE
                .findClassificationBySn(getModel().getClassificationsHierarchy(), "format");
        // If the field's own classification hierarchy has no format, the table layout item's
        // classifications are searched.
        if (formatClassification == null && getTableLayoutItem() != null) {
            formatClassification = ClassificationsUtils.INSTANCE
                    .findClassificationBySn(getTableLayoutItem().getClassifications(), "format");
        }
        String format = formatClassification != null ? formatClassification.getValueAsString() : null;

        // The date and time strings are formatted in the calendar's own zone, so a zone set by
        // onFinishUpdate is reflected here.
        String choosedDateString = DateTimeUtils
                .formatInTimeZone(ctx, mCalendar.getTimeInMillis(), mCalendar.getTimeZone(), DATE_FORMAT);
        String choosedTimeString = DateTimeUtils
                .formatInTimeZone(ctx, mCalendar.getTimeInMillis(), mCalendar.getTimeZone(), TIME_FORMAT);

        if (mEditTimeTextView != null) {
            String choosedDateTimeString = DateTimeUtils
                    .formatInTimeZone(ctx, mCalendar.getTimeInMillis(), mCalendar.getTimeZone(), DATE_TIME_FORMAT);

            mEditTimeTextView.setText(choosedDateTimeString);
            mTitleDate.setText(choosedDateString);
            mTitleTime.setText(choosedTimeString);
        }

        String chDate = "";

        // A resolved mTimeZone selects the zone-aware overload; otherwise the Date overload is
        // used.
        if (isDateOnly) {
            if (mTimeZone == null) {
                chDate = DateTimeUtils.formatDate(mCalendar.getTime(), sDateOnlyStamp);
            } else {
                chDate = DateTimeUtils.formatDate(mCalendar, sDateOnlyStamp, mTimeZone);
            }
        } else if (isTimeOnly) {
            if (mTimeZone == null) {
                chDate = DateTimeUtils.formatDate(mCalendar.getTime(), sTimeOnlyStamp);
            } else {
                chDate = DateTimeUtils.formatDate(mCalendar, sTimeOnlyStamp, mTimeZone);
            }
        } else {
            chDate = choosedDateString + " " + choosedTimeString;
        }

        // A non-empty format pattern replaces the date-only, time-only and combined strings. It is
        // applied to the Date without mTimeZone.
        if (!TextUtils.isEmpty(format)) {
            chDate = DateTimeUtils.formatDate(mCalendar.getTime(), format);
        }
        mValueInViewMode.setText(chDate);

        // Runs on every redraw, so values set from outside also move the pickers.
        updateTimePicker();

        checkVisibility();
    }

    /**
     * Writes mCalendar back into the pickers, the reverse of updateCalendar. The day column gets
     * 368 plus the day difference that DateTimeUtils.getDayDiffs returns for the calendar and now;
     * for example, a difference of -1 gives 367. Does nothing before the picker layout exists.
     */
    private void updateTimePicker() {
        if (mPickerLayout != null) {
            Calendar todayCalendar = Calendar.getInstance();
            for (int i = 0; i < mAdapter.getPickerCount(); i++) {
                NumberPicker picker = (NumberPicker) mPickerLayout.getChildAt(i);
                switch (i) {
                    case 0:
                        long timeDelta = DateTimeUtils.getDayDiffs(
                                mCalendar.getTimeInMillis(),
                                todayCalendar.getTimeInMillis()
                        );

                        picker.setValue(368 + (int) timeDelta);
                        break;
                    case 1:
                        int hours = mAdapter.is24HourFormat() ? Calendar.HOUR_OF_DAY : Calendar.HOUR;
                        // In 12-hour mode this reads HOUR, 0 to 11, and column 3 carries the AM or
                        // PM half.
                        picker.setValue(mCalendar.get(hours));
                        break;
                    case 2:
                        picker.setValue(mCalendar.get(Calendar.MINUTE));
                        break;
                    case 3:
                        picker.setValue(mCalendar.get(Calendar.AM_PM));
                        break;

                }
            }
        }
    }

    /**
     * In VIEW with no data, the entity default text is shown if there is one; otherwise the whole
     * title view is hidden. In every other case the value is shown. Pending binding changes are
     * then executed immediately.
     */
    @Override
    protected void checkVisibility() {
        super.checkVisibility();

        if (getData() == null && getState() == ViewState.VIEW) {
            if (getFormEntity().getDefaultValue() != null) {
                mValueInViewMode.setText(getFormEntity().getDefaultValue());
                mValueInViewMode.setVisibility(View.VISIBLE);
            } else {
                mTitleView.setVisibility(View.GONE);
                mValueInViewMode.setVisibility(View.GONE);
            }
        } else {
            mValueInViewMode.setVisibility(View.VISIBLE);
        }
        mBinding.executePendingBindings();
    }

    public Calendar getCalendar() {
        return mCalendar;
    }

    @Override
    public boolean isEditShowed() {
        // Returns false until initEditMode has built the panel.
        return mEditView != null && mEditView.getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the edit UI on first use, notifies the edit-open listener, attaches the detached
     * panel to the root the first time, then shows it with the up arrow. The scroll request is
     * posted, so it runs on a later pass of the UI thread, after the visibility change.
     */
    public void showEdit() {
        if (mEditTimeTextView == null) {
            initEditMode();
        }

        if (mOnEditShowListener != null) {
            mOnEditShowListener.onEditShow();
        }

        // A null parent means this is the first show. Later calls only toggle visibility, so the
        // panel is never added twice.
        if (mEditView.getParent() == null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            ((ViewGroup) mBinding.getRoot()).addView(mEditView, layoutParams);
        }
        mEditView.setVisibility(View.VISIBLE);
        mDropDownImageView.setBackgroundResource(R.drawable.triangle_up_green);

        if (getForm() != null && mBinding != null) {
            mBinding.getRoot().post(() -> getForm().childWantsToScroll(mBinding.getRoot()));
        }
    }

    /**
     * Hides the panel and picks the down arrow for dark or light mode. The edit UI must already
     * exist, as it does when the title tap reaches this method after showEdit.
     */
    @Override
    public void hideEdit() {
        mEditView.setVisibility(View.GONE);
        if (InstanceManager.isDarkModeEnable()) {
            mDropDownImageView.setBackgroundResource(R.drawable.triangle_down_white);
        } else {
            mDropDownImageView.setBackgroundResource(R.drawable.triangle_down_black);
        }
    }

    /**
     * Before the title stub is inflated its root is null, so the request is saved in
     * mNeedHideTitle for initEditMode.
     */
    @Override
    public void hideTitle() {
        if (mBinding.editTitleStub.getRoot() == null) {
            mNeedHideTitle = true;
        } else {
            mBinding.editTitleStub.getRoot().setVisibility(View.GONE);
        }

    }

    @Override
    public View getTitleView() {
        return mTitleView;
    }

    @Override
    public View getEditView() {
        return mEditView;
    }

    /**
     * Reads the tz offset in hours from the current data, either directly or through the nested
     * zone model. A field without a timezone submits a local-time string with tz null. Any other
     * field submits the value shifted back by the data offset, keeps that offset, and may be
     * adjusted again by testUpdateModelByOProperties. A null calendar yields null.
     */
    @Override
    public IFormDataModel getSubmitData() {
        IFormDataModel data = getData();
        Float dataTz = null;

        if (data != null && data instanceof DateTimeZoneFormDataModel) {
            dataTz = ((DateTimeZoneFormDataModel) data).getTz();
        } else if (data != null && data instanceof DateTimeFormDataModel) {
            DateTimeFormDataModel dtModel = (DateTimeFormDataModel) data;
            if (dtModel.getDateTimeZoneFormDataModel() != null) {
                dataTz = dtModel.getDateTimeZoneFormDataModel().getTz();
            }
        }

        // Filterable fields always submit a UTC-style "Z" string and skip the timezone handling
        // below. Without a calendar they fall through and submit nothing.
        if (mIsFiltrable && mCalendar != null) {
            DateTimeZoneFormDataModel m = new DateTimeZoneFormDataModel();
            m.setValue(DateTimeUtils.getInstance()
                    .formatWithPattern(mCalendar.getTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", false));
            return m;
        }

        DateTimeZoneFormDataModel m = new DateTimeZoneFormDataModel();

        if (mCalendar != null) {
            // ADD, VIEW and EDIT share one conversion. Any other state leaves the value unset but
            // still runs the OProperty adjustment.
            switch (getState()) {
                case ADD:
                case VIEW:
                case EDIT:
                    if (isDateTimeWithoutTimeZone()) {
                        // An offset of 0 leaves the instant unchanged before it is formatted.
                        m.setValue(DateTimeUtils.timestampToStringTZ(getLocalTimeMS(0f)));
                        m.setTz(null);
                    } else {
                        m.setValue(DateTimeUtils.timestampToStringOrigin(getLocalTimeMS(dataTz)));
                        m.setTz(dataTz);
                    }
                    break;
                default:
                    break;
            }

            testUpdateModelByOProperties(m, dataTz);
            return m;
        } else {
            return null;
        }
    }

    /**
     * Subtracts the offset in hours, rounded to whole milliseconds; a null offset counts as 0.
     * Example: 5.5 subtracts 19,800,000 ms, so 12:00 becomes 06:30.
     */
    private long getLocalTimeMS(Float aDataTz) {
        return (mCalendar.getTimeInMillis() - Math.round((aDataTz == null ? 0 : aDataTz) * 60 * 60 * 1000));
    }

    /**
     * Applies only to timezone-aware fields, and only after onFinishUpdate has stored
     * mScreenCommunication. If the modifier function writes a "name" entry, the value is
     * recomputed from getLocalTimeMS plus the difference between that zone's offset and the
     * calendar zone's offset, both taken at the current instant. Example: a +3h zone against a +1h
     * calendar adds 7,200,000 ms.
     */
    private void testUpdateModelByOProperties(DateTimeZoneFormDataModel aModel, Float aDataTz) {
        if (!isDateTimeWithoutTimeZone() && aModel != null && mScreenCommunication != null) {
            if (getOProperties() != null) {
                HashMap<String, String> map = new HashMap<>();
                OPropertyFunctionFactory.Companion.executeFunction(mScreenCommunication, OPropertyCategoryType.TIMEZONE_ADJUSTMENT_MODIFIER, getOProperties(), map, null);

                if (!map.isEmpty() && map.get("name") != null) {
                    TimeZone timeZone = TimeZone.getTimeZone(map.get("name"));
                    long currTime = System.currentTimeMillis();
                    int offset = timeZone.getOffset(currTime);
                    int offsetOld = mCalendar.getTimeZone().getOffset(currTime);

                    aModel.setValue(DateTimeUtils
                            .timestampToStringOrigin(getLocalTimeMS(aDataTz) + (offset - offsetOld)));

                }
            }
        }
    }

    /**
     * Parsing, the submitted string format and the tz handling all branch on this check of the
     * field type.
     */
    private boolean isDateTimeWithoutTimeZone() {
        return getModel().getTypeName().equals(FormFieldModel.TypeName.DATE_TIME_WITHOUT_TIMEZONE);
    }

    /**
     * Switches between the edit and view containers. ADD and EDIT build the edit UI if needed and
     * start with the picker panel closed and the left-label views hidden. VIEW hides the edit
     * parts only if they were built, then shows either the left label and icon or the top title.
     */
    @Override
    public void setState(ViewState state) {
        super.setState(state);
        mBinding.setIsNotAtView(state != ViewState.VIEW);
        switch (state) {
            case ADD:
            case EDIT:
                initEditMode();
                mEditView.setVisibility(View.GONE);
                mTitleView.setVisibility(View.VISIBLE);
                mViewModeContainer.setVisibility(View.GONE);
                mEditModeContainer.setVisibility(View.VISIBLE);
                mTitleLeftLabel.setVisibility(View.GONE);
                mLeftLabelImageView.setVisibility(View.GONE);
                break;
            case VIEW:
                if (mEditView != null) {
                    mEditView.setVisibility(View.GONE);
                    mEditModeContainer.setVisibility(View.GONE);
                }
                mViewModeContainer.setVisibility(View.VISIBLE);

                if (isLeftLabel || isIconWithoutLabel) {
                    // Icon-without-title keeps the icon but hides the label text.
                    mTitleLeftLabel.setVisibility(isIconWithoutLabel ? View.GONE : View.VISIBLE);

                    // The icon is loaded again on each switch into VIEW.
                    Glide.with(mLeftLabelImageView.getContext())
                            .load(ImageData.ofImaginable(getModel()))
                            .listener(new HideImageRequestListener<>(mLeftLabelImageView))
                            .into(mLeftLabelImageView);

                    mTitleInViewMode.setVisibility(View.GONE);
                } else {
                    mTitleLeftLabel.setVisibility(View.GONE);
                    mLeftLabelImageView.setVisibility(View.GONE);
                    mTitleInViewMode.setVisibility(hasTitle() ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    @Nullable
    @Override
    public String getDataName() {
        return getModel().getDataName();
    }

    /**
     * Returns null while no calendar is set.
     */
    @Override
    public Date getViewDate() {
        if (mCalendar != null) {
            return mCalendar.getTime();
        }
        return null;
    }


    @Override
    public void setOnEditOpenListener(@Nullable OnEditOpenListener editOpenListener) {
        this.mOnEditShowListener = editOpenListener;
    }

    /**
     * Set through setOnEditOpenListener and called by showEdit before the panel becomes visible.
     */
    private OnEditOpenListener mOnEditShowListener;

    /**
     * Checks getData rather than mCalendar, so the calendar created at construction in EDIT does
     * not count as data.
     */
    @Override
    public boolean hasData() {
        return getData() != null;
    }

    /**
     * Stores the screen link for submit-time use and runs the timezone modifier function. When the
     * callback receives a zone name and a raw string was received, the string is parsed again, the
     * calendar is moved into that zone, and the view is redrawn outside ADD. Nothing is stored
     * when the field has no OProperties.
     */
    @Override
    public void onFinishUpdate(ScreenCommunication screenCommunication) {
        if (getOProperties() != null) {
            mScreenCommunication = screenCommunication;
            HashMap<String, String> map = new HashMap<>();
            OPropertyFunctionFactory.Companion.executeFunction(screenCommunication, OPropertyCategoryType.TIMEZONE_ADJUSTMENT_MODIFIER, getOProperties(), map, s -> {
                // Without a received string there is nothing to parse again, so mTimeZone stays
                // unchanged.
                if (s != null && mDataDateTimeReceived != null) {
                    mTimeZone = TimeZone.getTimeZone(s);
                    Date date = DateTimeUtils.getInstance()
                            .tryAndParse(mDataDateTimeReceived, isDateTimeWithoutTimeZone());

                    mCalendar.setTime(date);
                    mCalendar.setTimeZone(mTimeZone);
                    if (getState() != ViewState.ADD) {
                        updateViews();
                    }
                }
                return null;
            });
        }
    }

    /**
     * Runs onFinishUpdate once for each OProperty whose timezone info names proxyDataName under
     * "dataname", so the zone is resolved again when data of that name is set.
     */
    @Override
    public void onAfterSetDataForFormView(String proxyDataName, ScreenCommunication screenCommunication) {
        if (getOProperties() != null && !getOProperties().isEmpty()) {
            for (OProperty property : getOProperties()) {
                String dataName = OPropertyFunction.Companion.getValue(property.getTimezoneInfoRaw(), "dataname");

                if (dataName != null && dataName.equals(proxyDataName)) {
                    onFinishUpdate(screenCommunication);
                }
            }
        }
    }

    /**
     * Converts dp to pixels using the root view's context.
     */
    protected int getAsDp(float raw) {
        return DeviceUtils.convertDpToPixel(raw, mBinding.getRoot().getContext());
    }

    /**
     * Lays out the edit-mode title row. It clears the row padding, gives the icon a fixed start
     * margin followed by the shared icon margin, and aligns icon, title and mandatory mark to the
     * top when aIsNotAtView is true, or to the centre otherwise.
     */
    protected void applyMarginsAndPaddingForTitleOfEditMode(StubFormTitleBinding aEditTitleBinding, boolean aIsNotAtView) {
        if (aEditTitleBinding != null) {
            LinearLayout.LayoutParams menuLoadingParams;
            aEditTitleBinding.titleLayout.setPadding(0, 0, 0, 0);

            menuLoadingParams = (LinearLayout.LayoutParams) aEditTitleBinding.image.getLayoutParams();
            menuLoadingParams.setMarginStart(getAsDp(19.2f));
            menuLoadingParams.gravity = aIsNotAtView ? Gravity.TOP : Gravity.CENTER_VERTICAL;
            aEditTitleBinding.image.setLayoutParams(menuLoadingParams);

            applyIconMargin(aEditTitleBinding.image);

            menuLoadingParams = (LinearLayout.LayoutParams) aEditTitleBinding.title.getLayoutParams();
            // The title sits flush against the icon only for a non-mandatory field with a visible
            // icon and an image URL. Otherwise it gets the mandatory or the plain start margin.
            if (!isHideIcon && getModel().getRealModel().getImageUrl() != null && !getModel().isMandatory()) {
                menuLoadingParams.setMarginStart(0);
            } else {
                if (getModel().isMandatory()) {
                    menuLoadingParams.setMarginStart(getDimen(R.dimen.forms_title_left_after_mandatory_margin));
                } else {
                    menuLoadingParams.setMarginStart(getDimen(R.dimen.forms_title_left_padding));
                }
            }
            menuLoadingParams.gravity = aIsNotAtView ? Gravity.TOP : Gravity.CENTER_VERTICAL;
            aEditTitleBinding.title.setLayoutParams(menuLoadingParams);

            menuLoadingParams = (LinearLayout.LayoutParams) aEditTitleBinding.mandatory.getLayoutParams();
            menuLoadingParams.gravity = aIsNotAtView ? Gravity.TOP : Gravity.CENTER_VERTICAL;
            aEditTitleBinding.mandatory.setLayoutParams(menuLoadingParams);
        }
    }

    protected int getDimen(@DimenRes int dimen) {
        return mBinding.getRoot().getContext().getResources().getDimensionPixelSize(dimen);
    }

    /**
     * Turns picker movement into calendar updates only while scrolling is idle, so intermediate
     * values during a fling do not each call updateCalendar. The change back to idle itself
     * triggers one final update.
     */
    private class PickerListener implements NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {

        /**
         * This holds the last reported scroll state. It starts as SCROLL_STATE_IDLE, so
         * programmatic setValue calls before any scroll still count as idle changes.
         */
        private int scrollState = SCROLL_STATE_IDLE;

        @Override
        public void onScrollStateChange(NumberPicker view, int scrollState) {
            this.scrollState = scrollState;
            // Covers the end of a scroll or fling, when onValueChange has been suppressed for the
            // intermediate values.
            if (scrollState == SCROLL_STATE_IDLE) {
                updateCalendar();
            }
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Covers taps and keyboard input, which change the value without a scroll in progress.
            if (scrollState == SCROLL_STATE_IDLE) {
                updateCalendar();
            }
        }
    }
}
