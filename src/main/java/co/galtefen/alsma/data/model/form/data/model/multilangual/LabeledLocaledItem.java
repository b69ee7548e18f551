/*
 * Base for form items whose label is kept as a list of per-language containers. The list is
 * serialized, while the selected container, no-label flag and temporary id are transient.
 * setCurrentLocale must run before getLabel or setLabel, which otherwise throw; it binds to the
 * container for the given language, appending an empty one if none exists, so setLabel writes into
 * the stored list. Subclasses supply getValue and setValue.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public abstract class LabeledLocaledItem extends BaseFormDataModel implements ILocaleLabeledFormDataItem {

    private List<StringMultilocaleDataContainer> label;
    /**
     * Refers to an entry inside the label list; calling setLabels afterwards replaces the list but
     * leaves this on an entry of the old list until setCurrentLocale runs again.
     */
    private transient StringMultilocaleDataContainer currentLocale;
    private transient StringMultilocaleDataContainer hintLocale;
    private transient boolean isNoLabel;
    private transient int tempId;

    public LabeledLocaledItem() {

    }

    public LabeledLocaledItem(String id, List<StringMultilocaleDataContainer> label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public void setId(String value) {
        this.id = value;
    }

    @Override
    public int getTempId() {
        return tempId;
    }

    @Override
    public void setTempId(int tempId) {
        this.tempId = tempId;
    }

    @Override
    public List<StringMultilocaleDataContainer> getLabels() {
        return label;
    }

    @Override
    public void setLabels(List<StringMultilocaleDataContainer> labels) {
        this.label = labels;
    }

    @Override
    public void setCurrentLocale(long adminLocale, long dataLocale) {
        if (label == null) {
            label = new ArrayList<>();
        }
        // Comparing with the primitive unboxes getLangId, so the null check avoids a
        // NullPointerException; with labels [{1,"Title"}], adminLocale 1 selects that entry and
        // adminLocale 3 selects none.
        currentLocale = Stream.of(label).filter(l -> l.getLangId() != null && l.getLangId() == adminLocale).findFirst().orElse(null);
        if (currentLocale == null) {
            // The new empty entry is added to the list so later setLabel calls are kept with the
            // other labels.
            currentLocale = new StringMultilocaleDataContainer(adminLocale, "");
            label.add(currentLocale);
        }
    }

    @Override
    public String getLabel() {
        checkCurrentLocale();
        return currentLocale.getValue();
    }

    private void checkCurrentLocale() {
        if (currentLocale == null) {
            // Thrown by getLabel and setLabel whenever setCurrentLocale has not been called on
            // this instance.
            throw new IllegalArgumentException("Current locale wasn't initialized");
        }
    }

    @Override
    public void setLabel(String label) {
        checkCurrentLocale();
        this.currentLocale.setValue(label);
        // Notifies data binding so views bound to the label refresh.
        notifyPropertyChanged(BR.label);
    }

    @Override
    public void setNoLabel(boolean isNoLabel) {
        this.isNoLabel = isNoLabel;
        notifyPropertyChanged(BR.noLabel);
    }

    @Override
    public boolean isNoLabel() {
        return isNoLabel;
    }
}
