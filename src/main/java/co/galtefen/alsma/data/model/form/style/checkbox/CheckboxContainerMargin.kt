package co.galtefen.alsma.data.model.form.style.checkbox

import co.galtefen.alsma.data.model.form.style.ContainerMarginStyle

/**
 * Container margin rules, marked as a checkbox style.
 */
class CheckboxContainerMargin : ContainerMarginStyle(), ICheckboxStyle
