/*
 * Form data model for a rating scale: it carries scale metadata, an average value, a vote count,
 * the user's own value, and titled ranges that label a rating. Gson fills the fields by their
 * SerializedName keys. setUserValue raises a data binding change so that views bound to
 * getUserValue refresh.
 */
package co.galtefen.alsma.data.model.form.data.model;

import androidx.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RateFormDataModel extends BaseFormDataModel {

    /**
     * Label for a closed range of ratings, from from_value to to_value inclusive.
     */
    public static class Title{
        @SerializedName("title")
        private String title;

        @SerializedName("from_value")
        private float from_value;

        @SerializedName("to_value")
        private float to_value;

        public String getTitle() {
            return title;
        }

        public float getFromValue() {
            return from_value;
        }

        public float getToValue() {
            return to_value;
        }
    }

    @SerializedName("scale_id")
    private String scale_id;

    @SerializedName("sp_object_id")
    private String spObjectId;

    @SerializedName("name")
    private String name;

    @SerializedName("avg_value")
    private Float avgValue;

    @SerializedName("description")
    private String description;

    @SerializedName("type")
    private String type;

    @SerializedName("titles")
    private List<Title> titles;

    @SerializedName("votes_cnt")
    private Integer votesCnt;

    @SerializedName("user_value")
    private Float userValue;

    public String getScale_id() {
        return scale_id;
    }

    public String getType(){
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription(){
        return description;
    }

    public List<Title> getTitles(){
        return titles;
    }

    public void setScaleId(String id){
        scale_id = id;
    }

    public Title getRatingTitle(float rating){
        // Returns the first title whose inclusive range contains rating. Example: with titles
        // [0,2] and [2,5], rating 2 gives the first, since both match and list order decides. A
        // rating outside all ranges, or no titles at all, gives null.
        if(titles == null || titles.isEmpty()) return null;

        return Stream.of(titles)
                .filter(t -> t.getFromValue() <= rating && t.getToValue() >= rating)
                .findFirst()
                .orElse(null);
    }

    public String getSpObjectId(){return spObjectId;}

    public Float getAvgValue(){ return avgValue;}

    public Integer getVotes() { return votesCnt;}

    @Bindable
    public Float getUserValue(){
        // A missing user value reads as 0.
        return userValue == null ? 0f : userValue;
    }

    public void setUserValue(Float value){
        this.userValue = value;
        // BR.userValue is generated from the @Bindable getter; without this call, bound views keep
        // the old value.
        notifyPropertyChanged(BR.userValue);
    }
}
