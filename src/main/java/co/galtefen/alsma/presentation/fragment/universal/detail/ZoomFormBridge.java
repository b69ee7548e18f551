/*
 * Interface only; the detail screen that implements it supplies all three lookups. A data name can
 * map to several entities, because the entity map holds a list per key.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import java.util.List;
import java.util.Map;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

/**
 * Gives the Zoom form access to field models by data name, the entities grouped per data name and
 * the hidden data models.
 */
public interface ZoomFormBridge {
    FormFieldModel getModelByDataName(String dataName);

    Map<String, List<FormEntity>> getDataNameEntities();

    Map<String, IFormDataModel> getHiddenEntities();
}
