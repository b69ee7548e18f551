/*
 * Turns decoded QR scans into actions for the scanner screen, choosing one of two callback
 * behaviours from the launch extras. In check-in mode each distinct code is sent as an activity
 * submission with a check_in field, and a code that is already being sent is ignored. In the other
 * mode the code goes back to the caller in the result intent, or is first submitted as a form
 * field when submit parameters or a parent field id are present. Network calls are collected in
 * one shared subscription set while the activity shows progress, and onDestroy must be called to
 * cancel them and drop the activity reference.
 */
package co.galtefen.alsma.presentation.controllers.qr

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.error.NetworkError
import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel
import co.galtefen.alsma.data.request.models.SubmitActivityRequest
import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.activity.QrScannerActivity
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.model.qr.CheckInCodeField
import co.galtefen.alsma.presentation.resources.SR

import com.google.gson.JsonPrimitive
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

import java.util.TreeSet

class QrActivityPresenter(scannerActivity: QrScannerActivity?) {

    private var scannerActivity: QrScannerActivity? = scannerActivity
    /**
     * The constructor argument must be non-null: a null activity throws here even though the
     * parameter type allows null.
     */
    private val screenComponent: ScreenComponent = scannerActivity!!.screenComponent
    private val alsmSdk: SynergySDK
    private var errorHandler: ErrorHandler
    /**
     * Holds the codes whose check-in request is still running; a set keeps each text once, so
     * repeated decodes of the same code are dropped until its request ends.
     */
    private val inProcessing = TreeSet<String>()


    /**
     * Holds every request started by the callbacks; it is set to null in onDestroy, so scans that
     * arrive later start nothing.
     */
    private var subscriptions: CompositeSubscription? = CompositeSubscription()

    init {
        this.alsmSdk = screenComponent.alsmSdk
        this.errorHandler = screenComponent.errorHandler
    }

    /**
     * The branch is fixed when the callback is built, so the mode cannot change for that
     * callback's lifetime.
     */
    fun provideBarcodeCallback(extras: Bundle): BarcodeCallback {
        if (extras.getBoolean("PARENT_FIELD_ID")) {

            val innerBundle = extras.getBundle("INNER_EXTRA")

            return object : BarcodeCallback {
                override fun barcodeResult(result: BarcodeResult?) {
                    if (result == null || TextUtils.isEmpty(result.text)) {
                        scannerActivity?.showError(SR.checkin_item_not_found, false)
                    } else {
                        // A code already in flight returns early, so a code held in front of the
                        // camera triggers only one submission at a time.
                        if (inProcessing.contains(result.text)) return
                        inProcessing.add(result.text)

                        val activityName: String? = innerBundle?.getString("KEY_ACTIVITY_NAME")
                        val viewId: String? = innerBundle?.getString("KEY_VIEW_ID")
                        val `object`: String? = innerBundle?.getString("KEY_ITEM_ID")

                        val submitRequestBuilder = SubmitActivityRequest
                                .newBuilder()
                                .activity(activityName)
                                .viewId(viewId)
                                .itemId(`object`)
                                .fieldsRawJson(mapOf("check_in" to JsonPrimitive(result.text)))


                        // The request is stored so onDestroy can cancel it; once subscriptions is
                        // null the call is skipped entirely.
                        subscriptions?.add(


                                alsmSdk.submitActivity(submitRequestBuilder.build())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe { scannerActivity?.showProgress() }
                                        .doOnUnsubscribe {
                                            scannerActivity?.cancelProgress()
                                            // Removing the code here lets it be scanned again once
                                            // the request has ended or been cancelled.
                                            inProcessing.remove(result.text)
                                        }
                                        .compose(errorHandler.builder()
                                                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE)
                                                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_NONE)
                                                .createPolicySingle())
                                        .subscribe({
                                            scannerActivity?.playOkSound()
                                            scannerActivity?.showAlert(SR.checkin_item_found, false)
                                        }, { e ->
                                            if (e is NetworkError) {
                                                scannerActivity?.showAlert(SR.connection_failed_text, false)
                                            } else {
                                                scannerActivity?.playErrorSound()
                                                scannerActivity?.showError(SR.checkin_item_not_found, false)
                                            }
                                            Timber.e(e)
                                        }))
                    }
                }

                override fun possibleResultPoints(resultPoints: List<ResultPoint>?) {}
            }
        } else {
            return object : BarcodeCallback {
                override fun barcodeResult(result: BarcodeResult?) {
                    if (result == null || TextUtils.isEmpty(result.text)) {

                    } else {
                        scannerActivity?.playOkSound()
                        val returnResult = Intent()
                        returnResult.putExtra("KEY_RESULT_QR", result.text)
                        returnResult.putExtra("KEY_RESULT_QR_EXTRA", scannerActivity
                                ?.intent?.extras?.getBundle("INNER_EXTRA"))

                        // Without inner extras, the result intent built above is never delivered
                        // and the activity stays open.
                        val extras = scannerActivity?.intent?.extras?.getBundle("INNER_EXTRA")
                                ?: return
                        val requestParamsString = extras.getString("SUBMIT_REQUEST_PARAMS")
                        // With no parent field id (the default is -1) and no submit parameters,
                        // the scanned text is returned at once and nothing is sent.
                        if (extras.getLong("PARENT_FIELD_ID", -1) == -1L && requestParamsString == null) {
                            scannerActivity?.setResult(RESULT_OK, returnResult)
                            scannerActivity?.finish()
                            return
                        }
                        // Otherwise the stored request JSON is rebuilt, and its field map is
                        // replaced by a single text field that carries the scanned code.
                        val submitRequest = alsmSdk.fromJson(requestParamsString, SubmitRequest::class.java)
                        val checkInField = extras.getParcelable<Parcelable>("SUBMIT_CODE_FIELD")!! as CheckInCodeField
                        checkInField.value = result.text
                        val dataModel = TextFormDataModel()
                        // langId is parsed as a long, so a non-numeric value throws
                        // NumberFormatException inside the callback.
                        dataModel.languageId = java.lang.Long.parseLong(checkInField.langId)
                        dataModel.value = checkInField.value
                        submitRequest.setFieldsMap(mapOf(checkInField.dataName to dataModel))
                        subscriptions?.add(
                                alsmSdk.submit(submitRequest)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe { scannerActivity?.showProgress() }
                                        .doOnUnsubscribe { scannerActivity?.cancelProgress() }
                                        .subscribe({
                                            // The response id is returned along with the code; the
                                            // activity is not finished here, and only a success
                                            // message is shown.
                                            returnResult.putExtra("SUBMIT_RESPONSE_ID", it.id)
                                            scannerActivity?.setResult(RESULT_OK, returnResult)
                                            successSingleScan()
                                        }, { e ->
                                            Timber.e(e)
                                            // For an API error the message comes from the error
                                            // handler; any other error shows the connection text.
                                            if (e is ApiError) {
                                                scannerActivity?.showAlert(errorHandler.builder().getErrorMessage(e), true)
                                            } else {
                                                scannerActivity?.showAlert(SR.connection_failed_text, true)
                                            }
                                        }))

                    }
                }

                override fun possibleResultPoints(resultPoints: List<ResultPoint>?) {}
            }
        }
    }

    internal fun successSingleScan() {
        scannerActivity?.showSuccess(SR.exhibition_booth_code_success)
    }

    /**
     * Clearing the set cancels running requests, and their unsubscribe hooks hide the progress;
     * nulling the fields then makes later callbacks do nothing.
     */
    fun onDestroy() {
        subscriptions?.clear()
        subscriptions = null
        scannerActivity = null
    }
}
