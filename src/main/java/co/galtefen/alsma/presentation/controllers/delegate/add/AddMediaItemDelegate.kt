/*
 * Lets the user add a photo to a list. An add click opens the camera through FileChooserHelper.
 * The host forwards activity results to onActivityResult, and the helper reports back through onOk
 * or onError. onOk turns the captured file into an image MediaItem, appends it to the list adapter
 * and tells dependable delegates that the list changed. It then submits the item and stores the
 * returned id on it.
 */
package co.galtefen.alsma.presentation.controllers.delegate.add

import android.app.Activity
import android.content.Intent
import co.galtefen.alsma.data.model.MediaItem
import co.galtefen.alsma.data.model.MediaType
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.IListItemDependableDelegate
import co.galtefen.alsma.presentation.controllers.delegate.submit.SubmitMediaItemDelegate
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.utils.FileChooserHelper
import timber.log.Timber
import java.io.File

class AddMediaItemDelegate : BaseDelegate(), IAddActionDelegate, FileChooserHelper.IFileChooserResults {

    override fun setNewableId(id: String?) {
    }

    override fun onAddClick() {
        presenter?.fragment?.let {
            fileChooser.openCamera(it)
        }
    }

    /**
     * Registers this delegate as the helper's result callback, which is how onOk and onError get
     * called.
     */
    private val fileChooser = FileChooserHelper(this)

    override fun onError(e: Exception?) {
        Timber.e(e)
    }

    override fun onOk(file: File?) {
        file?.let {
            Timber.d("Media path = ${it.absolutePath}")

            val item = MediaItem(it.absolutePath, MediaType.IMAGE, it.name)
            // Either cast can yield null, and then the list is not updated, yet dependents are
            // still notified and the item is still submitted.
            val listAdapter = (presenter as? ListPresenter)?.adapter as? ViewTypesAdapter

            listAdapter?.addItems(mutableListOf(item))
            listAdapter?.scrollToLastItem()
            getDelegates(IListItemDependableDelegate::class.java)
                    .forEach(IListItemDependableDelegate::onListItemChanged)

            getSingleDelegate(SubmitMediaItemDelegate::class.java).ifPresent {

                // The id is set only when the submit callback runs, so it stays null until then,
                // and also stays null if the response is null.
                it.submitItem(item) { submitResponse ->
                    item.id = submitResponse?.id
                    Timber.d("Media submitResponse: name = ${submitResponse?.id}")
                }
            }
        }
    }

    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only the camera request started by this delegate is handled
            7459 -> {
                activity?.let { fileChooser.handleActivityResult(it, requestCode, resultCode, data) }
            }
        }
    }

}
