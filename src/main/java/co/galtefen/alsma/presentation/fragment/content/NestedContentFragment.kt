/*
 * A content fragment that forwards view mode changes to its configuration, but only when that
 * configuration itself listens for them. It also passes activity results on to the list
 * presenter's add-media delegate. newInstance ties a generated screen key and the configuration to
 * each new fragment.
 */
package co.galtefen.alsma.presentation.fragment.content

import android.content.Intent
import android.os.Bundle

import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.add.AddMediaItemDelegate
import co.galtefen.alsma.presentation.fragment.content.configuration.IConfiguration
import co.galtefen.alsma.presentation.listeners.IChangeViewModeListener

class NestedContentFragment : ContentFragment(), IChangeViewModeListener {

    override fun onChangeViewMode(aModeID: ClassificationValueConstants.ModeID) {
        if (mConfiguration is IChangeViewModeListener) {
            (mConfiguration as IChangeViewModeListener).onChangeViewMode(aModeID)
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Super runs first. The delegate is reached only when the presenter is a ListPresenter
        // holding an AddMediaItemDelegate; otherwise nothing more happens here.
        super.onActivityResult(requestCode, resultCode, data)

        (presenter as? ListPresenter)
                ?.getSingleDelegate(AddMediaItemDelegate::class.java)
                ?.ifPresent { optional -> (optional as AddMediaItemDelegate).onActivityResult(activity, requestCode, resultCode, data) }
    }

    companion object {
        fun newInstance(configuration: IConfiguration): NestedContentFragment {
            val fragment = NestedContentFragment()
            // The key generated for this instance is stored under THIS_ID in the arguments before
            // the configuration is set.
            val keyScreen = ScreenStateConfigurationHolder.generateNewInstanceKeyId(fragment)
            val args = Bundle()
            args.putString("THIS_ID", keyScreen)
            fragment.arguments = args
            fragment.setConfiguration(configuration)
            return fragment
        }
    }
}
