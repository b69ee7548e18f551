/*
 * Describes one media entry parsed from JSON or built by hand, together with pick state, a click
 * target and a context element. The entry can be an image, video, audio or a video hosted on a
 * streaming service. getMediaType may upgrade a VIDEO to VIDEO_SERVICE on its first call.
 * getImageId, getImageUrl and getFileUri read the stored type directly, so their results can
 * depend on whether getMediaType ran before them. getFileUri resolves relative paths through the
 * supplied FileUrProvider.
 */
package co.galtefen.alsma.data.model;

import android.text.TextUtils;

import co.galtefen.BR;
import co.galtefen.alsma.Config;
import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaItem extends BaseCachedItem implements IClickable
                                                        , IPickable
                                                        , IImaginable
                                                        , IMediaContainer
                                                        , AdapterDataItem
{
    public MediaItem() {

    }

    /**
     * Builds an item from a ready URL only: no id or file id is set and image_url stays null, so
     * getFileUri returns this URL whatever the type.
     */
    public MediaItem(String url, MediaType type, String name) {
        id = null;
        file_id = null;
        file_url = url;
        type_sn = type;
        this.name = name;
    }

    public MediaItem(String id, String file_id, MediaType type_sn) {
        this.id = id;
        this.file_id = file_id;
        this.type_sn = type_sn;
    }

    /**
     * type_sn must not be null, because equals is called on it. For IMAGE the URL is also stored
     * as image_url, which getImageUrl and getFileUri read.
     */
    public MediaItem(String id, String file_id, String file_url, MediaType type_sn) {
        this.id = id;
        this.file_id = file_id;
        if (type_sn.equals(MediaType.IMAGE))
            this.image_url = file_url;
        this.file_url = file_url;
        this.type_sn = type_sn;
    }

    private MediaType type_sn;
    private transient Boolean isPickable;
    private transient IPickableClickListener pickableListener;

    {
        isPickable = null;
        pickableListener = null;
    }

    @Override
    public Boolean isPickable() {
        return isPickable;
    }

    @Override
    public void setIsPickable(boolean isPickable) {
        this.isPickable = isPickable;
    }

    @Override
    public void setPickListener(IPickableClickListener listener) {
        pickableListener = listener;
    }

    @Override
    public IPickableClickListener getPickListener() {
        return pickableListener;
    }

    private String id;
    private String item_id;
    private String name;
    private String video_img_file_id;
    private String video_img_url;
    private String file_id;
    private String file_url;
    private String video_url;
    @SerializedName(value = "image_url", alternate = "img_url")
    private String image_url;

    private JsonElement context;
    private String on_click_view_id;
    private List<FilterItem> on_click_view_filters;

    @Override
    public String getItemId() {
        // item_id wins when non-empty; otherwise the id is used.
        return TextUtils.isEmpty(item_id) ? getId() : item_id;
    }

    @Override
    public MediaType getMediaType() {
        // The check runs once. A VIDEO with no video_url but with a file_url that Config reports
        // as a streaming service becomes VIDEO_SERVICE. checkedType is set even when nothing
        // changes, so later edits to the URLs are ignored.
        if (type_sn == MediaType.VIDEO && !checkedType){
            if (TextUtils.isEmpty(video_url) && !TextUtils.isEmpty(file_url)){
                if (Config.isStreamingService(file_url)){
                    type_sn = MediaType.VIDEO_SERVICE;
                }
            }

            checkedType = true;
        }
        return type_sn;
    }

    private transient IClickable.ClickReaction __clickReaction;
    private transient boolean checkedType;

    @Override
    public ClickReaction getClickReaction() {
        // Built once, with the auth flag always false, unlike ListItem, which derives it from its
        // styles.
        if (__clickReaction == null)
            __clickReaction = ClickReaction.newInstance(
                    null, on_click_view_id
                    , null
                    , on_click_view_filters
                    , false);
        return __clickReaction;
    }

    @Override
    public JsonElement getContext(){
        return context;
    }

    private transient boolean __picked;

    @Override
    public boolean isPicked() {
        return __picked;
    }

    @Override
    public void setPicked(boolean isPicked) {
        this.__picked = isPicked;
        notifyPropertyChanged(BR.picked);
    }

    @Override
    public void clearPick() {
        this.__picked = false;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getImageId() {
        // Only VIDEO uses the video thumbnail id; VIDEO_SERVICE and every other type use file_id.
        return type_sn == MediaType.VIDEO ? video_img_file_id : file_id;
    }

    @Override
    public String getImageUrl() {
        // Both video kinds use the video thumbnail URL here, whereas getImageId treats only VIDEO
        // that way.
        return type_sn == MediaType.VIDEO || type_sn == MediaType.VIDEO_SERVICE ? video_img_url : image_url;
    }

    @Override
    public ImageType getImageType(){
        return ImageType.AS_IS;
    }

    @Override
    public String getFileUri(FileUrProvider fileUrProvider) {
        // For VIDEO and AUDIO, a non-empty video_url is resolved as a relative URL; otherwise
        // file_url is returned as is.
        if(type_sn == MediaType.VIDEO || type_sn == MediaType.AUDIO) {
            return TextUtils.isEmpty(video_url)
                    ? file_url
                    : fileUrProvider.provideFileUrlWithRelativeUrl(video_url);
        }

        // For any other type, including VIDEO_SERVICE, an empty image_url yields file_url. An
        // absolute http or https URL is returned untouched. Anything else, e.g. "media/a.jpg",
        // goes through provideFileUrlWithRelativeUrl.
        if (TextUtils.isEmpty(image_url)){
            return file_url;
        } else if (image_url.startsWith("http://") || image_url.startsWith("https://")){
            return image_url;
        } else {
            return fileUrProvider.provideFileUrlWithRelativeUrl(image_url);
        }
    }

    @Override
    public Type getAdapterDataItemType() {
        return Type.DATA_ITEM;
    }

    public String getName() {
        return name;
    }

    public void setFileId(String aFileId) {
        file_id = aFileId;
    }

    public String getFileId() {
        return file_id;
    }

    public String getFileURL() {
        return file_url;
    }

    @Override
    public IImaginable getPreview() {
        // The item serves as its own preview image.
        return this;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }
}
