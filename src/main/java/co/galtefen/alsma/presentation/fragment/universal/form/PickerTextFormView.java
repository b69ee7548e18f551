/*
 * Shows the name of a single picked entity as text, and lets the user pick a value, clear it, or
 * open the entity's screen. The constructor inflates a data-bound layout, wires the click handlers
 * and merges any data the form entity already holds. Later data from the entity's data-set
 * listener goes through handleData, which merges the id and per-language names into mSavedData.
 * installData then chooses which name to display for the current language and state. mSavedData,
 * hasNewData and isCleared are shared by installData, getSubmitData and validate. setState
 * switches colors, padding, separators and the drop-down icon between editing and viewing, and
 * applyStyles reapplies form styles only when their hash changes.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.ModelsConverter;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.EntityMultiLocaleDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.MultiLocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.IconMarginStyle;
import co.galtefen.alsma.data.model.form.style.IconWithoutTitle;
import co.galtefen.alsma.data.model.form.style.ad.FillBg;
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle;
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle;
import co.galtefen.alsma.data.model.form.style.general.NonClickableStyle;
import co.galtefen.alsma.data.model.form.style.general.VAlignStyle;
import co.galtefen.alsma.data.model.form.style.inversion.BackgroundColorable;
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.data.model.form.style.label.LabelHAlign;
import co.galtefen.alsma.data.model.form.style.label.LabelVAlign;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.StylesBinder;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.DrawableGenerator;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.drawable.SynergyGradientDrawable;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.ColorUtils;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.glide.HideImageRequestListener;
import co.galtefen.databinding.PickerFormViewTextBinding;
import co.galtefen.databinding.StubFormLeftLabelBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PickerTextFormView extends FormView implements FormView.SingleView,
    FormView.HasSubmitData, IFormBinder, IValidateFormVew
{
  /**
   * Stays null until the left-label stub is inflated, so every use below checks for null first.
   */
  protected StubFormLeftLabelBinding mLeftLabelBinding;
  /**
   * Holds the selected id plus names keyed by language id. handleData may replace the whole
   * instance, while the remove button and the picker callback reset its id and name in place.
   */
  protected volatile EntityMultiLocaleDataModel mSavedData = new EntityMultiLocaleDataModel();

  /**
   * Set once the user picks a value; this class only ever sets it to true. After that,
   * installData's language filters accept the first saved name whatever its language.
   */
  protected boolean hasNewData = false;
  /**
   * True after the remove button is used. It stops the picker from preselecting the old id and
   * stops getSubmitData from refilling data from the form entity; picking a new value resets it.
   */
  protected boolean isCleared = false;

  /**
   * Governs whether a tap in VIEW state opens the explore screen. It is recomputed in setState
   * from the same two conditions as in the constructor.
   */
  protected boolean isClickable = false;
  protected boolean isLeftLabel = false;

  protected boolean isIconWithoutLabel = false;
  /**
   * Hash of the last style list applied; -1 marks that nothing has been applied yet. applyStyles
   * returns early while the current list hashes to the same value.
   */
  private int oldStylesHash = -1;

  /**
   * Chosen once from the dark-mode flag, and reused whenever setState resets the text color.
   */
  private final int mDefaultTextColor;

  protected PickerFormViewTextBinding mBinding;
  protected View mView;
  protected AbsTextView mText;
  protected AbsTextView mTitle;

  protected AbsImageView mTitleIcon;
  protected View mTitleLayout;
  private final StyleableRelativeLayout mRootLayout;

  protected final View mRemoveView;

  protected View mMandatory;
  protected View mTopSeparator;
  protected View mBottomSeparator;

  public PickerTextFormView(FormEntity field, ViewState viewState, IFormDataProvider dataProvider, IFormEventsHandler formEventsHandler)
  {
    super(field, viewState);

    Context context = AbsContext.getInstance().getContext();
    // The color depends on dark mode as read at construction, so it stays fixed for the life of
    // this view.
    mDefaultTextColor = InstanceManager.isDarkModeEnable() ? ContextCompat.getColor(context, R.color.text_dark_mode_color) : ContextCompat.getColor(context, R.color.text_light_mode_color);

    // The tap-to-open behaviour needs both no NonClickableStyle and an explore view id; either one
    // missing makes the field non-clickable.
    isClickable = !field.getModel().getStyle(NonClickableStyle.class).isPresent() && getModel().getExploreViewId() != null;

    // Data arriving later may be a StringFormDataModel, so it is converted to an id-only entity
    // model before being merged.
    field.setOnDataSetListener(formData -> {
      handleData(toEntityData(formData));
      updateView();
    });

    // The layout is inflated without a parent; getView hands the root to whoever attaches it.
    mBinding = PickerFormViewTextBinding.inflate((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    mView = mBinding.getRoot();
    mText = mBinding.text;

    // In dark mode the binding is told so, and the text view's compound drawables are tinted to
    // the dark-mode text color.
    if (InstanceManager.isDarkModeEnable())
    {
      mBinding.setDarkModeEnable(true);
      ColorUtils.setTextViewDrawableColor(mText, ContextCompat.getColor(mText.getContext(), R.color.text_dark_mode_color));
    }

    mTitle = mBinding.title;
    mTitleIcon = mBinding.image;
    mTitleLayout = mBinding.titleLayout;
    mRootLayout = mBinding.rootLayout;

    mRemoveView = mView.findViewById(R.id.image_remove);
    // Clearing changes only local state and the displayed text, not the form entity's data, so
    // isCleared is what later keeps the removed value from coming back. The empty text then makes
    // checkVisibility hide this button.
    mRemoveView.setOnClickListener(view -> {
        mSavedData.setId(null);
        mSavedData.setName(null);
        isCleared = true;
        setText(null);
        checkVisibility();
    });

    mMandatory = mBinding.mandatory;

    isLeftLabel = getModel().getStyle(LeftLabelStyle.class).isPresent();
    isIconWithoutLabel = getModel().getStyle(IconWithoutTitle.class).isPresent();

    // The marker is never shown in VIEW state. When a left label is used the marker moves into the
    // left-label binding, and mMandatory stays INVISIBLE so it still takes up its space.
    boolean isMandatory = getState() != ViewState.VIEW && getModel().isMandatory();
    mMandatory.setVisibility((isLeftLabel || !isMandatory) ? View.INVISIBLE: View.VISIBLE);
    if(isLeftLabel||isIconWithoutLabel) {
      inflateLeftLabel();
      mLeftLabelBinding.setIsMandatory(isMandatory);
    }

    mTopSeparator = mBinding.topSeparator;
    mBottomSeparator = mBinding.bottomSeparator;

    mTitle.setText(getModel().getName());

    Glide.with(mTitleIcon.getContext()).load(ImageData.ofImaginable(getModel())).listener(new HideImageRequestListener<>(mTitleIcon)).into(mTitleIcon);

    // In ADD or EDIT state a tap opens the single-item picker; in any other state it opens the
    // entity's explore screen, but only when the field is clickable.
    mText.setOnClickListener(view -> {
      if (getState() == ViewState.ADD || getState() == ViewState.EDIT)
      {
        final EntityFormDataModel dataModel = toEntityData(field.getData());
        // No preselection is passed when there is no data or id, or after the user removed the
        // value, so the picker starts empty.
        IItemIdentificable currentData = dataModel == null || dataModel.getId() == null || isCleared ? null : new IItemIdentificable.Stub(dataModel.getId());
        dataProvider.pickSingle(getModel(), currentData, null, (data) -> {
          // A bare Stub result is ignored and leaves the current value untouched.
          if(data instanceof IItemIdentificable.Stub)
          {
            return;
          }
          // The saved id and name are reset before the converted data is stored, so a null
          // conversion leaves the field empty rather than keeping the old name.
          mSavedData.setId(null);
          mSavedData.setName(null);

          final EntityFormDataModel entityFormDataModel = ModelsConverter.INSTANCE.toEntityDataModel(data);
          getFormEntity().setData(entityFormDataModel, true);

          if(entityFormDataModel != null)
          {
            mSavedData.setId(entityFormDataModel.getId());

            List<StringMultilocaleDataContainer> mSavedName = new ArrayList<>();
            // The picked name is stored under the current language id, or under a null language
            // when there is none.
            mSavedName.add(new StringMultilocaleDataContainer(getCurrentLanguageId().orElse(null), entityFormDataModel.getName()));
            mSavedData.setName(mSavedName);
          }

          // hasNewData is set before installData, so the new name is shown even if its language
          // does not match the current one.
          isCleared = false;
          hasNewData = true;
          installData();
        });
      }
      else
      {
        if (isClickable && getModel().getExploreViewId() != null)
        {
          formEventsHandler.showScreen(getModel(), getData().getId(), getModel().getExploreViewId(), ViewState.VIEW);
        }
      }
    });

    // A value already present at construction is merged and displayed right away, before styles
    // are applied.
    if (field.getData() != null)
    {
      handleData((EntityFormDataModel) field.getData());
      installData();
    }

    List<Classification> classifications = getModel().getClassificationsHierarchy();
    if (CollectionsUtil.isNotEmpty(classifications))
    {
      // An "initial_value" classification preselects an entity id when no value exists yet; setData
      // is called with false, and no name is set, so text comes from later data.
      Optional<String> idOptional = Stream.of(classifications).filter(classification -> "initial_value".equals(classification.getClassificationSymbolicName())).map(Classification::getValueAsString).findFirst();
      // Only the first matching classification counts, and only when the initial data above left
      // no id.
      if (idOptional.isPresent() && mSavedData.getId() == null)
      {
        mSavedData.setId(idOptional.get());
        EntityFormDataModel data = new EntityFormDataModel();
        data.setId(idOptional.get());
        getFormEntity().setData(data, false);
      }
    }

    // Applied last, so the left-label decision and any label inflated earlier are already in place
    // for label styles.
    applyStyles();
  }


  @Override
    protected void showTitleOnly() {
        // The check guards against a call made before mBinding is assigned in the constructor.
        if (mBinding != null) {
            mBinding.underTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the stub only once. updateLeftLabel then hides the top title layout in favour of
     * the left label.
     */
    private void inflateLeftLabel()
    {
      if(!mBinding.leftLabelStub.isInflated()) {
        mBinding.leftLabelStub.getViewStub().inflate();
        mLeftLabelBinding = (StubFormLeftLabelBinding) mBinding.leftLabelStub.getBinding();
        if(mLeftLabelBinding != null)
        {
          mLeftLabelBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());
        }
        updateLeftLabel();
      }
    }

    /**
     * A string model becomes an entity model holding only its id, with no name. null passes
     * through as null, and any other type must already be an EntityFormDataModel or the cast
     * fails.
     */
    private static EntityFormDataModel toEntityData(IFormDataModel formData)
    {
      if (formData instanceof StringFormDataModel) {
        EntityFormDataModel data = new EntityFormDataModel();
        data.setId(((StringFormDataModel) formData).getId());
        return data;
      }
      return (EntityFormDataModel) formData;
    }

    /**
     * Merges incoming data into mSavedData. A different id replaces the whole model: saved id "5"
     * followed by data id "7" named "Oslo" in language 2 gives id "7" with names [(2,"Oslo")]. The
     * same id, or no saved id, keeps the existing names and updates one entry. Data with a null id
     * changes nothing here apart from styles.
     */
    private void handleData(EntityFormDataModel data)
    {
      if(data != null && data.getId() != null)
      {
        Long langId;
        // A differing id discards every name cached for the old entity, and if the new data has no
        // name the names stay null.
        if (mSavedData.getId() != null && !mSavedData.getId().equals(data.getId()))
        {
          mSavedData = new EntityMultiLocaleDataModel();
          mSavedData.setId(data.getId());

          List<StringMultilocaleDataContainer> mSavedName = null;
          if (data.getName() != null)
          {
            langId = data.getLanguageId() == null ? getCurrentLanguageId().orElse(null) : data.getLanguageId();
            mSavedName = new ArrayList<>();
            mSavedName.add(new StringMultilocaleDataContainer(langId, data.getName()));
            mSavedData.setName(mSavedName);
          }
        }
        else
        {
          mSavedData.setId(data.getId());
          if (mSavedData.getName() == null)
          {
            mSavedData.setName(new ArrayList<>());
          }

          if (data.getLanguageId() == null)
          {
            langId = getCurrentLanguageId().orElse(null);
          } else
          {
            langId = data.getLanguageId();
          }

          // With no language id at all, the method returns before installData and applyStyles run.
          if (langId == null) return;

          final Long q = langId;
          // With saved names [(1,"Rome")] and data "Roma" in language 2, VIEW state appends
          // (2,"Roma"), while EDIT state overwrites the first entry's value to "Roma" regardless
          // of its language. executeIfAbsent returns the same empty optional, so only one of the
          // two branches ever runs.
          Stream.of(mSavedData.getName()).filter(s -> s.getLangId().equals(q) || getState().equals(ViewState.EDIT)).findFirst().executeIfAbsent(() -> mSavedData.getName().add(new StringMultilocaleDataContainer(q, data.getName()))).executeIfPresent(s -> s.setValue(data.getName()));
        }

        installData();
      }
      else if(data == null)
      {
        // Null data resets the model but does not call installData, so the displayed text stays
        // until the next refresh.
        mSavedData = new EntityMultiLocaleDataModel();
      }

      applyStyles();
    }

    /**
     * Style order matters: the loop skips icon-margin and drawable-forming styles, and collects
     * non-label align styles to apply after it. Non-label StyleApplyHelpers apply during the loop,
     * and label styles go to both the top and the left titles. Drawable-forming styles are then
     * merged into one background, and icon margins are applied last.
     */
    private void applyStyles() {
      if(oldStylesHash == getModel().getStyles().hashCode()) return;
      oldStylesHash = getModel().getStyles().hashCode();

      List<IStyle> styles = getModel().getStyles();
      checkRichTextDefaultStyle(mBinding.getRoot().getContext(), styles);

      isLeftLabel = getModel().getStyle(LeftLabelStyle.class).isPresent();
      isIconWithoutLabel = getModel().getStyle(IconWithoutTitle.class).isPresent();

      // A left-label style that appears only after construction still gets its stub inflated here.
      if(mLeftLabelBinding == null && (isLeftLabel|| isIconWithoutLabel)) {
        inflateLeftLabel();
      }

      VAlignStyle vAlignStyle = null;
      HAlignStyle hAlignStyle = null;
      if(CollectionsUtil.isNotEmpty(styles)) {
        for (IStyle style : styles) {
          if(style instanceof IconMarginStyle) continue;

          if((style instanceof HAlignStyle || style instanceof VAlignStyle)
              && !(style instanceof LabelVAlign || style instanceof LabelHAlign)) {
            if(style instanceof HAlignStyle) {
              hAlignStyle = (HAlignStyle) style;
            }
            // Align styles are only remembered here, so when several of one kind exist the last
            // one in the list wins.
            if(style instanceof VAlignStyle) {
              vAlignStyle = (VAlignStyle) style;
            }
            continue;
          }
          if(style instanceof DrawableFormingStyle) continue;

          if(style instanceof StyleApplyHelper && !(style instanceof ILabelStyle)){
            // A FillBg is applied to every view that supports it: the root, the text, the title
            // and the left-label title if present.
            if(style instanceof FillBg){
              BackgroundColorable backgroundColorable = (BackgroundColorable) mBinding.getRoot();
              FillBg fillBg = ((FillBg) style);
              if(fillBg.isSupported(backgroundColorable)){
                fillBg.applyStyle(backgroundColorable);
              }
              if(fillBg.isSupported(mBinding.text)){
                fillBg.applyStyle(mBinding.text);
              }
              if(fillBg.isSupported(mBinding.title)){
                fillBg.applyStyle(mBinding.title);
              }
              if(mLeftLabelBinding != null && fillBg.isSupported(mLeftLabelBinding.leftLabelTitle)){
                fillBg.applyStyle(mLeftLabelBinding.leftLabelTitle);
              }
            } else {
              StyleApplyHelper styleApplyHelper = (StyleApplyHelper) style;
              // Any other helper goes to the root if the root supports it, and only otherwise to
              // the text view, so it is never applied to both.
              if(styleApplyHelper.isSupported(mBinding.getRoot())) {
                styleApplyHelper.applyStyle((ModularStyles) mBinding.getRoot());
              }
              else if(styleApplyHelper.isSupported(mBinding.text)) {
                styleApplyHelper.applyStyle(mBinding.text);
              }
            }

          }

          // A style that is both a StyleApplyHelper and an ILabelStyle skips the branch above and
          // is only bound to the titles.
          if(style instanceof ILabelStyle) {
            StylesBinder.INSTANCE.bindLabelStyle((ILabelStyle) style, mBinding.title);
            if(mLeftLabelBinding!=null) {
              StylesBinder.INSTANCE.bindLabelStyle((ILabelStyle) style, mLeftLabelBinding.leftLabelTitle);
            }
          }
        }
      }

      // The under-title background is replaced whenever the style list is non-empty, even if it
      // holds no drawable-forming style.
      if(CollectionsUtil.isNotEmpty(styles)) {
        final ArrayList<DrawableFormingStyle> drawableFormingStyles = Stream.of(styles)
            .filter(style -> style instanceof DrawableFormingStyle)
            .map(style -> (DrawableFormingStyle) style)
            .collect(ArrayList::new, ArrayList::add);
        final SynergyGradientDrawable gradientDrawable = DrawableGenerator.INSTANCE.fromStyles(mBinding.getRoot().getContext(), drawableFormingStyles);
        mBinding.underTitleLayout.setBackground(gradientDrawable);
      }
      // Each align style is applied to both the container and the text view itself.
      if(hAlignStyle != null) {
        hAlignStyle.applyStyle(mBinding.underTitleLayout);
        hAlignStyle.applyStyle(mBinding.text);
      }
      if(vAlignStyle != null) {
        vAlignStyle.applyStyle(mBinding.underTitleLayout);
        vAlignStyle.applyStyle(mBinding.text);
      }

     if(mLeftLabelBinding != null){
       applyIconMargin(mLeftLabelBinding.leftLabelTitleImage);
     }
     if(mTitleIcon != null){
       applyIconMargin(mTitleIcon);
     }
  }

    /**
     * Outside VIEW state the left label gets a top padding of 20.4dp converted to pixels; in VIEW
     * state it gets none. It always hides the top title layout, which is why setState calls this
     * after setting that layout's visibility.
     */
    protected void updateLeftLabel(){
      if(mLeftLabelBinding != null) {
        Context context = mLeftLabelBinding.getRoot().getContext();
        if (!getState().equals(ViewState.VIEW)) {
          mLeftLabelBinding.leftLabelLayout.setPadding(0,
                        DeviceUtils.convertDpToPixel(20.4f, context), 0, 0);
        } else {
          mLeftLabelBinding.leftLabelLayout.setPadding(0, 0, 0, 0);
        }

        mTitleLayout.setVisibility(View.GONE);
        mLeftLabelBinding.leftLabelLayout.setVisibility(View.VISIBLE);
        mLeftLabelBinding.leftLabelTitle.setText(getModel().getName());
        mLeftLabelBinding.setIsIconWithoutTitle(isIconWithoutLabel);
        Glide.with(mLeftLabelBinding.leftLabelTitleImage.getContext()).load(ImageData.ofImaginable(getModel())).listener(new HideImageRequestListener<>(mLeftLabelBinding.leftLabelTitleImage)).into(mLeftLabelBinding.leftLabelTitleImage);
      }
    }

  /**
   * The styles argument is ignored; the data is stored on the form entity and the text is
   * refreshed.
   */
  @Override
  public void bind(IFormDataModel data, List<? extends IStyle> styles)
  {
    getFormEntity().setData(data, true);
    installData();
  }

  @Override
  public View getView(ViewGroup parent)
  {
    return mView;
  }

  @Override
  public void onFinishUpdate(ScreenCommunication screenCommunication) {
    super.onFinishUpdate(screenCommunication);
    // The text is reselected after the parent finishes updating.
    installData();
  }

  /**
   * Chooses the text to display. With names [(1,"Rome"),(2,"Roma")], current language 2, VIEW
   * state and no new data, it shows "Roma"; once hasNewData is true the filter accepts the first
   * entry, so it shows "Rome". EDIT falls back to the SDK's current language and then to the first
   * entry. Other states fall back to the form entity's name, which is also used when no language
   * entity exists.
   */
  private void installData()
  {
     String text = null;

    if (getCurrentLangsEntity().isPresent())
    {
      long fLangId = getCurrentLanguageId().orElse(null);
      List<StringMultilocaleDataContainer> savedName = mSavedData.getName();

      if(getState().equals(ViewState.EDIT)) {
        if (savedName != null && !savedName.isEmpty()) {
          text = Stream.of(savedName)
                  .filter(data -> data.getLangId() == fLangId || hasNewData)
                  .findFirst()
                  .map(MultiLocaleDataContainer::getValue)
                  .orElse(null);
        }

        if (text == null && SynergySDK.getInstance().getCurrentLanguage().isPresent())  {
          if (savedName != null && !savedName.isEmpty()) {
            text = Stream.of(savedName)
                    .filter(data -> data.getLangId().longValue() == SynergySDK.getInstance().getCurrentLanguage().get().getId() || hasNewData)
                    .findFirst()
                    .map(MultiLocaleDataContainer::getValue)
                    .orElse(null);
          }
        }

        if (text == null)  {
          if (savedName != null && !savedName.isEmpty()) {
            text = Stream.of(savedName)
                    .findFirst()
                    .map(MultiLocaleDataContainer::getValue)
                    .orElse(null);
          }
        }
      } else {
        if(savedName != null && !savedName.isEmpty()) {
          // A mixed-language entity, like new data, takes the first saved name regardless of its
          // language.
          text = Stream.of(savedName)
              .filter(data -> data.getLangId() == fLangId || hasNewData || getCurrentLangsEntity().get().isMixedLanguage())
              .findFirst()
              .map(MultiLocaleDataContainer::getValue)
              .orElse(null);
        }

        if(text == null && getData() != null) {
          text = getData().getName();
        }
      }
    }
    else
    {
      if(getData() != null) {
        text = getData().getName();
      }
    }

    // checkVisibility must run after setText because it reads the text view's content.
    setText(text);

    checkVisibility();
  }

  @Override
  public EntityFormDataModel getSubmitData()
  {
    EntityFormDataModel data = new EntityFormDataModel();
    // Submission before any data was handled pulls the id and name from the form entity first,
    // unless the value was removed.
    if (mSavedData.getId() == null && !isCleared) {
      handleData(getData());
    }

    data.setId(mSavedData.getId());
    // The name is looked up for the current language, falling back to id 1L when there is none.
    data.setName(mSavedData.getStringValue(getCurrentLanguageId().orElse(1L)));
    return data;
  }

  /**
   * Current selected data
   *
   * @return Data
   */
  @Override
  protected EntityFormDataModel getData()
  {
    return (EntityFormDataModel) super.getData();
  }

  /**
   * Passing null leaves the text view empty, and checkVisibility treats that as no value.
   */
  private void setText(String text)
  {
    mText.setText(text);
  }

  @Override
  public void setState(ViewState viewState)
  {
    super.setState(viewState);

    // Recomputed in case the model changed since construction.
    isClickable = !getModel().getStyle(NonClickableStyle.class).isPresent() && getModel().getExploreViewId() != null;

    mBinding.setIsNotAtView(viewState != ViewState.VIEW);

    switch (viewState)
    {
      case ADD:
      case EDIT:

        // With a left label the mandatory mark lives in that label, and the separators are left
        // untouched.
        if(mLeftLabelBinding != null)
        {
          mLeftLabelBinding.setIsMandatory(getModel().isMandatory());
          mMandatory.setVisibility(View.INVISIBLE);
        }
        else
        {
          mTopSeparator.setVisibility(View.VISIBLE);
          mBottomSeparator.setVisibility(View.VISIBLE);
            mMandatory.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.INVISIBLE);
        }

        setTitleColorBG();
        mText.setPadding(mText.getPaddingLeft(), mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_top),
                         mText.getPaddingRight(), mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_bottom));

        // Editing shows a drop-down icon at the end of the text, and VIEW removes it.
        mText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_country_drop_down, 0);
        mText.setTextColor(mDefaultTextColor);
        mText.setHintCompat(SR.type_here);

        break;
      case VIEW:
        mTopSeparator.setVisibility(View.GONE);
        mBottomSeparator.setVisibility(View.GONE);
        setTitleColorBG();
        mText.setPadding(mText.getPaddingLeft(), mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_view_text_padding_top),
                mText.getPaddingRight(), mView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_view_text_padding_bottom));

        // TODO: ADD COLOR FROM FORM STYLES
        int color = isClickable ? Color.parseColor("#2579DE") : mDefaultTextColor;
        // A clickable field in VIEW state gets a fixed highlight color; otherwise it uses the
        // default text color.
        mText.setTextColor(color);
        mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        break;
      default:
        break;
    }
    // This must run before updateLeftLabel, which hides the title layout again whenever a left
    // label exists.
    mTitleLayout.setVisibility(hasTitle() ? View.VISIBLE : View.GONE);
    updateLeftLabel();
  }

  /**
   * In VIEW state the title background is white, or the dark form color in dark mode; when editing
   * it uses the form-field color resources.
   */
  private void setTitleColorBG()
  {
    if (mTitleLayout != null)
    {
      boolean isDark = InstanceManager.isDarkModeEnable();
      if (getState() == ViewState.VIEW)
      {
        mTitleLayout.setBackgroundColor(isDark ? ContextCompat.getColor(mText.getContext(), R.color.form_fields_color_dark) : Color.WHITE);
      } else
      {
        mTitleLayout.setBackgroundResource(isDark ? R.color.form_fields_color_dark : R.color.form_fields_color);
      }
    }
  }

  @Override
  protected void checkVisibility()
  {
    // The remove button shows only when there is text and the field is editable. In VIEW state an
    // empty field hides the whole view and skips the parent's visibility check.
    boolean isEmpty = TextUtils.isEmpty(mText.getText());
    mRemoveView.setVisibility(!isEmpty && getState() != ViewState.VIEW ? View.VISIBLE : View.GONE);

    if(getState() == ViewState.VIEW && isEmpty)
    {
      mView.setVisibility(View.GONE);
    }
    else
    {
      mView.setVisibility(View.VISIBLE);
      super.checkVisibility();
    }
  }

  /**
   * Reports an error only when the field is mandatory, doSomethingOnError is true and no id is
   * saved. With doSomethingOnError false the result is always empty. The message is built from the
   * field's name.
   */
  @Override
  public Optional<CharSequence> validate(boolean doSomethingOnError)
  {
      final Optional<CharSequence> optional;
      Context context = mText.getContext();
      if (getModel().isMandatory() && doSomethingOnError && (mSavedData == null || mSavedData.getId() == null))
      {
          optional = Optional.of(App.getString(context, SR.mandatory_field_text, getModel().getName()));
      } else {
          optional = Optional.empty();
      }

      return optional;
  }

  @Override
  public Boolean doSomethingOnErrorValidate()
  {
    return false;
  }

    /**
     * Makes the field size to its content inside a horizontal group: the root, the title layout
     * and the value area wrap their content, and both separators get zero width.
     */
    @Override
    public void updateAsChildForHorizontalGroup() {
        ViewGroup.LayoutParams layoutParams = mRootLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRootLayout.setLayoutParams(layoutParams);

        layoutParams = mTopSeparator.getLayoutParams();
        layoutParams.width = 0;
        mTopSeparator.setLayoutParams(layoutParams);

        layoutParams = mBottomSeparator.getLayoutParams();
        layoutParams.width = 0;
        mBottomSeparator.setLayoutParams(layoutParams);

        layoutParams = mTitleLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mTitleLayout.setLayoutParams(layoutParams);

        layoutParams = mBinding.underTitleLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBinding.underTitleLayout.setLayoutParams(layoutParams);
    }
}
