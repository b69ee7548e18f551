package co.galtefen.alsma.presentation.fragment.universal.form;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.MultiLocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.IconMarginStyle;
import co.galtefen.alsma.data.model.form.style.IconWithoutTitle;
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonStyle;
import co.galtefen.alsma.data.model.form.style.ad.FillBg;
import co.galtefen.alsma.data.model.form.style.ad.FontStyle;
import co.galtefen.alsma.data.model.form.style.ad.TextAlign;
import co.galtefen.alsma.data.model.form.style.ad.TextDecoration;
import co.galtefen.alsma.data.model.form.style.form.HideIconStyle;
import co.galtefen.alsma.data.model.form.style.general.ForcedEditableStyle;
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle;
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle;
import co.galtefen.alsma.data.model.form.style.general.SurveyStyle;
import co.galtefen.alsma.data.model.form.style.general.VAlignStyle;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.data.model.form.style.label.LabelHAlign;
import co.galtefen.alsma.data.model.form.style.label.LabelVAlign;
import co.galtefen.alsma.data.model.form.style.text.FormTitleStyle;
import co.galtefen.alsma.data.model.form.style.text.GravityStyle;
import co.galtefen.alsma.data.model.form.style.text.HintResourceStyle;
import co.galtefen.alsma.data.model.form.style.text.RichTextStyle;
import co.galtefen.alsma.data.model.form.style.wow.StringToQrStyle;
import co.galtefen.alsma.data.model.form.style.wow.ValueCopyBtn;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.data.utils.ValidationUtils;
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
import co.galtefen.alsma.utils.RichTextHandler;
import co.galtefen.alsma.utils.glide.HideImageRequestListener;
import co.galtefen.databinding.FormViewTextBinding;
import co.galtefen.databinding.StubFormLeftLabelBinding;
import co.galtefen.databinding.StubFormTitleBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Plays several FormView roles at once: a single view, a source of submit data, a validatable
 * field, a multi-language view and a binder fed with data and styles from outside.
 */
@SuppressLint("CheckResult")
public class UsernameFormView extends FormView implements FormView.SingleView,
        FormView.HasSubmitData,
        IValidateFormVew,
        FormView.MultiLanguageView,
        IFormBinder {
    /**
     * Longest saved value used as a hint before it is cut; a 150-character value becomes its first
     * 100 characters plus "...", 103 characters in all.
     */
    private static final int MAX_HINT_SIZE = 100;

    /**
     * Copied once from the model in the constructor; validate compares the text length against
     * these bounds and nothing here updates them later.
     */
    private int minCount;
    private int maxCount;
    private boolean areStylesChecked;
    private FormViewTextBinding mBinding;
    /**
     * Edit-mode buffer of per-language values: setText fills it, onSaveData writes the editor text
     * into it, getSubmitData returns it, and clear replaces it with an empty model.
     */
    private TextLocaleFormDataModel mSavedData = new TextLocaleFormDataModel();
    /**
     * Null until checkEditText inflates the editor stub, which happens on the first non-VIEW
     * render or when a forced-editable field is shown in VIEW state.
     */
    protected AbsEditText mEditText;
    protected StubFormTitleBinding mTitleBinding;
    protected StubFormLeftLabelBinding mLeftLabelBinding;
    protected ImageView mQrImageView;
    /**
     * Set by showAsQr and cleared only when setState moves to a state other than VIEW.
     */
    private boolean mIsInQrMode;
    private boolean mIsRichText;
    private Optional<TextDecoration.Decoration> mDecoration;
    private TextPaint mTextPaint;
    private boolean mIsForcedEditable;
    private boolean mIsFormTitleStyle;
    private boolean mIsLeftLabel;
    private boolean mIsSurveyStyle;
    protected View mView;
    protected StyleableRelativeLayout mRoot;
    protected ContentTextView mText;
    protected View mBottomestSeparator;
    protected View mTopSeparator;
    protected View mBottomSeparator;
    private FormViewProvider mFormViewProvider;
    private RichTextHandler mRichTextHandler;
    private boolean mIsCopyValueBtnMode;
    private boolean mIsHideIcon = false;
    //Icon without title
    private boolean mIsIconWithoutTitle;

    /**
     * Reads the length bounds, registers the data listener, inflates the layout, wires the copy
     * button, then chooses between the left label and the top title before filling in their text
     * and icon.
     */
    public UsernameFormView(FormEntity data, Context activityContext, FormViewProvider formViewProvider) {
        super(data);
        minCount = data.getModel().getMinCharLength();
        maxCount = data.getModel().getMaxCharLength();
        mFormViewProvider = formViewProvider;
        mRichTextHandler = new RichTextHandler();
        // When the entity receives a plain StringFormDataModel, wraps its value in a
        // TextLocaleFormDataModel with a single container for the current language, keeping the
        // original id, and stores that in the entity instead.
        data.setOnDataSetListener(formDataModel -> {
            if (formDataModel instanceof StringFormDataModel) {
                // Falls back to the SDK-wide language when the view has no current language yet.
                Long langId = (Long) getCurrentLanguageId().orElse(SynergySDK.getInstance().getLanguageId());
                TextLocaleFormDataModel form = new TextLocaleFormDataModel();
                List<StringMultilocaleDataContainer> list = new ArrayList<>(1);
                list.add(new StringMultilocaleDataContainer(langId, ((StringFormDataModel) formDataModel).getValue()));
                form.setValue(list);
                form.setId(((StringFormDataModel) formDataModel).getId());
                getFormEntity().setData(form, false);
            }
            // Cleared before the lookup so that a missing FormTitleStyle leaves the flag false;
            // invalidateView then redraws with the new data and flag.
            mIsFormTitleStyle = false;
            final Optional<FormTitleStyle> style = getModel().getStyle(FormTitleStyle.class);
            mIsFormTitleStyle = style.isPresent() && style.get().getValue();
            invalidateView();
        });
        // The layout is inflated with the activity context's inflater, so the views carry that
        // context's theme and resources.
        mBinding = FormViewTextBinding.inflate((LayoutInflater) activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        // Only EMAIL fields get clickable address links in the read-only text.
        if (data.getModel().getTypeName() == FormFieldModel.TypeName.EMAIL) {
            Linkify.addLinks(mBinding.text, Linkify.EMAIL_ADDRESSES);
            mBinding.text.setLinksClickable(true);
        }
        mView = mBinding.getRoot();

        // Copies the current-language value, after passing it through appendWithBaseUrl, with the
        // same string as clip label and text. The button reads "copied" for two seconds; a tap
        // while it already reads "copied" skips posting a second reset.
        mBinding.setOnCopyClick(view -> {
            ClipboardManager clipboard = (ClipboardManager) activityContext.getSystemService(Context.CLIPBOARD_SERVICE);
            String copyText = getStringData();
            if(copyText != null) {
                CharSequence copyBtnText = App.getApplication(activityContext).getStringResources().getString(SR.copied);
                if (mBinding.valueCopyBtn.getText().equals(copyBtnText) == false) {
                    mBinding.valueCopyBtn.setTextCompat(SR.copied);
                    mBinding.valueCopyBtn.postDelayed(() -> {
                        if (mBinding != null) {
                            mBinding.valueCopyBtn.setTextCompat(SR.copy_message);
                        }
                    }, DateTimeUtils.secondsToMillis(2L));
                }
                copyText = SynergySDK.getInstance().appendWithBaseUrl(copyText);
                ClipData clip = ClipData.newPlainText(copyText, copyText);
                clipboard.setPrimaryClip(clip);
            }
        });

        mRoot = mBinding.rootContainer;
        mText = mBinding.text;
        mBottomestSeparator = mBinding.bottomestSeparator;
        mTopSeparator = mBinding.topSeparator;
        mBottomSeparator = mBinding.bottomSeparator;

        // At this point no title stub is inflated, so only the text padding takes effect;
        // inflateTitle applies the title margins later.
        applyMarginsAndPaddings();

        // Either LeftLabelStyle or IconWithoutTitle uses the left-label stub; the top title is
        // inflated only when neither applies and the field has a title.
        mIsLeftLabel = getModel().getStyle(LeftLabelStyle.class).isPresent();
        mIsIconWithoutTitle = getModel().getStyle(IconWithoutTitle.class).isPresent();

        if (mIsLeftLabel || mIsIconWithoutTitle) {
            inflateLeftLabel();
        }

        if(!mIsLeftLabel && !mIsIconWithoutTitle && hasTitle()) {
            inflateTitle();
        }
        // Fills whichever of the two label stubs exists; calls on a stub that is not inflated do
        // nothing.
        setTitle();
        setTitleIcon();

        // Each child entity that receives localized text triggers a re-render of this view,
        // because the VIEW-state text built by Helper joins the children's values onto this
        // field's own value.
        Stream.of(data.getChildFormEntities())
                .forEach(entity ->
                        entity.setOnDataSetListener(model -> {
                            if (model instanceof TextLocaleFormDataModel) {
                                setText(getData());
                            }
                        }));
    }

    public FormViewTextBinding getBinding() {
        return mBinding;
    }

    @Override
    public void bind(IFormDataModel formDataModel, @Nullable List<? extends IStyle> styleList) {
        if(styleList != null) {
            applyStyles(styleList);
        }
        if(formDataModel != null) {
            TextLocaleFormDataModel data = (TextLocaleFormDataModel) formDataModel;
            setText(data);
        }
        getFormEntity().setData(formDataModel, false);

        //Icon without title
        if(mIsIconWithoutTitle && getState().equals(ViewState.VIEW)) {
            if (mLeftLabelBinding == null) {
                inflateLeftLabel();
            }
            mLeftLabelBinding.leftLabelLayout.setVisibility(View.VISIBLE);
            mLeftLabelBinding.leftLabelTitle.setVisibility(View.GONE);
            mLeftLabelBinding.mandatoryLeftLabel.setVisibility(View.GONE);
            if(mTitleBinding != null) {
                mTitleBinding.getRoot().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> entity) {
        super.setCurrentLangsEntity(entity);
        invalidateView();
    }

    private void invalidateView() {
        if(getState().equals(ViewState.VIEW) == false) {
            checkEditText();
        }
        checkStyles();
        setText(getData());//update view by new data with new language

        //Icon without title
        if(mIsIconWithoutTitle && getState().equals(ViewState.VIEW)) {
            if (mLeftLabelBinding == null) {
                inflateLeftLabel();
            }
            mLeftLabelBinding.getRoot().setVisibility(View.VISIBLE);
            mLeftLabelBinding.leftLabelTitle.setVisibility(View.GONE);
            mLeftLabelBinding.mandatoryLeftLabel.setVisibility(View.GONE);
            if(mTitleBinding != null) {
                mTitleBinding.getRoot().setVisibility(View.GONE);
            }
        }

        // In copy-button mode the copy button takes the place of the read-only text.
        if(getState() == ViewState.VIEW && mBinding != null) {
            mBinding.setIsValueCopyBtn(mIsCopyValueBtnMode);
            if(mIsCopyValueBtnMode) {
                mBinding.text.setVisibility(View.GONE);
            }
        }

        mBinding.setIsComposerBtnVisible(false);

        // A weight of 1 lets the editor take the remaining width of its LinearLayout parent; the
        // cast assumes the editor sits in a LinearLayout.
        if(mEditText != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mEditText.getLayoutParams();
            params.weight = 1;
            mEditText.setLayoutParams(params);
        }

        mBinding.executePendingBindings();
    }

    /**
     * In VIEW state renders through Helper. In other states merges the data into mSavedData, then
     * sets the editor's hint and text for the current language. Visibility is recomputed at the
     * end in both cases.
     */
    protected void setText(TextLocaleFormDataModel data) {
        Long langId = getCurrentLanguageId().orElse(null);
        Optional<TextLocaleFormDataModel> optTextLocData = Optional.ofNullable(data);
        Context context = mText.getContext();

        // Containers that have no language id are given the current one, which changes the passed
        // model in place; for example (null, "abc") with language 2 becomes (2, "abc").
        Consumer<List<StringMultilocaleDataContainer>> setLangIdFromSettingsIfNeed = list -> Stream.of(list)
                .filter(container -> container.getLangId() == null)
                .forEach(container -> container.setLangId(langId));


        optTextLocData.map(TextLocaleFormDataModel::getValue)
                .ifPresent(setLangIdFromSettingsIfNeed);
        if(getState() == ViewState.VIEW) {
            Helper.setTextInViewMode(this, data, mText);
            if(mTitleBinding != null) {
                // The title bar gets a white background in VIEW state, matching setState's VIEW
                // branch.
                mTitleBinding.getRoot().setBackgroundColor(Color.WHITE);
            }
        } else {
            checkEditText();
            optTextLocData.ifPresent(stringFormDataModel -> {
                mSavedData.setTid(stringFormDataModel.getTid());
                List<StringMultilocaleDataContainer> list = stringFormDataModel.getValue();
                if (list == null) {
                    return;
                }
                // Merges only when the buffer already holds an empty list; each incoming container
                // whose language is not yet in the buffer is added, so an incoming
                // [(1,"a"),(2,"b")] is copied in whole. A null or non-empty buffer takes the
                // incoming list through setValue instead.
                if(mSavedData.getValue() != null && mSavedData.getValue().size() <= 0) {
                    List<StringMultilocaleDataContainer> otherList = new ArrayList<>();
                    Stream.of(list).forEach(container -> {
                        Stream.of(mSavedData.getValue())
                                .filter(lowContainer -> lowContainer.getLangId() != null
                                        && lowContainer.getLangId().equals(container.getLangId()))
                                .findFirst()
                                .executeIfAbsent(() -> otherList.add(container));
                    });
                    mSavedData.getValue().addAll(otherList);
                } else {
                    mSavedData.setValue(stringFormDataModel.getValue());
                }
            });
            // Ensures the buffer list exists for the hint and text lookups below and for
            // onSaveData.
            if(mSavedData.getValue() == null) {
                mSavedData.setValue(new ArrayList<>());
            }
            //Text paint to measure text size
            if(mTextPaint == null) {
                mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                mTextPaint.setTextSize(mEditText.getTextSize());
            }
            // Uses the saved value for the current language as the hint, cut to MAX_HINT_SIZE.
            // When there is no match, or the language id is null, it falls back to the type_here
            // string.
            CharSequence hint = Stream.of(mSavedData.getValue())
                    .filter(container -> container.getLangId() != null
                            && container.getLangId().equals(langId))
                    .findFirst()
                    .map(MultiLocaleDataContainer::getValue)
                    .map((Function<String, String>) s -> s.length() > MAX_HINT_SIZE ? s.substring(0, MAX_HINT_SIZE) + "..." : s)
                    .orElse(App.getString(context, SR.type_here).toString());
            mEditText.setHint(hint);

            // Picks the container for the current language; when the language id is null, it takes
            // the first container that has any language id. With no match the editor is cleared.
            CharSequence text = Stream.of(mSavedData.getValue())
                    .filter(container -> container.getLangId() != null
                            && (container.getLangId().equals(langId) || langId == null))
                    .findFirst()
                    .map(MultiLocaleDataContainer::getValue)
                    .orElse(null);
            if(mIsRichText) {
                mEditText.setText(parseRichText(text != null ? text.toString() : null, mEditText));
            } else {
                mEditText.setText(text);
            }
        }

        checkVisibility();
    }

    /**
     * Parses the markup without extra options, then passes the result and the target view to
     * updateTextViewDependableSpans before returning it.
     */
    private Spanned parseRichText(String richText, TextView textView) {
        Spanned spanned = mRichTextHandler.parseRichText(richText, null);
        mRichTextHandler.updateTextViewDependableSpans(spanned, textView);
        return spanned;
    }

    @Override
    public View getView(ViewGroup parent) {
        if(areStylesChecked == false) {
            checkStyles();
        }
        return mView;
    }

    @Override
    protected void showTitleOnly() {
        if(mBinding != null) {
            mBinding.text.setVisibility(View.GONE);
        }
    }

    /**
     * Returns every style-driven flag and the default hint to their starting values, so a style
     * removed from the model has no lasting effect, then applies the model's current styles.
     */
    private void checkStyles() {
        mIsForcedEditable = false;
        mIsSurveyStyle = false;
        mIsRichText = false;
        mIsInQrMode = false;
        mIsLeftLabel = false;
        if(mEditText != null) {
            mEditText.setHintCompat(SR.type_here);
        }
        mDecoration = Optional.empty();

        List<? extends IStyle> styles = getModel().getStyles();
        applyStyles(styles);
        areStylesChecked = true;
    }

    /**
     * Each style goes through an if-else chain where the first matching branch wins. A style that
     * is both ActionButtonStyle and DrawableFormingStyle is skipped, and a FillBg that the generic
     * StyleApplyHelper branch accepts never reaches the later FillBg branch. After the loop, icon
     * margins and the decoration are applied.
     */
    private void applyStyles(@Nullable List<? extends IStyle> styles) {
        checkRichTextDefaultStyle(mText.getContext(), styles);
        // These two flags are reset on every pass, so they reflect only the list being applied
        // now.
        mIsIconWithoutTitle = false;
        mIsCopyValueBtnMode = false;
        Stream.of(styles).forEach((IStyle field) -> {
            if( field instanceof ActionButtonStyle && field instanceof DrawableFormingStyle) {
                //For drawable gen
            } else if(field instanceof IconMarginStyle){
                //parsed in title bind
            } else if(field instanceof ValueCopyBtn) {
                mIsCopyValueBtnMode = true;
                // Builds the copy-button background from every DrawableFormingStyle in the list,
                // not only from the style that matched.
                List<DrawableFormingStyle> styleable = Stream.of(styles)
                        .filter(st -> st instanceof DrawableFormingStyle)
                        .map(st -> (DrawableFormingStyle) st)
                        .collect(ArrayList::new, ArrayList::add);
                if(CollectionsUtils.isNotEmpty(styleable)) {
                    mBinding.valueCopyBtn.setBackground(DrawableGenerator.INSTANCE.fromStyles(mBinding.rootContainer.getContext(), styleable));
                }
            } else if(field instanceof ActionButtonStyle) {
                //click handler sets into entity
                if(field instanceof StyleApplyHelper) {
                    StyleApplyHelper afi = (StyleApplyHelper) field;
                    if (afi.isSupported(mBinding.valueCopyBtn)) {
                        afi.applyStyle(mBinding.valueCopyBtn);
                    }
                }
            } else if((field instanceof HAlignStyle || field instanceof VAlignStyle)
                    && ((field instanceof LabelVAlign || field instanceof LabelHAlign) == false) ) {
                if(!(field instanceof ILabelStyle)) {
                    if(field instanceof HAlignStyle) {
                        HAlignStyle sf = (HAlignStyle) field;
                        sf.applyStyle(mBinding.underTitleContainer);
                        sf.applyStyle(mBinding.text);
                    } else {
                        VAlignStyle sf = (VAlignStyle) field;
                        sf.applyStyle(mBinding.underTitleContainer);
                        sf.applyStyle(mBinding.text);
                    }

                }
            } else if ((field instanceof ILabelStyle) == false
                    && field instanceof StyleApplyHelper && (field instanceof HideIconStyle) == false
                    && (((StyleApplyHelper) field).isSupported(mRoot) || ((StyleApplyHelper) field).isSupported(mText))) {
                StyleApplyHelper afi = (StyleApplyHelper) field;
                if (afi.isSupported(mRoot)) {
                    afi.applyStyle(mRoot);
                    if(field instanceof FillBg) {
                        FillBg fillBg = (FillBg) field;
                        fillBg.applyStyle(mBinding.text);
                        if(mTitleBinding != null) {
                            mTitleBinding.titleLayout.applyBackgroundColorStyle(fillBg.getValue(), null);
                        }
                        if (mLeftLabelBinding != null) {
                            mLeftLabelBinding.leftLabelTitle.applyBackgroundColorStyle(fillBg.getValue(), null);
                        }
                    }
                } else if (afi.isSupported(mText)) {
                    afi.applyStyle(mText);
                }
            } else if(field instanceof ILabelStyle) {
                applyTitleStyle((ILabelStyle) field);
            } else if(field instanceof FontStyle) {
                // Only the BOLD weight changes the typeface; any other weight leaves the current
                // one.
                FontStyle bs = (FontStyle) field;
                if(bs.getWeight() == FontStyle.Style.BOLD) {
                    mText.setTypeface(FontsHelper.getTypeFace(mView.getContext(), mView.getContext().getString(R.string.bold)));
                }
            } else if(field instanceof FormTitleStyle) {
                // A true FormTitleStyle makes the value look like a heading: title hidden, large
                // bold text on a transparent background, and no top separator.
                if(((FormTitleStyle) field).getValue()) {
                    if(mTitleBinding != null) {
                        mTitleBinding.getRoot().setVisibility(View.GONE);
                    }
                    mText.setBackgroundColor(ContextCompat.getColor(mText.getContext(), R.color.transparent));
                    mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mView.getContext().getResources().getDimensionPixelSize(R.dimen.forms_text_field_large_text_size));
                    mText.setTypeface(FontsHelper.getTypeFace(mView.getContext(), mView.getContext().getString(R.string.bold)));
                    mTopSeparator.setVisibility(View.GONE);
                }
            } else if(field instanceof GravityStyle) {
                GravityStyle gravityStyle = (GravityStyle) field;
                // Only CENTER is handled; any other value leaves the gravity unchanged.
                if(gravityStyle.getValue().equals(GravityStyle.Gravity.CENTER)) {
                    mText.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            } else if(field instanceof LeftLabelStyle) {
                // updateLeftLabel reads LeftLabelStyle from the model again and shows or inflates
                // the left label to match.
                mIsLeftLabel = true;
                updateLeftLabel();
            } else if(field instanceof TextAlign) {
                TextAlign textAlign = (TextAlign) field;
                Integer gravity = textAlign.getGravity();
                if(gravity != null) {
                    mText.setGravity(gravity);
                }
            } else if(field instanceof ForcedEditableStyle) {
                mIsForcedEditable = true;
            } else if(field instanceof SurveyStyle) {
                mIsSurveyStyle = true;
            } else if (field instanceof HintResourceStyle) {
                HintResourceStyle hintResourceStyle = (HintResourceStyle) field;
                // The hint can only be set once the editor exists; setText's next edit-mode pass
                // sets the hint again and replaces this one.
                if (mEditText != null) {
                    CharSequence hint =
                            App.getApplication(mEditText.getContext())
                                    .getStringResources()
                                    .getString(hintResourceStyle.getValue());

                    mEditText.setHint(hint);
                }
            } else if(field instanceof TextDecoration) {
                mDecoration = Optional.ofNullable(((TextDecoration) field).getValue());
            } else if(field instanceof HideIconStyle) {
                // The flag is also passed to the icon loaders in setTitleIcon, so icons loaded
                // later respect it.
                mIsHideIcon = true;
                if(mLeftLabelBinding != null) {
                    HideIconStyle hideIconStyle = (HideIconStyle) field;
                    hideIconStyle.applyStyle(mLeftLabelBinding.leftLabelTitleImage);
                }
                if(mTitleBinding != null) {
                    HideIconStyle hideIconStyle = (HideIconStyle) field;
                    hideIconStyle.applyStyle(mTitleBinding.image);
                }
            } else if(field instanceof RichTextStyle) {
                mIsRichText = true;
            } else if(field instanceof StringToQrStyle) {
                // Renders the current-language value as a QR image; the image is visible only in
                // VIEW state with a non-empty value.
                showAsQr(getStringData());
            } else if(field instanceof FillBg) {
                if (mBinding != null) {
                    mBinding.text.setBackgroundColor(((FillBg) field).getValue());
                }
                if(mTitleBinding != null) {
                    mTitleBinding.title.setBackgroundColor(((FillBg) field).getValue());
                }
                if (mLeftLabelBinding != null) {
                    mLeftLabelBinding.leftLabelTitle.setBackgroundColor(((FillBg) field).getValue());
                }
            } else if(field instanceof IconWithoutTitle) {
                mIsIconWithoutTitle = true;
            }
        });
        // Icon margins are applied after the loop to whichever label stubs exist, whatever order
        // the styles came in.
        if(mLeftLabelBinding != null) {
            applyIconMargin(mLeftLabelBinding.leftLabelTitleImage);
        }
        if(mTitleBinding != null) {
            applyIconMargin(mTitleBinding.image);
        }
        if (mDecoration.isPresent()) {
            applyDecoration(mDecoration.get());
        } else {
            removeDecoration();
        }
    }

    private void applyTitleStyle(ILabelStyle style) {
        if(mTitleBinding != null) {
            StylesBinder.INSTANCE.bindLabelStyle(style, mTitleBinding.title);
        }
        if (mLeftLabelBinding != null) {
            StylesBinder.INSTANCE.bindLabelStyle(style, mLeftLabelBinding.leftLabelTitle);
        }
    }

    private void applyDecoration(TextDecoration.Decoration decoration) {
        mText.applyStyle(decoration);
    }

    private void removeDecoration() {
        mText.applyStyle(TextDecoration.Decoration.NONE);
    }

    /**
     * Wrap-content width lets the read-only text size to its value; the editor, if inflated, is
     * hidden.
     */
    private void showText() {
        mText.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams textContainerParams = mBinding.underTitleContainer.getLayoutParams();
        if(textContainerParams != null) {
            textContainerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mBinding.underTitleContainer.setLayoutParams(textContainerParams);
        }

        if(mEditText != null) {
            mEditText.setVisibility(View.GONE);
        }
    }

    /**
     * Match-parent width gives the editor the full row. Multi-line survey fields get a minimum
     * height of 120dp with text starting at the top; all other fields reset the minimum height to
     * 0 so an earlier survey setting does not remain.
     */
    private void showEditText() {
        ViewGroup.LayoutParams textContainerParams = mBinding.underTitleContainer.getLayoutParams();
        if(textContainerParams != null) {
            textContainerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mBinding.underTitleContainer.setLayoutParams(textContainerParams);
        }

        checkEditText();
        mText.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);

        if (mIsSurveyStyle && getModel().getTypeName()== FormFieldModel.TypeName.MULTI_LINE_TEXT) {
            int minHeight = DeviceUtils.convertDpToPixel(120, mEditText.getContext());
            mEditText.setMinHeight(minHeight);
            mEditText.setGravity(Gravity.TOP | Gravity.START);
        } else {
            mEditText.setMinHeight(0);
        }
    }

    /**
     * Inflates the editor stub once and caches it; multi-line fields allow line breaks and every
     * other type is forced to a single line.
     */
    private void checkEditText() {
        if (mEditText == null) {
            if (!mBinding.editTextStub.isInflated()) {
                mBinding.editTextStub.getViewStub().inflate();
            }
            mEditText = (AbsEditText) mBinding.editTextStub.getRoot();
            boolean isMultiline = getFormEntity().getModel().getTypeName().equals(FormFieldModel.TypeName.MULTI_LINE_TEXT);
            mEditText.setSingleLine(!isMultiline);
        }
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        boolean value = state != ViewState.VIEW;
        mBinding.setIsNotAtView(value);

        mIsLeftLabel = getModel().getStyle(LeftLabelStyle.class).isPresent();

        switch (state) {
            case VIEW:
                // A field already in QR mode stays a QR image in VIEW state and skips the text
                // layout below.
                if (mIsInQrMode) {
                    showAsQr(getStringData());
                } else {
                    // Forced-editable fields show the editor even in VIEW state.
                    if(mIsForcedEditable) {
                        mBinding.text.setVisibility(View.GONE);
                        showEditText();
                    } else {
                        showText();
                    }
                    if(mTitleBinding != null) {
                        mTitleBinding.getRoot().setBackgroundColor(Color.WHITE);
                    }

                    // Survey titles wrap to their content with 10dp bottom padding, up to 100
                    // lines and no caps; other titles use the fixed bar height, one line and all
                    // caps.
                    if (mIsSurveyStyle) {
                        if(mTitleBinding != null) {
                            mTitleBinding.titleLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            final int titleBarPadding = DeviceUtils
                                    .convertDpToPixel(10F, mBinding.getRoot().getContext());
                            mTitleBinding.titleLayout.setPadding(0, 0, 0, titleBarPadding);
                            mTitleBinding.titleLayout.setLayoutParams(mTitleBinding.titleLayout.getLayoutParams());
                            mTitleBinding.title.setMaxLines(100);
                            mTitleBinding.title.setAllCaps(false);
                        }
                    } else {
                        if(mTitleBinding != null) {
                            mTitleBinding.titleLayout.getLayoutParams().height = mRoot.getContext().getResources().getDimensionPixelSize(R.dimen.forms_title_bar_height);
                            mTitleBinding.titleLayout.setPadding(0, 0, 0, 0);
                            mTitleBinding.titleLayout.setLayoutParams(mTitleBinding.titleLayout.getLayoutParams());
                            mTitleBinding.title.setAllCaps(true);
                            mTitleBinding.title.setMaxLines(1);
                        }
                    }

                    // In VIEW state the mandatory marker shows only on a forced-editable field
                    // that is mandatory, and only on the top title.
                    if(mIsLeftLabel) {
                        if(mLeftLabelBinding != null) {
                            mLeftLabelBinding.mandatoryLeftLabel.setVisibility(View.GONE);
                        }
                    } else {
                        if(mTitleBinding != null) {
                            if (mIsForcedEditable) {
                                mTitleBinding.mandatory.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.GONE);
                            } else {
                                mTitleBinding.mandatory.setVisibility(View.GONE);
                            }
                        }
                    }
                    mTopSeparator.setVisibility(View.GONE);
                    mBottomSeparator.setVisibility(mIsSurveyStyle ? View.VISIBLE : View.GONE);
                    mBottomestSeparator.setVisibility(mIsForcedEditable ? View.VISIBLE : View.GONE);
                }
                break;
            // Both editing states share one layout; the mandatory marker moves to whichever label
            // is in use.
            case ADD:
            case EDIT:
                showEditText();
                if(mIsLeftLabel) {
                    if (mLeftLabelBinding == null) {
                        inflateLeftLabel();
                    }
                    if(mTitleBinding != null) {
                        mTitleBinding.mandatory.setVisibility(View.GONE);
                    }
                    mLeftLabelBinding.mandatoryLeftLabel.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.GONE);
                } else {
                    mTopSeparator.setVisibility(View.VISIBLE);
                    mBottomSeparator.setVisibility(View.VISIBLE);
                    if(mTitleBinding != null) {
                        mTitleBinding.mandatory.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.GONE);
                    }
                }
                if(mTitleBinding != null) {
                    mTitleBinding.titleLayout.setBackgroundResource(R.color.form_fields_color);
                }
                // Keeps the horizontal padding and replaces the vertical padding with the
                // edit-mode dimensions.
                mText.setPadding(mText.getPaddingLeft(),
                        mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_top),
                        mText.getPaddingRight(),
                        mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_bottom));
                break;
        }
        // Leaving VIEW state ends QR mode; mQrImageView is set here because mIsInQrMode is only
        // ever set by showAsQr, which inflates the image first.
        if (!state.equals(ViewState.VIEW) && mIsInQrMode) {
            mIsInQrMode = false;
            mQrImageView.setVisibility(View.GONE);
        }
        // The top title is inflated lazily on the first state change that needs it, and only when
        // no left label or icon-only layout replaces it.
        if(mIsFormTitleStyle && state.equals(ViewState.VIEW)) {
            if(mTitleBinding != null) {
                mTitleBinding.getRoot().setVisibility(View.GONE);
            }
        } else if (!mIsIconWithoutTitle && !mIsLeftLabel && hasTitle() && mTitleBinding == null) {
            inflateTitle();
        }
        if(mTitleBinding != null) {
            mTitleBinding.titleLayout.setVisibility(hasTitle() ? View.VISIBLE : View.GONE);
        }

        //Icon without title
        if(mIsIconWithoutTitle && state.equals(ViewState.VIEW)) {
            if (mLeftLabelBinding == null) {
                inflateLeftLabel();
            }
            mLeftLabelBinding.leftLabelLayout.setVisibility(View.VISIBLE);
            mLeftLabelBinding.leftLabelTitle.setVisibility(View.GONE);
            mLeftLabelBinding.mandatoryLeftLabel.setVisibility(View.GONE);
            if(mTitleBinding != null) {
                mTitleBinding.getRoot().setVisibility(View.GONE);
            }
        }

        // Runs last so the left label reflects the final state and flags.
        updateLeftLabel();
    }

    /**
     * Sizes the square image to 60% of the screen width, for example 648px on a 1080px screen, and
     * changes the layout only when that size differs. An encoding error is logged and the image
     * keeps its previous bitmap.
     */
    private void showAsQr(String data) {
        mIsInQrMode = true;
        mText.setVisibility(View.GONE);
        if (mLeftLabelBinding != null) {
            mLeftLabelBinding.getRoot().setVisibility(View.GONE);
        }

        inflateQr();
        boolean show = !TextUtils.isEmpty(data) && getState() == ViewState.VIEW;
        int size = (int) (DeviceUtils.getScreenSize(mView.getContext()).x * 0.6f);
        if(mQrImageView.getLayoutParams().width != size) {
            mQrImageView.getLayoutParams().width = size;
            mQrImageView.getLayoutParams().height = size;
            mQrImageView.requestLayout();
        }
        mQrImageView.setVisibility(show ? View.VISIBLE : View.GONE);
        if(show){
            try {
                Bitmap bitmap = BitmapUtils.INSTANCE.stringToQrImage(data, size);
                mQrImageView.setImageBitmap(bitmap);
            } catch (WriterException e) {
                Timber.e(e);
            }
        }
    }

    /**
     * mQrImageView is assigned only on the first inflation; later calls keep the cached view.
     */
    private void inflateQr() {
        if (!mBinding.qrImageViewStub.isInflated()) {
            mBinding.qrImageViewStub.getViewStub().inflate();
            mQrImageView = (ImageView) mBinding.qrImageViewStub.getRoot();
        }
    }

    /**
     * Returns null when no language is selected. Otherwise it returns the value of the first
     * container for that language, or of the first container at all when the selected language
     * entity is mixed. Like setText, it first gives containers without a language id the current
     * language.
     */
    @Nullable
    private String getStringData() {
        Long langId = (Long)getCurrentLanguageId().orElse(null);
        Optional<TextLocaleFormDataModel> optTextLocData = Optional.ofNullable(getData());
        Consumer<List<StringMultilocaleDataContainer>> setLangIdFromSettingsIfNeed = list -> Stream.of(list)
                .filter(container -> container.getLangId() == null)
                .forEach(container -> container.setLangId(langId));
        optTextLocData.map(TextLocaleFormDataModel::getValue)
                .ifPresent(setLangIdFromSettingsIfNeed);

        Optional<StringMultilocaleDataContainer> container = langId == null ? Optional.empty() : optTextLocData.map(TextLocaleFormDataModel::getValue)
                .stream()
                .flatMap(Stream::of)
                .filter(mlc -> (mlc.getLangId() != null && mlc.getLangId().equals(langId))
                        || (getCurrentLangsEntity().isPresent() && getCurrentLangsEntity().get().isMixedLanguage()))
                .findFirst();

        return container.map(MultiLocaleDataContainer::getValue).orElse(null);
    }

    /**
     * Inflates the title stub once and then fills in the title text, icon, mandatory marker and
     * margins, none of which could be set before the stub existed.
     */
    private void inflateTitle() {
        if(mBinding.titleStub.isInflated() == false) {
            mBinding.titleStub.getViewStub().inflate();
            mTitleBinding = (StubFormTitleBinding) mBinding.titleStub.getBinding();
            if(mTitleBinding != null) {
                mTitleBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());
            }
            setTitle();
            setTitleIcon();
            setMandatory();
            applyMarginsAndPaddingForTitle();
        }
    }

    /**
     * Same one-time inflation as inflateTitle for the left label, without the title margin pass.
     */
    private void inflateLeftLabel() {
        if (mBinding.leftLabelStub.isInflated() == false) {
            mBinding.leftLabelStub.getViewStub().inflate();
            mLeftLabelBinding = (StubFormLeftLabelBinding) mBinding.leftLabelStub.getBinding();
            if(mLeftLabelBinding != null) {
                mLeftLabelBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());
            }
            setTitle();
            setTitleIcon();
            setMandatory();
        }
    }

    private void setTitle() {
        if(mLeftLabelBinding != null) {
            mLeftLabelBinding.leftLabelTitle.setText(getModel().getName());
        }
        if(mTitleBinding != null) {
            mTitleBinding.title.setText(getModel().getName());
        }
    }

    /**
     * Loads the model's image into whichever label icons exist, each with a
     * HideImageRequestListener that receives the current mIsHideIcon value.
     */
    private void setTitleIcon() {
        if (mLeftLabelBinding != null) {
            Glide.with(mLeftLabelBinding.leftLabelTitleImage.getContext())
                    .load(ImageData.ofImaginable(getModel()))
                    .listener(new HideImageRequestListener<>(mLeftLabelBinding.leftLabelTitleImage, mIsHideIcon))
                    .into(mLeftLabelBinding.leftLabelTitleImage);
        }
        if(mTitleBinding != null) {
            Glide.with(mTitleBinding.image.getContext())
                    .load(ImageData.ofImaginable(getModel()))
                    .listener(new HideImageRequestListener<>(mTitleBinding.image, mIsHideIcon))
                    .into(mTitleBinding.image);
        }
    }

    /**
     * Both markers show only outside VIEW state and only for mandatory fields.
     */
    private void setMandatory() {
        if(mLeftLabelBinding != null) {
            mLeftLabelBinding.mandatoryLeftLabel.setVisibility(getState() != ViewState.VIEW && getModel().isMandatory()
                    ? View.VISIBLE : View.GONE);
        }
        if(mTitleBinding != null) {
            mTitleBinding.mandatory.setVisibility(getState() == ViewState.VIEW || !getModel().isMandatory()
                    ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Hides the left label when neither LeftLabelStyle nor IconWithoutTitle applies; otherwise
     * inflates it if needed, hides the top title and shows the left label with state-specific
     * padding and mandatory marker.
     */
    protected void updateLeftLabel() {
        mIsLeftLabel = getModel().getStyle(LeftLabelStyle.class).isPresent();
        Context context = mBinding.getRoot().getContext();

        //inflate or change left label visibility
        if (!mIsLeftLabel && !mIsIconWithoutTitle) {
            if (mLeftLabelBinding != null) {
                mLeftLabelBinding.getRoot().setVisibility(View.GONE);
            }

        } else {
            if (mLeftLabelBinding == null) {
                inflateLeftLabel();
            }
            if(getState().equals(ViewState.VIEW) == false) {
                mLeftLabelBinding.mandatoryLeftLabel.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.GONE);
                // Edit states add 20.4dp of top padding to the left label, while VIEW state uses
                // none.
                mLeftLabelBinding.leftLabelLayout.setPadding(0,
                        DeviceUtils.convertDpToPixel(20.4F, context),
                        0, 0);
            } else {
                mLeftLabelBinding.mandatoryLeftLabel.setVisibility(View.GONE);
                mLeftLabelBinding.leftLabelLayout.setPadding(0,0,0,0);
            }

            if(mTitleBinding != null) {
                mTitleBinding.getRoot().setVisibility(View.GONE);
            }
            mLeftLabelBinding.getRoot().setVisibility(View.VISIBLE);
            // The label text shows only when the field has a title and is not icon-only; otherwise
            // the mandatory marker is hidden along with it.
            if (!mIsIconWithoutTitle && hasTitle()) {
                mLeftLabelBinding.leftLabelTitle.setVisibility(View.VISIBLE);
            } else {
                mLeftLabelBinding.leftLabelTitle.setVisibility(View.GONE);
                mLeftLabelBinding.mandatoryLeftLabel.setVisibility(View.GONE);
            }

            setTitle();
            setTitleIcon();
        }
    }

    /**
     * Start, top and end padding are given in dp and converted to pixels for the current display;
     * the bottom padding comes from a dimension resource.
     */
    protected void applyMarginsAndPaddings() {
        applyMarginsAndPaddingForTitle();
        mText.setPaddingRelative(
                getAsDp(16.7F),
                getAsDp(8.0F),
                getAsDp(20.8F),
                getDimen(R.dimen.form_text_view_text_padding_bottom));
    }

    @Override
    public TextLocaleFormDataModel getSubmitData() {
        onSaveData();
        return mSavedData;
    }

    @Override
    protected TextLocaleFormDataModel getData() {
        return (TextLocaleFormDataModel) super.getData();
    }

    @Override
    public Optional<CharSequence> validate(boolean forServer) {
        // Measures the editor when it is visible and the read-only text otherwise. Checks run in
        // order: minimum length, maximum length, empty mandatory value (server submit only), then
        // the field's pattern. With minCount 3, "ab" fails the minimum check; an empty mandatory
        // field with minCount 1 gets the minimum error rather than the mandatory one.
        boolean editMode = mEditText != null && mEditText.getVisibility() == View.VISIBLE;
        int lenght = editMode ? mEditText.getText().length() : mText.getText().length();
        Context context = mBinding.getRoot().getContext();

        int minCharLength = minCount;
        // Forced-editable fields use the model's minimum answer length when it is non-zero, in
        // place of minCount.
        if (getModel().getStyle(ForcedEditableStyle.class).isPresent()) {
            if (getModel().getMinimumAnswerLength() != 0) {
                minCharLength = getModel().getMinimumAnswerLength();
            }
        }

        if (minCharLength > lenght) {
            return Optional.of(App.getString(context, SR.min_char_limit_text, getModel().getName(), minCharLength));

        } else if (maxCount < lenght) {
            return Optional.of(App.getString(context, SR.max_char_limit_text, getModel().getName(), maxCount));

        } else if (getModel().isMandatory() && lenght == 0 && forServer) {
            return Optional.of(App.getString(context, SR.mandatory_field_text, getModel().getName()));

        } else if (getModel().isMandatory() && mEditText != null) {
            Pattern pattern = ValidationUtils.INSTANCE.getPatternForField(getModel());
            // A null editor text is checked as an empty string.
            String inputText = mEditText.getText() == null ? "" : mEditText.getText().toString();
            if (pattern != null && ValidationUtils.INSTANCE.isNotValid(inputText, pattern)) {
                return Optional.ofNullable(ValidationUtils.INSTANCE.getValidationErrorForField(context, getModel()));
            }
        }
        return Optional.empty();
    }

    @Override
    public Boolean doSomethingOnErrorValidate() {
        //Nothing to invalidate;
        return false;
    }

    @Override
    protected void checkVisibility() {
        if (mIsSurveyStyle) {
            mBottomestSeparator.setVisibility(View.VISIBLE);
            mBottomSeparator.setVisibility(View.VISIBLE);
        } else {
            mBottomSeparator.setVisibility(getState()==ViewState.VIEW ? View.GONE : View.VISIBLE);
        }

        if(mIsFormTitleStyle && getState().equals(ViewState.VIEW)) {
            if(mTitleBinding != null) {
                mTitleBinding.getRoot().setVisibility(View.GONE);
            }
        }
        if(getState() == ViewState.VIEW && TextUtils.isEmpty(mText.getText()) && mIsForcedEditable==false) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            super.checkVisibility();
        }
    }

    @Override
    public void onSaveData() {
        getCurrentLanguageId().ifPresent(langId -> {
            if(mSavedData.getValue() == null) {
                mSavedData.setValue(new ArrayList<>());
            }
            Optional<StringMultilocaleDataContainer> container = Stream.of(mSavedData.getValue())
                    .filter(lowContainer -> lowContainer.getLangId() != null
                            && lowContainer.getLangId().equals(langId))
                    .findFirst();

            if(container.isPresent()) {
                container.get().setValue(mEditText != null ? mEditText.text() : null);
            } else {
                mSavedData.getValue().add(
                        new StringMultilocaleDataContainer(
                                langId,
                                mEditText != null ? mEditText.text() : null));
            }
        });
    }

    @Override
    public void clear() {
        mSavedData = new TextLocaleFormDataModel();
    }

    protected int getAsDp(final float size) {
        return DeviceUtils.convertDpToPixel(size, mView.getContext());
    }

    protected int getDimen(final int size) {
        return mView.getContext().getResources().getDimensionPixelSize(size);
    }

    /**
     * The title's start margin is 0 next to a visible icon on an optional field, the
     * after-mandatory dimension on a mandatory field, and the default title padding otherwise; the
     * icon, title and marker are all centred vertically.
     */
    protected void applyMarginsAndPaddingForTitle() {
        if (mTitleBinding != null) {
            mTitleBinding.titleLayout.setPadding(0,0,0,0);

            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams)mTitleBinding.image.getLayoutParams();
            imageParams.setMarginStart(getAsDp(19.2F));
            imageParams.gravity = Gravity.CENTER_VERTICAL;
            mTitleBinding.image.setLayoutParams(imageParams);

            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)mTitleBinding.title.getLayoutParams();
            if(mTitleBinding.image.getVisibility() == View.VISIBLE && getModel().isMandatory() == false) {
                titleParams.setMarginStart(0);
            } else if (getModel().isMandatory()){
                titleParams.setMarginStart(getDimen(R.dimen.forms_title_left_after_mandatory_margin));
            } else {
                titleParams.setMarginStart(getDimen(R.dimen.forms_title_left_padding));
            }

            titleParams.gravity = Gravity.CENTER_VERTICAL;
            mTitleBinding.title.setLayoutParams(titleParams);

            LinearLayout.LayoutParams mandatoryParams = (LinearLayout.LayoutParams)mTitleBinding.mandatory.getLayoutParams();
            mandatoryParams.gravity = Gravity.CENTER_VERTICAL;
            mTitleBinding.mandatory.setLayoutParams(mandatoryParams);
        }
    }

    /**
     * Builds the read-only text for VIEW state from the field's own current-language value
     * followed by the matching values of its child entities.
     */
    public static class Helper {
        public static void setTextInViewMode(UsernameFormView formView, TextLocaleFormDataModel data, AbsTextView textView){
            Long langId = (Long)formView.getCurrentLanguageId().orElse(null);
            Optional<TextLocaleFormDataModel> optTextLocData = Optional.ofNullable(data);
            Context context = textView.getContext();
            Consumer<List<StringMultilocaleDataContainer>> setLangIdFromSettingsIfNeed = list -> Stream.of(list)
                    .filter(container -> container.getLangId() == null)
                    .forEach(container -> container.setLangId(langId));
            Optional<List<StringMultilocaleDataContainer>> langIds = optTextLocData.map(TextLocaleFormDataModel::getValue);
            langIds.ifPresent(setLangIdFromSettingsIfNeed);

            formView.clear();
            // Uses the same language match as getStringData: empty when no language is selected,
            // otherwise the first container for that language, or the first container when the
            // language entity is mixed.
            Optional<StringMultilocaleDataContainer> container =langId == null ? Optional.empty() : langIds.stream()
                    .flatMap(Stream::of)
                    .filter(mlc -> (mlc.getLangId() != null && mlc.getLangId().equals(langId))
                            || (formView.getCurrentLangsEntity().isPresent() && formView.getCurrentLangsEntity().get().isMixedLanguage()))
                    .findFirst();

            // Starts from the field's value or an empty string. Each child holding localized text
            // adds a space and then its matching value, so "John" and a child "Smith" give "John
            // Smith"; a child with no match still adds the space.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(container.map(MultiLocaleDataContainer::getValue).orElse(""));

            if (CollectionsUtil.isNotEmpty(formView.getFormEntity().getChildFormEntities())) {
                List<FormEntity> entities = formView.getFormEntity().getChildFormEntities();
                for (FormEntity entity : entities) {
                    IFormDataModel entityData = entity.getData();
                    if(entityData instanceof TextLocaleFormDataModel) {
                        builder.append(" ");
                        TextLocaleFormDataModel tldf = (TextLocaleFormDataModel) entityData;
                        Stream.of(tldf.getValue())
                                .filter(form -> form.getLangId() == null)
                                .forEach(container1 -> container1.setLangId(langId));

                        container =
                                Stream.of(tldf.getValue())
                                .filter(mlc -> (
                                        mlc.getLangId() != null
                                                && mlc.getLangId().equals(langId))
                                        || (formView.getCurrentLangsEntity().isPresent()
                                        && formView.getCurrentLangsEntity().get().isMixedLanguage()))
                                        .findFirst();

                        container.executeIfPresent(container1 -> builder.append(container1.getValue()));
                    }
                }
            }
            // One-time text handlers are reset before the new text is set, so none from an earlier
            // render act on this text.
            textView.resetOneTimeTextHandlers();
            textView.setText(
                    builder, TextView.BufferType.NORMAL);
        }
    }
}
