package co.galtefen.alsma.presentation.fragment.universal.form;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle;
import co.galtefen.alsma.data.model.form.style.ForcedViewStyle;
import co.galtefen.alsma.data.model.form.style.HintIconStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.IconMarginStyle;
import co.galtefen.alsma.data.model.form.style.IconWithoutTitle;
import co.galtefen.alsma.data.model.form.style.LabelMarginStyle;
import co.galtefen.alsma.data.model.form.style.LineHeightMultiplierStyle;
import co.galtefen.alsma.data.model.form.style.ValueMarginStyle;
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonStyle;
import co.galtefen.alsma.data.model.form.style.ad.FillBg;
import co.galtefen.alsma.data.model.form.style.ad.FontStyle;
import co.galtefen.alsma.data.model.form.style.ad.TextAlign;
import co.galtefen.alsma.data.model.form.style.ad.TextDecoration;
import co.galtefen.alsma.data.model.form.style.form.HideIconStyle;
import co.galtefen.alsma.data.model.form.style.general.DirectionStyle;
import co.galtefen.alsma.data.model.form.style.general.ForcedEditableStyle;
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle;
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle;
import co.galtefen.alsma.data.model.form.style.general.SurveyStyle;
import co.galtefen.alsma.data.model.form.style.general.VAlignStyle;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.data.model.form.style.label.LabelHAlign;
import co.galtefen.alsma.data.model.form.style.label.LabelVAlign;
import co.galtefen.alsma.data.model.form.style.security.SymbolsToAsterisksStyle;
import co.galtefen.alsma.data.model.form.style.text.FormTitleStyle;
import co.galtefen.alsma.data.model.form.style.text.GravityStyle;
import co.galtefen.alsma.data.model.form.style.text.HintResourceStyle;
import co.galtefen.alsma.data.model.form.style.text.IFontSizeStyle;
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle;
import co.galtefen.alsma.data.model.form.style.title.IconLabelSpaceStyle;
import co.galtefen.alsma.data.model.form.style.wow.StringToQrStyle;
import co.galtefen.alsma.data.model.form.style.wow.ValueCopyBtn;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.data.utils.ValidationUtils;
import co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.StylesBinder;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.DrawableGenerator;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.ContentTextView;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.BitmapUtils;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.HtmlParser.HtmlUtils;
import co.galtefen.alsma.utils.RichTextHandler;
import co.galtefen.alsma.utils.glide.HideImageRequestListener;
import co.galtefen.databinding.FormViewTextBinding;
import co.galtefen.databinding.StubFormLeftLabelBinding;
import co.galtefen.databinding.StubFormTitleBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * One instance is the single view, the submit-data source, the validator, the multi-language view
 * and the binder for the field, so validate, getSubmitData and bind all work on the same
 * mEditText, mText and mSavedData.
 */
@SuppressLint("ViewConstructor")
public class TextFormView extends FormView implements FormView.SingleView, FormView.HasSubmitData, IValidateFormVew, FormView.MultiLanguageView, IFormBinder {

    /**
     * Longest saved value used as an edit hint before it is cut: a 150-character value becomes its
     * first 100 characters plus "...", 103 characters in all.
     */
    private static final int MAX_HINT_SIZE = 100;

    protected FormViewTextBinding mBinding;
    protected View mView;
    protected StyleableRelativeLayout mRoot;
    protected ContentTextView mText;
    /**
     * Stays null until checkEditText inflates either the plain or the password stub, so every
     * edit-text access outside edit paths checks for null first.
     */
    protected AbsEditText mEditText;
    protected View mBottomestSeparator;
    protected View mTopSeparator;
    protected View mBottomSeparator;
    /**
     * Both label bindings stay null until their stubs are inflated by inflateTitle or
     * inflateLeftLabel, which is why style and state code tests each one before touching it.
     */
    protected StubFormTitleBinding mTitleBinding;
    protected StubFormLeftLabelBinding mLeftLabelBinding;
    protected ImageView mQrImageView;
    private Optional<TextDecoration.Decoration> mDecoration;
    private FormViewProvider mFormViewProvider;
    /**
     * Parses stored rich text into spans for display and, through its parser, turns edited spans
     * back into HTML in onSaveData.
     */
    private RichTextHandler mRichTextHandler;
    /**
     * May be null; clicks on the read-only text are forwarded only when a handler was given.
     */
    private final IFormEventsHandler mFormEventsHandler;

    private boolean mIsSurveyStyle;
    private boolean mIsForcedEditable;
    private boolean mIsRichText;
    private boolean mIsInQrMode;
    private boolean mIsFormTitleStyle;
    private boolean mIsLeftLabel;
    private boolean mIsCopyValueBtnMode;
    private boolean mIsIconWithoutTitle;
    private boolean mIsHideIcon = false;
    /**
     * Collected during the style loop and applied after it, because where the margin goes depends
     * on mIsLeftLabel and on the container's layout params.
     */
    private ValueMarginStyle mValueMarginStyle = null;
    private LabelMarginStyle mLabelMarginStyle = null;

    /**
     * Read once when the view is built; later theme changes do not update it.
     */
    private boolean isDarkModeEnable = InstanceManager.isDarkModeEnable();
    /**
     * The hint button appears only when this URL, a model hint and a non-VIEW state are all
     * present.
     */
    private String mHintIconURL = null;
    /**
     * Selects the password stub in checkEditText, so it only takes effect if set before the edit
     * text is first inflated.
     */
    private boolean mIsSymbolsToAsterisksEnable = false;
    /**
     * Non-null only when the password stub was used; updateEditTextWithButton then sizes this
     * wrapper instead of the inner edit text.
     */
    TextInputLayout mTextInputLayoutPass = null;
    /**
     * Set by ForcedViewStyle; it disables the edit text in showEditText and hides the mandatory
     * marker through isMandatoryVisible.
     */
    private boolean mIsForcedView = false;

    /**
     * Per-language values gathered while editing: setText merges remote values into it, onSaveData
     * writes the current language's entry, getSubmitData returns it, and clear replaces it.
     */
    private TextLocaleFormDataModel mSavedData;
    private TextPaint mTextPaint;
    private int oldStylesHash = -1;
    private boolean areStylesChecked;
    /**
     * Both limits are copied from the model once at construction and used only by validate, so
     * later model changes do not move them.
     */
    private final int minCount;
    private final int maxCount;

    public TextFormView(final FormEntity aFormEntity, Context aActivityContext, FormViewProvider aFormViewProvider, IFormEventsHandler aFoEventsHandler) {
        super(aFormEntity);
        // Limits are read before anything else so validate has them even if no data ever arrives.
        minCount = aFormEntity.getModel().getMinCharLength();
        maxCount = aFormEntity.getModel().getMaxCharLength();
        mSavedData = new TextLocaleFormDataModel();
        mFormViewProvider = aFormViewProvider;
        mRichTextHandler = new RichTextHandler();
        mFormEventsHandler = aFoEventsHandler;
        // The first classification with symbolic name "default_value" supplies the default text;
        // the loop stops there, so later duplicates are ignored.
        List<Classification> classificationsHierarchy = aFormEntity.getModel().getClassificationsHierarchy();
        if (classificationsHierarchy != null) {
            for (Classification aClassification : classificationsHierarchy) {
                if ("default_value".equals(aClassification.getClassificationSymbolicName())) {
                    aFormEntity.setDefaultValue(aClassification.getValueAsString());
                    break;
                }
            }
        }

        // Each new data set recomputes the form-title flag from scratch, so a model that dropped
        // FormTitleStyle clears it, and then rebuilds and refreshes the whole view.
        aFormEntity.setOnDataSetListener(aFormModel -> {
            mIsFormTitleStyle = false;
            Optional<FormTitleStyle> aOptionalIFormStyle = getModel().getStyle(FormTitleStyle.class);
            mIsFormTitleStyle = aOptionalIFormStyle.isPresent() && aOptionalIFormStyle.get().getValue();
            invalidateView();
            updateView();
        });
        // The binding is inflated without a parent; the caller attaches mView later through
        // getView.
        LayoutInflater aLayoutInflater = (LayoutInflater) aActivityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = FormViewTextBinding.inflate(aLayoutInflater);
        // Pending bindings run at once so the dark-mode variable is reflected in the layout before
        // any widget below is read or styled.
        mBinding.setDarkModeEnable(isDarkModeEnable);
        mBinding.executePendingBindings();
        // Email fields get clickable email links in the read-only text; URL fields are forced to
        // one line.
        if (aFormEntity.getModel().getTypeName() == FormFieldModel.TypeName.EMAIL) {
            Linkify.addLinks(mBinding.text, Linkify.EMAIL_ADDRESSES);
            mBinding.text.setLinksClickable(true);
        } else if (aFormEntity.getModel().getTypeName() == FormFieldModel.TypeName.URL) {
            mBinding.text.setSingleLine(true);
        }
        // Multi-line fields fall back to a line-height multiplier of 1 when no
        // LineHeightMultiplierStyle is present; every other type is single-line.
        if (aFormEntity.getModel().getTypeName().equals(FormFieldModel.TypeName.MULTI_LINE_TEXT)) {
            Optional<IStyle> lineHeightMultiplierStyle = Stream.of(aFormEntity.getModel().getStyles()) //todo copypaste
                    .filter(prive -> prive instanceof LineHeightMultiplierStyle).findFirst();
            if (lineHeightMultiplierStyle.orElse(null) == null)
                mBinding.text.applyLineHeightMultiplier(1);
        } else {
            mBinding.text.setSingleLine(true);
        }

        // Taps on the read-only value are forwarded to the events handler with this view as the
        // source.
        mBinding.text.setOnClickListener(view -> {
            if (mFormEventsHandler != null) {
                mFormEventsHandler.onClick(this);
            }
        });
        mView = mBinding.getRoot();
        // The copy action takes the current-language value, returns at once if there is none, and
        // places it on the clipboard after passing it through appendWithBaseUrl.
        mBinding.setOnCopyClick(view -> {
            ClipboardManager clipboard = (ClipboardManager)
                    aActivityContext.getSystemService(Context.CLIPBOARD_SERVICE);

            String textData = getStringData();
            if (textData == null) return;

            CharSequence message = App.getApplication(aActivityContext).getStringResources().getString(SR.copied);
            // Only a click made while the button does not already read "copied" swaps the label
            // and posts the two-second reset, so repeated clicks inside that window do not stack
            // extra resets.
            if (!mBinding.valueCopyBtn.getText().equals(message)) {
                mBinding.valueCopyBtn.setTextCompat(SR.copied);
                mBinding.valueCopyBtn.postDelayed(() -> {
                    // The delayed reset checks the binding first, since it may run after the
                    // binding is gone.
                    if (mBinding != null)
                        mBinding.valueCopyBtn.setTextCompat(SR.copy_message);
                }, DateTimeUtils.secondsToMillis(2L));
            }

            String prettyCopViewVAlue = SynergySDK.getInstance().appendWithBaseUrl(textData);
            // The same prepared string serves as both the clip label and the clip text.
            ClipData clip = ClipData.newPlainText(prettyCopViewVAlue, prettyCopViewVAlue);
            clipboard.setPrimaryClip(clip);
        });
        mRoot = mBinding.rootContainer;
        mText = mBinding.text;
        // Padding is applied only after mText is assigned, since applyTextPaddings reads it.
        applyTextPaddings();
        mBottomestSeparator = mBinding.bottomestSeparator;
        mTopSeparator = mBinding.topSeparator;
        mBottomSeparator = mBinding.bottomSeparator;

        // The left-label decision has to come before inflation: a left label or icon-only label
        // inflates the left stub, and only when neither applies and the field has a title is the
        // top title inflated.
        testNeedLeftLabel();
        mIsIconWithoutTitle = getModel().getStyle(IconWithoutTitle.class).isPresent();
        if (mIsLeftLabel || mIsIconWithoutTitle) {
            inflateLeftLabel();
        }
        if (!mIsLeftLabel && !mIsIconWithoutTitle && hasTitle()) {
            inflateTitle();
        }
        // Fills the name and icon into whichever label stubs were just inflated; with neither
        // inflated these calls do nothing.
        setTitle();
        setTitleIcon();
        // When a child entity gets data, this field re-renders from its own data, because the
        // view-mode helper appends the children's values after the parent text.
        Stream.of(aFormEntity.getChildFormEntities()).forEach(childEntity -> childEntity.setOnDataSetListener(data -> {
            if (data instanceof TextLocaleFormDataModel) {
                setText(((TextLocaleFormDataModel) getData()));
            } else if (data instanceof LabeledFormDataModel) {
                setText(((LabeledFormDataModel) getData()));
            }
        }));
    }

    public FormViewTextBinding getBinding() {
        return mBinding;
    }

    /**
     * Styles are applied before the data is set so flags such as rich text and copy mode are known
     * when updateTextFromData renders the value; then the icon-only label is checked.
     */
    @Override
    public void bind(IFormDataModel aFormDataModel, List<? extends IStyle> styles) {
        if (styles != null) {
            applyStyles(styles);
        }
        getFormEntity().setData(aFormDataModel, false);
        updateTextFromData();
        checkIconWithoutTitleVisibility();
    }

    /**
     * A field with no default value takes its empty-state value as the default; if that gives a
     * value, only the text is refreshed and the full invalidateView pass is skipped.
     */
    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity) {
        super.setCurrentLangsEntity(currentLangsEntity);
        if (getFormEntity().getDefaultValue() == null) {
            getFormEntity().setDefaultValue(getEmptyStateValue());
            if (getFormEntity().getDefaultValue() != null) {
                updateTextFromData();
                return;
            }
        }
        invalidateView();
    }

    /**
     * Chooses the rendering by the data model's type. A plain string model is copied into both the
     * text view and any existing edit text.
     */
    private void updateTextFromData() {
        if (getData() instanceof TextLocaleFormDataModel) {
            setText(((TextLocaleFormDataModel) getData()));
        } else if (getData() instanceof LabeledFormDataModel) {
            setText(((LabeledFormDataModel) getData()));
        } else if (getData() instanceof StringFormDataModel) {
            mText.setText(((StringFormDataModel) getData()).getValue());
            if (mEditText != null)
                mEditText.setText(mText.text());
            checkVisibility();
        }
        // A missing model, or an empty text while a default exists, falls back to the default. For
        // example, data that renders "" with default "N/A" shows "N/A".
        if (getData() == null || ((TextUtils.isEmpty(mText.text())) && getFormEntity().getDefaultValue() != null)) {
            setTextEmptyValue();
            checkVisibility();
        }
    }

    /**
     * The default only goes into the read-only text; the edit text is always cleared, so while
     * editing the default is never submitted as typed input.
     */
    private void setTextEmptyValue() {
        if (getFormEntity().getDefaultValue() != null) {
            mText.setText(getFormEntity().getDefaultValue());
        } else {
            mText.setText("");
        }
        if (mEditText != null) {
            mEditText.setText("");
        }
    }

    /**
     * Only in the VIEW state: shows the left-label row with just its icon (name and mandatory
     * marker hidden) and hides the top title, inflating the left stub if needed.
     */
    private void checkIconWithoutTitleVisibility() {
        if (mIsIconWithoutTitle && getState().equals(ViewState.VIEW)) {
            if (mLeftLabelBinding == null)
                inflateLeftLabel();
            mLeftLabelBinding.getRoot().setVisibility(View.VISIBLE);
            mLeftLabelBinding.leftLabelTitle.setVisibility(View.GONE);
            mLeftLabelBinding.mandatoryLeftLabel.setVisibility(View.GONE);
            if (mTitleBinding != null)
                mTitleBinding.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Rebuild order: the edit text is inflated first outside VIEW so the following style pass can
     * reach it, then styles, text, QR, icon label, copy mode, title-only mode, and the buttons
     * that affect the edit text's width.
     */
    private void invalidateView() {
        if (!getState().equals(ViewState.VIEW))
            checkEditText();
        checkStyles();
        updateTextFromData();
        // The QR image is regenerated from the current-language value so it matches the refreshed
        // data.
        if (mIsInQrMode)
            showAsQr(getStringData());
        checkIconWithoutTitleVisibility();
        // In copy-button mode the binding shows the copy button and the plain value is hidden.
        if (getState() == ViewState.VIEW && mBinding != null) {
            mBinding.setIsValueCopyBtn(mIsCopyValueBtnMode);
            if (mIsCopyValueBtnMode) {
                mBinding.text.setVisibility(View.GONE);
            }
        }
        if (isShowTitleOnlyMode())
            showTitleOnly();
        checkComposer();
        checkHintBtn();
        updateEditTextWithButton();
        // Flushes the binding variables set above (copy, composer and hint visibility) so the
        // layout is current before the caller measures it.
        mBinding.executePendingBindings();
    }

    /**
     * Only the first labeled value is shown; an empty or null model falls back to
     * setTextEmptyValue.
     */
    protected void setText(LabeledFormDataModel aModel) {
        if (aModel != null && !aModel.isEmpty()) {
            // The movement method is cleared before linkifying, so text that no longer contains
            // links does not keep a link movement method from a previous value.
            mText.setMovementMethod(null);
            mText.setText(aModel.get(0).getValue());
            if (mEditText != null) {
                mEditText.setText(mText.text());
            }
            Linkify.addLinks(mText, Linkify.ALL);
        } else {
            setTextEmptyValue();
        }
        checkVisibility();
    }

    /**
     * Entries without a language id are first assigned the current language, which changes the
     * incoming model. The VIEW state then renders through Helper, while the other states merge the
     * values into mSavedData and fill the edit text.
     */
    protected void setText(TextLocaleFormDataModel aModel) {
        final Long localeLangId = getCurrentLanguageId().orElse(null);
        Optional.ofNullable(aModel).map(TextLocaleFormDataModel::getValue).ifPresent(list -> Stream.of(list)
                .filter(item -> item.getLangId() == null)
                .forEach(item -> item.setLangId(localeLangId)));
        Context ctx = mText.getContext();

        if (getState() == ViewState.VIEW) {
            Helper.setTextInViewMode(this, aModel, mText);
            setTitleColorBG();
        } else {
            // The edit text must exist before the hint, the text and the text-size lookup below
            // use it.
            checkEditText();
            Optional.ofNullable(aModel).ifPresent(model -> {
                mSavedData.setTid(model.getTid());
                List<StringMultilocaleDataContainer> remoteValue = model.getValue();
                if (remoteValue == null) return;

                // Remote values replace the saved list when it is null or empty; a list that
                // already has entries takes the merge branch below.
                if (mSavedData.getValue() == null || mSavedData.getValue().isEmpty()) {
                    mSavedData.setValue(model.getValue());
                } else {
                    // Only remote languages missing from the saved list are appended; saved
                    // entries are kept as they are. For example, saved [en:"a"] plus remote
                    // [en:"b", fr:"c"] gives [en:"a", fr:"c"].
                    List<StringMultilocaleDataContainer> temp = new ArrayList<>();
                    Stream.of(remoteValue)
                            .forEach(remoteLang -> Stream.of(mSavedData.getValue())
                                    .filter(savedLang -> savedLang.getLangId() != null
                                            && savedLang.getLangId().equals(remoteLang.getLangId()))
                                    .findFirst()
                                    .executeIfAbsent(() -> temp.add(remoteLang))
                            );
                    mSavedData.getValue().addAll(temp);
                }
            });

            // Ensures a non-null list so the hint and text lookups below always have something to
            // stream over.
            if (mSavedData.getValue() == null) {
                mSavedData.setValue(new ArrayList<>());
            }

            // Created once, sized from the edit text's current text size.
            if (mTextPaint == null) {
                mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                mTextPaint.setTextSize(this.mEditText.getTextSize());
            }
            // The hint is the saved value for the current language, cut to MAX_HINT_SIZE, or the
            // localized "type here" text when that language has no entry.
            CharSequence hint = Stream.of(mSavedData.getValue())
                    .filter(c -> c.getLangId() != null && c.getLangId().equals(localeLangId))
                    .findFirst()
                    .map(StringMultilocaleDataContainer::getValue)
                    .map(value -> value.length() > MAX_HINT_SIZE ? value.substring(0, MAX_HINT_SIZE) + "..." : value)
                    .orElse(App.getString(ctx, SR.type_here).toString());

            mEditText.setHint(hint);

            // Picks the first entry in the current language, or the first entry with any language
            // id when there is no current language; in mixed-language mode the first entry of any
            // kind matches. No match leaves the edit text empty.
            CharSequence text = Stream.of(mSavedData.getValue())
                    .filter(c -> (c.getLangId() != null && (c.getLangId().equals(localeLangId) || localeLangId == null))
                            || (getCurrentLangsEntity().isPresent() && getCurrentLangsEntity().get().isMixedLanguage()))
                    .findFirst()
                    .map(StringMultilocaleDataContainer::getValue)
                    .orElse(null);

            // Rich-text fields show parsed spans in the edit text instead of the raw markup.
            if (mIsRichText) {
                mEditText.setText(parseRichText(text != null ? text.toString() : null, mEditText));
            } else {
                mEditText.setText(text);
            }

        }
        // Visibility runs on both paths, since an empty VIEW value can hide the whole field.
        checkVisibility();
    }

    /**
     * In VIEW the whole title row gets a solid color (the dark form color or white); in the other
     * states only the title layout gets the form-field color resource for the theme.
     */
    private void setTitleColorBG() {
        if (mTitleBinding != null) {
            if (getState() == ViewState.VIEW) {
                mTitleBinding.getRoot().setBackgroundColor(
                        isDarkModeEnable ? ContextCompat.getColor(mText.getContext(), R.color.form_fields_color_dark) : Color.WHITE);
            } else {
                mTitleBinding.titleLayout.setBackgroundResource(!isDarkModeEnable ? R.color.form_fields_color : R.color.form_fields_color_dark);
            }
        }
    }

    /**
     * Parses the markup into spans and then lets the handler adjust the spans that depend on the
     * target view.
     */
    private Spanned parseRichText(String aText, TextView aTextVieW) {
        Spanned result = mRichTextHandler.parseRichText(aText, null);
        mRichTextHandler.updateTextViewDependableSpans(result, aTextVieW);
        return result;
    }

    /**
     * Runs the style pass on first display, or when the last check found the style list had
     * changed, before handing out the root view.
     */
    @Override
    public View getView(final ViewGroup aRoot) {
        if (!areStylesChecked)
            checkStyles();
        return mView;
    }

    /**
     * Hides only the value and keeps the field's root visible, so the label stays on screen.
     */
    @Override
    protected void showTitleOnly() {
        if (mBinding != null) {
            mBinding.text.setVisibility(View.GONE);
            mBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares the current style list's hash with the last one; with no change the pass is skipped
     * and marked checked. Otherwise every style flag is reset first, so a style removed from the
     * model stops having an effect.
     */
    private void checkStyles() {
        areStylesChecked = oldStylesHash == getModel().getStyles().hashCode();
        if (areStylesChecked) return;
        oldStylesHash = getModel().getStyles().hashCode();
        mIsForcedEditable = false;
        mIsSurveyStyle = false;
        mIsRichText = false;
        mIsInQrMode = false;
        mIsLeftLabel = false;
        mDecoration = Optional.empty();
        mHintIconURL = null;
        mIsSymbolsToAsterisksEnable = false;
        mTextInputLayoutPass = null;
        mIsForcedView = false;

        applyStyles(getModel().getStyles());

        areStylesChecked = true;
    }

    /**
     * Dispatch order matters: action-button drawables and icon margins are skipped, icon spacing,
     * the copy button and action buttons are handled next, then alignment, then any generic
     * StyleApplyHelper (tried on the root, then the text, then the edit text), and finally the
     * type-specific branches. Each early return stops a style from reaching later branches.
     */
    private void applyStyles(List<? extends IStyle> aStyles) {
        checkRichTextDefaultStyle(mText.getContext(), aStyles);
        mIsIconWithoutTitle = false;
        mIsCopyValueBtnMode = false;
        mValueMarginStyle = null;
        mLabelMarginStyle = null;
        Stream.of(aStyles).forEach(style -> {
            // Drawable styles for action buttons are not applied one by one; the ValueCopyBtn
            // branch collects every DrawableFormingStyle into one background.
            if (style instanceof ActionButtonStyle && style instanceof DrawableFormingStyle) return;
            // Icon margins are applied after the loop through applyIconMargin, once per inflated
            // icon.
            if (style instanceof IconMarginStyle) return;
            if (style instanceof IconLabelSpaceStyle) {
                SynergyDimension spaceSize = ((IconLabelSpaceStyle) style).getDimension();
                if (mTitleBinding != null)
                    mTitleBinding.setIconLabelSpace(spaceSize);
                if (mLeftLabelBinding != null)
                    mLeftLabelBinding.setIconLabelSpace(spaceSize);
                return;
            }

            // Copy mode is turned on, and all DrawableFormingStyle entries in the list are
            // combined into one generated background for the copy button; with none present, the
            // button keeps its own background.
            if (style instanceof ValueCopyBtn) {
                mIsCopyValueBtnMode = true;
                List<DrawableFormingStyle> drawableStyles = Stream.of(aStyles)
                        .filter(a -> a instanceof DrawableFormingStyle)
                        .map(a -> (DrawableFormingStyle) a)
                        .collect(ArrayList::new, List::add);
                if (CollectionsUtils.isNotEmpty(drawableStyles)) {
                    Drawable customBackground = DrawableGenerator.INSTANCE.fromStyles(mBinding.rootContainer.getContext(), drawableStyles);
                    mBinding.valueCopyBtn.setBackground(customBackground);
                }
                return;
            }

            // Other action-button styles go only to the copy button, and only when that button
            // supports them.
            if (style instanceof ActionButtonStyle) {
                if (style instanceof StyleApplyHelper) {
                    StyleApplyHelper styleApplyHelper = (StyleApplyHelper) style;
                    if (styleApplyHelper.isSupported(mBinding.valueCopyBtn))
                        styleApplyHelper.applyStyle(mBinding.valueCopyBtn);
                }
                return;
            }

            // Alignment styles are consumed here, including label alignments that
            // tryApplyAlignStyle does not apply.
            if (tryApplyAlignStyle(style)) return;
            // Label styles and HideIconStyle are left out so they reach their own branches below.
            // A style the root supports is applied there, and FillBg also colors the text and both
            // labels. Otherwise the style goes to the text (and to the edit text if it supports
            // it), or to the edit text alone. A style no target supports falls through to the type
            // checks.
            if (style instanceof StyleApplyHelper && !(style instanceof ILabelStyle || style instanceof HideIconStyle)) {
                StyleApplyHelper styleApplyHelper = (StyleApplyHelper) style;
                if (styleApplyHelper.isSupported(mRoot)) {
                    styleApplyHelper.applyStyle(mRoot);
                    if (style instanceof FillBg) {
                        FillBg fillBg = (FillBg) style;
                        fillBg.applyStyle(mBinding.text);
                        if (mTitleBinding != null)
                            mTitleBinding.titleLayout.applyBackgroundColorStyle(fillBg.getValue(), null);
                        if (mLeftLabelBinding != null)
                            mLeftLabelBinding.leftLabelTitle.applyBackgroundColorStyle(fillBg.getValue(), null);
                    }
                    return;
                } else if (styleApplyHelper.isSupported(mText)) {
                    // The flag is set here because this path returns before the later
                    // RichTextStyle branch.
                    if (style instanceof RichTextStyle) mIsRichText = true;
                    // Value margins are held back and placed after the loop, once the left-label
                    // state is known.
                    if (style instanceof ValueMarginStyle) {
                        mValueMarginStyle = (ValueMarginStyle) style;
                        return;
                    }
                    // The font size is checked against the whole style list before it is applied.
                    if (style instanceof IFontSizeStyle)
                        ((IFontSizeStyle) style).testCorrectFontSize(aStyles, mText.getContext());
                    styleApplyHelper.applyStyle(mText);
                    if (mEditText != null && styleApplyHelper.isSupported(mEditText)) {
                        styleApplyHelper.applyStyle(mEditText);
                    }
                    return;
                } else if (mEditText != null && styleApplyHelper.isSupported(mEditText)) {
                    styleApplyHelper.applyStyle(mEditText);
                    return;
                }
            }
            if (style instanceof ILabelStyle) {
                applyTitleStyle((ILabelStyle) style);
                if (style instanceof LabelMarginStyle)
                    mLabelMarginStyle = (LabelMarginStyle) style;
            } else if (style instanceof FontStyle) {
                // Only BOLD changes the typeface; other weights leave the current one in place.
                if (((FontStyle) style).getWeight() == FontStyle.Style.BOLD) {
                    mText.setTypeface(FontsHelper.getTypeFace(mView.getContext(), mView.getContext().getString(R.string.bold)));
                }
            } else if (style instanceof FormTitleStyle) {
                // A true form-title style turns the value into a heading: the title row is hidden,
                // the background is transparent, the text is large and bold, and the top separator
                // is hidden.
                if (((FormTitleStyle) style).getValue()) {
                    if (mTitleBinding != null)
                        mTitleBinding.getRoot().setVisibility(View.GONE);
                    mText.setBackgroundColor(ContextCompat.getColor(mText.getContext(), R.color.transparent));
                    mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mView.getContext().getResources().getDimensionPixelSize(R.dimen.forms_text_field_large_text_size));
                    mText.setTypeface(FontsHelper.getTypeFace(mView.getContext(), mView.getContext().getString(R.string.bold)));
                    mTopSeparator.setVisibility(View.GONE);
                }
            } else if (style instanceof GravityStyle) {
                // Only CENTER is handled; other gravity values leave the text gravity unchanged.
                if (((GravityStyle) style).getValue().equals(GravityStyle.Gravity.CENTER))
                    mText.setGravity(Gravity.CENTER_HORIZONTAL);
            } else if (style instanceof LeftLabelStyle) {
                mIsLeftLabel = true;
                updateLeftLabel();
            } else if (style instanceof TextAlign) {
                Integer gravity = ((TextAlign) style).getGravity();
                if (gravity != null) {
                    mText.setGravity(gravity);
                }
            } else if (style instanceof ForcedEditableStyle) {
                mIsForcedEditable = true;
            } else if (style instanceof SurveyStyle) {
                mIsSurveyStyle = true;
            } else if (style instanceof HintResourceStyle && mEditText != null) {
                CharSequence hintFromResource = App.getApplication(mEditText.getContext()).getStringResources().getString(((HintResourceStyle) style).getValue());
                mEditText.setHint(hintFromResource);
            } else if (style instanceof TextDecoration) {
                mDecoration = Optional.ofNullable(((TextDecoration) style).getValue());
            } else if (style instanceof HideIconStyle) {
                mIsHideIcon = true;
                if (mLeftLabelBinding != null)
                    ((HideIconStyle) style).applyStyle(mLeftLabelBinding.leftLabelTitleImage);
                if (mTitleBinding != null)
                    ((HideIconStyle) style).applyStyle(mTitleBinding.image);
            } else if (style instanceof RichTextStyle) {
                mIsRichText = true;
            } else if (style instanceof StringToQrStyle) {
                // QR mode draws at once from the current-language value.
                mIsInQrMode = true;
                showAsQr(getStringData());
            }  else if (style instanceof FillBg) {
                if (mBinding != null)
                    mBinding.text.setBackgroundColor(((FillBg) style).getValue());
                if (mTitleBinding != null)
                    mTitleBinding.title.setBackgroundColor(((FillBg) style).getValue());
                if (mLeftLabelBinding != null)
                    mLeftLabelBinding.leftLabelTitle.setBackgroundColor(((FillBg) style).getValue());
            } else if (style instanceof IconWithoutTitle) {
                mIsIconWithoutTitle = true;
            } else if (style instanceof DirectionStyle) {
                ((DirectionStyle) style).apply(mBinding.rootContainer);
            } else if (style instanceof HintIconStyle) {
                mHintIconURL = ((HintIconStyle) style).getValue();
            } else if (style instanceof SymbolsToAsterisksStyle) {
                mIsSymbolsToAsterisksEnable = true;
            } else if (style instanceof ForcedViewStyle) {
                mIsForcedView = true;
            }

        });

        // The margin goes to the text itself when there is a left label, when the container has no
        // layout params, or when its height is not wrap-content; otherwise it goes to the
        // container under the title.
        if (mValueMarginStyle != null) {
            ViewGroup.LayoutParams layoutParams = mBinding.underTitleContainer.getLayoutParams();
            if (mIsLeftLabel || layoutParams == null || layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                mValueMarginStyle.applyStyle(mText);
            } else {
                mValueMarginStyle.applyStyle(mBinding.underTitleContainer);
            }
        }

        // A label margin style, if any, is also applied to the left-label icon after the icon
        // margin.
        if (mLeftLabelBinding != null) {
            applyIconMargin(mLeftLabelBinding.leftLabelTitleImage);
            if (mLabelMarginStyle != null)
                mLabelMarginStyle.applyStyle(mLeftLabelBinding.leftLabelTitleImage);
        }
        if (mTitleBinding != null) {
            applyIconMargin(mTitleBinding.image);
        }
        tryUpdateTextViewWidthForRichText(aStyles);
        // The decoration is reapplied, or reset to NONE, on every pass so it always matches the
        // styles just applied.
        mDecoration.ifPresentOrElse(this::applyDecoration, this::removeDecoration);
    }

    /**
     * Widens the read-only text to match its parent only for rich text in VIEW with at most one
     * style, no left label and no copy button. For example, a style list holding just
     * RichTextStyle (size 1) qualifies, but adding any second style does not.
     */
    protected void tryUpdateTextViewWidthForRichText(
            List<? extends IStyle> aStyle
    ) {
        if (mIsRichText && getState() == ViewState.VIEW && aStyle.size() < 2 && mLeftLabelBinding == null && !mIsCopyValueBtnMode) {
            ViewGroup.LayoutParams textViewLayoutParams = mText.getLayoutParams();
            if (textViewLayoutParams != null) {
                textViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mText.setLayoutParams(textViewLayoutParams);
            }
        }
    }

    /**
     * Returns true for any horizontal or vertical align style that is not a label align, so the
     * caller stops processing it; a matching style that is also an ILabelStyle is consumed without
     * being applied.
     */
    private boolean tryApplyAlignStyle(IStyle aStyle) {
        if ((aStyle instanceof HAlignStyle || aStyle instanceof VAlignStyle)
                && !(aStyle instanceof LabelVAlign || aStyle instanceof LabelHAlign)) {//dont work for label
            if (!(aStyle instanceof ILabelStyle)) {//таким образом понимаем, где проверка для флексибл стиля
                if (aStyle instanceof HAlignStyle) {
                    HAlignStyle style = (HAlignStyle) aStyle;
                    // The alignment goes to both the container and the text so the value lines up
                    // the same way inside and outside its box.
                    style.applyStyle(mBinding.underTitleContainer);
                    style.applyStyle(mBinding.text);
                } else {
                    VAlignStyle style = (VAlignStyle) aStyle;
                    style.applyStyle(mBinding.underTitleContainer);
                    style.applyStyle(mBinding.text);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The label style is bound to each label that is currently inflated; labels inflated later do
     * not receive it.
     */
    private void applyTitleStyle(ILabelStyle aLabelStyle) {
        if (mTitleBinding != null)
            StylesBinder.INSTANCE.bindLabelStyle(aLabelStyle, mTitleBinding.title);
        if (mLeftLabelBinding != null)
            StylesBinder.INSTANCE.bindLabelStyle(aLabelStyle, mLeftLabelBinding.leftLabelTitle);
    }

    private void applyDecoration(TextDecoration.Decoration aDecoration) {
        mText.applyStyle(aDecoration);
    }

    private void removeDecoration() {
        // NONE clears any decoration left over from an earlier style pass.
        mText.applyStyle(TextDecoration.Decoration.NONE);
    }

    /**
     * The container shrinks to wrap-content unless the text already matches its parent width, and
     * the edit text is hidden.
     */
    private void showText() {
        mText.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mBinding.underTitleContainer.getLayoutParams();
        if (layoutParams != null && mText.getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mBinding.underTitleContainer.setLayoutParams(layoutParams);
        }
        if (mEditText != null) {
            mEditText.setVisibility(View.GONE);
        }
    }

    /**
     * The container is widened to full width, the edit text is inflated if needed, and it replaces
     * the text. Survey-style multi-line fields get a 120dp minimum height with top-start gravity;
     * all others reset the minimum to 0.
     */
    private void showEditText() {
        ViewGroup.LayoutParams layoutParams = mBinding.underTitleContainer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mBinding.underTitleContainer.setLayoutParams(layoutParams);
        }
        checkEditText();
        mText.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);
        if (mIsSurveyStyle && getModel().getTypeName() == FormFieldModel.TypeName.MULTI_LINE_TEXT) {
            int minHeight = DeviceUtils.convertDpToPixel(120, mEditText.getContext());
            mEditText.setMinHeight(minHeight);
            mEditText.setGravity(Gravity.TOP | Gravity.START);
        } else {
            mEditText.setMinHeight(0);
        }
        // A forced-view field still shows its edit text, but disabled.
        if (mIsForcedView) {
            mEditText.setEnabled(false);
        }
    }


    /**
     * The stub's params are set to full width before inflating, because the inflated view takes
     * over the stub's layout params.
     */
    private void inflateEditTextFromStub(ViewStub aEditTextStub) {
        if (aEditTextStub != null) {
            ViewGroup.LayoutParams layoutParams = aEditTextStub.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                aEditTextStub.setLayoutParams(layoutParams);
            }
            aEditTextStub.inflate();
        }
    }

    /**
     * Does nothing once an edit text exists. Otherwise it inflates the password stub when
     * asterisks are enabled, or the plain stub, and takes the edit text from it.
     */
    private void checkEditText() {
        if (mEditText == null) {
            if (mIsSymbolsToAsterisksEnable) {
                if (!mBinding.editTextPassStub.isInflated())
                    inflateEditTextFromStub(mBinding.editTextPassStub.getViewStub());
                mTextInputLayoutPass = (TextInputLayout) mBinding.editTextPassStub.getRoot();
                mEditText = (AbsEditText) mTextInputLayoutPass.getEditText();
            } else {
                if (!mBinding.editTextStub.isInflated())
                    inflateEditTextFromStub(mBinding.editTextStub.getViewStub());
                mEditText = (AbsEditText) mBinding.editTextStub.getRoot();
            }

            // The dark edit background goes on the container only when there is no left label.
            if (isDarkModeEnable && mLeftLabelBinding == null) {
                mBinding.underTitleContainer.setBackgroundResource(R.color.edittext_bg_dark_mode_color);
            }
            boolean isMultiLine = getFormEntity().getModel().getTypeName().equals(FormFieldModel.TypeName.MULTI_LINE_TEXT);
            // Single-line unless the field type is multi-line, matching the constructor's rule for
            // the read-only text.
            mEditText.setSingleLine(!isMultiLine);
            mEditText.setHintCompat(SR.type_here);
            // The default hint is set before styles are reapplied, so a HintResourceStyle can
            // override it, and so every edit-text style reaches the new view.
            applyStyles(getModel().getStyles());
        }
    }

    /**
     * The composer button is shown for rich text outside VIEW. Its click opens the big composer
     * only when the form is a Fragment, and the composed text replaces the edit text's contents.
     */
    protected void checkComposer() {
        mBinding.setIsComposerBtnVisible(mIsRichText && getState() != ViewState.VIEW);
        if (mBinding.getIsComposerBtnVisible()) {
            mBinding.composerBtn.setOnClickListener(v -> {
                Form form = getForm();
                checkEditText();
                if (form instanceof Fragment)
                    BigComposerFragment
                            .Companion
                            .showBigComposer(((Fragment) form).getChildFragmentManager(),
                                    mEditText.getText(), null, null, (text, attachedFile, widgetId)
                                            -> mEditText.setText(text), false, false);
            });
        }

        // Outside VIEW the edit text is guaranteed to exist after this call, even without a
        // composer.
        if (mEditText == null && getState() != ViewState.VIEW)
            checkEditText();
    }

    /**
     * When the composer or hint button is visible, the field shrinks to weight 0.9 with zero width
     * so the button shares the row; otherwise it takes weight 1. The layout params must be
     * LinearLayout params for the cast.
     */
    private void updateEditTextWithButton() {
        if (mEditText != null) {
            View fieldEditText = mTextInputLayoutPass != null ? mTextInputLayoutPass : mEditText;
            LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) fieldEditText.getLayoutParams();
            if (mBinding.getIsComposerBtnVisible() || mBinding.getIsHintBtnVisible()) {
                textLayoutParams.weight = 0.9f; //todo constatns
                textLayoutParams.width = 0;
            } else {
                textLayoutParams.weight = 1f;
            }
            fieldEditText.setLayoutParams(textLayoutParams);
        }
    }

    /**
     * The hint button needs a model hint, a hint icon URL and a non-VIEW state; its click shows
     * the hint text in a dialog.
     */
    protected void checkHintBtn() {
        String description = getModel().getRealModel().getHint();
        mBinding.setIsHintBtnVisible(description != null && mHintIconURL != null && getState() != ViewState.VIEW);

        if (mBinding.getIsHintBtnVisible()) {
            mBinding.hintIconBtn.setOnClickListener(view -> showDialog(description, mBinding.hintIconBtn.getContext()));
        }
    }

    /**
     * A left label is used when the model has LeftLabelStyle, or in VIEW when the entity asks for
     * its label to be shown as for a child view.
     */
    private void testNeedLeftLabel() {
        mIsLeftLabel = getModel().getStyle(LeftLabelStyle.class).isPresent() || (getFormEntity().isShowLabelAsForChildView() && getState() == ViewState.VIEW);
    }

    /**
     * Forced-view fields never show the mandatory marker, even if the model is mandatory.
     */
    private boolean isMandatoryVisible() {
        return !mIsForcedView && getModel().isMandatory();
    }

    /**
     * With a left label, the mandatory marker moves to it and the title's marker is hidden;
     * otherwise the separators are shown on request and the title carries the marker.
     */
    private void showTitleForEditAddState(boolean isShowSeparators) {
        if (mIsLeftLabel) {
            if (mLeftLabelBinding == null) {
                inflateLeftLabel();
            }
            if (mTitleBinding != null)
                mTitleBinding.mandatory.setVisibility(View.GONE);
            mLeftLabelBinding.mandatoryLeftLabel.setVisibility(isMandatoryVisible() ? View.VISIBLE : View.GONE);
        } else {
            if (isShowSeparators) {
                mTopSeparator.setVisibility(View.VISIBLE);
                mBottomSeparator.setVisibility(View.VISIBLE);
            }
            if (mTitleBinding != null)
                mTitleBinding.mandatory.setVisibility(isMandatoryVisible() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setState(ViewState aState) {
        // The base state is stored first, because every getState call below relies on it.
        super.setState(aState);
        boolean isNotAtView = aState != ViewState.VIEW;
        mBinding.setIsNotAtView(isNotAtView);

        // Leaving VIEW moves the title widgets back to top gravity, undoing the center-vertical
        // gravity applyMarginsAndPaddingForTitle sets in VIEW.
        if (isNotAtView) {
            if (mTitleBinding != null) {
                removeCenterVerticalFromView(mTitleBinding.image);
                removeCenterVerticalFromView(mTitleBinding.title);
                removeCenterVerticalFromView(mTitleBinding.mandatory);
            }
        }
        // Recomputed because the child-label rule depends on the new state.
        testNeedLeftLabel();

        switch (aState) {
            case ADD: {
                showEditText();
                showTitleForEditAddState(true);
                break;
            }
            // EDIT does what ADD does, then adds the title background and the edit-state top and
            // bottom padding on the read-only text.
            case EDIT: {
                showEditText();
                showTitleForEditAddState(true);
                setTitleColorBG();
                mText.setPadding(
                        mText.getPaddingLeft(),
                        mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_top),
                        mText.getPaddingRight(),
                        mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_bottom)
                );
                break;
            }
            // A QR field in VIEW only redraws its QR and breaks before the title and separator
            // changes below.
            case VIEW:
                if (mIsInQrMode) {
                    showAsQr(getStringData());
                    break;
                }
                // A forced-editable field keeps an edit text even in VIEW.
                if (mIsForcedEditable) {
                    mBinding.text.setVisibility(View.GONE);

                    showEditText();
                } else {
                    showText();
                }
                if (mTitleBinding != null) {
                    setTitleColorBG();
                    mTitleBinding.setIsNotAtView(false);
                    // Flexible content gets a wrap-content title row with cleared vertical
                    // padding; otherwise the row takes the fixed title-bar height.
                    Boolean isFlexible = hasContentFlexibleStyle();
                    mTitleBinding.setIsClearVertPadding(isFlexible);
                    // Survey style lets the title wrap up to 100 lines with 10dp bottom padding,
                    // instead of one line.
                    if (mIsSurveyStyle) {
                        mTitleBinding.titleLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        int bottomPadding = DeviceUtils.convertDpToPixel(10, mBinding.getRoot().getContext());
                        mTitleBinding.titleLayout.setPadding(0, 0, 0, bottomPadding);
                        mTitleBinding.titleLayout.setLayoutParams(mTitleBinding.titleLayout.getLayoutParams());
                        mTitleBinding.title.setMaxLines(100);
                    } else {
                        ViewGroup.LayoutParams lp = mTitleBinding.titleLayout.getLayoutParams();
                        if (isFlexible) {
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            lp.height = mRoot.getContext().getResources().getDimensionPixelSize(R.dimen.forms_title_bar_height);
                        }
                        mTitleBinding.titleLayout.setLayoutParams(lp);
                        mTitleBinding.titleLayout.setPadding(0, 0, 0, 0);
                        mTitleBinding.title.setMaxLines(1);
                    }
                }
                // In VIEW the mandatory marker is shown only on the title of a mandatory
                // forced-editable field; left labels never show it here.
                if (mIsLeftLabel) {
                    if (mLeftLabelBinding != null)
                        mLeftLabelBinding.mandatoryLeftLabel.setVisibility(View.GONE);
                } else if (mTitleBinding != null) {
                    if (mIsForcedEditable) {
                        mTitleBinding.mandatory.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.GONE);
                    } else {
                        mTitleBinding.mandatory.setVisibility(View.GONE);
                    }
                }
                // In VIEW the top separator is hidden, the bottom one is shown only for survey
                // style, and the bottom-most one only for forced-editable fields.
                mTopSeparator.setVisibility(View.GONE);
                mBottomSeparator.setVisibility(mIsSurveyStyle ? View.VISIBLE : View.GONE);
                mBottomestSeparator.setVisibility(mIsForcedEditable ? View.VISIBLE : View.GONE);
                break;
        }
        // mIsInQrMode only becomes true inside showAsQr or right before calling it, so the QR view
        // is already inflated when it is hidden here on leaving VIEW.
        if (!aState.equals(ViewState.VIEW) && mIsInQrMode) {
            mIsInQrMode = false;
            mQrImageView.setVisibility(View.GONE);
        }
        // The form-title style hides the title only in VIEW; in other cases the title is inflated
        // on demand and shown only when the field has one.
        if (mIsFormTitleStyle && aState.equals(ViewState.VIEW)) {
            if (mTitleBinding != null)
                mTitleBinding.getRoot().setVisibility(View.GONE);
        } else {
            if (!mIsIconWithoutTitle && !mIsLeftLabel && hasTitle() && mTitleBinding == null) {
                inflateTitle();
            }
            if (mTitleBinding != null)
                mTitleBinding.titleLayout.setVisibility(hasTitle() ? View.VISIBLE : View.GONE);
        }

        // Icon-only mode in VIEW shows the left-label row with just the icon and hides the title.
        if (mIsIconWithoutTitle && aState.equals(ViewState.VIEW)) {
            if (mLeftLabelBinding == null) {
                inflateLeftLabel();
            }
            mLeftLabelBinding.leftLabelLayout.setVisibility(View.VISIBLE);
            mLeftLabelBinding.leftLabelTitle.setVisibility(View.GONE);
            mLeftLabelBinding.mandatoryLeftLabel.setVisibility(View.GONE);
            if (mTitleBinding != null)
                mTitleBinding.getRoot().setVisibility(View.GONE);
        }

        // Margins and the left label are refreshed last so they reflect the final visibility and
        // state chosen above.
        applyMarginsAndPaddingForTitle();
        updateLeftLabel();


    }

    /**
     * Enters QR mode, hides the text and the left label, and sizes the image square at 60% of the
     * screen width (a 1080px-wide screen gives 648px). The image stays hidden for empty content or
     * outside VIEW, and an encoding failure is only logged.
     */
    private void showAsQr(String aQrContent) {
        mIsInQrMode = true;
        mText.setVisibility(View.GONE);
        if (mLeftLabelBinding != null)
            mLeftLabelBinding.getRoot().setVisibility(View.GONE);
        inflateQr();
        boolean isQrHidden = TextUtils.isEmpty(aQrContent) || getState() != ViewState.VIEW;

        int qrSize = (int) (DeviceUtils.getScreenSize(mView.getContext()).x * 0.6F);
        // Layout is requested only when the size actually changes.
        if (mQrImageView.getLayoutParams().width != qrSize) {
            mQrImageView.getLayoutParams().width = qrSize;
            mQrImageView.getLayoutParams().height = qrSize;
            mQrImageView.requestLayout();
        }
        mQrImageView.setVisibility(isQrHidden ? View.GONE : View.VISIBLE);
        try {
            if (!isQrHidden) {
                Bitmap qrImage = BitmapUtils.INSTANCE.stringToQrImage(aQrContent, qrSize);
                mQrImageView.setImageBitmap(qrImage);
            }
        } catch (WriterException pE) {
            Timber.e(pE);
        }
    }

    /**
     * The QR view reference is taken only on the first inflation.
     */
    private void inflateQr() {
        if (!mBinding.qrImageViewStub.isInflated()) {
            mBinding.qrImageViewStub.getViewStub().inflate();
            mQrImageView = (ImageView) mBinding.qrImageViewStub.getRoot();
        }
    }

    /**
     * Returns null for non-locale data or when there is no current language. Otherwise it gives
     * the first value in the current language, or the first entry of any language in
     * mixed-language mode. Entries with no language id are first assigned the current language,
     * which changes the data model.
     */
    private String getStringData() {
        Long localeLangId = getCurrentLanguageId().orElse(null);
        if (!(getData() instanceof TextLocaleFormDataModel)) return null;

        Optional<List<StringMultilocaleDataContainer>> dataSelectorStream =
                Optional.ofNullable(((TextLocaleFormDataModel) getData())).map(TextLocaleFormDataModel::getValue);


        dataSelectorStream.ifPresent(list -> Stream.of(list)
                .filter(item -> item.getLangId() == null)
                .forEach(item -> item.setLangId(localeLangId)));

        Stream<StringMultilocaleDataContainer> selectorStream = localeLangId == null
                ? Optional.<StringMultilocaleDataContainer>empty().stream()
                : dataSelectorStream.stream().flatMap(Stream::of)
                .filter(alpha -> (alpha.getLangId() != null && alpha.getLangId().equals(localeLangId))
                        || (getCurrentLangsEntity().isPresent() && getCurrentLangsEntity().get().isMixedLanguage()));

        Optional<StringMultilocaleDataContainer> viewStringMultilocaleDataContainer = selectorStream.findFirst();

        return viewStringMultilocaleDataContainer.map(StringMultilocaleDataContainer::getValue).orElse(null);
    }

    /**
     * Inflates the title stub at most once and fills its name, icon and mandatory marker and its
     * margins straight away.
     */
    private void inflateTitle() {
        if (!mBinding.titleStub.isInflated()) {
            mBinding.titleStub.getViewStub().inflate();
            mTitleBinding = (StubFormTitleBinding) mBinding.titleStub.getBinding();
            setTitle();
            setTitleIcon();
            setMandatory();
            applyMarginsAndPaddingForTitle();
        }
    }

    /**
     * Same as inflateTitle for the left-label stub, except that margins are left to
     * updateLeftLabel.
     */
    private void inflateLeftLabel() {
        if (!mBinding.leftLabelStub.isInflated()) {
            mBinding.leftLabelStub.getViewStub().inflate();
            mLeftLabelBinding = (StubFormLeftLabelBinding) mBinding.leftLabelStub.getBinding();
            setTitle();
            setTitleIcon();
            setMandatory();
        }
    }

    private void setTitle() {
        if (mLeftLabelBinding != null)
            mLeftLabelBinding.leftLabelTitle.setText(getModel().getName());
        if (mTitleBinding != null)
            mTitleBinding.title.setText(getModel().getName());
    }

    /**
     * The model's image is loaded into each inflated label icon; the listener receives the
     * hide-icon flag for that icon.
     */
    private void setTitleIcon() {
        ImageData imageData = ImageData.ofImaginable(getModel());
        if (mLeftLabelBinding != null)
            Glide.with(mLeftLabelBinding.leftLabelTitleImage.getContext())
                    .load(imageData)
                    .listener(new HideImageRequestListener(mLeftLabelBinding.leftLabelTitleImage, mIsHideIcon))
                    .into(mLeftLabelBinding.leftLabelTitleImage);

        if (mTitleBinding != null)
            Glide.with(mTitleBinding.image.getContext())
                    .load(imageData)
                    .listener(new HideImageRequestListener(mTitleBinding.image, mIsHideIcon))
                    .into(mTitleBinding.image);
    }

    /**
     * Both markers show only outside VIEW for a mandatory field that is not force-viewed.
     */
    private void setMandatory() {
        if (mLeftLabelBinding != null)
            mLeftLabelBinding.mandatoryLeftLabel.
                    setVisibility(getState() != ViewState.VIEW && isMandatoryVisible() ? View.VISIBLE : View.GONE);
        if (mTitleBinding != null)
            mTitleBinding.mandatory.
                    setVisibility(getState() == ViewState.VIEW || !isMandatoryVisible() ? View.GONE : View.VISIBLE);
    }

    /**
     * With a left label or icon-only mode, the left label is inflated if needed and the title is
     * hidden. Outside VIEW it gets the mandatory marker and 20.4dp top padding; in VIEW it gets no
     * padding and the standard start margin. Otherwise any existing left label is hidden.
     */
    protected void updateLeftLabel() {
        Context context = mBinding.getRoot().getContext();
        if (mIsLeftLabel || mIsIconWithoutTitle) {
            if (mLeftLabelBinding == null) {
                inflateLeftLabel();
            }
            if (!(getState() == ViewState.VIEW)) {
                mLeftLabelBinding.mandatoryLeftLabel
                        .setVisibility(isMandatoryVisible() ? View.VISIBLE : View.GONE);
                mLeftLabelBinding.leftLabelLayout.setPadding(0, DeviceUtils.convertDpToPixel(20.4f, context), 0, 0);
            } else {
                mLeftLabelBinding.mandatoryLeftLabel.setVisibility(View.GONE);
                mLeftLabelBinding.leftLabelLayout.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLeftLabelBinding.leftLabelTitle.getLayoutParams();
                layoutParams.setMarginStart(getDimen(R.dimen.forms_title_left_padding));
                mLeftLabelBinding.leftLabelTitle.setLayoutParams(layoutParams);
            }
            if (mTitleBinding != null)
                mTitleBinding.getRoot().setVisibility(View.GONE);
            mLeftLabelBinding.getRoot().setVisibility(View.VISIBLE);
            // Icon-only mode, or a field with no title, hides the label text and the mandatory
            // marker, leaving just the icon.
            if (mIsIconWithoutTitle || !hasTitle()) {
                mLeftLabelBinding.leftLabelTitle.setVisibility(View.GONE);
                mLeftLabelBinding.mandatoryLeftLabel.setVisibility(View.GONE);
            } else
                mLeftLabelBinding.leftLabelTitle.setVisibility(View.VISIBLE);
            setTitle();
            setTitleIcon();
        } else if (mLeftLabelBinding != null)
            mLeftLabelBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * Saves the current language's text first, and fills a null tid with an empty string.
     */
    @Override
    public IFormDataModel getSubmitData() {
        onSaveData();
        if (mSavedData.getTid() == null) mSavedData.setTid("");
        return mSavedData;
    }

    /**
     * Length comes from the visible edit text, or else from the read-only text. Checks run in
     * order (minimum, maximum, mandatory, pattern) and the first failure wins; for example, with a
     * minimum of 3, "ab" gets the minimum-length error even if the field is mandatory and
     * empty-checked.
     */
    @Override //todo move logic to model
    public Optional<CharSequence> validate(boolean enableMandatory) {
        int textValueAsString;
        if (mEditText != null && mEditText.getVisibility() == View.VISIBLE)
            textValueAsString = mEditText.getText().length();
        else {
            textValueAsString = mText.getText().length();
        }
        Context ctx = mBinding.getRoot().getContext();
        CharSequence errorMessage = null;
        int minLimit = minCount;
        // Forced-editable fields use the model's minimum answer length in place of the minimum
        // character count when it is non-zero.
        if (getModel().getStyle(ForcedEditableStyle.class).isPresent() && getModel().getMinimumAnswerLength() != 0)
            minLimit = getModel().getMinimumAnswerLength();

        if (textValueAsString < minLimit) {
            errorMessage = App.getString(ctx, SR.min_char_limit_text, getModel().getName(), minLimit);
        } else if (textValueAsString > maxCount) {
            errorMessage = App.getString(ctx, SR.max_char_limit_text, getModel().getName(), maxCount);
        } else if (getModel().isMandatory() && textValueAsString == 0 && enableMandatory) {
            errorMessage = App.getString(ctx, SR.mandatory_field_text, getModel().getName());
        } else if (getModel().isMandatory() &&
                (getModel().getTypeName() == FormFieldModel.TypeName.EMAIL ||
                        getModel().getTypeName() == FormFieldModel.TypeName.URL || getModel().getTypeName() == FormFieldModel.TypeName.PHONE) &&
                mEditText != null) {//todo email validation
            Pattern targetPattern = ValidationUtils.INSTANCE.getPatternForField(getModel());
            String stringFieldValue = mEditText.getText() == null ? "" : String.valueOf(mEditText.getText());
            if (targetPattern != null && ValidationUtils.INSTANCE.isNotValid(stringFieldValue, targetPattern)) {
                errorMessage = ValidationUtils.INSTANCE.getValidationErrorForField(ctx, getModel());
            }
        }
        if (errorMessage != null) {
            return Optional.of(errorMessage);
        }
        return Optional.empty();
    }

    @Override
    public Boolean doSomethingOnErrorValidate() {
        // Always false.
        return false;
    }

    /**
     * Survey style always shows both bottom separators. Otherwise the bottom separator shows
     * outside VIEW, and the bottom-most one for the last field outside VIEW. An empty VIEW value
     * hides the whole field unless it is forced editable or in title-only mode, and the base
     * visibility check runs only when the field stays visible.
     */
    @Override
    protected void checkVisibility() {
        if (mIsSurveyStyle) {
            mBottomestSeparator.setVisibility(View.VISIBLE);
            mBottomSeparator.setVisibility(View.VISIBLE);
        } else {
            mBottomSeparator.setVisibility(getState() == ViewState.VIEW ? View.GONE : View.VISIBLE);
            if (getState() != ViewState.VIEW && isLast()) {
                mBottomestSeparator.setVisibility(View.VISIBLE);
            }
        }

        if (mIsFormTitleStyle && getState().equals(ViewState.VIEW) && mTitleBinding != null)
            mTitleBinding.getRoot().setVisibility(View.GONE);
        if (getState() == ViewState.VIEW && TextUtils.isEmpty(mText.getText()) && !mIsForcedEditable && !isShowTitleOnlyMode()) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            super.checkVisibility();
        }
    }

    /**
     * Runs only when there is a current language. It updates that language's entry, or appends a
     * new one, from: HTML serialized from the edit text for rich text; the read-only text in VIEW
     * with no edit text; otherwise the edit text. For example, typing "hi" with language id 2
     * stores or updates the entry for 2 as "hi".
     */
    @Override
    public void onSaveData() {
        getCurrentLanguageId().ifPresent(langId -> {
            if (mSavedData.getValue() == null)
                mSavedData.setValue(new ArrayList<>());

            Optional<StringMultilocaleDataContainer> findInData = Stream.of(mSavedData.getValue())
                    .filter(alpha -> alpha.getLangId() != null && alpha.getLangId().equals(langId))
                    .findFirst();

            if (findInData.isPresent()) {
                if (mIsRichText && mEditText != null) {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(mEditText.getText());
                    // Escaping runs on the copied builder before serialization, so the edit text
                    // itself is left unchanged.
                    HtmlUtils.INSTANCE.escape(stringBuilder);
                    findInData.get().setValue(mRichTextHandler.getParser().toHtml(stringBuilder));
                } else if (getState() == ViewState.VIEW && mEditText == null) {
                    findInData.get().setValue(mText != null ? mText.text() : null);
                } else {
                    findInData.get().setValue(mEditText != null ? mEditText.text() : null);
                }
            } else {
                if (mIsRichText && mEditText != null) {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(mEditText.getText());
                    HtmlUtils.INSTANCE.escape(stringBuilder);
                    mSavedData.getValue().add(new StringMultilocaleDataContainer(langId, mRichTextHandler.getParser().toHtml(stringBuilder)));
                } else if (getState() == ViewState.VIEW && mEditText == null) {
                    mSavedData.getValue().add(new StringMultilocaleDataContainer(langId, mText != null ? mText.text() : null));
                } else {
                    mSavedData.getValue().add(new StringMultilocaleDataContainer(langId, mEditText != null ? mEditText.text() : null));
                }
            }
        });
    }

    @Override
    public void clear() {
        // Drops all saved per-language values; the view-mode helper calls this, so rendering in
        // VIEW discards earlier unsaved edits.
        mSavedData = new TextLocaleFormDataModel();
    }

    protected int getAsDp(float aDp) {
        return DeviceUtils.convertDpToPixel(aDp, mView.getContext());
    }

    protected int getDimen(final int aDimen) {
        return mView.getContext().getResources().getDimensionPixelSize(aDimen);
    }

    /**
     * Builds the read-only text for a field: its current-language value, or the first entry in
     * mixed-language mode, or "" when there is no language. Each child whose data is locale text
     * then adds a space plus its matching value, so a parent "John" with a child "Smith" shows
     * "John Smith".
     */
    public static class Helper {
        public static void setTextInViewMode(TextFormView aFormView, TextLocaleFormDataModel aViewData, AbsTextView aTextView) {
            final Long localeLangId = aFormView.getCurrentLanguageId().orElse(null);
            Optional<List<StringMultilocaleDataContainer>> dataSelectorStream =
                    Optional.ofNullable(aViewData).map(TextLocaleFormDataModel::getValue);

            dataSelectorStream.ifPresent(list -> Stream.of(list)
                    .filter(item -> item.getLangId() == null)
                    .forEach(item -> item.setLangId(localeLangId)));
            // Saved edit data is reset before view-mode text is shown.
            aFormView.clear();
            Stream<StringMultilocaleDataContainer> selectorStream = localeLangId == null
                    ? Optional.<StringMultilocaleDataContainer>empty().stream()
                    : dataSelectorStream.stream().flatMap(Stream::of)
                    .filter(alpha -> (alpha.getLangId() != null && alpha.getLangId().equals(localeLangId))
                            || (aFormView.getCurrentLangsEntity().isPresent() && aFormView.getCurrentLangsEntity().get().isMixedLanguage()));

            Optional<StringMultilocaleDataContainer> viewStringMultilocaleDataContainer = selectorStream.findFirst();
            String viewText = viewStringMultilocaleDataContainer.map(StringMultilocaleDataContainer::getValue).orElse("");
            SpannableStringBuilder viewSpannableStringBuilder = new SpannableStringBuilder();
            viewSpannableStringBuilder.append(viewText);
            if (CollectionsUtil.isNotEmpty(aFormView.getFormEntity().getChildFormEntities()))
                for (FormEntity childFormFntity : aFormView.getFormEntity().getChildFormEntities()) {
                    IFormDataModel childFormDataModel = childFormFntity.getData();
                    // Children with any other data model add nothing, not even the separating
                    // space.
                    if (!(childFormDataModel instanceof TextLocaleFormDataModel))
                        continue;
                    viewSpannableStringBuilder.append(" ");
                    TextLocaleFormDataModel childTextLocaleFormDataModel = (TextLocaleFormDataModel) childFormDataModel;
                    Stream.of(childTextLocaleFormDataModel.getValue())
                            .filter(item -> item.getLangId() == null)
                            .forEach(item -> item.setLangId(localeLangId));
                    Stream.of(childTextLocaleFormDataModel.getValue())
                            .filter(alpha -> (alpha.getLangId() != null && alpha.getLangId().equals(localeLangId))
                                    || (aFormView.getCurrentLangsEntity().isPresent() && aFormView.getCurrentLangsEntity().get().isMixedLanguage())).findFirst()
                            .executeIfPresent(stringMultilocaleDataContainer -> viewSpannableStringBuilder.append(stringMultilocaleDataContainer.getValue()));
                }

            aTextView.resetOneTimeTextHandlers();
            // The composed builder is set as normal (not editable) text.
            aTextView.setText(viewSpannableStringBuilder, TextView.BufferType.NORMAL);
        }
    }

    /**
     * The title's start margin is 0 when a visible icon exists and no mandatory marker shows, the
     * after-mandatory margin when the marker shows, and the standard left padding otherwise. In
     * VIEW, the title, icon and marker are also vertically centered and the icon gets a 19.2dp
     * start margin.
     */
    protected void applyMarginsAndPaddingForTitle() {
        if (mTitleBinding != null) {
            mTitleBinding.titleLayout.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleBinding.title.getLayoutParams();
            boolean isMandatoryVisible = isMandatoryVisible() && getState() != ViewState.VIEW;
            if (!mIsHideIcon && (getModel().getRealModel().getImageUrl() != null) && !isMandatoryVisible) {
                layoutParams.setMarginStart(0);
            } else if (isMandatoryVisible) {
                layoutParams.setMarginStart(getDimen(R.dimen.forms_title_left_after_mandatory_margin));
            } else {
                layoutParams.setMarginStart(getDimen(R.dimen.forms_title_left_padding));
            }
            if (getState() == ViewState.VIEW) {
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
            }
            mTitleBinding.title.setLayoutParams(layoutParams);
            if (getState() == ViewState.VIEW) {
                LinearLayout.LayoutParams imageViewLayoutParams = (LinearLayout.LayoutParams) mTitleBinding.image.getLayoutParams();
                imageViewLayoutParams.setMarginStart(getAsDp(19.2f));
                imageViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                mTitleBinding.image.setLayoutParams(imageViewLayoutParams);
                LinearLayout.LayoutParams mandatoryImageViewLayoutParams = (LinearLayout.LayoutParams) mTitleBinding.mandatory.getLayoutParams();
                mandatoryImageViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                mTitleBinding.mandatory.setLayoutParams(mandatoryImageViewLayoutParams);
            }
        }
    }

    protected void applyTextPaddings() {
        // Relative padding: start 16.7dp, top 8dp, end 20.8dp, bottom from the form dimension
        // resource.
        mText.setPaddingRelative(getAsDp(16.7f), getAsDp(8), getAsDp(20.8f), getDimen(R.dimen.form_text_view_text_padding_bottom));
    }

    /**
     * Resets the gravity to top; the view's layout params must be LinearLayout params for the
     * cast.
     */
    private void removeCenterVerticalFromView(View aView) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) aView.getLayoutParams();
        layoutParams.gravity = Gravity.TOP;
        aView.setLayoutParams(layoutParams);
    }

    /**
     * Only alignment styles from the parent are used, and only when this field's own styles have
     * none of the same class. For example, a parent HAlign is skipped when the field has its own
     * HAlign, but still applies when the field only has a VAlign.
     */
    @Override
    public void applyParentFormViewStyles(List<? extends IStyle> parentStyles) {
        for (IStyle style : parentStyles) {
            boolean isContainFromBaseStyles = false;
            for (IStyle thisModelStyle : getModel().getStyles()) {
                if (thisModelStyle.getClass() == style.getClass()) {
                    isContainFromBaseStyles = true;
                    break;
                }
            }
            if (!isContainFromBaseStyles) {
                tryApplyAlignStyle(style);
                mBinding.executePendingBindings();
            }
        }
    }

    protected String getTextValue() {
        // Reads the edit text while it is visible (empty string for null text), otherwise the
        // read-only text.
        return isEditMode() ? mEditText.getText() != null ? mEditText.getText().toString() : "" : mText.getText().toString();
    }

    protected Boolean isEditMode() {
        return mEditText != null && mEditText.getVisibility() == View.VISIBLE;
    }

}
