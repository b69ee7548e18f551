/*
 * Reuses CaseStyle unchanged, typed as an ActionButtonStyle, and adds no members.
 */
package co.galtefen.alsma.data.model.form.style.action.button

import co.galtefen.alsma.data.model.form.style.text.CaseStyle

class ActionButtonFontCase : CaseStyle(), ActionButtonStyle
