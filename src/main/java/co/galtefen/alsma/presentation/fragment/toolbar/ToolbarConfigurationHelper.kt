/*
 * Builds toolbar configurations whose default style takes its color from the app's color
 * resources.
 */
package co.galtefen.alsma.presentation.fragment.toolbar

import android.content.Context

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.resources.CR

object ToolbarConfigurationHelper {

    fun generateDefaultConfig(context: Context): ToolbarLayoutManager.ToolbarConfiguration =
            generateCustomStyleConfig(generateDefaultToolbarStyle(context))

    fun generateDefaultToolbarStyle(context: Context): ToolbarLayoutManager.ToolbarStyle {
        val mResources = App.getApplication(context).colorResources
        var color = mResources.getColorInt(CR.mobile_navigation_bar_color)
        // Falls back to colorPrimary when the navigation bar color is missing; if both are null,
        // the !! below throws.
        if (color == null) {
            color = mResources.getColorInt(CR.colorPrimary)
        }
        return ToolbarLayoutManager.ToolbarStyle(color!!)
    }

    /**
     * JvmOverloads gives Java callers shorter overloads, and the default height is read from the
     * current instance preferences on each call, giving null when there are none.
     */
    @JvmOverloads
    fun generateCustomStyleConfig(toolbarStyle: ToolbarLayoutManager.ToolbarStyle,
                                  isNested: Boolean = false,
                                  toolbarHeight: SynergyDimension? = InstanceManager.getCurrentInstancePreferencesWithoutDb()?.firstLineHeight) : ToolbarLayoutManager.ToolbarConfiguration =
        ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle, isNested, toolbarHeight)
}
