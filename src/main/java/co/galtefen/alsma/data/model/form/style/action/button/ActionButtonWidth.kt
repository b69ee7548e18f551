/*
 * Holds a width string for action buttons. getDimension parses it unless it equals "auto", in
 * which case it returns null. setAutoWidth makes the container wrap its content and gives the
 * child equal start and end margins of 25px, resolved against the screen width.
 */
package co.galtefen.alsma.data.model.form.style.action.button

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.utils.SynergyDimensionsParser
import co.galtefen.alsma.utils.DeviceUtils

class ActionButtonWidth : ActionButtonStyle {
    companion object { val AUTO = "auto"        }
    lateinit var value: String

    fun getDimension(): SynergyDimension? {
        // The comparison is case-sensitive, so "AUTO" is passed to the dimension parser.
        return if(value != AUTO) SynergyDimensionsParser.parseDimension(value) else null
    }

    fun setAutoWidth(aContainerView: View, aChildView: View) {
        // The container must already have layoutParams. They are assigned back so the view picks
        // up the new width.
        val contParams = aContainerView.layoutParams
        contParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        aContainerView.layoutParams = contParams

        val paddingDimens = SynergyDimensionsParser.parseDimension("25px")
        val screenSize = DeviceUtils.getScreenSize(aChildView.context)

        // Resolves the parsed 25px with the child's context and the screen's x size, passing 0 as
        // the third argument.
        val padding = paddingDimens.getValue(aChildView.context, screenSize.x, 0)

        val params = aChildView.layoutParams
        (params as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = padding
            marginEnd = padding
            aChildView.layoutParams = params
        }
    }
}
