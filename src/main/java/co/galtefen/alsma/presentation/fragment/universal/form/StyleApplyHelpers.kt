package co.galtefen.alsma.presentation.fragment.universal.form

import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

/**
 * Applies a style known only as StyleApplyHelper<*> (after an `is` check on an IStyle) to a target,
 * as the Java form views do through the raw type; callers check isSupported(target) first.
 */
@Suppress("UNCHECKED_CAST")
internal fun StyleApplyHelper<*>.applyStyle(target: Any?) =
    (this as StyleApplyHelper<ModularStyles>).applyStyle(target as ModularStyles?)
