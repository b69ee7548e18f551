/*
 * Reuses ContainerPaddingStyle unchanged, typed as an ActionButtonStyle, and adds no members.
 */
package co.galtefen.alsma.data.model.form.style.action.button

import co.galtefen.alsma.data.model.form.style.ContainerPaddingStyle

class ActionButtonContainerPadding : ContainerPaddingStyle(), ActionButtonStyle
