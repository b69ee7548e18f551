/*
 * Form data model pairing a named field update model with its display order and optional raw JSON.
 */
package co.galtefen.alsma.data.model.form.data.model;

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel;

import com.google.gson.JsonElement;

public class FieldOptionsFormDataModel extends BaseFormDataModel {
    private FormFieldUpdateModel mData;
    private int mOrder;
    private String mDataName;
    private JsonElement mRawData;

    public FieldOptionsFormDataModel(String dataName, FormFieldUpdateModel data){
        mData = data;
        mDataName = dataName;
        // data must be non-null. The order is taken from it once here, so later setOrder calls
        // diverge from data's own order.
        setOrder(mData.getOrder());
    }

    public FormFieldUpdateModel getUpdateModel(){
        return mData;
    }

    public String getDataName(){
        return mDataName;
    }

    public JsonElement getRawData(){
        return mRawData;
    }

    /**
     * Raw JSON is not set by the constructor and stays null until this is called.
     */
    public void setRawData(JsonElement jsonElement){
        mRawData = jsonElement;
    }

    public int getOrder(){
        return mOrder;
    }

    public void setOrder(int order){
        mOrder = order;
    }
}
