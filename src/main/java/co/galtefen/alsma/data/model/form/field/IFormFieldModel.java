/*
 * Declares what a form field model exposes to the rest of the app: its id and names, the new, edit
 * and view modes it appears in, validation bounds, classification data, links to other fields by
 * id, a JSON context and a list of styles. It also takes on the contracts of IAuthenticable,
 * IAction, IContextItem and IImaginable, so anything that accepts those can take a field too.
 * Styles can be read as a whole list, filtered by style class, or extended after the model is
 * built.
 */
package co.galtefen.alsma.data.model.form.field;

import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.model.IContextItem;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.classification.Classification;
import co.galtefen.alsma.data.model.classification.ClassificationAllValueItem;
import co.galtefen.alsma.data.model.form.style.IStyle;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public interface IFormFieldModel extends IAuthenticable, IAction, IContextItem, IImaginable {

    long getId();

    String getFieldName();

    String getBrief();

    boolean isMultiLocal();

    boolean isMultiValue();

    boolean isMandatory();

    boolean isAtNew();

    boolean isAtEdit();

    boolean isAtView();

    boolean isFilterable();

    void setTypeName(String pName);

    /**
     * The setter takes a plain string, but the getter returns FormFieldModel's nested TypeName, so
     * an implementation has to map one to the other.
     */
    FormFieldModel.TypeName getTypeName();

    int getMinimumAnswerLength();

    /**
     * Unlike getMinimumAnswerLength, these two return boxed Integers, so a caller must check for
     * null before unboxing them.
     */
    Integer getMinCharLength();

    Integer getMaxCharLength();

    List<Classification> getClassificationsHierarchy();

    Map<String, ClassificationAllValueItem> getClassificationAllValues();

    String getClsFilterId();

    boolean isLabelIsInvisible();

    String getExploreViewId();

    boolean isForceNewable();

    /**
     * These arrays hold ids of other fields in each direction; they are raw long arrays, so
     * callers get no null or duplicate guarantees from this contract.
     */
    long[] getDepends_on();

    long[] getAffect_on();

    String getName();

    boolean shouldEmbeddedPayloadData();

    long getParentViewId();

    long getParentFieldId();

    List<IStyle> getStyles();

    <T extends IStyle> Stream<T> getStyles(Class<T> aClass);

    <T extends IStyle> Optional<T> getStyle(Class<T> aClass);

    /**
     * Both add methods extend the current style list, while setAdditionalStyles hands over a whole
     * list at once.
     */
    void addStyles(List<IStyle> aStyles);

    void addStyle(IStyle aStyle);

    void setAdditionalStyles(List<IStyle> aStyles);

    void setContext(JsonObject aContext);

    JsonObject getContext();

    List<FormFieldModel.DependsOnWithValues> getDependsOnWithValues();

    String getDataName();

    boolean hasClassification(String cls_id);

    Map<String, JsonElement> getAdditionalFields();

    boolean shouldSendValuesToMainSubmit();

    String getSelectionViewId();

    LinkOptionInfo getLinkOptionInfo();
}
