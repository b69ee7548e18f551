/*
 * Wraps a list of explore entries as one form data model and renders them as text. Each entry
 * holds a name and a value, each a CLS list of multilocale strings, and only the first value
 * string of each entry is used for display. getResultString and getModelsAsText build their output
 * once and cache it, and hasData depends on that cached string. Copy, comparison, language and
 * property callbacks are inert.
 */
package co.galtefen.alsma.data.model.form.data.model;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ExploreDataFormDataModelCollection implements IFormDataModel{

    private List<ExploreDataFormDataModel> models;
    /**
     * Cache for getResultString; it is computed on the first call and never reset, so it reflects
     * the models as they were then.
     */
    private String __result_text;
    private List<String> __modelsAsText;

    public ExploreDataFormDataModelCollection(List<ExploreDataFormDataModel> models){
        this.models = models;
    }

    public String getResultString(){
        // Joins the first value of each entry that has values. Example: entries with values A and
        // B give "A, B".
        if(__result_text == null){
            StringBuilder sb = new StringBuilder();
            int size = getModels().size();
            for (int i = 0; i < size; i++) {
                ExploreDataFormDataModel model = getModels().get(i);
                if(!model.getValues().isEmpty()) {
                    sb.append(model.getValues().get(0).getValue());
                    if(i < size-1) sb.append(", ");
                }
            }
            __result_text = sb.toString();
        }

        return  __result_text;
    }

    public List<String> getModelsAsText(){
        if(__modelsAsText == null){
            // Collects the same first-value strings as getResultString, one per entry, and skips
            // entries without values.
            __modelsAsText = new ArrayList<String>();
            int size = getModels().size();
            for (int i = 0; i < size; i++) {
                ExploreDataFormDataModel model = getModels().get(i);
                if(!model.getValues().isEmpty()) {
                    __modelsAsText.add(model.getValues().get(0).getValue());
                }
            }
        }
        return __modelsAsText;
    }

    public List<ExploreDataFormDataModel> getModels(){
        // A null list reads as empty, so the text builders return empty results instead of
        // failing.
        return models == null ? Collections.emptyList() : models;

    }

    @Override
    public boolean hasData() {
        // True only when the joined text is non-empty; a null or empty model list gives false.
        return !TextUtils.isEmpty(getResultString());
    }

    @Override
    public IFormDataModel copy() {
        return null;
    }

    @Override
    public boolean isEqual(IFormDataModel aTestFormDataModel) {
        return false;
    }

    @Override
    public Long getLanguageId() {
        return null;
    }

    @Override
    public void setLanguageId(Long lang) {

    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }

    /**
     * One explore entry with three string ids, a name and a value held as CLS, and optional extra
     * JSON fields keyed by name.
     */
    public static class ExploreDataFormDataModel {
        private String id;
        private String sp_object_id;
        private String on_click_view_id;

        private CLS cls_name;
        private CLS cls_value;

        private Map<String, JsonElement> extraItems;

        public ExploreDataFormDataModel(TextLocaleFormDataModel val){ this.cls_value = new CLS(val); }
        public ExploreDataFormDataModel(TextLocaleFormDataModel val, Map<String, JsonElement> extraItems){
            // A null val leaves cls_value null, so getValues returns an empty list; the
            // single-argument constructor instead always builds a CLS, whose list is null for a
            // null val.
            if(val != null) this.cls_value = new CLS(val);
            this.extraItems = extraItems;
        }
        public ExploreDataFormDataModel(){}

        public String getId() {
            return id;
        }

        public String getSpObjectId() {
            return sp_object_id;
        }

        public String getOnClickViewId() {
            return on_click_view_id;
        }

        public List<StringMultilocaleDataContainer> getNames(){ return (cls_name != null && cls_name.value != null) ? cls_name.value : Collections.emptyList(); }

        public void setExtraItems(Map<String, JsonElement> extraItems) {
            this.extraItems = extraItems;
        }

        public CLS getClsName() {
            return cls_name;
        }

        public CLS getClsValue() {
            return cls_value;
        }

        public Map<String, JsonElement> getExtraItems() {
            return extraItems;
        }

        /**
         * Never null: a missing CLS or a missing list yields an empty list.
         */
        public List<StringMultilocaleDataContainer> getValues(){ return (cls_value != null && cls_value.value != null) ? cls_value.value : Collections.emptyList(); }
    }

    public static class CLS{
        private String tid;
        private List<StringMultilocaleDataContainer> value;

        public CLS(){}
        public CLS(TextLocaleFormDataModel val){
            // Copies tid and the value list from val, or leaves both null when val is null.
            tid = val == null ? null : val.getTid();
            value = val != null ? val.getValue() : null;
        }

    }
}
