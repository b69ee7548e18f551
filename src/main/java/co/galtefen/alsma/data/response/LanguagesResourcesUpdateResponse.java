/*
 * Gson model whose one unannotated list is read from the data_langs_update_package key; it stays
 * null when that key is missing.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.ui_texts.LanguageResourceUpdatePackage;

import java.util.List;

/**
 * Reply of download_ui_langs_update and download_data_langs_update: the languages added or removed.
 */
public class LanguagesResourcesUpdateResponse extends BaseResponse {
    public List<LanguageResourceUpdatePackage> data_langs_update_package;
}
