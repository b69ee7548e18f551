/*
 * Resolves UI texts from two lists: the instance's own texts and a default set. At construction
 * each list is indexed by symbolic name into a hash map, and every lookup by name tries the
 * instance map before the default one. Found texts that contain a '<' are parsed as HTML;
 * formatted lookups run String.format first, and the spannable lookup formats through
 * SpanFormatter instead. The non-null getters fall back to the key when nothing usable is found.
 */
package co.galtefen.alsma.data.resources;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import co.galtefen.alsma.data.models.ui_texts.StringResource;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.AndroidVersionHelper;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class StringResourcesImpl implements IStringResources {

    private final List<StringResource> mPackageList;
    private final List<StringResource> mDefaultPackageList;
    private final Map<String, String> mResourceHashMap;
    private final Map<String, String> mDefaultResourceHashMap;

    public StringResourcesImpl(Context context, List<StringResource> packageList,
                               List<StringResource> defaultStringResources) {
        // Null lists become empty ones, so lookups by id and by name never see null.
        this.mPackageList = packageList == null ? Collections.emptyList() : packageList;
        this.mDefaultPackageList = defaultStringResources == null ? Collections.emptyList() : defaultStringResources;

        mResourceHashMap = packageList == null ?
                Collections.emptyMap() : packResources(packageList);

        mDefaultResourceHashMap = defaultStringResources == null ?
                Collections.emptyMap() : packResources(defaultStringResources);
    }

    /**
     * Entries with an empty or null symbolic name are skipped; for a repeated name the later entry
     * overwrites the earlier one.
     */
    private Map<String, String> packResources(List<StringResource> stringResources) {
        Map<String, String> resultHashMap = new HashMap<>();
        for (StringResource stringResource : stringResources) {
            if (TextUtils.isEmpty(stringResource.getSymbolicName())) continue;
            resultHashMap.put(stringResource.getSymbolicName(), stringResource.getText());
        }
        return resultHashMap;
    }

    /**
     * Any '<' triggers HTML parsing, so plain text such as a < b is parsed too. Nougat and later
     * pass the legacy mode flag; older versions use the single-argument form.
     */
    private CharSequence checkHtml(String str) {
        CharSequence result = str;
        if (str.contains("<")) {
            if (AndroidVersionHelper.hasNougat())
                result = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
            else result = Html.fromHtml(str);
        }
        return result;
    }

    @Override
    public CharSequence getString(SR resource) {
        return getString(resource.name());
    }

    @Override
    public @Nullable CharSequence getStringNullable(SR resource) {
        return getStringNullable(resource.name());
    }

    @Override
    public @Nullable CharSequence getStringNullable(SR resource, Object... formArgs) {
        return getStringNullable(resource.name(), formArgs);
    }

    @Override
    public CharSequence getString(SR resource, Object... formArgs) {
        return getString(resource.name(), formArgs);
    }

    /**
     * Searches by numeric id, not symbolic name: the last match in the package list, else the
     * default list, else null. The instance's own texts are stored after the bundled ones of the
     * same id, so they win, as they do by symbolic name.
     */
    @Override
    public CharSequence getStringTranslation(long id) {
        return getStringResource(mPackageList, id)
                .or(() -> getStringResource(mDefaultPackageList, id))
                .map(StringResource::getText)
                .orElse(null);
    }

    @Override
    public CharSequence getString(String resource) {
        CharSequence result = getStringNullable(resource);
        // A missing name returns the name itself, e.g. an unknown key save_button yields
        // save_button.
        return result != null ? result : resource;
    }

    @Override
    public @Nullable CharSequence getStringNullable(String resource) {
        String text = this.mResourceHashMap.get(resource);
        if (text == null) {
            // No se ha devuelto texto, buscando en en diccionario por defecto
            text = this.mDefaultResourceHashMap.get(resource);
        }
        // An empty text in the instance map is not null, so it is returned as is and the default
        // map is not consulted.
        return text == null ? null : checkHtml(text);
    }

    @Override
    public CharSequence getString(String resource, Object... formArgs) {
        CharSequence result = getStringNullable(resource, formArgs);

        // A text that is null or only whitespace after formatting counts as missing, and the key
        // is returned instead.
        return (result == null || TextUtils.getTrimmedLength(result) == 0) ? resource : result;
    }

    @Override
    public @Nullable CharSequence getStringNullable(String resource, Object... formArgs) {
        String result = this.mResourceHashMap.get(resource);
        if (result == null)
            result = this.mDefaultResourceHashMap.get(resource);
        // Empty text gives null here, unlike the variant without arguments, which returns it.
        if (!TextUtils.isEmpty(result)) {
            try {
                // Formats before HTML parsing; a bad pattern or argument, e.g. %d with a String,
                // is logged and gives null, which getString turns into the key.
                return checkHtml(String.format(result, formArgs));
            } catch (Exception e) {
                Timber.e("Error formatting string %s with formArgs %s", result, Arrays.toString(formArgs));
                return null;
            }
        } else return null;
    }

    /**
     * Same lookup order as getStringNullable, but formatting goes through SpanFormatter and the
     * HTML check is not applied.
     */
    private @Nullable
    CharSequence getStringSpannableNullable(SR resource, Object... formArgs) {
        String result = this.mResourceHashMap.get(resource.name());
        if (result == null)
            result = this.mDefaultResourceHashMap.get(resource.name());
        if (!TextUtils.isEmpty(result)) {
            try {
                return SpanFormatter.format(result, formArgs);
            } catch (Exception e) {
                Timber.e("Error formatting string %s with formArgs %s", result, Arrays.toString(formArgs));
                return null;
            }
        } else return null;
    }

    @Override
    public CharSequence getStringSpannable(SR resource, Object... formArgs) {
        CharSequence result = getStringSpannableNullable(resource, formArgs);

        // Falls back to the SR name when the result is null or blank.
        return (result == null || TextUtils.getTrimmedLength(result) == 0) ? resource.name() : result;
    }

    /**
     * findLast returns the last matching entry in list order, or an empty Optional when no id
     * matches.
     */
    private Optional<StringResource> getStringResource(List<StringResource> stringResources, long id) {
        return Stream.of(stringResources)
                .filter(stringResource -> stringResource.getId().longValue() == id)
                .findLast();
    }

}
