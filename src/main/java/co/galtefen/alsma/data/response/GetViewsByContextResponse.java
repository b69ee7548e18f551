/*
 * Reply listing the cached views for one context key, together with the cache rebuild time as a
 * string. The fields can only be read, through the getters.
 */
package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetViewsByContextResponse {

    @SerializedName(value = "context_key") private String context_key;
    @SerializedName(value = "views_cache") private List<ViewCacheResponse> views_cache;
    @SerializedName(value = "rebuild_cache_dt") private String rebuild_cache_dt;

    public List<ViewCacheResponse> getViewCache() {
        return views_cache;
    }

    public String getContextKey() {
        return context_key;
    }

    public String getRebuildCacheDt() {
        return rebuild_cache_dt;
    }
}
