/*
 * Routes a click on a file item either to an external video player or to a download that waits for
 * storage permission. The URL suffix picks the path. Other files only begin loading, by file id,
 * through the activity's files interactor once permission is granted.
 */
package co.galtefen.alsma.presentation.controllers.delegate.action

import android.Manifest
import android.content.Intent
import android.net.Uri
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IFileContaineable
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

class DirectlyDownloadDelegate : BaseDelegate() {
    /**
     * Suffixes checked by isVideoUrl. The check is case-sensitive, so "clip.MP4" takes the
     * download path.
     */
    private val endings = listOf("m4v", "mp4", "mov", "mpeg", "mpg")

    fun handleClick(clickable: IClickable) {
        if (clickable is IFileContaineable) {
            val url = clickable.fileUrl

            if (url != null) {
                if (isVideoUrl(url)) {
                    val fullUrl = SynergySDK.getInstance().fileUrProvider.provideFileUrlWithRelativeUrl(clickable.fileUrl)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl))
                    // The MIME type is video/mp4 for all five suffixes, including mov and mpeg.
                    // setDataAndType replaces the data the constructor set.
                    intent.setDataAndType(Uri.parse(fullUrl), "video/mp4")
                    // NEW_TASK lets startActivity succeed when the presenter's context is not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    presenter?.getContext()?.startActivity(intent)
                } else {
                    downloadFile(clickable)
                }
            }
        }
    }

    private fun downloadFile(file: IFileContaineable) {
        Nammu.askForPermission(presenter?.fragment?.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                object : PermissionCallback {
                    override fun permissionGranted() {
                        val fragment = presenter?.fragment
                        val activity = fragment?.activity
                        // Loading starts only if both type checks pass. Otherwise a granted
                        // permission does nothing.
                        if (fragment is BaseFragment<*> && activity is BaseActivity) {
                            val fileInteractor = activity.screenComponent.filesInteractor
                            fileInteractor.startFileLoad(file.fileId)
                        }
                    }

                    // On refusal nothing is loaded and nothing is shown.
                    override fun permissionRefused() = Unit
                })
    }

    private fun isVideoUrl(url: String): Boolean = endings.any { url.endsWith(it) }
}
