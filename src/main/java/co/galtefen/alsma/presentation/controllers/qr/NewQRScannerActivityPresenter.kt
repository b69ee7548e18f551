/*
 * Drives a QR scanning screen: on construction it loads a form view type by symbolic name, checks
 * it for an auto-validate toggle and builds a nested explore-data form inside the activity's
 * content container. Each decoded code becomes an explore request whose fields carry the code and
 * the toggle state, and the response items are parsed into the nested view's field models. No hits
 * shows an error. One hit replaces the list in the first ContentFragment and, with auto-validate
 * on, submits that item and can mark it validated. Several hits are sent back to the caller as
 * JSON and the activity finishes. All network calls share one CompositeSubscription.
 */
package co.galtefen.alsma.presentation.controllers.qr

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.request.models.ExploreRequest
import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.data.response.StructuredTableExploreResponse
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.activity.NewQRScannerActivity
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.fragment.content.ContentFragment
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.form.SimpleFormDataProvider
import co.galtefen.alsma.presentation.fragment.form.SimpleFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType
import co.galtefen.alsma.presentation.model.view.type.table.TableItemsDataModelsParser
import co.galtefen.alsma.presentation.model.view.type.table.prototype.FieldModelProvider
import co.galtefen.alsma.presentation.resources.SR
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * The activity supplies the SDK, the content container and every UI callback; data supplies the
 * view's symbolic name, the view id used for searching, the item parameters and the language of
 * the caller's explore request.
 */
class NewQRScannerActivityPresenter(
    private var activity: NewQRScannerActivity?,
    private val data: NewQRScannerActivity.QrScannerActivityData?
) {

    private val alsmSdk: SynergySDK
    private var nestedViewFormView: NestedViewFormView? = null
    private var viewType: FormViewViewType? = null
    /**
     * onDestroy sets this to null, so each later subscriptions?.add(...) skips evaluating its
     * argument and no new request is started.
     */
    private var subscriptions: CompositeSubscription? = CompositeSubscription()
    /**
     * The setter mirrors every change to the activity's toggle UI.
     */
    var isAutoValidate: Boolean = false
        set(value) {
            field = value
            activity?.setAutoValidate(value)
        }
    /**
     * True only when the loaded view type has an auto_validate toggle.
     */
    private var hasAutoValidate: Boolean = false
        set(value) {
            field = value
            activity?.setHasAutoValidate(value)
        }

    /**
     * One parser instance is reused for every search result and for the post-validation refresh.
     */
    private val parser = TableItemsDataModelsParser()

    /**
     * Requires a non-null activity with a screen component; progress is shown from subscription
     * until the view type call unsubscribes.
     */
    init {
        alsmSdk = activity!!.screenComponent!!.alsmSdk
        subscriptions?.add(
            alsmSdk.getViewTypeBySymbolicName(data?.viewSnOfQR)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { activity?.showProgress() }
                .doOnUnsubscribe { activity?.cancelProgress() }
                .subscribe(
                    { this.onReceivedViewInfoForThisView (it as FormViewViewType) },
                    { Timber.e(it) }
                )
        )

    }

    /**
     * Wraps the first EXPLORE_DATA field of the loaded view type, so viewType must already be set
     * and must contain such a field.
     */
    private fun createNestedView() {
        nestedViewFormView = NestedViewFormView(
            FormEntity(viewType?.fields?.firstOrNull { it.typeName == FormFieldModel.TypeName.EXPLORE_DATA }!!, null),
            object : SimpleFormEventsHandler() {
                // Child screens go into the given container through a transaction committed at
                // once, which does not throw if the activity state was already saved.
                override fun attachNestedScreen(fragment: Fragment?, containerId: Int) {
                    val fm = activity?.supportFragmentManager
                    val ft = fm?.beginTransaction()
                    ft?.add(containerId, fragment!!)
                    ft?.commitNowAllowingStateLoss()
                }
            },
            object : SimpleFormDataProvider() {
                // Nested screens ask for view definitions by id; each request goes into the shared
                // subscription and shows progress on the presenter's activity while loading.
                override fun getViewData(viewId: String?, listener: IFormDataProvider.IViewDataListener?) {
                    subscriptions?.add(
                        alsmSdk.getViewInfoById(viewId!!)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { this@NewQRScannerActivityPresenter.activity?.showProgress() }
                            .doOnUnsubscribe { this@NewQRScannerActivityPresenter.activity?.cancelProgress() }
                            .subscribe(
                                { listener?.onViewData(it) },
                                { Timber.e(it) }
                            )
                    )
                }

                override fun getActivity(): Activity {
                    return activity!!
                }
            }
        )
        // The view is built against the content container so its layout params match, then added
        // filling the container.
        val view = nestedViewFormView!!.getView(activity?.getContentContainer())
        // The field's view starts hidden, as a viewed form's does until its data comes; here it shows the found item
        view.visibility = View.VISIBLE
        activity?.getContentContainer()?.addView(
            view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Loading is switched off on the shared parameters before they reach the nested view, so
        // its list content comes from search results passed through onReplaceData.
        data?.parameters?.setShouldLoadData(false)
        nestedViewFormView!!.setParentParameters(
            data?.parameters,
            viewType
        )
        // Attach runs last, after the parent parameters and view type are in place.
        nestedViewFormView!!.onAttach()
    }

    private fun onReceivedViewInfoForThisView(formViewViewType: FormViewViewType?) {
        viewType = formViewViewType
        // Only a TOGGLE field whose dataName is auto_validate counts; when found, validation
        // starts switched on and the checkbox takes the field's name as its label.
        val field = viewType?.fields?.filter { it.typeName == FormFieldModel.TypeName.TOGGLE }?.firstOrNull { it.dataName == "auto_validate" }
        if(field != null) {
            hasAutoValidate = true
            isAutoValidate = true
            activity?.setAutoValidateText(field.name)
        }

        // The nested view is built whether or not the toggle exists.
        createNestedView()
    }

    fun onDestroy() {
        // Clearing unsubscribes every pending call, which fires their doOnUnsubscribe hooks and
        // cancels any progress shown.
        subscriptions?.clear()
        subscriptions = null
    }

    fun onClose() {}

    // Searches with a fixed QR code instead of a scanned one.
    fun handleDecoding() {
        searchQR("001JFYB27P")
    }
    /**
     * decodeContinuous keeps calling back for each decode, so every scan starts a new search; the
     * sound plays even when the result has no text.
     */
    fun handleDecoding(barcodeScanner: DecoratedBarcodeView) {
        barcodeScanner.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                activity?.playOkSound()
                result?.text?.let { searchQR(it) }
            }

            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {

            }

        })
    }

    /**
     * Only two field names are sent. auto_validate carries the toggle as a boolean.
     * qr_code_scanner carries the code as {"value":[{"value":"ABC","lang_id":3}]}. lang_id is left
     * out when the SDK has no current language or its id is null, and every other field of the
     * view type is skipped.
     */
    private fun searchQR(qrCode:String){
        val fields = hashMapOf<String, JsonElement>()
        viewType?.fields?.forEach {
            if(it.dataName == "auto_validate") {
                fields[it.dataName] = JsonPrimitive(isAutoValidate)
            } else if(it.dataName == "qr_code_scanner") {
                val toSend = JsonObject()
                val jsonArray = JsonArray()
                val currentLang = if(alsmSdk.currentLanguage.isPresent) alsmSdk.currentLanguage.get() else null
                val jsonObject = JsonObject().apply {
                    addProperty("value", qrCode)
                    currentLang?.id?.let { addProperty("lang_id", it) }
                }
                jsonArray.add(jsonObject)
                toSend.add("value", jsonArray)
                fields[it.dataName] = toSend
            }
        }
        // The request asks for the first page of up to 50 grid items with no caching; the language
        // comes from the caller's original explore request, not from the SDK's current language.
        val exploreRequest = ExploreRequest.newBuilder()
            .setSelectorId(viewType?.selectorId)
            .setViewId(data?.viewIdForSearch)
            .setFilters(viewType?.filters)
            .itemId(data?.parameters?.itemId)
            .setLanguageId(data?.exploreRequest?.langId)
            .cacheResponse(false, 0L)
            .addFields(fields)
            .setDisplayType(DisplayType.GRID)
            .limit(50)
            .page(1)
            .build()
        if(exploreRequest != null) {
            subscriptions?.add(
                alsmSdk
                    .explore<StructuredTableExploreResponse>(exploreRequest, StructuredTableExploreResponse::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { activity?.showProgress() }
                    .doOnUnsubscribe { activity?.cancelProgress() }
                    .subscribe(
                        {
                            // Items are parsed into the nested view's field models before
                            // onSearchResult runs, but only when that view type is a
                            // FieldModelProvider.
                            val currentViewType = nestedViewFormView?.getCurrentViewType()
                            if(currentViewType is FieldModelProvider) {
                                it.items?.forEach {
                                    parser.parse(it, currentViewType)
                                }
                            }

                            onSearchResult(it, fields, currentViewType!!) },
                        { Timber.e(it) }
                    )
            )
        }
    }

    /**
     * Branches on the item count: null or empty, exactly one, or more than one.
     */
    private fun onSearchResult(result: StructuredTableExploreResponse, fields: HashMap<String, JsonElement>, currentViewType: IViewType<*>) {
        if(result.items == null || result.items.isEmpty()) {
            activity?.hideContainer()
            activity?.showError(SR.qr_not_found)
        } else if(result.items.size == 1) {
            // Only the first fragment in the manager is checked, and data is replaced only when
            // its presenter is a ListPresenter.
            val fragment = activity?.supportFragmentManager?.fragments?.firstOrNull()
            if(fragment is ContentFragment) {
                val presenter = fragment.getPresenter()
                if(presenter is ListPresenter) {
                    // The page count is forced to 1, so the list receives the result as a single
                    // page.
                    result.pageCount = 1
                    presenter.onReplaceData(result as IExploreResponse<*>)
                }
            }
            activity?.removeError()
            activity?.showContainer()
            // With auto-validate on, the single item's id is submitted with the same fields used
            // for the search.
            if(isAutoValidate) {
                validate(result, result.items.first().id, fields, currentViewType)
            }
        } else {
            result.pageCount = 1
            // For two or more items, the whole response is serialized to JSON and returned under
            // resulting_data with RESULT_OK before the screen closes.
            val resultIntent = NewQRScannerActivity.QrScannerActivityResult(alsmSdk.toJson(result))
            val resultingIntent = Intent()
            resultingIntent.putExtra("resulting_data", resultIntent)
            activity?.setResult(Activity.RESULT_OK, resultingIntent)
            activity?.finish()
        }
    }

    /**
     * The search fields are copied into a JsonObject and submitted against the loaded form's
     * viewId; this call shows no progress indicator.
     */
    private fun validate(result: StructuredTableExploreResponse, itemId: String, fields: Map<String, JsonElement>, currentViewType: IViewType<*>) {
        val fieldsToSend = JsonObject()
        fields.entries.forEach { fieldsToSend.add(it.key, it.value) }
        val request = SubmitRequest.newBuilder()
            .itemId(itemId)
            .viewId(viewType?.viewId)
            .setFields(fieldsToSend)
            .build()
        subscriptions?.add(
            alsmSdk.submit(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { afterSubmit(result, it, currentViewType) },
                    { Timber.e(it) }
                )
        )
    }

    private fun afterSubmit(result: StructuredTableExploreResponse, submitResponse: SubmitResponse, currentViewType: IViewType<*>) {
        // An absent or false activate_to_validate flag leaves the shown list unchanged.
        val activateToValidate = submitResponse.data.get("activate_to_validate") as JsonElement?
        if(activateToValidate != null && activateToValidate.asBoolean) {
            val fragment = activity?.supportFragmentManager?.fragments?.firstOrNull()
            if(fragment is ContentFragment) {
                val presenter = fragment.getPresenter()
                if(presenter is ListPresenter) {
                    // Mark the found item as validated in the shown list
                    val value = JsonObject().apply {
                        addProperty("tid", 0)
                        add("value", JsonArray().apply {
                            add(JsonObject().apply {
                                addProperty("value", "")
                                addProperty("lang_id", data?.exploreRequest?.langId)
                            })
                        })
                    }
                    // Three dataMap entries of the first item are overwritten, then the item is
                    // parsed again and the list is replaced, so the shown row reflects the
                    // validated and active status.
                    result.items.first().dataMap["arrow_validated"] = value
                    result.items.first().dataMap["dii_status_validated"] = JsonPrimitive("1")
                    result.items.first().dataMap["dii_status_active"] = JsonPrimitive("1")
                    if(currentViewType is FieldModelProvider) {
                        parser.parse(result.items.first(), currentViewType)
                    }
                    presenter.onReplaceData(result as IExploreResponse<*>)
                }
            }
        }
    }
}
