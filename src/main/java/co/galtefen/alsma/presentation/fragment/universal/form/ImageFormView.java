/*
 * Renders one image field of a dynamic form: it inflates its layout once, then shows either an
 * upload placeholder with optional size and extension hints or the loaded image. Data arrives
 * through the form entity's data-set listener or through bind(); both end in setData, which loads
 * the image with Glide and applies any cover, circle and rounded-corner transformations. A picked
 * local file is kept only as mFilePath, and getSubmitData, hasData and setState all consult it.
 * Style objects are turned into flags by applyStyles, and those flags drive sizing, scaling and
 * per-state visibility in setState, which also recurses into nested child fields. setState,
 * setData and setLocalFile use the inflated child views, so getView must have run first.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.classification.ClassificationAllValueItem;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.style.ContainerPaddingStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ad.FillBgBorder;
import co.galtefen.alsma.data.model.form.style.filter.FilterChildViewClick;
import co.galtefen.alsma.data.model.form.style.form.HideIconStyle;
import co.galtefen.alsma.data.model.form.style.general.ClickableStyle;
import co.galtefen.alsma.data.model.form.style.general.ForcedEditableStyle;
import co.galtefen.alsma.data.model.form.style.general.ShowTitleStyle;
import co.galtefen.alsma.data.model.form.style.image.BackgroundImageStyle;
import co.galtefen.alsma.data.model.form.style.image.ImageCircle;
import co.galtefen.alsma.data.model.form.style.image.ImageCover;
import co.galtefen.alsma.data.model.form.style.image.ImgContainStyle;
import co.galtefen.alsma.data.model.form.style.image.PicUploadIconStyle;
import co.galtefen.alsma.data.model.form.style.image.PicUploadTextMaxSizeStyle;
import co.galtefen.alsma.data.model.form.style.image.PicUploadTextStyle;
import co.galtefen.alsma.data.model.form.style.image.PicUploadTextSupportedExtensionsStyle;
import co.galtefen.alsma.data.model.form.style.image.PreventRedirectAndShowImageModalStyle;
import co.galtefen.alsma.data.model.form.style.image.UploadPicStyle;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle;
import co.galtefen.alsma.data.model.form.style.text.FormTitleStyle;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.activity.MediaActivity;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.StylesBinder;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.LabelTextView;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageFormView extends FormView implements FormView.HasSubmitData, FormView.SingleView, IFormBinder, FilterChildViewClickReactive, ILocalImageReceiver, IValidateFormVew {

    /**
     * Receives onFormClick when the field is editable; it may be null, so onImageClick checks it
     * before use.
     */
    private final ILocalImageReceiverClickListener mClickListener;

    protected StyleableRelativeLayout mRoot;
    protected AbsImageView mImageView;
    private ImageView mIconImageView;
    private ImageView mImageRemove;
    private LabelTextView mTitleText;
    private AbsTextView mSizeText;
    private AbsTextView mExtensionText;
    /**
     * Only read in the VIEW state, where it shows the title layout with the model name and the
     * model image.
     */
    private boolean mIsShowTitle;
    private ImageView mIsPickedView;

    //Variables view from style applied
    private boolean mIsImgContain;
    private boolean mIsImgCover;
    private boolean mIsForcedEditable;
    private boolean mIsUploadMode;
    private String mPicUploadIcon;
    private String mPicUploadText;
    private String mPicUploadExtensionsText;
    private String mPicUploadMaxSizeText;
    private boolean mIsImgCircle;
    private boolean mIsBackgroundImageStyle;
    private boolean mIsPickable;
    private boolean mIsClickable;
    /**
     * Inflated once by getView; while it is null the data-set listener returns early and nothing
     * else is touched.
     */
    private View mView;
    private boolean mIsPicked = false;
    /**
     * Set when a FillBgBorder style is applied to the root, and kept across applyStyles calls;
     * after the style loop it decides whether the border is also applied to the image.
     */
    protected FillBgBorder mFillBgBorderStyle;
    /**
     * Remembered when a ContainerPaddingStyle is applied to the root; together with mIsImgContain
     * it decides whether the fill border also goes on the image.
     */
    protected ContainerPaddingStyle mContainerPaddingStyle;
    private boolean mPreventRedirectAndShowImageModal = false;

    /**
     * Absolute path of a locally picked file that has no server id yet; setFileId and the remove
     * button set it back to null.
     */
    private String mFilePath;
    private View mMandatory;
    private TextView mEmptyLabel;

    private View mEmptyLayout;
    protected View mSeparator;

    protected View mTitleLayout;
    private AbsImageView mTitleImage;

    private FormViewProvider mViewProvider;
    /**
     * Kept index-aligned with mChildren: entry i holds the view of child field i, and both lists
     * are rebuilt on every data set.
     */
    private List<View> mChildViews;
    private List<FormView> mChildren;
    /**
     * True when any classification in the model's hierarchy has the symbolic name
     * show_placeholder_at_view; it keeps the field visible in VIEW and makes getView preview the
     * model image.
     */
    private boolean mIsShowPlaceHolderAtView;
    /**
     * Built from the URL of the field_type_image_placeholder classification value; setData shows
     * it for present-but-empty data, and setState keeps the field visible in VIEW while it is set.
     */
    private ImageData mPlaceHolderImage;

    public void setFileId(String aLocalFileId, String aLocalFileURL) {
        // getSubmitData runs while mFilePath is still set, so a model created here starts marked
        // local before clear() and the new id and URL are applied to it.
        ImageFormDataModel data = getSubmitData();
        data.clear();
        data.setId(aLocalFileId);
        data.setImageUrl(aLocalFileURL);
        mFilePath = null;
        getFormEntity().setData(data, true);
    }

    @Override
    public ImageFormDataModel getSubmitData() {
        // Returns the bound model when there is one; otherwise it returns a fresh, unstored model
        // that reflects the local file. Example: no bound data and mFilePath "/x/a.jpg" gives
        // isLocal true with that path; mFilePath null gives isLocal false and a null path. Each
        // call without bound data creates a new instance.
        ImageFormDataModel data = getData() == null ? new ImageFormDataModel() : getData();
        if (getData() == null) {
            data.setIsLocal(mFilePath != null);
            data.setLocalFilePath(mFilePath);
        }
        return data;
    }

    /**
     * Outside VIEW only the topmost field changes, losing its top and bottom padding; other fields
     * keep whatever padding they have. In VIEW the top padding is the element spacing (0 for the
     * first field) and the bottom padding is always the spacing. Example: spacing 16px, first
     * field, VIEW gives top 0 and bottom 16.
     */
    protected void handlePaddingForRootOnStateChange(ViewState state, StyleableRelativeLayout root) {
        if (state != ViewState.VIEW) {
            if (isFirstViewFromTop()) {
                mRoot.setPaddingRelative(mRoot.getPaddingStart(), 0, mRoot.getPaddingEnd(), 0);
            }
        } else {
            int margins = mRoot.getContext().getResources().getDimensionPixelSize(R.dimen.form_view_distance_between_elements);
            mRoot.setPaddingRelative(mRoot.getPaddingStart(), isFirstViewFromTop() ? 0 : margins, mRoot.getPaddingEnd(), margins);
        }
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        View view = mView;
        // 8dp in pixels, used only for the forced-editable upload layout in VIEW; it falls back to
        // 0 while the view is not inflated.
        int topMargin = view != null ? DeviceUtils.convertDpToPixel(8, view.getContext()) : 0;


        handlePaddingForRootOnStateChange(state, mRoot);
        switch (state) {
            case ADD:
                mMandatory.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.GONE);
                // The size and extension hints are only turned on here when their text is set, and
                // never turned off in this branch.
                if (!TextUtils.isEmpty(mPicUploadMaxSizeText)) {
                    mSizeText.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(mPicUploadExtensionsText)) {
                    mExtensionText.setVisibility(View.VISIBLE);
                }
                mSeparator.setVisibility(View.GONE);

                // In ADD the choice rests only on the local path; bound data is not consulted.
                if (mFilePath != null) {
                    mEmptyLayout.setVisibility(View.GONE);
                    mImageView.setVisibility(View.VISIBLE);
                    mImageRemove.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mImageView.setVisibility(View.GONE);
                    mImageRemove.setVisibility(View.GONE);
                }

                break;
            case EDIT:
                mSeparator.setVisibility(View.GONE);
                mMandatory.setVisibility(getModel().isMandatory() ? View.VISIBLE : View.GONE);
                // && binds tighter than ||, so the image shows when bound data is non-empty or
                // when a non-empty local path exists.
                if (getData() != null && getData().hasData() || (mFilePath != null && !mFilePath.isEmpty())) {
                    mEmptyLayout.setVisibility(View.GONE);
                    mSizeText.setVisibility(View.GONE);
                    mExtensionText.setVisibility(View.GONE);
                    mImageView.setVisibility(View.VISIBLE);
                    mImageRemove.setVisibility(View.VISIBLE);
                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mPicUploadMaxSizeText)) {
                        mSizeText.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(mPicUploadExtensionsText)) {
                        mExtensionText.setVisibility(View.VISIBLE);
                    }
                    mImageView.setVisibility(View.GONE);
                    mImageRemove.setVisibility(View.GONE);
                }
                break;
            case VIEW:
                mMandatory.setVisibility(View.GONE);
                mSeparator.setVisibility(View.GONE);

                ((ViewGroup.MarginLayoutParams) mImageView.getLayoutParams()).topMargin = 0;
                // Margins are reset on every VIEW pass, and pickable fields get a 27dp top margin
                // instead of 0.
                if (mIsPickable) {
                    ((ViewGroup.MarginLayoutParams) mImageView.getLayoutParams()).topMargin = DeviceUtils.convertDpToPixel(27, mImageView.getContext());
                }
                ((ViewGroup.MarginLayoutParams) mImageView.getLayoutParams()).bottomMargin = 0;
                mImageView.requestLayout();
                if (mIsShowTitle) {
                    mTitleLayout.setVisibility(View.VISIBLE);
                    mTitleText.setText(getModel().getName());
                    Glide.with(mView.getContext())
                            .load(ImageData.ofRelativeUrl(getModel().getImageUrl()))
                            .into(mTitleImage);
                } else {
                    mTitleLayout.setVisibility(View.GONE);
                }
                // Forced-editable upload mode keeps the upload UI usable in VIEW with 8dp margins;
                // here only bound data is checked, not the local path.
                if (mIsForcedEditable && mIsUploadMode) {
                    ((ViewGroup.MarginLayoutParams) mImageView.getLayoutParams()).topMargin = topMargin;
                    ((ViewGroup.MarginLayoutParams) mImageView.getLayoutParams()).bottomMargin = topMargin;
                    mImageView.requestLayout();


                    if (getData() != null && getData().hasData()) {
                        mEmptyLayout.setVisibility(View.GONE);
                        mSizeText.setVisibility(View.GONE);
                        mExtensionText.setVisibility(View.GONE);
                        mImageView.setVisibility(View.VISIBLE);
                        mImageRemove.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mSizeText.setVisibility(View.VISIBLE);
                        mExtensionText.setVisibility(View.VISIBLE);
                        mImageView.setVisibility(View.GONE);
                        mImageRemove.setVisibility(View.GONE);
                    }
                } else {
                    mSeparator.setVisibility(View.VISIBLE);
                    mImageRemove.setVisibility(View.GONE);
                    // Read-only visibility is decided in order: not shown at view hides it;
                    // non-empty data or a placeholder shows it; field-level editing or the
                    // placeholder classification shows it; anything else hides it. getView(null)
                    // only returns the existing view here because mView is already set.
                    if (!getModel().isAtView()) {
                        getView(null).setVisibility(View.GONE);
                    } else if (getData() != null && getData().hasData() || mPlaceHolderImage != null) {
                        getView(null).setVisibility(View.VISIBLE);
                    } else if (isFieldLevelEditable() || mIsShowPlaceHolderAtView) {
                        getView(null).setVisibility(View.VISIBLE);
                    } else {
                        getView(null).setVisibility(View.GONE);
                    }
                }
                break;
        }

        // Set state for nested fields
        if (mChildren != null) {
            // Nested fields always follow the parent's state.
            for (FormView field : mChildren) {
                field.setState(state);
            }
        }
    }

    @Override
    protected ImageFormDataModel getData() {
        // Narrows the base model to the image model, which every setData path in this class passes
        // in.
        return (ImageFormDataModel) super.getData();
    }

    @Override
    public boolean hasData() {
        // True when any of these holds: a local path, an image id on the submit model, or bound
        // data. Bound data counts only when it is not empty.
        return this.mFilePath != null || this.getSubmitData().getImageId() != null || (this.getData() != null && this.getData().hasData());
    }

    /**
     * Reads the placeholder settings from the model's classifications before any view exists, then
     * registers the listener that redraws the field whenever its entity receives data.
     */
    public ImageFormView(FormEntity field, ILocalImageReceiverClickListener aClickListener, FormViewProvider aViewProvider) {
        super(field);
        mClickListener = aClickListener;
        mViewProvider = aViewProvider;

        List<Classification> classifications = field.getModel().getClassificationsHierarchy();
        if (CollectionsUtil.isNotEmpty(classifications)) {
            mIsShowPlaceHolderAtView = Stream.of(classifications)
                    .anyMatch(classification -> "show_placeholder_at_view".equals(classification.getClassificationSymbolicName()));
        }

        Map<String, ClassificationAllValueItem> allValues = field.getModel().getClassificationAllValues();
        if (allValues != null) {
            ClassificationAllValueItem item = allValues.get("field_type_image_placeholder");
            if (item != null && item.getValue_url() != null) {
                mPlaceHolderImage = ImageData.ofRelativeUrl(item.getValue_url());
            }
        }

        field.setOnDataSetListener(data -> {
            ImageFormDataModel imageData = (ImageFormDataModel) data;
            // Data that arrives before getView has inflated the layout is not drawn here.
            if (mView == null) {
                return;
            }
            // applyStyles does not reset these four flags, so clearing them here lets a style list
            // without those styles turn them off.
            mIsForcedEditable = false;
            mIsUploadMode = false;
            mIsShowTitle = false;
            mIsBackgroundImageStyle = false;
            applyStyles(getModel().getStyles(IStyle.class));
            // Background images fill the frame by cropping.
            if (mIsBackgroundImageStyle) {
                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            setData(imageData);

            // Add nested fields
            if (field.getChildFormEntities() != null) {
                // Old child views are removed from the root before the lists are replaced, so
                // repeated data sets do not stack duplicate children.
                if (CollectionsUtil.isNotEmpty(mChildViews)) {
                    for (View childView : mChildViews) {
                        mRoot.removeView(childView);
                    }
                }
                mChildren = new ArrayList<>(field.getChildFormEntities().size());
                mChildViews = new ArrayList<>(field.getChildFormEntities().size());
                addChildren(field.getChildFormEntities());
            }

            updateView();
        });
    }

    /**
     * Builds one FormView per child entity through the provider and gives it the current language.
     * Only SingleView children produce a view; a child without a view is added to neither list,
     * which keeps mChildren and mChildViews aligned. Children with a title style are centred
     * vertically in the root.
     */
    private void addChildren(List<FormEntity> aChildEntities) {
        if (aChildEntities.isEmpty()) {
            return;
        }

        for (FormEntity childEntity : aChildEntities) {
            FormView childView = mViewProvider.getFormView(childEntity, mRoot.getContext(), getParentMediaItemInfoHolder(), null);
            childView.setCurrentLangsEntity(getCurrentLangsEntity());
            View view = null;
            if (childView instanceof FormView.SingleView) {
                view = ((FormView.SingleView) childView).getView(mRoot);
            }

            if (view != null) {
                if (childView.getModel().getStyle(FormTitleStyle.class).isPresent()) {
                    RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lparams.addRule(RelativeLayout.CENTER_VERTICAL);
                    mRoot.addView(view, lparams);
                } else {
                    mRoot.addView(view);
                }

                mChildren.add(childView);
                mChildViews.add(view);
            }
        }
    }

    /**
     * Has three outcomes: non-empty data is loaded with Glide; null data only clears the image
     * view; present but empty data clears it and shows the placeholder if one is configured.
     * Transformations are collected in a fixed order (cover crop, then circle, then the view's
     * rounded corners) and applied in that order. Example: cover plus circle on a view with
     * rounded corners gives a three-entry array.
     */
    private void setData(ImageFormDataModel imageData) {
        if (imageData != null && imageData.hasData()) {

            mImageView.setVisibility(View.VISIBLE);
            DrawableTypeRequest<ImageData> requestBuilder = Glide
                    .with(mImageView.getContext())
                    .load(ImageData.ofImaginable(imageData));

            List<Transformation<Bitmap>> transformations = new ArrayList<>();
            if (mIsImgCover) {
                transformations.add(new CenterCrop(mImageView.getContext()));
            }

            if (mIsImgCircle) {
                transformations.add(new CircleStrokeTransformation(mImageView.getContext(),0,0));
            }

            Transformation<Bitmap> cornerTransformation = mImageView.getRoundedCornersTransformation();
            if (cornerTransformation != null) {
                transformations.add(cornerTransformation);
            }

            // The request becomes a bitmap load only when at least one transformation exists,
            // since all of them operate on Bitmap.
            if (!transformations.isEmpty()) {
                final int size = transformations.size();
                //noinspection unchecked
                Transformation<Bitmap>[] transformationsArray = new Transformation[size];
                requestBuilder
                        .asBitmap()
                        .transform(transformations.toArray(transformationsArray))
                        .into(mImageView);
            } else {
                requestBuilder.into(mImageView);
            }
            mEmptyLayout.setVisibility(View.GONE);
            mSizeText.setVisibility(View.GONE);
            mExtensionText.setVisibility(View.GONE);

            // The remove button shows only once a state is set and that state is not VIEW.
            if (getState() != null && getState() != ViewState.VIEW) {
                mImageRemove.setVisibility(View.VISIBLE);
            }
        } else {
            if (imageData == null) {
                Glide.clear(mImageView);
            } else {
                Glide.clear(mImageView);
                if (mPlaceHolderImage != null) {
                    DrawableTypeRequest<ImageData> requestBuilder = Glide
                            .with(mImageView.getContext())
                            .load(mPlaceHolderImage);

                    List<Transformation<Bitmap>> transformations = new ArrayList<>();
                    if (mIsImgCover) {
                        transformations.add(new CenterCrop(mImageView.getContext()));
                    }

                    if (mIsImgCircle) {
                        transformations.add(new CircleStrokeTransformation(mImageView.getContext(),0,0));
                    }

                    Transformation<Bitmap> cornerTransformation = mImageView.getRoundedCornersTransformation();
                    if (cornerTransformation != null) {
                        transformations.add(cornerTransformation);
                    }

                    if (!transformations.isEmpty()) {
                        final int size = transformations.size();
                        //noinspection unchecked
                        Transformation<Bitmap>[] transformationsArray = new Transformation[size];
                        requestBuilder
                                .asBitmap()
                                .transform(transformations.toArray(transformationsArray))
                                .into(mImageView);
                    } else {
                        requestBuilder.into(mImageView);
                    }
                    mEmptyLayout.setVisibility(View.GONE);
                    mSizeText.setVisibility(View.GONE);
                    mExtensionText.setVisibility(View.GONE);

                    if (getState() != null && getState() != ViewState.VIEW) {
                        mImageRemove.setVisibility(View.VISIBLE);
                    }
                    // The root is made visible so the placeholder can be seen.
                    mRoot.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs after every branch, including the null-data branch.
        updateView();
    }

    @Override
    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity) {
        super.setCurrentLangsEntity(currentLangsEntity);
        if (mChildren != null) {
            for (FormView field : mChildren) {
                field.setCurrentLangsEntity(currentLangsEntity);
            }
        }
    }

    @Override
    public void bind(IFormDataModel data, List<? extends IStyle> styles) {
        getFormEntity().setData(data, false);
        if (styles != null) {
            applyStyles(Stream.of(styles));
        }
        if (data != null) {
            setData((ImageFormDataModel) data);
        }
        mImageView.invalidate();
    }

    /**
     * Resets five flags (contain, cover, pickable, clickable, modal preview) and then matches each
     * style against the first instanceof branch that fits, so a style type that matches more than
     * one branch is handled only by the earlier one. A StyleApplyHelper goes to the root if the
     * root supports it, otherwise to the image view.
     */
    private void applyStyles(Stream<IStyle> stream) {
        mIsImgContain = false;
        mIsImgCover = false;
        mIsPickable = false;
        mIsClickable = false;
        mPreventRedirectAndShowImageModal = false;

        stream.forEach(style -> {
            if (style instanceof ForcedEditableStyle) {
                mIsForcedEditable = ((ForcedEditableStyle) style).isEnabled();
            }
            else if (style instanceof ShowTitleStyle) {
                mIsShowTitle = ((ShowTitleStyle) style).isEnabled();
            }
            else if (style instanceof UploadPicStyle) {
                mIsUploadMode = ((UploadPicStyle) style).isEnabled();
            }
            else if (style instanceof BackgroundImageStyle) {
                mIsBackgroundImageStyle = ((BackgroundImageStyle) style).isEnabled();
            }
            else if (style instanceof PicUploadIconStyle) {
                mPicUploadIcon = ((PicUploadIconStyle) style).getValue();
                Glide.with(mIconImageView.getContext())
                        .load(ImageData.ofRelativeUrl(mPicUploadIcon))
                        .into(mIconImageView);
            }
            else if (style instanceof PicUploadTextMaxSizeStyle) {
                mPicUploadMaxSizeText = ((PicUploadTextMaxSizeStyle) style).getValue();
                mSizeText.setText(mPicUploadMaxSizeText);
            }
            else if (style instanceof PicUploadTextStyle) {
                mPicUploadText = ((PicUploadTextStyle) style).getValue();
                mEmptyLabel.setText(mPicUploadText);
            }
            else if (style instanceof PicUploadTextSupportedExtensionsStyle) {
                mPicUploadExtensionsText = ((PicUploadTextSupportedExtensionsStyle) style).getValue();
                mExtensionText.setText(mPicUploadExtensionsText);
            }
            else if (style instanceof ImgContainStyle) {
                mIsImgContain = true;
            }
            else if (style instanceof ILabelStyle) {
                StylesBinder.INSTANCE.bindLabelStyle((ILabelStyle) style, mTitleText);
            }
            else if (style instanceof HideIconStyle) {
                ((HideIconStyle) style).applyStyle(mTitleImage);
            }
            else if (style instanceof ImageCover) {
                mIsImgCover = true;
            }
            else if (style instanceof ImageCircle) {
                mIsImgCircle = true;
            }
            else if (style instanceof FilterChildViewClick) {
                mIsPickable = true;
            }
            else if (style instanceof ClickableStyle) {
                mIsClickable = true;
            }
            else if (style instanceof PreventRedirectAndShowImageModalStyle) {
                mPreventRedirectAndShowImageModal = true;
            }
            else if (style instanceof StyleApplyHelper) {
                StyleApplyHelper applicableStyle = (StyleApplyHelper) style;
                if (applicableStyle.isSupported(mRoot)) {
                    applicableStyle.applyStyle(mRoot);
                    if (style instanceof ContainerPaddingStyle) {
                        mContainerPaddingStyle = (ContainerPaddingStyle) style;
                    } else if (style instanceof FillBgBorder) {
                        mFillBgBorderStyle = (FillBgBorder) style;
                    }
                } else if (applicableStyle.isSupported(mImageView)) {
                    applicableStyle.applyStyle(mImageView);
                }
            }
        });

        // After the loop the remembered border also goes on the image unless both a padding style
        // and contain mode are present. Example: contain with padding keeps the border on the root
        // only, while cover with padding also puts it on the image.
        if (mFillBgBorderStyle != null) {
            if (mContainerPaddingStyle == null || !mIsImgContain) {
                mFillBgBorderStyle.applyStyle(mImageView);
            }
        }
    }

    @Override
    public void setLocalFile(File aFile) {
        if (aFile.exists()) {
            mFilePath = aFile.getAbsolutePath();
            Bitmap myBitmap = BitmapFactory.decodeFile(mFilePath);
            mImageView.setImageBitmap(myBitmap);
            mImageView.setVisibility(View.VISIBLE);
            mImageRemove.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            mSizeText.setVisibility(View.GONE);
            mExtensionText.setVisibility(View.GONE);
            Form form = getForm();
            if (form != null) {
                form.checkVisibility();
            }
        }
    }

    @Override
    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public Boolean canOverrideClickListener(View aView) {
        return !isAllowClick() && (!mPreventRedirectAndShowImageModal || getState() != ViewState.VIEW);
    }


    /// решает редактировать или нет изображение
    private Boolean isAllowClick() {
        // True in any state other than VIEW, and also in VIEW when the field is editable at field
        // level or forced editable.
        return isFieldLevelEditable() || mIsForcedEditable || getState() != ViewState.VIEW;
    }

    /**
     * The edit listener takes priority whenever editing is allowed. Otherwise a clickable field in
     * VIEW opens the media viewer, passing the image id for both id arguments.
     */
    private void onImageClick(ILocalImageReceiver localImageReceiver) {
        if (mClickListener != null && isAllowClick()) {
            mClickListener.onFormClick(this);
        } else if (mIsClickable && getState() == ViewState.VIEW && hasData() && getData() != null) {
            // hasData can be true with only a local path, so bound data is checked as well.
            ImageFormDataModel data = getData();
            MediaItem mediaItem = new MediaItem(data.getImageId(), data.getImageId(), data.getImageUrl(), MediaType.IMAGE);
            MediaActivity.start(mView.getContext(), mediaItem);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(ViewGroup parentView) {
        // The first call inflates into parentView, so parentView must be non-null then; later
        // calls skip inflation but still reapply styles, sizing and scale type every time.
        if (mView == null) {
            LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
            mView = inflater.inflate(R.layout.form_view_image, parentView, false);

            mIsPickedView = mView.findViewById(R.id.isPickedImageView);

            mRoot = mView.findViewById(R.id.image_root_container);
            // The root and the image both route clicks to the same handler.
            mView.setOnClickListener(v -> onImageClick(ImageFormView.this));
            if (isFirstViewFromTop()) {
                mRoot.setPaddingRelative(mRoot.getPaddingStart(), 0, mRoot.getPaddingEnd(), mRoot.getPaddingBottom());
            }


            mImageView = mView.findViewById(R.id.image);
            mImageView.setOnClickListener(v -> onImageClick(ImageFormView.this));
            mIconImageView = mView.findViewById(R.id.icon);
            mImageRemove = mView.findViewById(R.id.image_remove);
            mEmptyLabel = mView.findViewById(co.galtefen.mygophysio.R.id.empty_label);
            mTitleLayout = mView.findViewById(R.id.title_layout);
            mTitleImage = mView.findViewById(R.id.title_image);
            mTitleText = mView.findViewById(R.id.title_text);
            mExtensionText = mView.findViewById(R.id.extension_text);
            mSizeText = mView.findViewById(R.id.size_text);

            mEmptyLayout = mView.findViewById(R.id.empty_layout);
            mEmptyLayout.setVisibility(View.GONE);

            mMandatory = mView.findViewById(R.id.mandatory);
            // INVISIBLE keeps the marker's space, while setState later switches to GONE in VIEW.
            mMandatory.setVisibility(getState() != ViewState.VIEW && getModel().isMandatory() ? View.VISIBLE : View.INVISIBLE);

                if (InstanceManager.isDarkModeEnable()){
                    mEmptyLayout.setBackgroundResource(R.drawable.form_view_upload_photo_dark);
                    mTitleText.setTextColor(ResourcesUtils.getColorCompat(mTitleText.getContext(), R.color.label_dark_mode_color));
                    mEmptyLabel.setTextColor(ResourcesUtils.getColorCompat(mTitleText.getContext(), R.color.label_dark_mode_color));
                }

            mSeparator = mView.findViewById(R.id.separator);
            applyMarginsAndPaddings();

            mEmptyLabel.setText(getModel().getName());
            Glide.with(mIconImageView.getContext())
                    .load(ImageData.ofImaginable(getModel()))
                    .into(mIconImageView);
            // Previews the model's own image inside the image view when the field is editable or
            // the placeholder classification is set.
            if (isFieldLevelEditable() || mIsShowPlaceHolderAtView) {
                Glide.with(mIconImageView.getContext())
                        .load(ImageData.ofImaginable(getModel()))
                        .into(mImageView);
            }

            mImageRemove.setOnClickListener(mRemoveOnClickListener);
            mImageRemove.setVisibility(View.GONE);
        }


        if (mIsForcedEditable) {
            // The flag here comes from an earlier applyStyles or data set, since styles are
            // applied only below; an empty custom text falls back to the localized upload text.
            mEmptyLabel.setText(TextUtils.isEmpty(mPicUploadText) ? App.getString(mView.getContext(), SR.upload_pic_text) : mPicUploadText);
        }

        // Styles are reapplied on each getView, so the flags below reflect the model's current
        // styles.
        applyStyles(getModel().getStyles(IStyle.class));

        if (mIsBackgroundImageStyle) {
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (mIsImgCircle) {
            mImageView.setShowAsCircle(true);
        }
        // Sizing: contain fills the height, cover fills both dimensions, and anything else gets
        // the fixed height from getImageHeight (142dp by default).
        if (mIsImgContain) {
            mImageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            mImageView.setLayoutParams(mImageView.getLayoutParams());
        } else if (mIsImgCover) {
            mImageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            mImageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            mImageView.setLayoutParams(mImageView.getLayoutParams());
        } else {
            //тут можно все привести к одному размеру и оно будет лучше, наверное...
            mImageView.getLayoutParams().height = getImageHeight();
            mImageView.setLayoutParams(mImageView.getLayoutParams());
        }
        // Cover mode crops to fill; every other mode fits the whole image, and this runs after the
        // background-style scale type above.
        if (mIsImgCover) {
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        return mView;
    }

    @Override
    protected void showTitleOnly() {
        // Before inflation there is nothing to hide.
        if (mView != null) {
            mImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses can override this height; it needs mView to convert dp to pixels.
     */
    protected int getImageHeight() {
        return DeviceUtils.convertDpToPixel(142f, mView.getContext());
    }

    protected void applyMarginsAndPaddings() {
        // The title is inset 19.2dp at the start and 11.5dp above and below, converted to pixels
        // for the current display.
        mTitleLayout.setPaddingRelative(toDP(19.2f), toDP(11.5f), 0, toDP(11.5f));

    }

    private int toDP(float f) {
        return DeviceUtils.convertDpToPixel(f, mView.getContext());
    }

    /**
     * Drops both the local path and any bound data, then either previews the model image again for
     * a field-level editable field or falls back to the empty upload placeholder with its hints.
     */
    private View.OnClickListener mRemoveOnClickListener = view -> {
        mFilePath = null;
        ImageFormDataModel data = getData();
        if (data != null) {
            data.clear();
        }
        
        // Display the model placeholder when field level editable
        if (isFieldLevelEditable()) {
            Glide.with(mIconImageView.getContext())
                    .load(ImageData.ofImaginable(getModel()))
                    .into(mImageView);
            mImageRemove.setVisibility(View.GONE);
        } else {
            mImageView.setImageDrawable(null);
            mImageView.setVisibility(View.GONE);

            mEmptyLayout.setVisibility(View.VISIBLE);
            mSizeText.setVisibility(View.VISIBLE);
            mExtensionText.setVisibility(View.VISIBLE);
            mImageRemove.setVisibility(View.GONE);
        }
    };

    @Override
    public void setIsPicked(boolean isPicked) {
        mIsPicked = isPicked;
        setState(getState());
        if (mIsPickedView != null) {
            mIsPickedView.setVisibility(isPicked ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Optional<CharSequence> validate(boolean isShowErrorToast) {
        // Reports a missing mandatory image only when isShowErrorToast is true; with false it
        // returns empty even when no image is set. hasData counts a local path, so a picked but
        // unuploaded file passes.
        if (getModel().isMandatory() && !hasData() && isShowErrorToast) {
            return Optional.of(App.getString(mView.getContext(), SR.mandatory_field_text, getModel().getName()));
        }
        return Optional.empty();
    }

    @Override
    public Boolean doSomethingOnErrorValidate() {
        // Always false, so validation errors trigger no extra action from this field.
        return false;
    }

    @Override
    public boolean isNeedCheckCamera() {
        // Always true: this field always asks for a camera check.
        return true;
    }
}
