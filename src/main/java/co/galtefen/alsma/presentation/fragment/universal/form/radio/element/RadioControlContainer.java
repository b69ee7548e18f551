/*
 * Interface through which each radio control strategy reaches the host's screen component, router,
 * parameters and view state, and reads or changes which field is selected.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.radio.element;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

/**
 * Host passed to each RadioControlStrategy.
 */
public interface RadioControlContainer {
    boolean isForcedEditable();

    ScreenComponent getScreenComponent();

    IExplorableRouter getExplorableRouter();

    Parameters getParameters();

    /**
     * Together with the setter below, this is the selection state the strategies share;
     * isCurrentSelectedFormField checks a field against the same selection.
     */
    FormFieldModel getCurrentSelectedFormField();

    void setCurrentSelectedFormField(FormFieldModel model);

    ViewState getState();

    /**
     * Strategies use this to check whether the given field is the one currently selected.
     */
    boolean isCurrentSelectedFormField(FormFieldModel model);

    /**
     * Selects the control whose field has this id.
     */
    void selectControlBy(long id);

    /**
     * Marks the current selection as made by the user rather than set programmatically.
     */
    void setSelectedByUser();
}
