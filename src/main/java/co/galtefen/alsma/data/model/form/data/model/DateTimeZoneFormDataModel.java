/*
 * Form data model for a date-time string with a separate time zone number, read and written by
 * Gson under the keys value and tz.
 */
package co.galtefen.alsma.data.model.form.data.model;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;

import com.google.gson.annotations.SerializedName;

public class DateTimeZoneFormDataModel extends BaseFormDataModel{
    @SerializedName("value")
    private String value;

    @SerializedName("tz")
    private Float tz;


    public void setValue(String value){
        this.value = value;
    }
    public String getValue(){
        return this.value;
    }

    /**
     * Falls back to 0 when no tz was set or parsed.
     */
    public float getTz() {
        return tz == null ? 0f : tz;
    }

    public void setTz(Float tz) {
        this.tz = tz;
    }

    @Override
    public boolean hasData() {
        return !TextUtils.isEmpty(value);
    }
}
