/*
 * Form data model for an image identified by id and url, plus a display name. The icon url, local
 * file path and local flag are transient, so Gson and Java serialization skip them.
 */
package co.galtefen.alsma.data.model.form.data.model;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;

public class ImageFormDataModel extends BaseFormDataModel  implements IImaginable{

    private String url;
    private transient String icon_url;
    private String name;


    private transient String mFilePath;
    private transient boolean mIsLocal;

    public ImageFormDataModel(){}

    public ImageFormDataModel(String anId, String aUrl, String aName)
    {
        this.id = anId;
        this.url = aUrl;
        this.name = aName;
    }

    @Override
    public String getImageId() {
        return id;
    }

    @Override
    public String getImageUrl() {
        return url;
    }

    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    @Override
    public boolean hasData() {
        // Either an id or a url counts, but the literal text "null" is treated as absent. Example:
        // id "null" and url "" give false.
        return (!TextUtils.isEmpty(id) && !id.equals("null")) || (!TextUtils.isEmpty(url) && !url.equals("null"));
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void clear(){
        // Resets only url and the inherited id; name, icon url and local path stay.
        this.url = null;
        this.id = null;
    }

    public void setImageUrl(String url){
        this.url = url;
    }

    public void setIconUrl(String url){
        this.icon_url = url;
    }

    public String getIconUrl(){
        return icon_url;
    }

    public void setIsLocal(boolean isLocal){
        this.mIsLocal = isLocal;
    }

    public boolean isLocal(){
        return this.mIsLocal;
    }

    public void setLocalFilePath(String imagePath){
        this.mFilePath = imagePath;
    }

    public String getLocalFile(){
        return this.mFilePath;
    }

    public String getName(){ return this.name; }
}
