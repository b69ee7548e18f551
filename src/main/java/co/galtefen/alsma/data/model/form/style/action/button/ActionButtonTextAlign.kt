/*
 * Reuses the TextAlign style unchanged, typed as an ActionButtonStyle.
 */
package co.galtefen.alsma.data.model.form.style.action.button

import co.galtefen.alsma.data.model.form.style.ad.TextAlign

class ActionButtonTextAlign : TextAlign(), ActionButtonStyle
