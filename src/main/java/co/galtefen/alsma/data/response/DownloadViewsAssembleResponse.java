/*
 * Reply with a context key and the views, which are kept as an unparsed JsonElement.
 */
package co.galtefen.alsma.data.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class DownloadViewsAssembleResponse {

    @SerializedName("context_key") public String contextKey;
    public JsonElement views;
}
