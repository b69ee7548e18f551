/*
 * Shows a chat attachment as a PDF on screen. onCreate reads the attachment from the launching
 * intent, builds the toolbar from its file name, then fetches the file over HTTP and streams the
 * body into the PDF view. The activity is itself the load-complete and error listener, and both
 * paths hide the progress bar shown before the request. Toolbar callbacks either close the screen
 * or ask for a storage or media permission and hand the file to the files interactor; each of
 * these paths ends in closeWindow. Other screens open it through showAttachment, which stores the
 * attachment under the same key onCreate reads.
 */
package co.galtefen.alsma.presentation.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import androidx.lifecycle.lifecycleScope

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.models.chat.ChatAttachment
import co.galtefen.alsma.interactor.FilesInteractor
import co.galtefen.alsma.presentation.activity.base.BaseActivity
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder
import co.galtefen.alsma.presentation.fragment.toolbar.model.PDFViewActivityToolbarModel
import co.galtefen.alsma.presentation.other.BindingAdapters
import co.galtefen.alsma.presentation.resources.CR

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener

import java.io.BufferedInputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request

import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

import timber.log.Timber

class PDFViewActivity : BaseActivity(), OnLoadCompleteListener, OnErrorListener,
    PDFViewActivityToolbarModel.PDFViewActivityToolbarModelCallback {
    private var attachment: ChatAttachment? = null
    private var filesInteractor: FilesInteractor? = null
    /**
     * Keeps repeated taps on the download button from starting more than one permission request
     * and download. It is set once and never reset, since the screen closes after the request.
     */
    private var isDownLoadFileStarted: Boolean = false
    //============================================================================================
    //region    Views
    private var pdfView: PDFView? = null
    private var progressBarPDF: ProgressBar? = null

    private var toolbarHolder: ToolbarHolder? = null
    //endregion
    //============================================================================================
    //region    Constructor/Initialization
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_view)

        filesInteractor = screenComponent.filesInteractor
        // Null when the intent lacks the extra. The toolbar then gets a null file name, and the
        // URL becomes an empty string that the OkHttp request builder rejects.
        attachment = intent.getParcelableExtra(PDF_ATTACHMENT_KEY)

        /** Toolbar views */
        toolbarHolder = findViewById(R.id.pdfToolbarHolder)
        progressBarPDF = findViewById(R.id.progressBarPDF)

        // Must run after toolbarHolder is looked up, because the handler installs that holder.
        initToolBar()
        BindingAdapters.setBackgroundColorCR(toolbarHolder, CR.colorPrimary)

        pdfView = findViewById(R.id.pdf_view)
        pdfView?.setBackgroundColor(Color.WHITE)
        // Stays visible until loadComplete, onError or closeWindow hides it.
        showProgressPDF()
        loadUrl(getUrlFromAttachment(), this, this)
    }

    private fun initToolBar() {
        val toolbarModel = PDFViewActivityToolbarModel(attachment?.fileName)
        toolbarModel.setCallBack(this)

        val toolbarHandler: ToolbarHandler = ToolbarHandlerImpl()
        toolbarHandler.installToolbarHolder(toolbarHolder)
        toolbarHandler.setToolbarModel(toolbarModel)
        // The toolbar is refreshed only when a holder was actually installed, for example when the
        // layout provides the view.
        if (toolbarHandler.hasToolbarHolder()) {
            toolbarHandler.updateToolbar(null)
        }
    }

    private fun getUrlFromAttachment(): String {
        val url = attachment?.let { att ->
            val urlProvider = App.getApplication(this).appComponent.alsmSdk.fileUrProvider
            // Removes the first slash wherever it is in the path. A leading one in "/files/a.pdf"
            // gives "files/a.pdf" before the provider builds the URL.
            val fullFileUrl = att.fileUrl?.replaceFirst(Regex("/"), "")
             urlProvider.provideFileUrlWithRelativeUrl(fullFileUrl)
        } ?: ""
        return url
    }

    /**
     * At the only call site both listeners are this activity, so every outcome reaches
     * loadComplete or onError.
     */
    private fun loadUrl(aURL: String, aLoadCompleteListener: OnLoadCompleteListener?, aErrorListener: OnErrorListener?){
        // Only the synchronous request building is covered here. Exceptions thrown inside the
        // launched coroutine are handled within it.
        try{
            val request = Request.Builder()
                .url(aURL)
                .build()
            // The blocking execute runs on the IO dispatcher and is awaited on Main, so the PDF
            // view and listeners are touched only on the main thread. Both coroutines live in
            // lifecycleScope and are cancelled when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                val responseDef =  lifecycleScope.async(Dispatchers.IO) {
                    OkHttpClient.Builder().build().newCall(request).execute()
                }
                val response = try {
                    responseDef.await()
                } catch (aIOException: IOException) {
                    Timber.e("PDF load  IOException: " + aIOException.message)
                    // The error listener is called so that the progress bar is hidden.
                    aErrorListener?.onError(aIOException)
                    return@launch
                }
                // Only an exact 200 is shown. Any other code, including other 2xx codes, is
                // logged and passed to the error listener.
                if(response.code() == 200){
                    pdfView?.let {
                        // The open body stream is handed to the view, which opens page 0 and
                        // reports back through the given listeners.
                        it.fromStream(BufferedInputStream(response.body()!!.byteStream()))
                            .defaultPage(0)
                            .onLoad(aLoadCompleteListener)
                            .onError(aErrorListener)
                            .load()
                    }
                }
                else{
                    Timber.e("HTTP requests is not successful for PDF URL: " + response.message())
                    // The unread body is closed before reporting, so the connection is released.
                    response.close()
                    aErrorListener?.onError(IOException("HTTP " + response.code()))
                }
            }
        }
        catch (aIOException: IOException){
            Timber.e("PDF load  IOException: " + aIOException.message)
        }
        catch (aIllegalArgumentException: IllegalArgumentException){
            // Request.Builder.url throws this for an empty or malformed URL. It is passed on so
            // the progress bar is hidden.
            Timber.e("PDF load  invalid URL: " + aIllegalArgumentException.message)
            aErrorListener?.onError(aIllegalArgumentException)
        }
    }

    /**
     * READ_MEDIA_IMAGES exists only from API 33, which the version check guarantees.
     */
    @SuppressLint("NewApi")
    private fun startDownLoadFile(aUrl: String) {
        val permissionStr = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        } else {
            Manifest.permission.READ_MEDIA_IMAGES
        }
        Nammu.askForPermission(this, permissionStr,  object : PermissionCallback {
            override fun permissionGranted() {
                attachment?.let {
                    // A download starts only with a non-null attachment, but the screen closes
                    // either way.
                    filesInteractor?.startFileLoadByUrl(aUrl, it.fileId, it.fileName)
                }
                closeWindow()
            }

            override fun permissionRefused() {
                closeWindow()
            }
        })
    }
    //endregion
    //============================================================================================
    //region    Interface

    override fun loadComplete(nbPages: Int) {
        // The page count is unused; a finished load only hides the progress bar.
        onFinishingDownLoad()
    }

    override fun onError(t: Throwable) {
        onFinishingDownLoad()
        Timber.e("PDF View Error: " + t.message)
    }

    override fun onBackClick() {
        closeWindow()
    }

    override fun onStartDownloadButtonClick() {
        // Checked before the permission request, so a second tap while the dialog is pending does
        // nothing.
        if(isDownLoadFileStarted) return
        isDownLoadFileStarted = true
        startDownLoadFile(getUrlFromAttachment())
    }
    //endregion
    //============================================================================================
    //region    Private

    private fun closeWindow(){
        onFinishingDownLoad()
        // The isFinishing check avoids a second finish when back and a permission callback both
        // close the screen.
        if(!isFinishing) finish()
    }

    /**
     * Common end point for success, failure and closing; it only hides the progress bar.
     */
    private fun onFinishingDownLoad(){
        cancelProgressPDF()
    }

    private fun showProgressPDF(){
        progressBarPDF?.visibility = View.VISIBLE
    }

    private fun cancelProgressPDF(){
        progressBarPDF?.visibility = View.GONE
    }
    //endregion
    //============================================================================================
    //region    Companion

    companion object {
        /**
         * Shared by showAttachment, which writes the extra, and onCreate, which reads it.
         */
        private const val PDF_ATTACHMENT_KEY = "CHAT_PDF__ATTACHMENT"

        @JvmStatic()
        fun isPDFFile(aFilePath: String) : Boolean {
            // Only the text from the last dot onward is compared, ignoring case. "Report.PDF" is
            // true, "a.pdf.zip" yields ".zip" and is false, and a path without a dot is false. The
            // contains check keeps substring from receiving -1.
            val lDotIndex = aFilePath.lastIndexOf(".")
            if(aFilePath.contains(".")){
                val extension = aFilePath.substring(lDotIndex)
                if(extension.equals(".pdf", true)) return true
            }
            return false
        }

        @JvmStatic()
        fun showAttachment(aContext: Context, aAttachment: ChatAttachment?){
            val intent: Intent = Intent(aContext, PDFViewActivity::class.java)
            // A null attachment is passed through as is, and onCreate then loads an empty URL.
            intent.putExtra(PDF_ATTACHMENT_KEY, aAttachment)
            aContext.startActivity(intent)
        }
    }

    override fun getFragmentContainerId(): Int {
        return R.id.content
    }
    //endregion
}
