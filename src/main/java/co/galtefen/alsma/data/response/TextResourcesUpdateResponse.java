/*
 * Unannotated list read from ui_texts_update_package; it is null when the reply lacks that key.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.ui_texts.StringResource;

import java.util.List;

/**
 * Reply of download_ui_tr_update: the UI texts that changed.
 */
public class TextResourcesUpdateResponse extends BaseResponse {
    public List<StringResource> ui_texts_update_package;
}
