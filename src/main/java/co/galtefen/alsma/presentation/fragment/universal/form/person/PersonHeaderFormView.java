/*
 * Renders a person header from a FormEntity whose children are routed by type name: an avatar
 * image with an initials placeholder, an online indicator, a bold line, a sub line, and chat and
 * info activity icons. getView inflates the layout once and then passes each child entity to
 * addChild. addChild stores the child in a field for its type and registers a callback, so later
 * data changes on that entity update the matching view. A tap on the avatar opens the loaded image
 * in MediaActivity. A tap on an activity icon reads an owner id from the matching activity child
 * and forwards it to the OnActivityClickListener. The callbacks write to the views, so addChild
 * relies on getView having found them first.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.person;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.MultiLocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.activity.MediaActivity;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PersonHeaderFormView extends FormView implements FormView.SingleView {

    private ConstraintLayout mView;

    private CheckableImageView mOnlineIndicator;
    private ImageView mUserImage, mChatActivity, mInfoActivity;

    private TextView mBoldLine;
    private TextView mSubLine;
    private View mActivitiesSeparator;
    private View mActivitiesSubSeparator;

    private InitialsDrawable mInitialsDrawable;

    private OnActivityClickListener mOnActivityClickListener;

    /**
     * Assigned only when Glide reports a successful image load, so taps on the avatar do nothing
     * until an image has loaded.
     */
    private ImageFormDataModel mDataModel;

    /**
     * Each field stays null until getView routes a child of that type through addChild.
     */
    private FormEntity mOnlineIndicatorFormEntity;
    private FormEntity mImageFormEntity;
    private FormEntity mBoldLineFormEntity;
    private FormEntity mSubLineFormEntity;
    private FormEntity mActivitiesFormEntity;
    private FormEntity mInitialsEntity;

    public PersonHeaderFormView(FormEntity pFormEntity) {
        super(pFormEntity);
    }

    /**
     * Does nothing for this view.
     */
    @Override
    protected void showTitleOnly() {

    }

    /**
     * The layout and its listeners are built on the first call only; later calls return the cached
     * view, whatever parent is passed.
     */
    @Override
    public View getView(ViewGroup pParent) {
        if (mView == null) {
            mView = (ConstraintLayout) LayoutInflater.from(pParent.getContext()).inflate(R.layout.form_view_person_header, pParent, false);
            mUserImage = (ImageView) mView.findViewById(R.id.user_image);
            mOnlineIndicator = (CheckableImageView) mView.findViewById(R.id.online_indicator);
            mBoldLine = (TextView) mView.findViewById(R.id.bold_line);
            mSubLine = (TextView) mView.findViewById(R.id.sub_line);
            mActivitiesSeparator = mView.findViewById(R.id.activities_border);
            mActivitiesSubSeparator = mView.findViewById(R.id.sub_separator);
            mChatActivity = (ImageView) mView.findViewById(R.id.chat_activity);
            mInfoActivity = (ImageView) mView.findViewById(R.id.actiivty);

            // In dark mode only the background and the bold line's color change; the other views
            // keep their layout colors.
            if (InstanceManager.isDarkModeEnable()){
                mView.setBackgroundResource(R.drawable.bottom_divider_item_background_dark);
                mBoldLine.setTextColor(ContextCompat.getColor(mBoldLine.getContext(), R.color.text_dark_mode_color));
            }

            // The image id is passed twice to MediaItem, and the URL comes from the last
            // successfully loaded data model.
            mUserImage.setOnClickListener(pView -> {
                if(mDataModel != null) {
                    MediaItem mediaItem = new MediaItem(
                            mDataModel.getImageId(),
                            mDataModel.getImageId(),
                            mDataModel.getImageUrl(),
                            MediaType.IMAGE
                    );
                    MediaActivity.start(mView.getContext(), mediaItem);
                }
            });

            // Routing happens after every view has been looked up, because addChild for ACTIVITIES
            // immediately calls checkActivitiesChild, which uses those views.
            for (FormEntity childFormEntity : getFormEntity().getChildFormEntities()) {
                addChild(childFormEntity);
            }

            // The owner id is read when the icon is tapped, not cached, so it reflects the
            // activity child's current data. A null or empty id suppresses the callback.
            mChatActivity.setOnClickListener(pView -> {
                if (mOnActivityClickListener == null) {
                    return;
                }

                FormEntity chatActivityFormChild = mActivitiesFormEntity.getChild(FormFieldModel.TypeName.CHAT_ACTIVITY);

                if(chatActivityFormChild != null){
                    String ownerId = null;

                    // An owner id is taken from string data or from JSON data read as a string.
                    // Any other data type leaves it null.
                    if(chatActivityFormChild.getData() instanceof StringFormDataModel){
                        ownerId =  ((StringFormDataModel) chatActivityFormChild.getData()).getValue();
                    }else if(chatActivityFormChild.getData() instanceof JsonElementFormDataModel){
                        ownerId =  ((JsonElementFormDataModel) chatActivityFormChild.getData()).getAsString();
                    }

                    if (!TextUtils.isEmpty(ownerId)) {
                        mOnActivityClickListener.onChatActivityClick(ownerId);
                    }
                }
            });

            // This works like the chat handler, but it also needs a selection view id on the
            // model. That id is passed as a long and must be a decimal number, or Long.parseLong
            // throws.
            mInfoActivity.setOnClickListener(pView -> {
                if (mOnActivityClickListener == null) {
                    return;
                }

                FormEntity infoActivityFormChild = mActivitiesFormEntity.getChild(FormFieldModel.TypeName.ACTIVITY);

                if(infoActivityFormChild != null) {
                    String ownerId = null;

                    if (infoActivityFormChild.getData() instanceof StringFormDataModel) {
                        ownerId = ((StringFormDataModel) infoActivityFormChild.getData()).getValue();
                    } else if (infoActivityFormChild.getData() instanceof JsonElementFormDataModel) {
                        ownerId = ((JsonElementFormDataModel) infoActivityFormChild.getData()).getAsString();
                    }

                    if(infoActivityFormChild.getModel() != null && infoActivityFormChild.getModel().getSelectionViewId() != null){
                        if (!TextUtils.isEmpty(ownerId)) {
                            long viewId = Long.parseLong(infoActivityFormChild.getModel().getSelectionViewId());
                            mOnActivityClickListener.onInfoActivityClick(ownerId, viewId);
                        }
                    }
                }
            });
        }
        return mView;
    }

    /**
     * Types other than the six handled here are ignored. A second child of the same type replaces
     * the stored entity.
     */
    public void addChild(FormEntity pFormEntity) {
        switch (pFormEntity.getModel().getTypeName()) {
            case IMAGE:
                mImageFormEntity = pFormEntity;
                pFormEntity.setOnDataSetListener(this::onImageFormDataSet);
                break;
            // Each activity child gets a visibility listener, so any change in access visibility
            // reruns checkActivitiesChild. The call after the loop sets the initial state.
            case ACTIVITIES:
                mActivitiesFormEntity = pFormEntity;
                for(FormEntity activity : pFormEntity.getChildFormEntities()){
                    activity.setOnAccessFieldVisibilityListener(pVisible -> checkActivitiesChild());
                }
                checkActivitiesChild();
                break;
            case ONLINE_INDICATOR:
                mOnlineIndicatorFormEntity = pFormEntity;
                pFormEntity.setOnDataSetListener(this::onOnlineIndicatorFormDataSet);
                break;
            // The bold line, the sub line and the initials use the child-data listener. This
            // listener is pushed down to their children, so a data change in any child rebuilds
            // the whole line.
            case BOLD_LINE:
                mBoldLineFormEntity = pFormEntity;
                pFormEntity.setChildDataSetListener(this::onBoldLineFormDataSet);
                break;
            case SUB_LINE:
                mSubLineFormEntity = pFormEntity;
                pFormEntity.setChildDataSetListener(this::onSubLineFormDataSet);
                break;
            case INITIALS:
                mInitialsEntity = pFormEntity;
                pFormEntity.setChildDataSetListener(this::onInitialsFormDataSet);
                break;
        }
    }

    /**
     * A null value gives empty initials. The drawable is created and set on the avatar only once,
     * and later calls just update its text. When onImageFormDataSet has already created the
     * drawable as a placeholder, this method only updates its text.
     */
    private void onInitialsFormDataSet(IFormDataModel data){
        StringFormDataModel stringDataModel = (StringFormDataModel) data;
        String initials = stringDataModel == null ? "" : stringDataModel.getValue();

        if(mInitialsDrawable == null) {
            mInitialsDrawable = new InitialsDrawable(mUserImage.getContext(), initials);
            mUserImage.setImageDrawable(mInitialsDrawable);
        }else{
            mInitialsDrawable.setInitials(initials);
        }
    }

    public void setOnActivityClickListener(OnActivityClickListener pOnActivityClickListener) {
        mOnActivityClickListener = pOnActivityClickListener;
    }

    /**
     * The drawable shares the initials callback's instance, so initials that arrive later also
     * change the placeholder shown while the image loads.
     */
    private void onImageFormDataSet(IFormDataModel pFormDataModel) {
        ImageFormDataModel dataModel = (ImageFormDataModel) pFormDataModel;
        Context ctx = mUserImage.getContext();

        if(mInitialsDrawable == null){
            mInitialsDrawable = new InitialsDrawable(ctx, "");
        }
        // The image is center-cropped and then circle-cropped with the stroke transformation. The
        // placeholder shows until the load finishes.
        Glide.with(ctx)
                .load(ImageData.ofImaginable(dataModel))
                .placeholder(mInitialsDrawable)
                .transform(
                        new CenterCrop(ctx),
                        new CircleStrokeTransformation(ctx, 0, 0)
                ).listener(
                new RequestListener<ImageData, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, ImageData model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    // Returning false in both callbacks leaves Glide's default handling in place.
                    // The avatar click target changes only after a successful load.
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, ImageData model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mDataModel = dataModel;
                        return false;
                    }
                })
         .into(mUserImage);

    }

    /**
     * Null data shows the indicator as unchecked.
     */
    private void onOnlineIndicatorFormDataSet(IFormDataModel pFormDataModel) {
        mOnlineIndicator.setChecked(pFormDataModel == null ? false : ((BooleanFormDataModel) pFormDataModel).getValue());
    }

    /**
     * The argument is ignored, and the text is rebuilt from every child of the bold-line entity in
     * list order.
     */
    private void onBoldLineFormDataSet(IFormDataModel pFormDataModel) {
        StringBuilder stringBuilder = new StringBuilder();
        for (FormEntity child : mBoldLineFormEntity.getChildFormEntities()) {
            IFormDataModel data = child.getData();
            String value = null;
            if (data != null) {
                if (data instanceof TextFormDataModel) {
                    value = ((TextFormDataModel) data).getValue();
                } else if (data instanceof TextLocaleFormDataModel) {
                    Long langId = getCurrentLanguageId().orElse(null);
                    LangsEntity langsEntity = getCurrentLangsEntity().orElse(null);
                    TextLocaleFormDataModel localeFormDataModel = (TextLocaleFormDataModel) data;

                    if (localeFormDataModel.getValue() != null) {
                        // Mixed-language mode takes the first container. Otherwise the first
                        // container whose language matches the current one, or that has no
                        // language, wins. Example: with current language 2 and containers [1:"A",
                        // null:"B", 2:"C"], the result is "B".
                        value = Stream.of(localeFormDataModel.getValue())
                                .filter(multiLocaleDataContainer -> {
                                    //Mixed language feature is enabled
                                    return (langsEntity != null && langsEntity.isMixedLanguage()) ||
                                            //Neither the current language nor the data language is set
                                            (langId == null && multiLocaleDataContainer.getLangId() == null) ||
                                            //Data has the same language as current
                                            (langId != null && multiLocaleDataContainer.getLangId() != null && langId.equals(multiLocaleDataContainer.getLangId())) ||
                                            //Data without a language
                                            multiLocaleDataContainer.getLangId() == null;
                                })
                                .findFirst()
                                .map(MultiLocaleDataContainer::getValue)
                                .orElse(null);
                    }
                }
            }

            // Each non-empty value is followed by a space, so "Ann" and "Lee" give "Ann Lee " with
            // a trailing space. Empty or unresolved values are skipped.
            if (!TextUtils.isEmpty(value)) {
                stringBuilder.append(value).append(" ");
            }
        }

        mBoldLine.setText(stringBuilder.toString());
    }

    /**
     * Only the first child of the sub-line entity is read. With no children the text is cleared.
     */
    private void onSubLineFormDataSet(IFormDataModel pFormDataModel) {
        IFormDataModel data = mSubLineFormEntity.getChildFormEntities().size() > 0 ? mSubLineFormEntity.getChildFormEntities().get(0).getData() : null;
        String value = null;

        if (data != null) {
            if (data instanceof TextFormDataModel) {
                value = ((TextFormDataModel) data).getValue();
            } else if (data instanceof TextLocaleFormDataModel) {
                Long langId = getCurrentLanguageId().orElse(null);
                LangsEntity langsEntity = getCurrentLangsEntity().orElse(null);
                TextLocaleFormDataModel localeFormDataModel = (TextLocaleFormDataModel) data;

                if (localeFormDataModel.getValue() != null) {
                    // Unlike the bold line, a container without a language matches only when the
                    // current language is also unset. Example: with current language 2 and
                    // containers [null:"B", 2:"C"], the result is "C". With no current language,
                    // only containers without a language qualify.
                    value = Stream.of(localeFormDataModel.getValue())
                            .filter(multiLocaleDataContainer -> {
                                //Mixed language feature is enabled
                                return (langsEntity != null && langsEntity.isMixedLanguage()) ||
                                        //Neither the current language nor the data language is set
                                        (langId == null && multiLocaleDataContainer.getLangId() == null) ||
                                        //Data has the same language as current
                                        (langId != null && multiLocaleDataContainer.getLangId() != null && langId.equals(multiLocaleDataContainer.getLangId()));
                            })
                            .findFirst()
                            .map(MultiLocaleDataContainer::getValue)
                            .orElse(null);
                }
            }
        }

        // A null value leaves the sub line empty.
        mSubLine.setText(value);
    }

    /**
     * Each activity icon is shown only when its child is access-visible and its owner id differs
     * from the signed-in account. The separators and the constraints are then set from the number
     * of such children.
     */
    private void checkActivitiesChild(){
        int visibilityCount = 0;
        for (FormEntity child : mActivitiesFormEntity.getChildFormEntities()) {
            String ownerId = null;
            if(child.getData() instanceof StringFormDataModel) {
                ownerId = ((StringFormDataModel) child.getData()).getValue();
            }else if(child.getData() instanceof JsonElementFormDataModel){
                ownerId = ((JsonElementFormDataModel) child.getData()).getAsString();
            }

            // When the owner id is null, the child is never treated as the user's own account.
            String myAccountId = SynergySDK.getInstance().getAccount().getIdAsString();
            boolean isMyAccount = ownerId != null && ownerId.equals(myAccountId);
            if(child.getModel().getTypeName() == FormFieldModel.TypeName.CHAT_ACTIVITY){
                setIcon(mChatActivity, child.getModel());
                if(child.isAccessFieldVisibility()){
                    if(isMyAccount) {
                        mChatActivity.setVisibility(View.GONE);
                    }else {
                        mChatActivity.setVisibility(View.VISIBLE);
                    }
                }else {
                    mChatActivity.setVisibility(View.GONE);
                }
            }else if(child.getModel().getTypeName() == FormFieldModel.TypeName.ACTIVITY){
                setIcon(mInfoActivity, child.getModel());
                if(child.isAccessFieldVisibility()){
                    if(isMyAccount) {
                        mInfoActivity.setVisibility(View.GONE);
                    }else {
                        mInfoActivity.setVisibility(View.VISIBLE);
                    }
                }else {
                    mInfoActivity.setVisibility(View.GONE);
                }
            }

            // This count includes children of any type, not only the chat and info types above.
            if(child.isAccessFieldVisibility() && !isMyAccount){
                visibilityCount++;
            }
        }

        if (visibilityCount > 0) {
            mActivitiesSeparator.setVisibility(View.VISIBLE);

            ConstraintSet layout = new ConstraintSet();
            layout.clone(mView);
            // Example: with two visible children the sub separator shows and the chat icon's
            // bottom is anchored to it. With one visible child the separator is hidden and the
            // chat icon is anchored to the parent's bottom.
            if(visibilityCount >= 2) {
                layout.setVisibility(R.id.sub_separator, View.VISIBLE);
                layout.connect(R.id.chat_activity, ConstraintSet.BOTTOM, R.id.sub_separator, ConstraintSet.TOP, 0);
            }else {
                layout.setVisibility(R.id.sub_separator, View.GONE);
                layout.connect(R.id.chat_activity, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            }
            layout.applyTo(mView);
        }else {
            mActivitiesSeparator.setVisibility(View.GONE);
            mActivitiesSubSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * A null ImageData from the model hides the view. Otherwise the view is made visible and the
     * icon is loaded into it with Glide.
     */
    private void setIcon(ImageView pView, IImaginable pIIImaginable) {
        ImageData data = ImageData.ofImaginable(pIIImaginable);
        if (data == null) {
            pView.setVisibility(View.GONE);
        } else {
            pView.setVisibility(View.VISIBLE);
            Glide.with(pView.getContext()).load(data).into(pView);
        }
    }

    /**
     * Receives the owner id read from the tapped activity child. The info callback also gets the
     * child's selection view id as a long.
     */
    public interface OnActivityClickListener {
        void onChatActivityClick(String pOwnerId);

        void onInfoActivityClick(String pOwnerId, long pViewId);
    }
}
