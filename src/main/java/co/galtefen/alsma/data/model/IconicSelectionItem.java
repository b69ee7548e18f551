/*
 * Selectable item tied to a model, carrying its image, raw JSON fields and titles. Gson accepts
 * either of two JSON keys each for the image id and the image URL. The display name is derived
 * from the titles when no name is set. The click reaction is always the shared none() instance.
 */
package co.galtefen.alsma.data.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.SynergySDK;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("VisibilityModifier")
public class IconicSelectionItem implements IClickable, IImaginable {

    String id;
    @SerializedName("model_info")
    private IconicModelInfo iconicModelInfo;
    private boolean active;
    private JsonElement fields;
    private List<String> titles;
    private String name;
    private boolean unsupported = false;
    private String unsupported_name;
    @SerializedName(value = "img_id", alternate = {"img_file_id"})
    private String img_file_id;

    @SerializedName(value = "img_file_url", alternate = {"img_url"})
    private String img_file_url;

    private JsonElement context;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    /**
     * Joins titles with newlines only when name is empty, then caches the result in name, so later
     * changes to titles are ignored. Example: titles ["Red", "Blue"] give "Red\nBlue". With no
     * titles, a null or empty name is returned as is.
     */
    public String getName() {
        if (TextUtils.isEmpty(name) && titles != null && !titles.isEmpty()) {
            name = Stream.of(titles).collect(StringBuilder::new, (builder, s) -> {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(s);
            }).toString();
        }
        return name;
    }

    /**
     * Wraps the SDK's locale name for the model's short code in parentheses, e.g. "English"
     * becomes "(English)". With no model info, or no name found, it returns an empty string rather
     * than null.
     */
    public String getLangLocaleName() {
        if (iconicModelInfo != null) {
            String longLanguageName = SynergySDK.getInstance().getLanguageLocaleName(iconicModelInfo.getShortCode());
            longLanguageName = longLanguageName != null ? "(" + longLanguageName + ")" : "";
            return longLanguageName;
        }
        return "";
    }

    public IconicModelInfo getIconicModelInfo() {
        return iconicModelInfo;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public String getImageId() {
        return img_file_id;
    }

    @Override
    public String getImageUrl() {
        return img_file_url;
    }

    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    public JsonElement getFields() {
        return fields;
    }

    public boolean isUnsupported() {
        return unsupported;
    }

    public String getUnsupportedName() {
        return unsupported_name;
    }

    @Nullable
    @Override
    public ClickReaction getClickReaction() {
        return ClickReaction.none();
    }

    @Nullable
    public String getOnClickViewId() {
        return null;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }
}
