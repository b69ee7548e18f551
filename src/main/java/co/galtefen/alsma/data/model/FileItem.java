/*
 * Represents an attached file shown as a plain data row in the universal list adapter. Its image
 * is served as is from the stored file id and URL. It extends BaseObservable so data binding can
 * observe it.
 */
package co.galtefen.alsma.data.model;

import androidx.databinding.BaseObservable;

import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem;

import java.util.List;
import java.util.Objects;

public class FileItem extends BaseObservable implements AdapterDataItem, IImaginable, IItemIdentificable {

    @Override
    public String getId() {
        return id;
    }

    private String id;
    private String file_id;
    private String file_url;
    private String on_click_view_id;
    private String click_reaction_sn;
    private List<AlsmaActivity> activities;

    @Override
    public Type getAdapterDataItemType() {
        return Type.DATA_ITEM;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public String getImageId() {
        return file_id;
    }

    @Override
    public String getImageUrl() {
        return file_url;
    }

    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    /**
     * Equality covers all six fields, with the activities list compared element by element. So two
     * rows with the same id but a different URL or different activities are not equal. hashCode
     * uses the same fields to stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileItem fileItem = (FileItem) o;
        return Objects.equals(id, fileItem.id) &&
                Objects.equals(file_id, fileItem.file_id) &&
                Objects.equals(file_url, fileItem.file_url) &&
                Objects.equals(on_click_view_id, fileItem.on_click_view_id) &&
                Objects.equals(click_reaction_sn, fileItem.click_reaction_sn) &&
                Objects.equals(activities, fileItem.activities);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, file_id, file_url, on_click_view_id, click_reaction_sn, activities);
    }
}
