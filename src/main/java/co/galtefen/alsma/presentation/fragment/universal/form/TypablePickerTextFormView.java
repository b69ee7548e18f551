/*
 * Provides a form field where the user either types a value or picks an entity through
 * autocomplete, a drop-down or an action button. The chosen id and its per-language names live in
 * mEntityDataModel, which is what the field submits. Data pushed through the form entity's
 * data-set listener is first flattened to an EntityFormDataModel and copied into that model;
 * onFinishUpdate then calls invalidateView to redraw the text, delete icon and styles. setState
 * switches between the editable AbsEditText and the read-only ContentTextView. In ADD or EDIT it
 * may also create a LocationFormView child for address entry, whose view then replaces this one
 * and whose changes return through onAddressUpdate.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.classification.ClassificationAllValueItem;
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.LocaleEntityDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.MultiLocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.style.ContentMarginStyle;
import co.galtefen.alsma.data.model.form.style.ForcedViewStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.IconMarginStyle;
import co.galtefen.alsma.data.model.form.style.LabelMarginStyle;
import co.galtefen.alsma.data.model.form.style.dropdown.DropDownStyle;
import co.galtefen.alsma.data.model.form.style.dropdown.IDropDownStyle;
import co.galtefen.alsma.data.model.form.style.form.HideIconStyle;
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.data.model.form.style.location.AddressFormatStyle;
import co.galtefen.alsma.data.model.form.style.location.AdvancedAddressableStyle;
import co.galtefen.alsma.data.model.form.style.location.SelectOnTheMapStyle;
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.ContentTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;
import co.galtefen.alsma.synscript.function.FunctionFactory;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.glide.HideImageRequestListener;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class TypablePickerTextFormView extends FormView implements FormView.SingleView, FormView.HasSubmitData, FormView.FillFormView, FormView.MultiLanguageView, IValidateFormVew, IAdvancedAddressableFormView {
    private static final String TAG = "TypablePickerTextFormView";

    /**
     * Starts true and is set true again by showDefaultDownArrow. In ADD/EDIT, setState shows the
     * arrow only when this is true, no location child exists and the field is not forced to view.
     */
    private boolean hasArrowButtonImageResource = true;
    /**
     * The value this field submits: one id plus a list of name containers keyed by language id.
     * clear() replaces the whole instance rather than emptying it.
     */
    private LocaleEntityDataModel mEntityDataModel = new LocaleEntityDataModel();

    /**
     * Maps each id from the model's depends_on list to an unlocked flag; every flag starts as
     * false.
     */
    private HashMap<Long, Boolean> mDependencies;

    /**
     * Set when the user picks an autocomplete entry or an unlocalized value. While it is true,
     * data arriving through the form entity listener no longer overwrites mEntityDataModel;
     * clear() resets it.
     */
    private boolean hasNewValue = false;
    /**
     * Stays false until the first afterTextChanged call, so the first text change never invokes
     * autocomplete.
     */
    private boolean didFilled;
    private View mView;
    private boolean areStylesChecked;

    private int oldStylesHash = -1;

    /**
     * Taken from DropDownStyle.needShow. When true, an arrow tap opens autocomplete instead of
     * onActionClick, and typed text longer than two characters can trigger autocomplete even
     * before any data is set.
     */
    private boolean mShowDropDownSelection = false;

    /**
     * Fixed at construction. It chooses between a label beside the content and a label above it,
     * and changes margins, icon alignment and the VIEW-state layout.
     */
    private final boolean mIsLeftLabel;

    private OnFillFormViewListener onFillFormViewListener;

    private final StyleableRelativeLayout mRootLayout;
    protected final StyleableRelativeLayout mRootTitleLayout;
    protected LabelTextView mLabelTitle;
    protected final RelativeLayout mContentLayout;
    private final StyleableRelativeLayout mTitleContainer;
    private AbsImageView mTitleIcon = null;
    private View mMandatoryView;
    private AbsEditText mEditText;
    protected ContentTextView mText;
    private final View mDeleteView;
    private ImageView mArrowButton;
    private View mArrowButtonAreaView;
    private View mDividerVertSecond;
    private View mTopSeparator;
    private View mBottomSeparator;
    private View mBottomTitleSeparator;

    /**
     * True when the model's classifications contain "mandatory_object_selection". validate then
     * requires an id as well as text, and testClearIncorrectData wipes text that has no id.
     */
    private boolean mIsMandatoryObjectSelection = false;
    private boolean mIsHideIcon = false;
    private boolean mNeedViewModeSeparator = false;
    /**
     * Set by ForcedViewStyle. It hides the mandatory marker, the delete icon and the arrow, and
     * disables the edit text in ADD/EDIT.
     */
    private boolean mIsForcedView = false;

    //AA Data

    protected LocationFormView mAALocationFormView = null;

    private FormViewProvider mFormViewProvider;

    private IFormDataProvider mFormDataProvider;

    /**
     * Set only when the location child is created. onAddressUpdate does nothing while this is
     * null.
     */
    private AddressFormatStyle mAddressTextFormat = null;
    /**
     * Becomes STRUCTURED_SEARCH only when tryUseStructuredSearchValue finds a "search_template"
     * classification and a fill listener is already present.
     */
    FillRequestType mFillRequestType = FillRequestType.AUTOCOMPLETE;//use standart autocomplete by default

    public TypablePickerTextFormView(FormEntity aFormEntity, OnFillFormViewListener aOnFillFormViewListener,
                                     FormViewProvider aFormViewProvider, IFormDataProvider aFormDataProvider) {
        super(aFormEntity);

        onFillFormViewListener = aOnFillFormViewListener;
        mFormViewProvider = aFormViewProvider;
        mFormDataProvider = aFormDataProvider;

        // Language-aware models keep only the name container whose language id equals the current
        // language, falling back to the SDK language. If no container matches, the flattened model
        // has an id but no name.
        aFormEntity.setOnDataSetListener(iFormDataModel -> {
            Long languageId = getCurrentLanguageId().orElse(SynergySDK.getInstance().getLanguageId());

            EntityFormDataModel entityFormDataModel;
            if (iFormDataModel instanceof LocaleEntityDataModel) {
                entityFormDataModel = new EntityFormDataModel();
                LocaleEntityDataModel localeEntityDataModel = (LocaleEntityDataModel) iFormDataModel;
                entityFormDataModel.setId(localeEntityDataModel.getId());
                final EntityFormDataModel namedModel = entityFormDataModel;
                Stream.of(localeEntityDataModel.getName())
                        .filter(container -> container.getLangId() != null && container.getLangId().equals(languageId))
                        .findFirst()
                        .ifPresent(container -> namedModel.setName(container.getValue()));
                // Stores the flattened model back on the form entity, so getData's cast to
                // EntityFormDataModel holds on later reads.
                getFormEntity().setData(entityFormDataModel, false);
            } else if (iFormDataModel instanceof TextLocaleFormDataModel) {
                entityFormDataModel = new EntityFormDataModel();
                TextLocaleFormDataModel textLocaleFormDataModel = (TextLocaleFormDataModel) iFormDataModel;
                entityFormDataModel.setId(textLocaleFormDataModel.getId());
                final EntityFormDataModel namedModel = entityFormDataModel;
                Stream.of(textLocaleFormDataModel.getValue())
                        .filter(container -> container.getLangId() != null && container.getLangId().equals(languageId))
                        .findFirst()
                        .ifPresent(container -> namedModel.setName(container.getValue()));
                getFormEntity().setData(entityFormDataModel, false);
            } else if (iFormDataModel instanceof StringFormDataModel) {
                entityFormDataModel = new EntityFormDataModel();
                StringFormDataModel stringFormDataModel = (StringFormDataModel) iFormDataModel;
                entityFormDataModel.setId(stringFormDataModel.getId());
                entityFormDataModel.setName(stringFormDataModel.getValue());
                getFormEntity().setData(entityFormDataModel, false);
            } else {
                // Any other model is cast directly. A null model passes the cast and ends the
                // listener at the null check below, after any VIEW-state clearing.
                entityFormDataModel = (EntityFormDataModel) iFormDataModel;
            }
            // In VIEW state the field is cleared before every update. Because clear() also resets
            // hasNewValue, the copy below always runs in VIEW state.
            if (getState() == ViewState.VIEW) {
                clear();
            }
            if (entityFormDataModel == null) {
                return;
            }

            if (!hasNewValue) {
                mEntityDataModel.setId(entityFormDataModel.getId());
                if (mEntityDataModel.getName() == null) {
                    mEntityDataModel.setName(new ArrayList<>());
                }
                // In VIEW state the name list is replaced by a single entry for the current
                // language. In other states setNameValue merges the name under the data's own
                // language id, or the current language when the data has none.
                if (getState() == ViewState.VIEW) {
                    mEntityDataModel.getName().clear();
                    mEntityDataModel.getName().add(new MultiLocaleDataContainer(languageId, entityFormDataModel.getName()));
                } else {
                    mEntityDataModel.setNameValue(entityFormDataModel.getName(), entityFormDataModel.getLanguageId() != null ? entityFormDataModel.getLanguageId() : languageId);
                }
            }

            // Resets the explore/autocomplete origin flags, then redraws through onFinishUpdate,
            // which sets the edit text from the new name before the check below reads it.
            getFormEntity().setDataFromExplore(false);
            getFormEntity().setDataFromAutocomplete(false);
            onFinishUpdate(null);

            // Re-runs autocomplete for an address field with drop-down selection while adding or
            // editing. It needs more than two characters of text: "Mai" (3) triggers it, "Ma" (2)
            // does not.
            if (mAALocationFormView != null && mShowDropDownSelection && (
                    getState() == ViewState.ADD ||
                            getState() == ViewState.EDIT
            ) && aOnFillFormViewListener != null && mEditText.text().length() > 2) {
                aOnFillFormViewListener.invokeAutocomplete(mEditText.text(), true, this, true);
            }
        });

        // Must run before any dependency lookup, since setUnlockDependency writes into this map.
        initDependencies();

        final Context context = AbsContext.getInstance().getContext();
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // The label sits to the left when the entity asks to show it as for a child view or the
        // model carries LeftLabelStyle.
        mIsLeftLabel = aFormEntity.isShowLabelAsForChildView() || getModel().getStyle(LeftLabelStyle.class).isPresent();
        // This inflated root is what getView returns unless a location child takes over.
        mView = inflater.inflate(R.layout.typable_picker_form_view_text, null);

        mRootLayout = mView.findViewById(R.id.root_layout);
        mRootTitleLayout = mView.findViewById(R.id.title_layout);
        mLabelTitle = mView.findViewById(R.id.label_title);
        mLabelTitle.setText(getModel().getName());
        mContentLayout = mView.findViewById(R.id.content_layout);
        mTitleContainer = mView.findViewById(R.id.title_container);
        mTitleIcon = mView.findViewById(R.id.image_title_icon);
        mMandatoryView = mView.findViewById(R.id.title_mandatory);
        // Styles have not been applied yet, so mIsForcedView is still false here; setState
        // recomputes this visibility later.
        mMandatoryView.setVisibility(getState() == ViewState.VIEW || !isMandatoryVisible()? View.GONE : View.VISIBLE);

        mEditText = mView.findViewById(R.id.edit_text);
        mEditText.setHintCompat(SR.type_here);
        // The watcher stays attached except during setText, which detaches it around programmatic
        // text changes.
        mEditText.addTextChangedListener(mTextWatcher);

        mText = mView.findViewById(R.id.text);
        // Dark mode recolours the label, the texts, the hint and both separators.
        if (InstanceManager.isDarkModeEnable()) {
            mLabelTitle.setTextColor(ResourcesUtils.getColorCompat(context, R.color.label_dark_mode_color));
            mEditText.setTextColor(ResourcesUtils.getColorCompat(context, R.color.text_dark_mode_color));
            mEditText.setHintTextColor(ResourcesUtils.getColorCompat(context, R.color.search_hint_color_dark));
            mText.setTextColor(ResourcesUtils.getColorCompat(context, R.color.text_dark_mode_color));
            View topSeparator = mView.findViewById(R.id.top_separator);
            topSeparator.setBackgroundResource(R.color.divider_dark);
            View bottomSeparator = mView.findViewById(R.id.bottom_separator);
            bottomSeparator.setBackgroundResource(R.color.divider_dark);
        }
        mDeleteView = mView.findViewById(R.id.image_remove);
        mArrowButton = mView.findViewById(R.id.arrow_button);
        mArrowButtonAreaView = mView.findViewById(R.id.arrow_button_area);
        mDividerVertSecond = mView.findViewById(R.id.divider_vert_second);
        // Clears the field, then notifies only one party: the location child hides its children,
        // or else a parent address view recomputes its address, or else the fill listener gets
        // onFill.
        mDeleteView.setOnClickListener(v -> {
            clear();
            if (mAALocationFormView != null) {
                mAALocationFormView.setChildrenVisibility(false);
            } else if (getParentAdvancedAddressableFormView() != null ) {
                getParentAdvancedAddressableFormView().onAddressUpdate(null);
            } else if (onFillFormViewListener != null) {
                onFillFormViewListener.onFill(this);
            }
        });
        // Acts only in ADD or EDIT. With drop-down selection it opens autocomplete for the current
        // text; otherwise it hands the tap to the listener's onActionClick.
        mArrowButtonAreaView.setOnClickListener(v -> {
            if ((getState() == ViewState.ADD || getState() == ViewState.EDIT)) {
                if (onFillFormViewListener != null) {
                    if (mShowDropDownSelection) {
                        onFillFormViewListener.invokeAutocomplete(mEditText.text(), true, this, false);
                    } else {
                        onFillFormViewListener.onActionClick(this);
                    }
                }
            }
        });
        mTopSeparator = mView.findViewById(R.id.top_separator);
        mBottomSeparator = mView.findViewById(R.id.bottom_separator);
        mBottomTitleSeparator = mView.findViewById(R.id.bottom_title_separator);

        // The classification map may be null. Only the presence of the key matters, not its value.
        Map<String, ClassificationAllValueItem> classificationAllValues = aFormEntity.getModel().getClassificationAllValues();
        if (classificationAllValues != null) {
            if (classificationAllValues.get("mandatory_object_selection") != null) {
                mIsMandatoryObjectSelection = true;
            }
        }
        // Runs after the fill listener field was set at the top of the constructor, so the
        // listener passed in decides the request type.
        tryUseStructuredSearchValue();
    }


    /**
     * Forwards the language to the location child so both views resolve names for the same
     * language.
     */
    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity) {
        super.setCurrentLangsEntity(currentLangsEntity);
        if (mAALocationFormView != null) {
            mAALocationFormView.setCurrentLangsEntity(currentLangsEntity);
        }
    }

    /**
     * After the superclass update, redraws text, hint, delete icon and styles from
     * mEntityDataModel.
     */
    @Override
    public void onFinishUpdate(ScreenCommunication screenCommunication) {
        super.onFinishUpdate(screenCommunication);
        invalidateView();
    }

    /**
     * Resolves the text to display from the name container for the current language. A second
     * filter keeps that container only when there is no data, the data has no language, the data's
     * language passes an id check against the current language entity, or that entity is
     * mixed-language. With no match the text is cleared.
     */
    private void invalidateView() {
        if (mView != null) {
            Context context = mView.getContext();
            Long languageId = getCurrentLanguageId().orElse(null);

            if (mEntityDataModel.getName() == null) {
                mEntityDataModel.setName(new ArrayList<>());
            }

            LangsEntity currentLangsEntity = getCurrentLangsEntity().orElse(null);
            String name = Stream.of(mEntityDataModel.getName())
                    .filter(container -> container.getLangId() != null && container.getLangId().equals(languageId))
                    .filter(container -> {
                        if (getData() == null) {
                            return true;
                        } else if (getData().getLanguageId() == null) {
                            return true;
                        } else if (currentLangsEntity != null && currentLangsEntity.getId() == getData().getLanguageId()) {
                            return true;
                        } else if (currentLangsEntity != null && currentLangsEntity.isMixedLanguage()) {
                            return true;
                        }
                        return false;
                    })
                    .findFirst()
                    .map(MultiLocaleDataContainer::getValue)
                    .orElse(null);

            // While editing, the hint shows the current language's stored name even if the display
            // filter rejected it, else the localized "type here" text.
            if (getState() != ViewState.VIEW) {
                String hint = Stream.of(mEntityDataModel.getName())
                        .filter(container -> container.getLangId() != null && container.getLangId().equals(languageId))
                        .findFirst()
                        .map(MultiLocaleDataContainer::getValue)
                        .map(s -> s)
                        .orElse(App.getString(context, SR.type_here).toString());

                mEditText.setHint(hint);
            }
            // setText detaches the watcher, so this redraw neither invokes autocomplete nor
            // rewrites the name list.
            setText(name);
            invalidateDeleteView();
            checkStyles();
            updateView();
        }
    }


    private void lockArrowButtonIfNeed() {
        if (!mDependencies.isEmpty()) {
            setActionButtonEnabled(false);
        }
    }

    /**
     * Duplicate ids in depends_on collapse into one entry.
     */
    private void initDependencies() {
        mDependencies = new HashMap<>();
        for (long id : getModel().getDepends_on()) {
            mDependencies.put(id, false);
        }
    }

    /**
     * The arrow, its tap area and the second vertical divider always change visibility together.
     */
    public void setActionButtonVisibility(int aVisibility) {
        mArrowButton.setVisibility(aVisibility);
        mArrowButtonAreaView.setVisibility(aVisibility);
        mDividerVertSecond.setVisibility(aVisibility);
    }

    /**
     * Enables or disables both the arrow image and its tap area; the divider is not affected.
     */
    public void setActionButtonEnabled(boolean aEnabled) {
        mArrowButton.setEnabled(aEnabled);
        mArrowButtonAreaView.setEnabled(aEnabled);
    }

    @Override
    public void setOnFillFormViewListener(OnFillFormViewListener onFillFormViewListener) {
        this.onFillFormViewListener = onFillFormViewListener;
    }

    /**
     * Applies styles on the first request only. When a location child exists, its view is returned
     * in place of this field's own root.
     */
    @Override
    public View getView(ViewGroup parent) {
        if (!areStylesChecked) {
            checkStyles();
        }
        if (mAALocationFormView != null) {
            return mAALocationFormView.getView(parent);
        }
        return mView;
    }

    /**
     * Reapplies every style only when the list's hashCode differs from the last applied one; for
     * example, the first call compares against -1. Flags such as mIsHideIcon and mIsForcedView are
     * only ever set to true, so removing their style does not reset them.
     */
    private void checkStyles() {
        areStylesChecked = oldStylesHash == getModel().getStyles().hashCode();
        if(areStylesChecked) return;

        oldStylesHash = getModel().getStyles().hashCode();
        applyStyles(getModel().getStyles());
        areStylesChecked = true;
    }

    /**
     * Loads the model image into the title icon. HideImageRequestListener receives mIsHideIcon. In
     * VIEW state the icon gets the default start margin; while editing with a left label it gets
     * the edit top padding as its top margin.
     */
    private void setTitleIcon() {
        if (mTitleIcon != null) {
            Glide.with(mTitleIcon.getContext())
                    .load(ImageData.ofImaginable(getModel()))
                    .listener(new HideImageRequestListener<>(mTitleIcon, mIsHideIcon))
                    .into(mTitleIcon);
            final boolean isViewState = getState() == ViewState.VIEW;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleIcon.getLayoutParams();
            if (isViewState) {
                params.setMarginStart(getDefaultMarginStart());
            } else if (mIsLeftLabel) {
                params.topMargin = (int) mTitleIcon.getContext().getResources().getDimension(R.dimen.form_layout_at_edit_top_padding);
            }
            // -1 is RelativeLayout.TRUE, so this turns on either top or vertical-center alignment.
            params.addRule(getIconVerticalAlign(), -1);
            mTitleIcon.setLayoutParams(params);
            applyIconMargin(mTitleIcon);
        }
    }

    /**
     * Aligns the icon to the top only for a top label in an editing state; otherwise it is
     * centered vertically.
     */
    protected int getIconVerticalAlign() {
        return !mIsLeftLabel && getState() != ViewState.VIEW ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.CENTER_VERTICAL;
    }

    /**
     * Runs the flexible-content hook first, then dispatches each style by type. The order of the
     * instanceof checks decides the branch for a style implementing several types; a label style,
     * for example, never reaches the StyleApplyHelper branch.
     */
    private void applyStyles(List<? extends IStyle> styles) {
        if (Stream.of(styles).filter(style -> style instanceof FlexibleContentStyle).findFirst().orElse(null) != null) {
            updateFlexibleContentStyle();
        }
        Stream.of(styles).forEach(style -> {
            if (style instanceof IconMarginStyle) {
                return;
            } else if (style instanceof ILabelStyle) {
                ((ILabelStyle) style).apply(mLabelTitle);
            } else if (style instanceof DropDownStyle) {
                mShowDropDownSelection = ((DropDownStyle) style).needShow();
            } else if (style instanceof HideIconStyle) {
                mIsHideIcon = true;
            } else if (style instanceof ForcedViewStyle) {
                mIsForcedView = true;
            } else if (style instanceof StyleApplyHelper) {
                // The root layout is styled only when no location child exists. The read-only text
                // skips drop-down styles in VIEW state.
                if (mAALocationFormView == null && ((StyleApplyHelper) style).isSupported(mRootLayout)) {
                    ((StyleApplyHelper) style).applyStyle(mRootLayout);
                }
                if (((StyleApplyHelper) style).isSupported(mText)
                        && !(getState() == ViewState.VIEW && style instanceof IDropDownStyle)
                ) {
                    ((StyleApplyHelper) style).applyStyle(mText);
                }
            }
        });

        // A "tei_arrow_selection" classification of "drop_down" or an enabled drop-down selection
        // both switch the arrow to the down-arrow image.
        if (isClassificationPresent("tei_arrow_selection", "drop_down")) {
                showDefaultDownArrow();
        } else if (mShowDropDownSelection) {
            showDefaultDownArrow();
        }
    }

    /**
     * Sets the down-arrow drawable and swaps the arrow's width and height; for example, 24×12
     * becomes 12×24.
     */
    private void showDefaultDownArrow() {
        mArrowButton.setImageResource(R.drawable.down_arrow);
        ViewGroup.LayoutParams layoutParams = mArrowButton.getLayoutParams();
        int height = layoutParams.width;
        layoutParams.width = layoutParams.height;
        layoutParams.height = height;
        mArrowButton.setLayoutParams(layoutParams);
        hasArrowButtonImageResource = true;
    }

    /**
     * Returns the live model, not a copy. clear() swaps in a new instance, so an earlier reference
     * keeps the old value.
     */
    @Override
    public IFormDataModel getSubmitData() {
        return mEntityDataModel;
    }

    /**
     * Address parts come from the location child; without one there is no additional data.
     */
    @Override
    public Map<String, IFormDataModel> getSubmitAdditionalData() {
        if (mAALocationFormView != null) {
            return mAALocationFormView.getSubmitData();
        } else {
            return null;
        }
    }

    /**
     * Marks the value as user-chosen. For a child field in an address hierarchy: with no current
     * language it stores one null-language name; otherwise it keeps the entry's per-language
     * names. A missing list, or one holding a single null-language entry, is replaced by one entry
     * for the current language, e.g. [(null,"Berlin")] with language 2 becomes [(2, getName(2))].
     * A top-level field stores one name under the current language, which may be null.
     */
    public void setAutocompleteData(ExploreItemField.LocationEntry itemField, boolean aNeedUpdateParentAAFormView) {
        hasNewValue = true;
        Long languageId = getCurrentLanguageId().orElse(null);
        if (getFormEntity().getParent() != null) {//child View for AA hierarchy
            mEntityDataModel.setId(itemField.getId());
            if (languageId == null) {
                List list = new ArrayList<>();
                list.add(new MultiLocaleDataContainer<>(null, itemField.getName()));
                mEntityDataModel.setName(list);
                setText(itemField.getName());
            } else {
                List<ExploreItemField.MultiLanguageLocationEntry> multiLanguageLocationEntries = itemField.getNames();
                String name = itemField.getName(languageId);

                if (multiLanguageLocationEntries == null
                        || (multiLanguageLocationEntries.size() == 1 && multiLanguageLocationEntries.get(0).getLanguageId() == null)) {
                    multiLanguageLocationEntries = new ArrayList<>();
                    multiLanguageLocationEntries.add(new ExploreItemField.MultiLanguageLocationEntry(languageId, name));
                }
                mEntityDataModel.setName(Stream.of(multiLanguageLocationEntries)
                        .map(entry -> new MultiLocaleDataContainer<>(entry.getLanguageId(), entry.getName()))
                        .collect(ArrayList::new, List::add));
                setText(name);
            }
        } else {
            mEntityDataModel.setId(itemField.getId());
            List<MultiLocaleDataContainer<String>> name = new ArrayList<>();
            name.add(new MultiLocaleDataContainer<>(languageId, itemField.getName()));
            mEntityDataModel.setName(name);
            setText(itemField.getName());
        }
        // The parent address view recomputes only when the caller asks for it, which lets batch
        // fills avoid repeated updates.
        if (getParentAdvancedAddressableFormView() != null && aNeedUpdateParentAAFormView) {
            getParentAdvancedAddressableFormView().onAddressUpdate(null);
        }
    }

    /**
     * Stores free text as the value with id "0", the same id clear() gives child fields, under the
     * current language (possibly null).
     */
    public void setUnlocalizedValue(String aValue) {
        hasNewValue = true;
        Long languageId = getCurrentLanguageId().orElse(null);
        mEntityDataModel.setId("0");
        List<MultiLocaleDataContainer<String>> name = new ArrayList<>();
        name.add(new MultiLocaleDataContainer<>(languageId, aValue));
        mEntityDataModel.setName(name);
        setText(aValue);
    }

    /**
     * Relies on the data-set listener having stored an EntityFormDataModel on the form entity.
     */
    @Override
    protected EntityFormDataModel getData() {
        return (EntityFormDataModel) super.getData();
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Invokes autocomplete only after the first change, with a listener present, and when data
        // already exists or drop-down/address input holds more than two characters. Empty text
        // clears the field instead; clear() detaches the watcher during setText, so this does not
        // recurse.
        @Override
        public void afterTextChanged(Editable editable) {
            boolean isAutocompleteCreated = false;
            if (didFilled && (getData() != null
                                || ((mShowDropDownSelection || mAALocationFormView != null) && editable.toString().length() > 2))
                    && onFillFormViewListener != null
            ) {
                if (editable.length() > 0) {
                    onFillFormViewListener.invokeAutocomplete(editable.toString(), false, TypablePickerTextFormView.this, false);
                    isAutocompleteCreated = true;
                } else {
                    clear();
                    onFillFormViewListener.dismissAutocomplete(TypablePickerTextFormView.this);
                }
            }
            didFilled = true;
            invalidateDeleteView();

            // With a known language, typed text is written into that language's name container, or
            // appended as a new one. For example, [(1,"Paris")] at language 2 after typing "Rome"
            // becomes [(1,"Paris"),(2,"Rome")].
            Long languageId = getCurrentLanguageId().orElse(null);
            if (languageId != null) {
                if (mEntityDataModel.getName() == null) {
                    mEntityDataModel.setName(new ArrayList<>());
                }
                // Typing into a top-level address field drops the selected id to "" and hides the
                // child parts. validate and testClearIncorrectData then treat the address as not
                // selected.
                if (getFormEntity().getParent() == null && mAALocationFormView != null) {
                    mEntityDataModel.setId("");
                    mAALocationFormView.setCorrectAddress(false);
                    mAALocationFormView.setChildrenVisibility(false);
                }

                Stream.of(mEntityDataModel.getName())
                        .filter(container -> container.getLangId() != null && container.getLangId().equals(languageId))
                        .findFirst()
                        .executeIfAbsent(() -> {
                            MultiLocaleDataContainer locale = new MultiLocaleDataContainer<>(languageId, editable.toString());
                            mEntityDataModel.getName().add(locale);
                        })
                        .ifPresent(container -> container.setValue(editable.toString()));


                // When no autocomplete was issued, the parent address view rebuilds from its parts
                // at once.
                if (!isAutocompleteCreated && getParentAdvancedAddressableFormView() != null) {
                    getParentAdvancedAddressableFormView().onAddressUpdate(null);
                }
            }
        }
    };

    /**
     * Updates both the editable and the read-only text without firing mTextWatcher, then refreshes
     * the delete icon for the new length.
     */
    private void setText(CharSequence text) {
        mEditText.removeTextChangedListener(mTextWatcher);
        mEditText.setText(text);
        mText.setText(text);
        mEditText.addTextChangedListener(mTextWatcher);
        invalidateDeleteView();
    }

    /**
     * Forced-view fields never show the mandatory marker, even when the model is mandatory.
     */
    private boolean isMandatoryVisible() {
        return !mIsForcedView && getModel().isMandatory();
    }

    /**
     * super.setState runs first so checkSupportAdvancedAddressable sees the new state. An existing
     * location child takes the same state and hides its parts. Its map button shows only with
     * SelectOnTheMapStyle in ADD/EDIT. Without a child, entering ADD tries a default value.
     */
    @Override
    public void setState(ViewState state) {
        super.setState(state);
        checkSupportAdvancedAddressable();
        if (mAALocationFormView != null) {
            mAALocationFormView.setState(state);
            mAALocationFormView.setChildrenVisibility(false);
            if (getModel().getStyle(SelectOnTheMapStyle.class).isPresent()) {
                mAALocationFormView.setActionButtonVisibility(state == ViewState.ADD || state == ViewState.EDIT);
            } else {
                mAALocationFormView.setActionButtonVisibility(false);
            }
        } else if (state == ViewState.ADD) {
            trySetDefaultValue();
        }

        switch (state) {
            case ADD:
            case EDIT:
                if (mAALocationFormView != null) {
                    setActionButtonVisibility(View.GONE);
                } else if (hasArrowButtonImageResource && !mIsForcedView) {
                    setActionButtonVisibility(View.VISIBLE);
                } else {
                    setActionButtonVisibility(View.GONE);
                }
                mEditText.setVisibility(View.VISIBLE);
                mText.setVisibility(View.GONE);

                // The last field in the form hides its bottom separator while editing.
                mBottomSeparator.setVisibility(isLast() ? View.GONE : View.VISIBLE);

                mMandatoryView.setVisibility(isMandatoryVisible() ? View.VISIBLE : View.GONE);
                mLabelTitle.setVisibility(View.VISIBLE);
                // Top-level fields with a top label get the stacked edit layout. Others get an 8
                // dp label start margin, e.g. 16 px at density 2.0.
                if (!mIsLeftLabel && getFormEntity().getParent() == null) {
                    updateLayoutContentBelowOfTitleContainer(false);
                    updateTitleContainerForNotLeftLabelEditState();
                } else {
                    ((ViewGroup.MarginLayoutParams) mLabelTitle.getLayoutParams())
                            .setMarginStart((int) (8 * mLabelTitle.getContext().getResources().getDisplayMetrics().density));
                }
                mLabelTitle.requestLayout();

                // A forced-view field shows its text in the edit box but cannot be typed into.
                if (mIsForcedView) {
                    mEditText.setEnabled(false);
                }

                break;
            // In VIEW state, a left label with a title shows a bottom separator only when the
            // field is not last and setLast has enabled view-mode separators. Otherwise the
            // separator is hidden, top-label fields switch to the stacked view layout, and a
            // missing title hides the label and, for a top label, its whole container.
            case VIEW:
                setActionButtonVisibility(View.GONE);
                mDividerVertSecond.setVisibility(View.GONE);
                mEditText.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                mDeleteView.setVisibility(View.GONE);
                if (mIsLeftLabel && hasTitle()) {
                    mLabelTitle.setVisibility(View.VISIBLE);
                    mBottomSeparator.setVisibility(isLast() || !mNeedViewModeSeparator ? View.GONE : View.VISIBLE);
                } else {
                    mBottomSeparator.setVisibility(View.GONE);
                    if (!mIsLeftLabel) {
                        updateLayoutContentBelowOfTitleContainer(true);
                        updateTitleContainerForNotLeftLabelViewState();
                    }
                    if (!hasTitle()) {
                        mLabelTitle.setVisibility(View.GONE);
                        if (!mIsLeftLabel) {
                            mTitleContainer.setVisibility(View.GONE);
                        }

                    }
                }
                break;
        }
        // Subclass hook for left labels runs before the icon is laid out, and the icon is
        // refreshed on every state change.
        if (mIsLeftLabel) {
            updateLeftLabel();
        }
        setTitleIcon();
    }

    /**
     * A "default_value" classification without a value id is evaluated as a function. A non-empty
     * result becomes the listener's auto-select parameters, followed by an autocomplete with an
     * empty query. Unit.INSTANCE satisfies the Kotlin callback type.
     */
    private void trySetDefaultValue() {
        Classification defaultValue = getClassificationFromHierarchy("default_value");
        if (defaultValue != null && defaultValue.getValueId() == null) {
            FunctionFactory.Companion.executeFunction(mEditText.getContext(), defaultValue, autoselectData -> {
                if (onFillFormViewListener != null && !autoselectData.isEmpty()) {
                    onFillFormViewListener.setAutoSelectParams(autoselectData);
                    onFillFormViewListener.invokeAutocomplete("", true, this, true);
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Evaluated once during construction; a listener set later through setOnFillFormViewListener
     * does not change the request type.
     */
    private void tryUseStructuredSearchValue() {
        Classification searchTemplate = getClassificationFromHierarchy("search_template");
        if (searchTemplate != null && onFillFormViewListener != null) {
            mFillRequestType = FillRequestType.STRUCTURED_SEARCH;
        }
    }

    public FillRequestType getFillRequestType() {
        return mFillRequestType;
    }

    /**
     * Empty here; subclasses can adjust the left-label layout after each state change.
     */
    protected void updateLeftLabel() {
        // override
    }

    /**
     * Empty here; called from applyStyles when a FlexibleContentStyle is present.
     */
    protected void updateFlexibleContentStyle() {
    }

    /**
     * Unless LabelMarginStyle exists, the label's start margin is the after-mandatory margin when
     * the marker shows, the default margin when the icon is hidden or has no image URL, and zero
     * beside a visible icon. The content then moves below the title container with all
     * side-by-side rules removed. In edit mode the title gets top padding and the label and marker
     * align to the top. Unless ContentMarginStyle exists, the read-only text gets the default
     * margin in view mode and zero in edit mode.
     */
    protected void updateLayoutContentBelowOfTitleContainer(boolean aIsAtView) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLabelTitle.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (!Stream.of(getModel().getStyles()).filter(style -> style instanceof LabelMarginStyle).findFirst().isPresent()) {
            boolean isMandatoryVisible = mMandatoryView.getVisibility() == View.VISIBLE;
            if (mIsHideIcon || getModel().getRealModel().getImageUrl() == null || isMandatoryVisible) {
                if (isMandatoryVisible) {
                    layoutParams.setMarginStart(getPixelSizeFromDimenRes(R.dimen.forms_title_left_after_mandatory_margin));
                } else {
                    layoutParams.setMarginStart(getDefaultMarginStart());
                }
            } else {
                layoutParams.setMarginStart(0);
            }
        }
        mLabelTitle.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) mContentLayout.getLayoutParams();
        contentLayoutParams.addRule(RelativeLayout.BELOW, mTitleContainer.getId());
        contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        contentLayoutParams.removeRule(RelativeLayout.START_OF);
        contentLayoutParams.removeRule(RelativeLayout.END_OF);
        contentLayoutParams.removeRule(RelativeLayout.LEFT_OF);
        contentLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
        mContentLayout.setLayoutParams(contentLayoutParams);

        if (!aIsAtView) {
            mTitleContainer.setPadding(0, getPixelSizeFromDimenRes(R.dimen.form_layout_at_edit_top_padding), 0, 0);
            RelativeLayout.LayoutParams alignTopParams = (RelativeLayout.LayoutParams) mLabelTitle.getLayoutParams();
            alignTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            mLabelTitle.setLayoutParams(alignTopParams);

            alignTopParams = (RelativeLayout.LayoutParams) mMandatoryView.getLayoutParams();
            alignTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            mMandatoryView.setLayoutParams(alignTopParams);
        }

        RelativeLayout.LayoutParams contentTextParams = (RelativeLayout.LayoutParams) mText.getLayoutParams();
        if (!Stream.of(getModel().getStyles()).filter(style -> style instanceof ContentMarginStyle).findFirst().isPresent()) {
            if (aIsAtView) {
                contentTextParams.leftMargin = getDefaultMarginStart();
            } else {
                contentTextParams.leftMargin = 0;
            }
            // Copies the left margin into the start margin so both layout directions use the same
            // offset.
            contentTextParams.setMarginStart(contentTextParams.leftMargin);
            mText.setLayoutParams(contentTextParams);
        }
    }

    /**
     * In pixels, from the forms title padding dimension; used for icon, label and read-only text
     * offsets.
     */
    protected int getDefaultMarginStart() {
        return getPixelSizeFromDimenRes(R.dimen.forms_title_left_padding);
    }

    /**
     * Rounds a dimension resource to whole pixels using the title container's resources.
     */
    private int getPixelSizeFromDimenRes(int aRes) {
        return mTitleContainer.getContext().getResources().getDimensionPixelSize(aRes);
    }

    /**
     * Gives the title container a fixed height at full width and lets the outer title layout wrap
     * it.
     */
    protected void setViewsHeightsForNotLeftLabel(int aHeight) {
        RelativeLayout.LayoutParams titleContainerParams = (RelativeLayout.LayoutParams) mTitleContainer.getLayoutParams();
        titleContainerParams.height = aHeight;
        titleContainerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mTitleContainer.setLayoutParams(titleContainerParams);

        ViewGroup.LayoutParams titleLayoutParams = mRootTitleLayout.getLayoutParams();
        titleLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRootTitleLayout.setLayoutParams(titleLayoutParams);
    }

    /**
     * View mode uses the title bar height and lets the read-only text wrap its content.
     */
    protected void updateTitleContainerForNotLeftLabelViewState() {
        setViewsHeightsForNotLeftLabel(getPixelSizeFromDimenRes(R.dimen.forms_title_bar_height));

        ViewGroup.LayoutParams editTextParams = mText.getLayoutParams();
        editTextParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mText.setLayoutParams(editTextParams);
    }

    /**
     * Edit mode shows all three separators, uses the edit title height and the form-field
     * background for light or dark mode. Edit-text padding is converted from dp: at density 3.0 it
     * is left 50, top 61, right 62 and bottom 47 px. The delete icon gets the same vertical
     * padding so it lines up with the text.
     */
    protected void updateTitleContainerForNotLeftLabelEditState() {
        mTopSeparator.setVisibility(View.VISIBLE);
        mBottomSeparator.setVisibility(View.VISIBLE);
        mBottomTitleSeparator.setVisibility(View.VISIBLE);

        setViewsHeightsForNotLeftLabel(getPixelSizeFromDimenRes(R.dimen.form_view_edit_title_height));

        if (InstanceManager.isDarkModeEnable()) {
            mTitleContainer.setBackgroundResource(R.color.form_fields_color_dark);
        } else {
            mTitleContainer.setBackgroundResource(R.color.form_fields_color);
        }

        ViewGroup.LayoutParams editTextParams = mEditText.getLayoutParams();
        editTextParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mEditText.setLayoutParams(editTextParams);

        float density = mEditText.getContext().getResources().getDisplayMetrics().density;
        final int paddingTop = (int) (density * 20.4);
        final int paddingBottom = (int) (density * 15.7);
        mEditText.setPadding(
                (int) (density * 16.7),
                paddingTop,
                (int) (density * 20.8),
                paddingBottom);

        editTextParams = mDeleteView.getLayoutParams();
        editTextParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDeleteView.setLayoutParams(editTextParams);
        mDeleteView.setPadding(mDeleteView.getPaddingStart(), paddingTop, mDeleteView.getPaddingEnd(), paddingBottom);

        editTextParams = mMandatoryView.getLayoutParams();
        editTextParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mMandatoryView.setLayoutParams(editTextParams);
    }

    /**
     * In VIEW state the whole field is hidden when the read-only text is empty or the model is not
     * shown at view. Otherwise it is made visible and the superclass applies its own checks.
     */
    @Override
    protected void checkVisibility() {
        if (getState() == ViewState.VIEW && (TextUtils.isEmpty(mText.getText()) || !getModel().isAtView())) {
            mView.setVisibility(View.GONE);
            mRootLayout.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            mRootLayout.setVisibility(View.VISIBLE);
            super.checkVisibility();
        }
    }

    /**
     * Records the unlocked flag for the id, adding an entry if the id was not in depends_on.
     */
    @Override
    public void setUnlockDependency(long dependencyId, boolean isDependencyUnlocked) {
        boolean isUnlock = true;
        mDependencies.put(dependencyId, isDependencyUnlocked);
        for (Long id : mDependencies.keySet()) {
            isUnlock &= mDependencies.get(id);
        }
    }

    /**
     * Top-level fields reset to id "" and child fields to "0". The text is cleared without firing
     * the watcher, the hint resets, and any location child clears too.
     */
    @Override
    public void clear() {
        mEntityDataModel = new LocaleEntityDataModel();
        if (getFormEntity().getParent() == null) {
            mEntityDataModel.setId("");
        } else {
            mEntityDataModel.setId("0");
        }
        hasNewValue = false;
        setText(null);
        mEditText.setHintCompat(SR.type_here);

        if (mAALocationFormView != null) {
            mAALocationFormView.clear();
        }
    }

    public LocaleEntityDataModel getLocaleEntityDataModel() {
        return mEntityDataModel;
    }

    /**
     * Any call, even with false, enables view-mode separators; setState then uses isLast to decide
     * visibility.
     */
    @Override
    public void setLast(boolean isLast) {
        super.setLast(isLast);
        setNeedViewModeSeparator(true);
    }

    /**
     * Disables typing until something re-enables the edit text; setState does not re-enable it.
     */
    public void lockEditMode() {
        mEditText.setEnabled(false);
    }

    /**
     * Autocomplete popups anchor to the edit box.
     */
    public View getAnchorForAutocomplete() {
        return mEditText;
    }

    @Override
    public void onSaveData() {
    }

    /**
     * Returns the tap area's width plus its left and right margins in pixels, e.g. 48 + 8 + 8 =
     * 64. The width is 0 before the first layout pass.
     */
    public int getArrowButtonAreaView() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mArrowButtonAreaView.getLayoutParams();
        return mArrowButtonAreaView.getWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    /**
     * Shown only while editing a non-forced field that holds at least one character.
     */
    private void invalidateDeleteView() {
        mDeleteView.setVisibility(!mIsForcedView && getState() != ViewState.VIEW
                && mEditText.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public Optional<CharSequence> validate(boolean withMandatory) {
        Context context = mEditText.getContext();
        // An empty mandatory field fails first; with object selection required, typed text without
        // an id also fails. An id of "" counts as no id.
        if (getModel().isMandatory() && withMandatory) {
            if (TextUtils.isEmpty(mEditText.getText())) {
                return Optional.of(App.getString(context, SR.mandatory_field_text, getModel().getName()));
            } else if (mIsMandatoryObjectSelection && TextUtils.isEmpty(mEntityDataModel.getId())) {
                return Optional.of(App.getString(context, SR.select_object_txt) + " " + getModel().getName());
            }
        }
        // The address check applies only while the edit box has focus and text, and asks the user
        // to pick the address on the map.
        if (mAALocationFormView != null && mEditText.isFocused() && mEditText.text().length() > 0) {
            if (mEntityDataModel != null && mAALocationFormView.needAndCanSelectAddressOnMap()) {
                return Optional.of(App.getString(context, SR.select_on_map_btn));
            }
        }
        return Optional.empty();
    }

    /**
     * Opens the map only for a focused field and reports whether it did.
     */
    @Override
    public Boolean doSomethingOnErrorValidate() {
        if (mEditText.isFocused()) {
            return testAutoGoToMap();
        }
        return false;
    }

    /**
     * Opens the location child's map for non-empty address text when the child reports that map
     * selection is needed and possible, and returns true in that case.
     */
    private boolean testAutoGoToMap() {
        if (mAALocationFormView != null && mEditText.text().length() > 0) {
            if (mEntityDataModel != null && mAALocationFormView.needAndCanSelectAddressOnMap()) {
                mAALocationFormView.goToMap(mEditText);
                return true;
            }
        }
        return false;
    }

    /**
     * Shrinks the root, title, content and text to wrap their content and collapses the bottom
     * separator to zero width, so the field can sit beside others in a row.
     */
    @Override
    public void updateAsChildForHorizontalGroup() {
        //Root Layout
        ViewGroup.LayoutParams rootParams = mRootLayout.getLayoutParams();
        rootParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRootLayout.setLayoutParams(rootParams);

        //Bottom Separator
        ViewGroup.LayoutParams topParams = mBottomSeparator.getLayoutParams();
        topParams.width = 0;
        mBottomSeparator.setLayoutParams(topParams);

        //Title Layout
        ViewGroup.LayoutParams titleParams = mRootTitleLayout.getLayoutParams();
        titleParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRootTitleLayout.setLayoutParams(titleParams);

        //ContentLayout
        ViewGroup.LayoutParams contentParams = mContentLayout.getLayoutParams();
        contentParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mContentLayout.setLayoutParams(contentParams);

        //Text
        ViewGroup.LayoutParams textParams = mText.getLayoutParams();
        textParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mText.setLayoutParams(textParams);
    }


    protected void setNeedViewModeSeparator(boolean aNeedViewModeSeparator) {
        mNeedViewModeSeparator = aNeedViewModeSeparator;
    }

    /**
     * Acts only in ADD or EDIT, and creates the location child at most once because of the null
     * check. The field's own title container is then hidden. Losing focus checks for a map jump
     * only while this screen is on top of the fragment stack.
     */
    private void checkSupportAdvancedAddressable() {
        if (getState() != ViewState.ADD && getState() != ViewState.EDIT) {
            return;
        }
        if (mAALocationFormView == null && getModel().getStyle(AdvancedAddressableStyle.class).isPresent()) {
            mAALocationFormView = new LocationFormView(getFormEntity(), mFormViewProvider, mFormDataProvider, this);
            mTitleContainer.setVisibility(View.GONE);
            mAddressTextFormat = getModel().getStyle(AddressFormatStyle.class).orElse(null);

            mEditText.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    if (isTopOnFragmentStack()) {
                        testAutoGoToMap();
                    }
                }
            });
        }
    }

    /**
     * Only the location child holds an initial explore item; otherwise the result is null.
     */
    public ExploreItemField getInitExploreItemField() {
        if (mAALocationFormView != null) {
            return mAALocationFormView.getInitExploreItemField();
        }
        return null;
    }

    /**
     * Fills the address parts from the item, passing the currently selected id.
     */
    public void setExploreItemField(ExploreItemField aExploreItemField) {
        if (mAALocationFormView != null) {
            mAALocationFormView.fillChildrenWithAddress(aExploreItemField, false, mEntityDataModel.getId());
        }
    }

    /**
     * Returns this field's own inflated root, not the location child's view.
     */
    @Override
    public View getViewForLocationFormView(ViewGroup aRootView) {
        return mView;
    }

    /**
     * Rebuilds the text from the child's address parts using the format style, trimmed. When no id
     * is given, it becomes "" for empty text or a missing id, else the current id is kept. For
     * example, "12 Main St" with id "77" keeps "77" and shows the parts, while "" hides them and
     * restores the hint. The name is saved under the current or SDK language.
     */
    @Override
    public void onAddressUpdate(String aFormattedAddressId) {
        if (mAddressTextFormat != null && mAALocationFormView != null) {
            String value = mAALocationFormView.getAddressFromDetails(mAddressTextFormat).trim();
            setText(value);

            if (aFormattedAddressId == null) {
                if (value.isEmpty() || mEntityDataModel.getId() == null) {
                    aFormattedAddressId = "";
                } else {
                    aFormattedAddressId = mEntityDataModel.getId();
                }
            }
            mEntityDataModel.setId(aFormattedAddressId);
            boolean correctAddress = !aFormattedAddressId.isEmpty();
            mAALocationFormView.setCorrectAddress(correctAddress);
            mAALocationFormView.setChildrenVisibility(correctAddress);

            if (value.isEmpty()) {
                mEditText.setHintCompat(SR.type_here);
            }
            Long languageId = getCurrentLanguageId().orElse(SynergySDK.getInstance().getLanguageId());
            mEntityDataModel.setNameValue(value, languageId);
        }
    }

    /**
     * Closes any open autocomplete before the map opens and drops text that has no selected id.
     */
    @Override
    public void onGoToMap() {
        if (onFillFormViewListener != null) onFillFormViewListener.dismissAutocomplete(this);
        testClearIncorrectData();
    }

    /**
     * Applies only to fields requiring an object or holding an address. Text whose id is null or
     * "" is cleared, so free text never survives as an unselected value.
     */
    private void testClearIncorrectData() {
        if ((mIsMandatoryObjectSelection || mAALocationFormView != null)
                && (mEntityDataModel.getId() == null || mEntityDataModel.getId().isEmpty()) ) {
            clear();
        }
    }

    /**
     * Empty override, so the superclass title-only mode does nothing for this field.
     */
    @Override
    protected void showTitleOnly() {
    }

    /**
     * Choosing "create new" from autocomplete drops unselected free text in the same way as
     * opening the map.
     */
    @Override
    public void onAutocompleteCreateNewClick() {
        testClearIncorrectData();
    }

}
