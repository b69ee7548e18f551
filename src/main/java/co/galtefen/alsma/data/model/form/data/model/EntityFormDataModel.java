/*
 * Adds only a display name to the inherited id, and hasData, copy and isEqual all decide by that
 * id, never by the name.
 */
package co.galtefen.alsma.data.model.form.data.model;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

/**
 * A chosen entity: its id, sent back on submit, and the name that is shown. It has data when the id
 * is set.
 */
public class EntityFormDataModel extends BaseFormDataModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean hasData() {
        // The base check and a non-empty id must both pass, so an id that is null or empty leaves
        // the entity without data whatever its name is.
        return super.hasData() && !TextUtils.isEmpty(getId());
    }

    @Override
    public IFormDataModel copy() {
        // The base part goes through copyBaseDataTo, and the name is then set on its own because
        // the base does not know about it.
        EntityFormDataModel copy = new EntityFormDataModel();
        copyBaseDataTo(copy);
        copy.setName(getName());
        return copy;
    }

    /**
     * Two entities are equal when their ids are; a missing id is never equal.
     */
    @Override
    public boolean isEqual(IFormDataModel aTestFormDataModel) {
        // Names are ignored, so two entities with id "5" and names "A" and "B" compare equal; a
        // null id on the other side simply makes equals return false.
        return aTestFormDataModel instanceof EntityFormDataModel
                && getId() != null
                && getId().equals(((EntityFormDataModel) aTestFormDataModel).getId());
    }
}
