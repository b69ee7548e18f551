/*
 * Style type with no members; the type itself is all it carries.
 */
package co.galtefen.alsma.data.model.form.style.security

import co.galtefen.alsma.data.model.form.style.IStyle

class SymbolsToAsterisksStyle : IStyle
