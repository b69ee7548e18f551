/*
 * Describes a container that takes modular styles, exposes itself as a ViewGroup, accepts maximum
 * size limits and supplies layout params for a border view.
 */
package co.galtefen.alsma.presentation.view.containers

import android.view.ViewGroup
import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles

interface IStyleableContainer : ModularStyles {
    fun getAsViewGroup(): ViewGroup

    fun setMaxSize(maxWidth: Int, maxHeight: Int)

    fun provideLayoutParamsForBorder(border: BorderDecoration.Border): ViewGroup.LayoutParams
}
