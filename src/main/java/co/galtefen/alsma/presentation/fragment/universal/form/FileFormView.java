/*
 * Implements a file-attachment form field. It shows an upload hint while editing, and a download,
 * play or open action once a file is stored. Stored data lives in the form entity as an
 * ImageFormDataModel, while a file picked locally is kept only as mFileUrl until setFileId swaps
 * the data for an id. setupView redraws everything; it runs on each data set, on state change, at
 * inflation and after a pick. A distinct layout applies when the visual_style classification found
 * through the hierarchy equals one fixed value. hasData and validate decide whether a mandatory
 * field counts as filled.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.style.DownloadOnlyStyle;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.LayoutFileFormViewBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class FileFormView extends FormView
        implements FormView.SingleView, FormView.HasSubmitData, IValidateFormVew {

    private LayoutFileFormViewBinding mBinding;
    private String mFileUrl;
    /**
     * Matched with a case-sensitive endsWith on the stored URL, so "clip.mp4" counts as video but
     * "clip.MP4" does not.
     */
    private final List<String> VIDEO_ENDING = Arrays.asList("m4v", "mp4", "mov", "mpeg", "mpg");
    private final IFormEventsHandler mEventsHandler;

    private final IStringResources mStringResources;
    private String TAG = FileFormView.class.getCanonicalName();
    private final IFormDataProvider mDataProvider;
    private boolean hasTurtleStyle = false;

    public FileFormView(FormEntity model,
                        IFormDataProvider dataProvider,
                        IFormEventsHandler eventsHandler) {
        super(model);
        mDataProvider = dataProvider;
        mEventsHandler = eventsHandler;
        // Any data change redraws the view and re-evaluates visibility.
        model.setOnDataSetListener( (IFormDataModel data) -> {
            setupView();
            checkVisibility();
        });

        mStringResources = App.getApplication(AbsContext.getInstance().getContext()).getStringResources();

        final Classification visualStyle = getClassificationFromHierarchy("visual_style");
        hasTurtleStyle = visualStyle != null && visualStyle.getValueAsString() != null && visualStyle.getValueAsString().equals("2882303766528159593");
    }

    public String getFileUrl() {
        return mFileUrl;
    }

    /**
     * Clears the existing data before storing the new id, and drops the local path so the hint
     * comes from the stored data again.
     */
    public void setFileId(String fileId) {
        ImageFormDataModel imageFormDataModel = getSubmitData();
        imageFormDataModel.clear();
        imageFormDataModel.setId(fileId);
        mFileUrl = null;
        getFormEntity().setData(imageFormDataModel, true);
    }

    @Override
    public ImageFormDataModel getSubmitData() {
        ImageFormDataModel submitData;
        if(getData() == null) {
            submitData = new ImageFormDataModel();
            getFormEntity().setData(submitData, true);
        } else {
            submitData = getData();
        }
        return submitData;
    }

    @Override
    protected ImageFormDataModel getData() {
        return (ImageFormDataModel) super.getData();
    }

    @Override
    public View getView(ViewGroup parent) {

        // A null parent skips inflation, and the method then returns null.
        if (mBinding == null && parent != null) {
            mBinding = LayoutFileFormViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            mBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());
            SpannableStringBuilder sb = new SpannableStringBuilder(getModel().getName());
            mBinding.setHint(sb);
            mBinding.actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_file_download, 0, 0, 0);
            mBinding.setLoadTopImage(ImageData.ofImaginable(getModel()));
            mBinding.setLoadImagePlaceholder(new DrawablePlaceholder());
            setupView();
            // The picker gets the current local path; its callback stores the new path and
            // redraws, but leaves the stored data model unchanged.
            mBinding.setSelectClickListener(v -> mDataProvider.pickFile(mFileUrl, url -> {
                        mFileUrl = url;
                        setupView();
                    })
            );
            // Actions are tried in order: a video URL opens an external viewer as video/mp4, and a
            // styled ".pdf" (any case) opens as application/pdf. Anything else asks the handler to
            // load the file by its image id. FLAG_ACTIVITY_NEW_TASK is needed to start an activity
            // from a context that is not an Activity.
            mBinding.setActionClickListener(v -> {
                if(isVideoUrl()) {
                    String url = SynergySDK.getInstance().getFileUrProvider().provideFileUrlWithRelativeUrlSlashCheck(getData().getImageUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setDataAndType(Uri.parse(url), "video/mp4");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AbsContext.getInstance().getContext().startActivity(intent);
                } else if(hasTurtleStyle && getData()!=null && getData().getImageUrl() !=null && getData().getImageUrl().toLowerCase().endsWith(".pdf")) {
                    String url = SynergySDK.getInstance().getFileUrProvider().provideFileUrlWithRelativeUrlSlashCheck(getData().getImageUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setDataAndType(Uri.parse(url), "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AbsContext.getInstance().getContext().startActivity(intent);
                } else {
                    mEventsHandler.startLoadFile(getData().getImageId());
                }
            });
        }

        return mBinding==null ? null : mBinding.getRoot();
    }

    @Override
    protected void showTitleOnly() {
        if(mBinding != null) {
            mBinding.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    protected void checkVisibility() {
        // In VIEW state, a field with no picked path and no stored data is hidden completely,
        // unless title-only mode is on.
        if(getState()==ViewState.VIEW && TextUtils.isEmpty(mFileUrl) && (getData()==null || !getData().hasData()) && !isShowTitleOnlyMode()) {
            if(mBinding != null) mBinding.getRoot().setVisibility(View.GONE);
        } else {
            super.checkVisibility();
        }
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        setupView();
    }

    private boolean isVideoUrl() {
        if(getData()!=null && getData().getImageUrl() != null) {
            for (String ending : VIDEO_ENDING) {
                if (getData().getImageUrl().endsWith(ending))
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns false on every path, so setupView always goes on to the standard hint and action
     * logic after it.
     */
    private boolean setupTurtleView() {
        if(mBinding == null)
            return false;
        mBinding.setHasTurtleStyle(hasTurtleStyle);

        // The styled layout needs the style flag and a stored file URL; otherwise only the style
        // flag is pushed to the binding.
        if(!hasTurtleStyle || getData()==null || getData().getImageUrl()==null)
            return false;
        mBinding.setHasAction(false);
        // Without a stored name, the label is the file name minus its last extension, so
        // "/docs/report.v2.pdf" gives "report.v2". A name like ".pdf", whose dot is at index 0, is
        // kept whole.
        if(TextUtils.isEmpty(getData().getName())) {
            String fileName = new File(getData().getImageUrl()).getName();
            int extensionIndex = fileName.lastIndexOf(".");
            String title = extensionIndex > 0 ? fileName.substring(0, extensionIndex) : fileName;
            mBinding.actionButton.setText(title);
        } else {
            mBinding.actionButton.setText(getData().getName());
        }
        mBinding.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mBinding.actionButton.setTextColor(Color.BLACK);
        BindingAdapters.setFont(mBinding.actionButton, "light");

        ViewGroup.MarginLayoutParams actionButtonFrameLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.actionButtonFrame.getLayoutParams();
        actionButtonFrameLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        actionButtonFrameLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        actionButtonFrameLayoutParams.setMargins(0,0,0,0);
        mBinding.actionButtonFrame.setLayoutParams(actionButtonFrameLayoutParams);
        mBinding.actionButtonFrame.setBackground(null);

        ViewGroup.MarginLayoutParams actionButtonImageFrameLayoutParams = (ViewGroup.MarginLayoutParams) mBinding.actionButtonTopFrame.getLayoutParams();
        actionButtonImageFrameLayoutParams.setMargins(0,0,0,0);
        actionButtonImageFrameLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBinding.actionButtonTopFrame.setLayoutParams(actionButtonImageFrameLayoutParams);

        mBinding.actionButtonTitle.setText(getModel().getName());
        if(getModel().getImageUrl()!=null) {
            mBinding.setImage(ImageData.ofRelativeUrl(getModel().getImageUrl(), false));
            mBinding.setIsImageVisible(true);
        }

        // StyleApplyHelper styles are applied to the root only where supported, and
        // FlexibleContentStyle fixes the title height at 48dp.
        Stream.of(getModel().getStyles()).forEach(style -> {
            if(style instanceof StyleApplyHelper) {
                StyleApplyHelper targetStyle = (StyleApplyHelper) style;
                if(targetStyle.isSupported(mBinding.root)) {
                    targetStyle.applyStyle(mBinding.root);
                }
            } else if(style instanceof FlexibleContentStyle) {
                ViewGroup.LayoutParams curLP = mBinding.actionButtonTitle.getLayoutParams();
                curLP.height = DeviceUtils.convertDpToPixel(48F, mBinding.root.getContext());
                mBinding.actionButtonTitle.setLayoutParams(curLP);
            }
        });
        return false;
    }

    /**
     * The root is made visible first, so a field hidden earlier reappears; it may be hidden again
     * further down.
     */
    private void setupView() {
        if(mBinding != null) {
            mBinding.getRoot().setVisibility(View.VISIBLE);

            // The title flag is only updated in VIEW state; other states keep the value already in
            // the binding.
            if(getState()== ViewState.VIEW) {
                mBinding.setTitleIsVisibile(hasTitle() && hasTurtleStyle);
            }

            if(setupTurtleView())
                return;

            // For video, only the button icon and label change; the hint logic below still runs.
            if (isVideoUrl()) {
                Drawable videoDrawable = VectorDrawableCompat.create(AbsContext.getInstance().getContext().getResources(), R.drawable.ic_play_video, null);
                mBinding.actionButton.setCompoundDrawablesWithIntrinsicBounds(videoDrawable, null, null, null);
                mBinding.actionButton.setText(mStringResources.getString(SR.play_btn_text));
            }
            SpannableStringBuilder sb = new SpannableStringBuilder();
            // A locally picked file shows its name as the hint and no action, since nothing has
            // been stored yet.
            if(!TextUtils.isEmpty(mFileUrl)){
                sb.append(new File(mFileUrl).getName());
                mBinding.setHint(sb);
                mBinding.setHasAction(false);
            } else {
                ImageFormDataModel data = getData();
                ViewState state = getState();
                if(data!=null && data.hasData()){
                    // With stored data, the action is offered in VIEW state or under
                    // DownloadOnlyStyle. Otherwise the hint shows the image id, after a red "*"
                    // for mandatory fields; the span from 0 to 1 colors only that asterisk.
                    if(state == ViewState.VIEW || getModel().getStyle(DownloadOnlyStyle.class).isPresent()) {
                        mBinding.setHasAction(true);
                    }else{
                        mBinding.setHasAction(false);
                        if(getModel().isMandatory()) {
                            sb.append("*");
                            sb.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        sb.append(getData().getImageId());
                        mBinding.setHint(sb);
                    }
                }else{
                    // With no data, VIEW state hides the field, and edit states show the upload
                    // prompt.
                    if(state == ViewState.VIEW){
                        mBinding.getRoot().setVisibility(View.GONE);
                    }else{
                        mBinding.setHasAction(false);
                        if(getModel().isMandatory()) {
                            sb.append("*");
                            sb.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        sb.append(App.getString(mBinding.getRoot().getContext(), SR.upload_file_text));
                        mBinding.setHint(sb);
                    }
                }
            }

        }
    }

    /**
     * Calling getSubmitData here stores an empty model in the entity when none exists, so after
     * the first call getData() is non-null.
     */
    @Override
    public boolean hasData() {
        return getFileUrl() != null ||
               getSubmitData().getImageId() != null ||
              (getData() != null &&
              (getData().getImageUrl() != null || getData().getImageId() != null));
    }


    @Override
    public Optional<CharSequence> validate(boolean jivify) {
        if(getModel().isMandatory() && !hasData() && jivify) {
            return Optional.of(App.getString(mBinding.root.getContext(), SR.mandatory_field_text, getModel().getName()));
        }
        return Optional.empty();
    }

    @Override
    public Boolean doSomethingOnErrorValidate() {
        return false;
    }
}
