/*
 * Applies a style dimension as the mosaic layout's divider size, converting the dimension's dp
 * value to pixels for the given context.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import android.content.Context

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.inversion.SizeApplicable
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutHandler
import co.galtefen.alsma.utils.DeviceUtils

internal class DividerSizeApplicable(
        private val layoutHandler: MosaicLayoutHandler,
        private val context: Context) : SizeApplicable {

    override fun applySize(dimension: SynergyDimension) {
        // A null dimension falls back to 0 dp, which gives a 0 px divider. The pixel result is
        // stored as a Float.
        layoutHandler.dividerSize = DeviceUtils.convertDpToPixel(dimension?.value ?: 0f, context).toFloat()
    }
}
