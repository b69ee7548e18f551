/*
 * Runs a full-screen barcode scanning screen: a ZXing-based scanner view does the camera work, and
 * a presenter built from the launch data drives decoding. The screen itself supplies the beep and
 * error sounds, an error banner, the auto-validate switch and a bottom container that can slide
 * up. A caller starts it from a fragment with show(), which packs QrScannerActivityData into a
 * nested bundle; init() reads it back out and passes it to the presenter. While progress is shown,
 * decoding is stopped, and cancelling progress hands decoding back to the presenter. The camera
 * preview resumes only after CAMERA permission is granted on each resume. As a router it acts as a
 * root with no parent, and its navigation methods return fixed values or do nothing.
 */
package co.galtefen.alsma.presentation.activity

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.activity.base.GoogleServicesDependedActivity
import co.galtefen.alsma.presentation.controllers.qr.NewQRScannerActivityPresenter
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.presentation.fragment.AuthWatcher
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.chat.IAttachmentPicker
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.model.IExplorableContainerData
import co.galtefen.alsma.presentation.model.MenuStyle
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.utils.ColorStateListBuilder
import co.galtefen.alsma.utils.Extensions.asString
import co.galtefen.alsma.utils.FileChooserHelper
import co.galtefen.databinding.ActivityNewQrScannerBinding
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback
import rx.SingleSubscriber

/**
 * Implements TorchListener, so the torch state comes back from the scanner view as callbacks
 * instead of being tracked when the torch is switched.
 */
class NewQRScannerActivity : GoogleServicesDependedActivity(), IExplorableRouter, IExplorableContainer,
        AuthWatcher.Holder, IAttachmentPicker, DecoratedBarcodeView.TorchListener {

    private lateinit var binding: ActivityNewQrScannerBinding
    private var _menuStyle: MenuStyle? = null
    private var _toolbarStyle: ToolbarLayoutManager.ToolbarStyle? = null
    private var _authWatcher: AuthWatcher? = null
    private var soundPool: SoundPool? = null
    private var presenter: NewQRScannerActivityPresenter? = null
    /**
     * Sound IDs returned by SoundPool.load; they stay null until init() runs, and the play methods
     * skip playback while they are null.
     */
    private var beepSound: Int? = null
    private var errorSound: Int? = null
    /**
     * The slide-up animation of the content container; it is cancelled before a new one starts and
     * again in onDestroy.
     */
    private var animator: ValueAnimator? = null
    private var contentContainer: ViewGroup? = null
    /**
     * Set only from onTorchOn/onTorchOff, so it follows the state the scanner view reports rather
     * than the last tap.
     */
    private var isTorchOn = false

    /**
     * Both onCreate overloads lead into init(), which sets up every field that the other methods
     * dereference.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        init()
    }

    /**
     * Stops decoding so no further codes are read while a request started by a scan is still
     * showing progress.
     */
    override fun showProgress() {
        super.showProgress()
        binding.zxingBarcodeScanner.barcodeView.stopDecoding()
    }

    /**
     * Decoding restarts through the presenter rather than directly on the view, so the presenter
     * reattaches its own decode callback.
     */
    override fun cancelProgress() {
        super.cancelProgress()
        presenter?.handleDecoding(binding.zxingBarcodeScanner)
    }

    private fun init() {
        _authWatcher = AuthWatcher(this, this)

        // Each getColorInt result is forced with !!, so a color missing from the app's color
        // resources throws here during creation.
        val colorResources = App.getApplication(this).colorResources

        // The first list tints items with the content color when selected and the disabled color
        // otherwise; in the second, the color int 0 is fully transparent, so that layer shows only
        // on the selected item.
        _menuStyle = MenuStyle(
                colorResources.getColorInt(CR.colorPrimary)!!,
                ColorStateListBuilder.newBuilder()
                        .addState(intArrayOf(android.R.attr.state_selected), colorResources.getColorInt(CR.toolbar_content_color)!!)
                        .addState(intArrayOf(-android.R.attr.state_selected), colorResources.getColorInt(CR.toolbar_content_disabled_color)!!)
                        .addDefaultState(colorResources.getColorInt(CR.toolbar_content_disabled_color)!!)
                        .build(),
                ColorStateListBuilder.newBuilder()
                        .addState(intArrayOf(android.R.attr.state_selected), colorResources.getColorInt(CR.toolbar_content_color)!!)
                        .addState(intArrayOf(-android.R.attr.state_selected), 0)
                        .addDefaultState(0)
                        .build())

        _toolbarStyle = ToolbarLayoutManager.ToolbarStyle(colorResources.getColorInt(CR.colorPrimary)!!)

        // requestWindowFeature must run before setContentView below; Android rejects window
        // features requested after content has been added, so keep this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // This key path must match show(): bundle "extra", parcelable "p_data". If the intent
        // lacks either, data is null and the presenter gets null.
        val data = intent?.extras?.getBundle("extra")?.getParcelable<QrScannerActivityData>("p_data")

        // binding is lateinit, so any access to it before this line throws; the torch listener is
        // attached right after so icon updates work from the first toggle.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_qr_scanner)
        binding.zxingBarcodeScanner.setTorchListener(this)

        val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()

        // Allows up to five overlapping streams, so beeps from rapid scans can play at once
        // instead of cutting each other off.
        soundPool = SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(5)
                .build()

        // load() returns an ID at once but decodes the sound in the background, so a play request
        // right after startup may be silent.
        beepSound = soundPool?.load(this, R.raw.new_qr_beep, 1)
        errorSound = soundPool?.load(this, R.raw.qr_error, 1)

        presenter = NewQRScannerActivityPresenter(this, data)
        // Decoding is armed here, but frames only arrive once onResume has the permission and
        // resumes the scanner.
        presenter?.handleDecoding(binding.zxingBarcodeScanner)

        // setAutoValidate changes isChecked, which also fires this listener, so the presenter's
        // flag follows both user taps and programmatic changes.
        binding.autoValidateSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter?.isAutoValidate = isChecked
        }

        // The presenter is notified before finishing. No result is set here, so the caller
        // receives whatever was set earlier, which is RESULT_CANCELED by Android default.
        binding.close.setOnClickListener {
            presenter?.onClose()
            finish()
        }

        binding.flashSwitch.setOnClickListener {
            onFlashClick()
        }
    }

    private fun hasFlash(): Boolean {
        return getApplicationContext().packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    private fun onFlashClick() {
        switchTorch()
    }

    /**
     * Does nothing on devices without a camera flash. isTorchOn is not flipped here; the flag and
     * the icon change only when the view calls back.
     */
    private fun switchTorch() {
        if (!hasFlash()) return
        if (isTorchOn) {
            binding.zxingBarcodeScanner.setTorchOff()
        } else {
            binding.zxingBarcodeScanner.setTorchOn()
        }
    }

    override fun onTorchOn() {
        isTorchOn = true
        // The icon shows what a tap will do: the flash-off icon appears while the torch is on.
        binding.flashSwitch.setImageResource(R.drawable.ic_flash_off)
    }

    override fun onTorchOff() {
        isTorchOn = false
        binding.flashSwitch.setImageResource(R.drawable.ic_flash_on)
    }

    /**
     * Plays at full left and right volume with priority 0, no loop and normal rate.
     */
    fun playOkSound() {
        beepSound?.let { sound ->
            soundPool?.play(sound, 1f, 1f, 0, 0, 1f)
        }
    }

    fun playErrorSound() {
        errorSound?.let { sound ->
            soundPool?.play(sound, 1f, 1f, 0, 0, 1f)
        }
    }

    /**
     * Resolves the string resource wrapper against this context, then shows it through the text
     * overload.
     */
    fun showError(sr: SR) {
        showError(sr.asString(this))
    }

    fun showError(text: String) {
        // The error text is a data-binding variable, so the layout shows or hides the banner from
        // it; null clears it, as removeError does.
        binding.error = text
    }

    fun removeError() {
        binding.error = null
    }

    override fun onPause() {
        // The scanner is paused before super.onPause so the camera is released while the activity
        // is still in a running state.
        binding.zxingBarcodeScanner.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Permission is requested on every resume. When granted, the preview resumes; when
        // refused, the caller gets RESULT_CANCELED and the screen closes.
        Nammu.askForPermission(this, Manifest.permission.CAMERA, object : PermissionCallback {
            override fun permissionGranted() {
                binding.zxingBarcodeScanner.resume()
            }

            override fun permissionRefused() {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
    }

    override fun onDestroy() {
        // The presenter is torn down first, and the animator is cancelled so its update listener
        // stops writing to the binding's views.
        presenter?.onDestroy()
        animator?.cancel()
        animator = null
        super.onDestroy()
    }

    fun setAutoValidate(isAutoValidate: Boolean) {
        binding.autoValidateSwitch.isChecked = isAutoValidate
    }

    fun setHasAutoValidate(hasAutoValidate: Boolean) {
        // These setters only update bound layout variables; the layout decides whether the switch
        // and its label are shown.
        binding.hasAutoValidateOption = hasAutoValidate
    }

    fun setAutoValidateText(autoValidateText: String) {
        binding.autoValidateText = autoValidateText
    }

    fun showContainer() {
        // An early return keeps a repeated call from restarting the slide while the container is
        // already visible.
        if (binding.contentContainer.visibility == View.VISIBLE) return

        // Posting waits for layout so measuredHeight is real. For example, with a height of 400
        // the container starts 400 px down and animates to 0 over 300 ms, sliding up into view.
        binding.contentContainer.post {
            val height = binding.contentContainer.measuredHeight.toFloat()
            binding.contentContainer.translationY = height
            binding.contentContainer.visibility = View.VISIBLE

            // Any earlier slide is cancelled so only one animator writes translationY at a time.
            animator?.cancel()
            animator = ValueAnimator.ofFloat(height, 0f)
            animator?.setDuration(300)
            animator?.addUpdateListener { valueAnimator ->
                binding.contentContainer.translationY = valueAnimator.animatedValue as Float
            }

            animator?.start()
        }
    }

    fun hideContainer() {
        // INVISIBLE keeps the container laid out, so its measured height is still valid as the
        // starting offset the next time showContainer runs.
        binding.contentContainer.visibility = View.INVISIBLE
    }

    fun getContentContainer(): ViewGroup {
        return binding.contentContainer as ViewGroup

    }

    override fun getMenuStyle(): MenuStyle? {
        return _menuStyle
    }

    override fun getToolbarStyle(): ToolbarLayoutManager.ToolbarStyle? {
        return _toolbarStyle
    }

    /**
     * Non-null once init() has run; calling this before onCreate throws.
     */
    override fun getAuthWatcher(): AuthWatcher {
        return _authWatcher!!
    }

    // Position among BaseFragment instances only; other fragments are skipped.
    override fun getStackPosition(fragment: Fragment): Int {
        var position = 0
        var count = 0
        // Non-BaseFragment entries are counted and subtracted from the index. For fragments [X, A,
        // Y, B], where A and B are BaseFragments, B has index 3 and count 2, giving 1. A fragment
        // that is not found gives 0, the same as the first one.
        for ((index, f) in supportFragmentManager.fragments.withIndex()) {
            if (f is BaseFragment<*>){
                if (f === fragment){
                    position = index - count
                    break
                }
            }else {
                count++;
            }
        }

        return position;
    }

    override fun requestToolbarUpdate(toolbarHandler: ToolbarHandler?) {
        // The handler is asked to update with null, leaving the toolbar content to its own
        // defaults.
        toolbarHandler?.updateToolbar(null)
    }

    override fun getExplorableRouter(): IExplorableRouter {
        return this
    }

    /**
     * As a root router it has no parent; isRoot agrees.
     */
    override fun getParentExplorableRouter(): IExplorableRouter? {
        return null
    }

    override fun getViewStack(): FragmentStackObserver {
        return stackObserver
    }

    override fun getFragmentContainerId(): Int {
        // Fragments go into the same content_container view that showContainer slides up.
        return R.id.content_container
    }

    override fun isRoot(): Boolean {
        return true
    }

    override fun connectChildren(nestedBinder: INestedChild) {

    }

    /**
     * Only fragments that are themselves explorable containers count as nested children; safe
     * calls yield null instead of throwing.
     */
    override fun getNestedChildren(): List<IExplorableContainer>? {
        return supportFragmentManager
                ?.fragments
                ?.filterIsInstance<IExplorableContainer>()
                ?.toMutableList()
    }

    override fun getExplorableContainerData(): IExplorableContainerData? {
        return null
    }

    /**
     * Attachment picking is accepted through the interface, but calls do nothing on this screen.
     */
    override fun openCamera(fileChooserHelper: FileChooserHelper) {

    }

    override fun openFileChooser(fileChooserHelper: FileChooserHelper, isImage: Boolean) {

    }

    override fun showEditModeScreen(anchor: View) {

    }

    override fun showAppModeManageScreen() {

    }

    override fun showChatGroupScreen(chatGroup: ChatStream, chatStreamsResponse: ChatStreamsResponse?) {

    }

    override fun showChatGroupScreen(chatGroupId: String) {

    }

    /**
     * Navigation requests arriving through the router interface have no effect here; none of the
     * showScreen overloads open anything.
     */
    override fun showScreen(viewId: String, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {

    }

    override fun showScreen(containers: List<IMediaContainer>, current: IMediaContainer?) {

    }

    override fun showScreen(viewType: IViewType<out BaseExploreResponse<*>>, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {

    }

    override fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {

    }

    override fun showScreen(viewType: IViewType<out BaseExploreResponse<*>>, parameters: Parameters, changesCallback: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {

    }

    override fun showScreen(view: Fragment) {

    }

    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {

    }

    override fun showScreen(container: IMediaContainer) {

    }

    override fun showMainMenu(anchor: View, extraItems: List<MenuItem>?) {

    }

    override fun handleLinkOption(linkOption: LinkOptionInfo, parameters: Parameters?) {

    }

    override fun handleAction(item: Any?, activity: AlsmaActivity?) {

    }

    override fun showShoppingCart() {

    }

    /**
     * Returns false because this screen has no starting screen to go back to.
     */
    override fun backToStartingScreen(): Boolean {
        return false
    }

    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) {

    }

    override fun checkAndUpdateViewIfNecessary(viewId: String?, itemId: String?): Boolean {
        // Returns false, reporting that no view was updated.
        return false
    }

    /**
     * The launch arguments for the scanner. writeToParcel and the parcel constructor must keep the
     * same field order, and every read is forced with !!, so a null written into any field throws
     * when the parcel is read back.
     */
    data class QrScannerActivityData(
            val viewIdForSearch: String,
            val viewSnOfQR: String,
            val selectorForSearch: String,
            val parameters: Parameters,
            val exploreRequest: ExploreRequest) : Parcelable {

        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Parameters>(Parameters::class.java.classLoader)!!,
                parcel.readParcelable<ExploreRequest>(ExploreRequest::class.java.classLoader)!!)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(viewIdForSearch)
            dest.writeString(viewSnOfQR)
            dest.writeString(selectorForSearch)
            dest.writeParcelable(parameters, flags)
            dest.writeParcelable(exploreRequest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
         * Parcelable lookup needs.
         */
        companion object CREATOR : Parcelable.Creator<QrScannerActivityData> {
            override fun createFromParcel(parcel: Parcel): QrScannerActivityData {
                return QrScannerActivityData(parcel)
            }

            override fun newArray(size: Int): Array<QrScannerActivityData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Wraps a single raw JSON string. It parcels the same way as the data class above, and a null
     * string throws on read.
     */
    data class QrScannerActivityResult(
            val rawJsonResponse: String) : Parcelable {

        constructor(parcel: Parcel) : this(parcel.readString()!!)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(rawJsonResponse)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<QrScannerActivityResult> {
            override fun createFromParcel(parcel: Parcel): QrScannerActivityResult {
                return QrScannerActivityResult(parcel)
            }

            override fun newArray(size: Int): Array<QrScannerActivityResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Request code passed to startActivityForResult; the calling fragment matches on it in
         * onActivityResult.
         */
        const val REQUEST_CODE = 1312

        const val RESULT_DATA = "resulting_data"

        /**
         * The data is nested under "extra" as "p_data", the same path init() reads. Starting
         * through the fragment sends the result to that fragment rather than to its activity.
         */
        fun show(fragment: Fragment, data: QrScannerActivityData) {
            val intent = Intent(fragment.context, NewQRScannerActivity::class.java)
            val arguments = Bundle().apply {
                putParcelable("p_data", data)
            }
            intent.putExtra("extra", arguments)
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
