/*
 * Drives a marketplace screen that lists order groups as a cart, order details or order group
 * details, chosen by the view type's symbolic name. It turns each loaded page into adapter rows
 * and answers row events with action sheets and API calls. onAttach wires an OrdersAdapter to a
 * load delegate whose onData callback builds order, subtotal, payment and place-order rows, and
 * may raise a failed-payment dialog. Row events (shipping, payment, quantity, options, surveys,
 * coupons) open sheets or call the SDK, then refresh through adapter reload or dispatchUpdate.
 * proceedWithPayment sends the cart hash and branches into a wizard, a LiqPay checkout or the
 * order group screen, with dialogs for payment and stale-cart errors. currentDialog and
 * currentDialogFragment are dismissed before each new screen or sheet, and the shouldUpdateDialog
 * and preventCancelProgressByProceed flags change how the data callback behaves.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import android.Manifest
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.error.data.BooleanErrorData
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.marketplace.PGStatus
import co.galtefen.alsma.data.model.marketplace.cart.SynergyMeasure
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrder
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderGroup
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderItem
import co.galtefen.alsma.data.model.marketplace.cart.SynergyPaymentSchema
import co.galtefen.alsma.data.model.marketplace.cart.SynergyShipmentGroup
import co.galtefen.alsma.data.model.oproperty.OPropertyCategoryType
import co.galtefen.alsma.data.model.oproperty.OPropertyFunctionFactory
import co.galtefen.alsma.data.model.view.type.IPickerViewType
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.ecommerce.PaymentGroupUpdateMessage
import co.galtefen.alsma.data.provider.shoppingCart.ShoppingCartDataProvider
import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.ShoppingCartExploreResponse
import co.galtefen.alsma.data.response.WizardElementRequest
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.utils.ExploreDataProviderExtractor
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.adapter.marketplace.OrdersAdapter
import co.galtefen.alsma.presentation.adapter.marketplace.OrdersAdapterEventsListener
import co.galtefen.alsma.presentation.adapter.marketplace.OrdersLoadDelegateCallback
import co.galtefen.alsma.presentation.adapter.marketplace.ShoppingCartViewModel
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.GrandSubtotalViewModel
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.PaymentMethodViewModel
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.PlaceOrderViewModel
import co.galtefen.alsma.presentation.controllers.SimplePresenter
import co.galtefen.alsma.presentation.dialog.action_sheet.CartEditQuantitySheet
import co.galtefen.alsma.presentation.dialog.action_sheet.MarketplaceActionSheet
import co.galtefen.alsma.presentation.dialog.action_sheet.MarketplaceOptionsSheet
import co.galtefen.alsma.presentation.dialog.action_sheet.OptionsCallbacks
import co.galtefen.alsma.presentation.dialog.action_sheet.PaymentMethodActionSheet
import co.galtefen.alsma.presentation.dialog.action_sheet.SaveCancelViewTypeActionSheet
import co.galtefen.alsma.presentation.dialog.action_sheet.ShippingActionSheet
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.marketplace.ShoppingCartFragment
import co.galtefen.alsma.presentation.model.view.type.ecommerce.ShoppingCartViewType
import co.galtefen.alsma.presentation.provider.IExploreDataProvider
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.usecase.wizard.WizardUseCaseRx
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Extensions
import co.galtefen.alsma.utils.Extensions.asString
import co.galtefen.alsma.utils.PermissionsUtil
import co.galtefen.alsma.utils.SynergyUtils

import com.bumptech.glide.Glide

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * As an OrdersAdapterEventsListener, the adapter calls back into the sheet, quantity, options,
 * survey, manage-order and coupon overrides further down.
 */
class ShoppingCartPresenter(viewType: ShoppingCartViewType, parameters: Parameters?) : SimplePresenter(viewType, parameters), OrdersAdapterEventsListener {
    /**
     * The cast holds as long as the base class returns the ShoppingCartViewType given to the
     * constructor; otherwise it throws.
     */
    override fun getViewType(): ShoppingCartViewType = super.getViewType() as ShoppingCartViewType
    /**
     * SDK singleton used for every API call and view-type lookup in this presenter.
     */
    val alsmSdk = SynergySDK.getInstance()
    /**
     * Created in onAttach. Most methods reach it with ?. and do nothing before then, but
     * onViewAttach uses !! and throws if onAttach has not run.
     */
    var adapter: OrdersAdapter? = null
    lateinit var exploreDataProviderExtractor: ExploreDataProviderExtractor
    /**
     * Holds the open shipping or payment action sheet, set by showShippingMethodsSheet and
     * showPaymentMethodsSheet. onAddNew and updateCurrentDialog branch on its runtime type.
     */
    var currentDialog: Dialog? = null
    /**
     * Holds the SaveCancelViewTypeActionSheet opened by
     * showViewBySnAsActionSheetWithCancelAndSave. Both dialog fields are dismissed and cleared
     * before another screen or sheet is shown.
     */
    var currentDialogFragment: DialogFragment? = null
    /**
     * Set by onSelected after a successful submit. The next onData then calls updateCurrentDialog,
     * which clears it, so the sheet is refreshed only once per submit.
     */
    private var shouldUpdateDialog = false
    /**
     * Pending timer from initProgressDelay. onPaymentGroupUpdate unsubscribes it and sets it to
     * null, but only while it is still subscribed.
     */
    var progressDelay: Subscription? = null
    /**
     * Recomputed on every data arrival. It is true only in the order_details view when the first
     * order group reports isVendor; it is passed to each order row and to the shipping sheet.
     */
    private var isVendor = false
    // Keeps the progress visible while a proceed request is running
    private var preventCancelProgressByProceed = false

    /**
     * One-shot listener: the next onData invokes it with the response, which may be null, and then
     * clears it. Each assignment therefore fires at most once.
     */
    var onDataArrival: ((ShoppingCartExploreResponse?) -> Unit)? = null

    /**
     * Overwritten on every onData call, including with null.
     */
    private var latestExploreResponse: ShoppingCartExploreResponse? = null

    /**
     * Safe cast, so the fragment calls below become no-ops when the attached fragment is not a
     * ShoppingCartFragment.
     */
    override fun getFragment(): ShoppingCartFragment? = super.getFragment() as? ShoppingCartFragment

    /**
     * Must run before onViewAttach, which needs the adapter built here. screenComponent!! throws
     * when no component is given, and Glide is bound to this fragment's lifecycle.
     */
    override fun onAttach(fragment: Fragment?, screenComponent: ScreenComponent?, parentRouter: IExplorableRouter?) {
        super.onAttach(fragment, screenComponent, parentRouter)
        this.exploreDataProviderExtractor = ExploreDataProviderExtractor(screenComponent!!)
        adapter = OrdersAdapter(Glide.with(fragment), this)
        // isCart adds the place-order row. isUTCTimeZone is true when the view type's oProperties
        // contain the timezone adjustment function; each order row receives it.
        val isCart = "shopping_cart" == viewType.viewTypeSymbolicName
        val isUTCTimeZone = OPropertyFunctionFactory.containFunction(OPropertyCategoryType.TIMEZONE_ADJUSTMENT_MODIFIER, viewType.oProperties)
        // Unchecked cast of the base provider to order groups, wrapped in a
        // ShoppingCartDataProvider for the delegate.
        val exploreDataProvider = getExploreDataProvider() as IExploreDataProvider<SynergyOrderGroup>
        val shoppingCartDataProvider = ShoppingCartDataProvider(exploreDataProvider)
        // The delegate gets this callback, the provider, a show-progress lambda, a hide-progress
        // lambda and the error handler. The hide lambda does nothing while a proceed request holds
        // the indicator.
        val delegate = OrderGroupsLoadDelegate(object : OrdersLoadDelegateCallback() {
            override fun onData(data: ShoppingCartExploreResponse?, firstPage: Boolean, isUpdateCall: Boolean) {
                // Both assignments and the one-shot listener run before the null check, so a null
                // response still consumes onDataArrival.
                latestExploreResponse = data
                onDataArrival?.invoke(data)
                onDataArrival = null

                data?.let { dataR ->
                    isVendor = (viewType.viewTypeSymbolicName == "order_details") &&
                            (dataR.items?.firstOrNull()?.isVendor ?: false)
                    // The fragment receives the raw groups, or an empty list when items is null,
                    // before the rows are built.
                    getFragment()?.onData(dataR.items ?: listOf<SynergyOrderGroup>(), viewType)
                    // Rows for each group, in order: one OrderItemViewModel per order, a subtotal
                    // from the first total if there is one, then payment rows. For example, two
                    // orders, one total, pgs null and three payment options give 2 + 1 + 3 = 6
                    // rows.
                    val viewModels = arrayListOf<ShoppingCartViewModel>()
                    dataR.items?.let { list ->
                        list.forEach { group ->
                            group.orders?.forEach { order ->
                                viewModels.add(OrderItemViewModel(order, getContext()!!, viewType.viewTypeSymbolicName == "order_details" || viewType.viewTypeSymbolicName == "order_group_details", isCart, isUTCTimeZone).also { model ->
                                    model.setVendor(this@ShoppingCartPresenter.isVendor)
                                })
                            }
                            // total is used without a null check, so it is assumed to be a
                            // non-null list.
                            if (group.total.isNotEmpty()) {
                                viewModels.add(GrandSubtotalViewModel(group.total.first(), getContext()!!))
                            }
                            // A non-null pgs list adds one row per payment group. An empty but
                            // non-null list adds no payment rows and also skips the payment
                            // options.
                            group.pgs?.forEach { pg -> viewModels.add(PaymentMethodViewModel(null, pg)) }

                            // Payment options from the first total are used only when pgs is null.
                            if (group.pgs == null) {
                                group.total.firstOrNull()?.paymentOptions?.forEach { paymentOption ->
                                    viewModels.add(PaymentMethodViewModel(paymentOption, null))
                                }
                            }
                        }
                    }
                    // A single place-order row goes at the very end, only in the cart view and
                    // only when there is at least one group. It carries the whole response for
                    // validation and payment.
                    dataR.items?.let {
                        if (it.isNotEmpty() && isCart) {
                            viewModels.add(PlaceOrderViewModel(ValidatedPaymentAction(this@ShoppingCartPresenter, dataR)))
                        }
                    }
                    // The paging flags from the delegate are passed through unchanged, so the
                    // adapter decides whether to replace or append.
                    adapter?.onData(viewModels, firstPage, isUpdateCall)
                    // Refreshes the open shipping or payment sheet only after an onSelected submit
                    // has set the flag.
                    if (shouldUpdateDialog) this@ShoppingCartPresenter.updateCurrentDialog()
                    // Offer to pay again when a payment group of the first order group has failed
                    if (dataR.items?.firstOrNull()?.pgs?.any { pg -> PGStatus.PAYMENT_STATUS_FAILED == pg.statusSn } == true) {
                        // Runs on each data arrival whose first group still has a failed payment
                        // group, so reloads can raise the dialog again. The pay button starts
                        // RepayOrderAction for that group.
                        showDialog(SR.og_incomplete_payment, SR.pg_pay_action, SR.cancel_text, RepayOrderAction(this@ShoppingCartPresenter, (dataR.items?.firstOrNull() as SynergyOrderGroup), dataR))
                    }
                }
            }

            // The base handling runs first, then the adapter is told so it can show its own error
            // state.
            override fun onError(e: Throwable) {
                super.onError(e)
                adapter?.onError(e)
            }
        }, shoppingCartDataProvider, { showProgress() }, { if (!preventCancelProgressByProceed) cancelProgress() }, getErrorHandler())
        // The adapter drives paging through this delegate; without it no data arrives and no rows
        // are built.
        this.adapter!!.loadDelegate = delegate
    }

    /**
     * itemsHash!! throws when the response has no hash. isContinueOnFailedPayments is passed to
     * the API and again to the wizard action, so a wizard step repeats the same choice.
     */
    fun proceedWithPayment(response: ShoppingCartExploreResponse, isContinueOnFailedPayments: Boolean?, wizard: List<WizardElementRequest>? = null) {
        showProgress()
        // Set after showProgress so the load delegate's hide-progress callback (see onAttach) leaves
        // the indicator up while proceed runs. Both result branches clear it before calling
        // cancelProgress.
        preventCancelProgressByProceed = true
        // Only the success and error branches below clear the proceed flag. Until one of them
        // runs, the delegate's hide-progress callback leaves the indicator visible.
        addSubscription(alsmSdk.api.proceed(response.itemsHash!!, viewType.viewId, isContinueOnFailedPayments, wizard)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ proceedResponse ->
                    preventCancelProgressByProceed = false
                    cancelProgress()
                    // There are three outcomes. A non-empty wizard runs the wizard use case.
                    // Otherwise a payment-processing list leads to LiqPay checkout. Otherwise the
                    // cart is reloaded and the order group opens. If the processing list has no
                    // liqpay_card entry with both data and signature, nothing further happens.
                    if (proceedResponse.wizard.isNotEmpty()) {
                        // The use case gets show and hide progress actions of its own; each
                        // fragment it emits is shown as a screen.
                        subscribeToFragmentsEmitter(WizardUseCaseRx(WizardsDataAction(this, isContinueOnFailedPayments), proceedResponse, getErrorHandler(), ShowProgressAction(this), CancelProgressAction(this)).execute())
                    } else if (!proceedResponse.paymentProcessing.isNullOrEmpty()) {
                        proceedResponse.paymentProcessing?.firstOrNull({ processing -> processing != null && "liqpay_card" == processing.paymentMethod && processing.data != null && processing.signature != null })
                                ?.let {
                                    // LiqPayCheckoutAction runs only when all LIQPAY_PERMISSIONS
                                    // are granted. A denial only writes a log line.
                                    PermissionsUtil.requestPermissions(fragment?.activity, *LIQPAY_PERMISSIONS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(LiqPayCheckoutAction(this@ShoppingCartPresenter, it)) { Timber.e("Access denied") }
                                }
                    } else {
                        adapter?.reload()
                        // Opens the first group of the submitted response in VIEW state; first()
                        // throws on an empty list.
                        goToOrders(response.items.first().id)
                    }
                }) { error ->
                    preventCancelProgressByProceed = false
                    cancelProgress()
                    Timber.e(error)
                    // Only ApiError is handled. Each error code is matched against error, errorSn
                    // and errorMessage, so a code in any of the three fields counts. Any other
                    // failure is only logged.
                    if (error is ApiError) {
                        if ("order_payment_error" == error.error || "order_payment_error" == error.errorSn || "order_payment_error" == error.errorMessage) {
                            // The first_error data is cast to BooleanErrorData, which throws if
                            // the server sent another type. When it is true the user may place the
                            // order anyway; otherwise they may open their orders.
                            if (error.getErrorData("first_error") != null && (error.getErrorData("first_error") as BooleanErrorData).isValue) {
                                showDialog(SR.submint_payment_firstfailed_msg, SR.place_order_anyway, SR.cancel_text, ContinuePaymentAction(this@ShoppingCartPresenter, response))
                            } else {
                                showDialog(SR.order_payed_unsuccessfully, SR.go_to_my_orders, SR.cancel_text, OpenOrdersAction(this@ShoppingCartPresenter, response))
                            }
                        } else if ("shopping_cart_is_need_to_be_updated" == error.error || "shopping_cart_is_need_to_be_updated" == error.errorSn || "shopping_cart_is_need_to_be_updated" == error.errorMessage) {
                            // Single OK-button dialog, because ok is null and no cancel is given.
                            // OK dispatches a cart update to fetch the changed cart.
                            showDialog(SR.submint_check_failed_msg, null, okAction = ShoppingCartPresenterPaymentDispatchUpdate(this@ShoppingCartPresenter))
                        }
                    }
                })
    }

    /**
     * Opens the screen whose id is the value of the phone_my_workspace classification. It does
     * nothing without that classification and throws if the value is null.
     */
    fun goToWorkSpace() {
        viewType.getClassificationByName("phone_my_workspace")?.let { classification ->
            parentRouter.showScreen(classification.valueAsString!!, Parameters.empty(), null)
        }
    }

    /**
     * Same lookup as goToWorkSpace, using the phone_shopping_history classification.
     */
    fun goToShoppingHistory() {
        viewType.getClassificationByName("phone_shopping_history")?.let { classification ->
            parentRouter.showScreen(classification.valueAsString!!, Parameters.empty(), null)
        }
    }

    /**
     * After 15 seconds on the computation scheduler, hides progress on the main thread. The caller
     * keeps the returned subscription so onPaymentGroupUpdate can cancel the timer if the payment
     * update comes first.
     */
    fun initProgressDelay(): Subscription {
        return Observable.timer(15L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .let {
                    it.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ cancelProgress() }, { Timber.e(it) })
                }
    }

    /**
     * EventBus delivers onPaymentGroupUpdate only between onResume and onPause; updates posted
     * while paused do not reach this presenter.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each emitted fragment is shown on the main thread; stream errors are only logged.
     */
    private fun subscribeToFragmentsEmitter(fragmentsEmitter: Observable<Fragment>) {
        fragmentsEmitter
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fragment: Fragment -> showScreen(fragment) }, { Timber.e(it) })
    }


    /**
     * Progress covers the request. On success the adapter dispatches an update. On failure a
     * dialog offers to retry with the same payment group ids and response.
     */
    fun proceedWithRepaying(pgIds: List<String>, response: ShoppingCartExploreResponse) {
        addSubscription(alsmSdk.api.repay(pgIds)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .subscribe({ adapter?.dispatchUpdate() }) { error ->
                    Timber.e(error)
                    showDialog(SR.og_incomplete_payment, SR.pg_pay_action, SR.cancel_text, ShoppingCartPresenterRepayingRetry(this, pgIds, response))
                })
    }

    /**
     * The argument is an order group id, opened read-only in the order_group_details view.
     */
    fun goToOrders(orderGroupId: String) {
        showViewBySn("order_group_details", orderGroupId, ViewState.VIEW)
    }

    /**
     * The positive label falls back to SR.ok_btn_text and a negative button is added only when
     * cancel is given. okAction runs before the dialog is dismissed. Example:
     * showDialog(SR.success_coupon_alert, SR.ok_btn_text) shows one OK button with no action.
     */
    private fun showDialog(text: SR, ok: SR?, cancel: SR? = null, okAction: (() -> Unit)? = null) {
        val stringResources = App.getApplication(getContext()).stringResources
        with(DeviceUtils.createAlertDialogBuilder(getContext()!!)
        ) {
            setMessage(stringResources.getString(text))
            setPositiveButton(stringResources.getString(ok ?: SR.ok_btn_text)) { dialog, _ ->
                okAction?.invoke()
                dialog.dismiss()
            }
            cancel?.let {
                setNegativeButton(stringResources.getString(cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
            }
            show()
        }
    }

    /**
     * Three exits: workspace (positive), review order through shopping history (neutral), or plain
     * dismiss (negative).
     */
    private fun showAfterCheckoutDialog() {
        val stringResources = App.getApplication(getContext()).stringResources
        DeviceUtils.createAlertDialogBuilder(getContext()!!).setMessage(stringResources.getString(SR.submint_payment_ok_msg))
                .setPositiveButton(stringResources.getString(SR.my_workspace_btn)) { dialog, _ ->
                    dialog.dismiss()
                    goToWorkSpace()
                }
                .setNegativeButton(stringResources.getString(SR.cancel_text)) { dialog, _ -> dialog.dismiss() }
                .setNeutralButton(stringResources.getString(SR.review_order_btn)) { dialog, _ ->
                    dialog.dismiss()
                    goToShoppingHistory()
                }.show()
    }

    /**
     * Needs the adapter from onAttach; adapter!! throws if the view attaches first.
     */
    override fun onViewAttach(layoutManager: LayoutManager?, savedInstanceState: Bundle?) {
        super.onViewAttach(layoutManager, savedInstanceState)
        getFragment()?.setAdapter(adapter!!)

        getFragment()?.setTitle(parameters?.title, viewType)
    }

    /**
     * Returns the message of the last failing check in traversal order, because each failure
     * overwrites the previous one, or null if all pass or no orders are loaded. For example, a
     * shipment group missing its shipping service followed by an item missing its survey session
     * returns the survey session message.
     */
    fun validate(): String? {
        var erroMessage: String? = null
        adapter?.getOrders()?.let {items->
            val groupsOfShipping = arrayListOf<SynergyShipmentGroup>()
            items.forEach {
                // Throws if any order has null shipmentGroups.
                groupsOfShipping.addAll(it.shipmentGroups!!)
            }
            groupsOfShipping.forEach { shipmentGroup ->
                if(shipmentGroup.shippingServiceId.isNullOrEmpty()) erroMessage = SR.invalid_shipping_service_id.asString(getContext()!!)
                shipmentGroup.orderItems?.forEach { orderItem->
                    if(orderItem.surveyId != null && orderItem.surveySessionId == null) erroMessage = SR.invalid_survey_session_id.asString(getContext()!!)
                    // Payment units are checked only when the item's schema has an id and a
                    // non-empty unit list.
                    orderItem.paymentSchema?.id?.let {
                        if (orderItem.paymentSchema.paymentUnits!= null && !orderItem.paymentSchema.paymentUnits.isEmpty()) {
                            orderItem.paymentSchema.paymentUnits.forEach { paymentUnit ->
                                if (paymentUnit.paymentOption?.id == null && paymentUnit.isChargeWithPurchase == true) {
                                    if (paymentUnit.paymentAmount?.value == "0") {
                                        // Skips only this payment unit, like continue. The
                                        // comparison is on the raw string, so a value written
                                        // differently from "0" still fails.
                                        return@forEach
                                    } else {
                                        erroMessage = SR.invalid_payment_option_id.asString(getContext()!!)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return erroMessage
    }

    /**
     * Runs on the main thread. It cancels the pending 15-second timer, then, when isRealMatrix is
     * false, hides progress and shows the after-checkout dialog. The adapter reloads in every
     * case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentGroupUpdate(paymentGroupUpdateMessage: PaymentGroupUpdateMessage) {
        progressDelay?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
                progressDelay = null
            }
        }
        if (!SynergyUtils.isRealMatrix()) {
            cancelProgress()
            showAfterCheckoutDialog()
        }
        adapter?.reload()
    }


    /**
     * Opens the screen by id straight away, then dismisses any open sheets. The asynchronous
     * variants below dismiss them only after their lookup succeeds.
     */
    private fun showViewById(id: String, itemId: String?) {
        showScreen(id, Parameters.newBuilder()
                .itemId(itemId)
                .build(), null)
        currentDialog?.dismiss()
        currentDialog = null
        currentDialogFragment?.dismiss()
        currentDialogFragment = null
    }

    /**
     * Looks up the view type with progress shown and dismisses open sheets. ADD opens a
     * single-choice picker; any other state opens the screen for itemId. In ADD mode itemId!!
     * throws when itemId is null. Lookup errors are only logged.
     */
    private fun showViewBySn(viewSn: String, itemId: String?, viewState: ViewState) {
        addSubscription(alsmSdk.getViewTypeBySymbolicName(viewSn)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .subscribe({ viewType: IViewType<out BaseExploreResponse<*>> ->
                    currentDialog?.dismiss()
                    currentDialog = null
                    currentDialogFragment?.dismiss()
                    currentDialogFragment = null
                    // ADD assumes the fetched view type is a picker; the cast throws otherwise.
                    if (viewState == ViewState.ADD) {
                        (viewType as IPickerViewType<*>).let { pickerVT ->
                            showScreen(pickerVT
                                    .pickSingle(Parameters.newBuilder().build(),
                                            null, null, 1,
                                            ShoppingCartPresenterViewBySnPickerSubscriber(this, pickerVT, itemId!!, pickerVT.viewSymbolicName)))
                        }
                    } else {
                        showScreen(viewType, Parameters.newBuilder()
                                .itemId(itemId).setViewState(viewState).build(),
                                ShoppingCartPresenterViewBySnSubscriber(this), null)
                    }
                }) { error ->
                    Timber.e(error)
                })
    }

    /**
     * Same flow as showViewBySn, but the view type comes from getViewInfoById and results go to
     * the by-id subscribers.
     */
    private fun showViewById(viewId: String, itemId: String?, viewState: ViewState) {
        addSubscription(alsmSdk.getViewInfoById(viewId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .subscribe({ viewType: IViewType<*> ->
                    currentDialog?.dismiss()
                    currentDialog = null
                    currentDialogFragment?.dismiss()
                    currentDialogFragment = null
                    if (viewState == ViewState.ADD) {
                        (viewType as IPickerViewType<*>).let { pickerVT ->
                            showScreen(pickerVT
                                    .pickSingle(Parameters.newBuilder().build(),
                                            null, null, 1,
                                            ShoppingCartPresenterViewByIdPickerSubscriber(this, pickerVT, itemId!!, pickerVT.viewSymbolicName)))
                        }
                    } else {
                        showScreen(viewType, Parameters.newBuilder()
                                .itemId(itemId).setViewState(viewState).build(),
                                ShoppingCartPresenterViewByIdSubscriber(this), null)
                    }
                }) { error ->
                    Timber.e(error)
                })
    }

    /**
     * fieldNameIndex defaults to 1. The subscriber gets the item, the preselected associated id
     * and the symbolic name, and handles the picked value.
     */
    private fun showPickerViewBySn(viewSn: String, itemId: String?, associatedItemId: String?, fieldNameIndex: Int = 1) {
        addSubscription(alsmSdk.getViewTypeBySymbolicName(viewSn).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress).doOnUnsubscribe(this::cancelProgress)
                .subscribe(ShoppingCartPresenterPickerViewBySn(itemId, index = fieldNameIndex, viewSn = viewSn,
                        preselectedId = associatedItemId, presenter = this)) { Timber.e(it) })
    }

    /**
     * The view type is looked up by viewSN; viewId is only passed to the subscriber.
     */
    private fun showPickerViewById(viewSN: String, viewId: String, itemId: String?, associatedItemId: String?, fieldNameIndex: Int = 1) {
        addSubscription(alsmSdk.getViewTypeBySymbolicName(viewSN).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress).doOnUnsubscribe(this::cancelProgress)
                .subscribe(ShoppingCartPresenterPickerViewById(itemId, this, associatedItemId, fieldNameIndex, viewSN, viewId)) { Timber.e(it) })
    }

    /**
     * Asks the API for a new shipping group for the item, then reloads all cart data.
     */
    fun createShippingGroupAndRefresh(orderItemId: String) {
        addSubscription(alsmSdk.api.createShippingGroup(orderItemId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .subscribe({ adapter?.reload() }) { error ->
                    Timber.e(error)
                })
    }

    /**
     * With a viewId, opens that view in ADD state. Otherwise the symbolic name follows the open
     * sheet: payment_option_card for a payment sheet, shipping_address for anything else,
     * including no sheet.
     */
    fun onAddNew(viewId: String? = null, itemId: String?) {
        val vsn = if (currentDialog is PaymentMethodActionSheet) "payment_option_card" else "shipping_address"
        viewId?.let { showViewById(viewId, itemId, ViewState.ADD) } ?: showViewBySn(vsn, itemId, ViewState.ADD)
    }

    /**
     * Submits one string field, updatePropertyName set to selectedItemId, for itemId in viewId. It
     * carries this view's filters and selector id, with the context check off. Progress is hidden
     * by hand in both branches because there is no doOnUnsubscribe.
     */
    fun onSelected(viewId: String, itemId: String, updatePropertyName: String, selectedItemId: String) {
        addSubscription(alsmSdk.submit(SubmitRequest.newBuilder()
                .addFilters(viewType.filters)
                .viewId(viewId)
                .setFields(mapOf(updatePropertyName to StringFormDataModel().apply { value = selectedItemId }))
                .setWithContextCheck(false)
                .selectorId(viewType.selectorId)
                .itemId(itemId).build())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .subscribe({
                    cancelProgress()
                    // The open sheet is refreshed once the dispatched update brings new data (see
                    // the delegate's onData in onAttach).
                    shouldUpdateDialog = true
                    adapter?.dispatchUpdate()
                }) { error ->
                    Timber.e(error)
                    cancelProgress()
                })
    }

    /**
     * Curried form for list pickers: returns a callback that submits the picked item's id.
     * Selections without a property name are ignored.
     */
    fun onSelected(viewId: String): (StructuredListItem, String, String?) -> Unit = {submittedItem, itemId, propertyName ->
        propertyName?.let{  onSelected(viewId, itemId, propertyName, submittedItem.id)}
    }

    /**
     * Clears the flag first. A shipping sheet gets the reloaded order with the same order id. A
     * payment sheet also gets the schema, among all of that order's items, whose id matches the
     * sheet's current schema. Other dialog types are left as they are.
     */
    private fun updateCurrentDialog() {
        shouldUpdateDialog = false
        currentDialog?.let {
            if (it is ShippingActionSheet) {
                (if (adapter != null) adapter!!.getOrderById(it.order.orderId) else null)
                        ?.let {
                            order -> it.update(order)
                        }
            } else if (it is PaymentMethodActionSheet) {
                val order = adapter?.getOrderById(it.order.orderId)
                val paymentSchema = order?.shipmentGroups?.let { shipmentGroups ->
                    val orderItems = arrayListOf<SynergyOrderItem>()
                    // Throws if a shipment group has null orderItems, or, on the next line, an
                    // item has a null paymentSchema.
                    shipmentGroups.forEach { orderItems.addAll(it.orderItems!!) }
                    val paymentSchemas = arrayListOf<SynergyPaymentSchema>()
                    orderItems.forEach { paymentSchemas.add(it.paymentSchema!!) }
                    paymentSchemas.find { schema ->
                        schema.id == it.paymentSchema!!.id
                    }
                }
                // paymentSchema!! throws when the order exists but no item carries a schema with
                // the sheet's schema id.
                order?.let { order->
                    it.update(order, paymentSchema!!)
                }
            }
        }
    }

    /**
     * Keeps the sheet in currentDialog so later submits can refresh it. The three flags tell the
     * sheet whether it is in the cart view, in order_details, and whether the user is the vendor.
     */
    override fun showShippingMethodsSheet(order: SynergyOrder, shippingGroup: SynergyShipmentGroup) {
        currentDialog = ShippingActionSheet.show(getContext()!!, order, shippingGroup, object : MarketplaceActionSheet.NavigationCallbacks {
            override fun showPickerViewById(viewSn: String, viewId: String, itemId: String, associatedItemId: String) {
                this@ShoppingCartPresenter.showPickerViewById(viewSn, viewId, itemId, associatedItemId)
            }

            override fun showViewById(viewId: String, itemId: String?) {
                this@ShoppingCartPresenter.showViewById(viewId, itemId)
            }

            override fun showPickerViewBySn(viewSn: String, itemId: String, associatedItemId: String) {
                this@ShoppingCartPresenter.showPickerViewBySn(viewSn, itemId, associatedItemId)
            }

            // Requests without an item id are ignored, because showViewBySn needs one for EDIT.
            override fun showViewBySn(viewSn: String, itemId: String?) {
                itemId?.let { this@ShoppingCartPresenter.showViewBySn(viewSn, itemId, ViewState.EDIT) }
            }

            // Opens the view in EDIT state inside a save/cancel sheet; its save listener updates
            // the cart.
            override fun showSaveViewBySnInActionSheet(viewSn: String, itemId: String?) {
                showViewBySnAsActionSheetWithCancelAndSave(viewSn, Parameters.newBuilder().itemId(itemId).setViewState(ViewState.EDIT).build(),
                        ShoppingCartPresenterShippingSaveListener(this@ShoppingCartPresenter))
            }
        }, viewType.viewTypeSymbolicName == "shopping_cart", viewType.viewTypeSymbolicName == "order_details", isVendor)
    }

    /**
     * Same routing as the shipping sheet, without the view flags; the save listener is the payment
     * one.
     */
    override fun showPaymentMethodsSheet(order: SynergyOrder, paymentSchema: SynergyPaymentSchema) {
        currentDialog = PaymentMethodActionSheet.show(getContext()!!, order, paymentSchema, object : MarketplaceActionSheet.NavigationCallbacks {
            override fun showPickerViewById(viewSn: String, viewId: String, itemId: String, associatedItemId: String) {
                this@ShoppingCartPresenter.showPickerViewById(viewSn, viewId, itemId, associatedItemId)
            }

            override fun showViewById(viewId: String, itemId: String?) {
                this@ShoppingCartPresenter.showViewById(viewId, itemId)
            }

            override fun showPickerViewBySn(viewSn: String, itemId: String, associatedItemId: String) {
                this@ShoppingCartPresenter.showPickerViewBySn(viewSn, itemId, associatedItemId)
            }

            override fun showViewBySn(viewSn: String, itemId: String?) {
                itemId?.let { this@ShoppingCartPresenter.showViewBySn(viewSn, itemId, ViewState.EDIT) }
            }

            override fun showSaveViewBySnInActionSheet(viewSn: String, itemId: String?) {
                showViewBySnAsActionSheetWithCancelAndSave(viewSn, Parameters.newBuilder().itemId(itemId).setViewState(ViewState.EDIT).build(),
                        ShoppingCartPresenterPaymentSaveListener(this@ShoppingCartPresenter))
            }
        })
    }

    /**
     * The sheet returns the new quantity as a string, which goes to the API with the measure id
     * and item id. orderItem.id!! throws for an item without an id.
     */
    override fun showQuantityEditor(orderItem: SynergyOrderItem, quantity: SynergyMeasure) {
        CartEditQuantitySheet.show(getContext()!!, quantity) { newQuantity: String ->
            alsmSdk.api.changeQuantity(newQuantity, quantity.id, orderItem.id!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnUnsubscribe(this::cancelProgress)
                    .subscribe(ShoppingCartPresenterQuantityDispatchUpdate(this), { Timber.e(it) })
        }
    }

    /**
     * Remove deletes the item and reloads. Move opens the cart_select_shipping_group picker with
     * the current group preselected and field index 0 instead of the default 1.
     */
    override fun showOptions(order: SynergyOrder, orderItem: SynergyOrderItem, shippingGroup: SynergyShipmentGroup) {
        MarketplaceOptionsSheet.show(getContext()!!, orderItem, viewType.viewTypeSymbolicName == "order_details", object : OptionsCallbacks {
            override fun onRemoveFromOrder() {
                addSubscription(alsmSdk.api.removeOrderItem(orderItem.id!!)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this@ShoppingCartPresenter::showProgress)
                        .doOnUnsubscribe(this@ShoppingCartPresenter::cancelProgress)
                        .subscribe(ShoppingCartPresenterRemoveFromOrderReload(this@ShoppingCartPresenter)) { Timber.e(it) })
            }

            override fun onMoveToShipmentGroup() {
                showPickerViewBySn("cart_select_shipping_group", orderItem.id!!, shippingGroup.id, 0)
            }
        })
    }

    /**
     * Fetches the survey customization view type and hands it to CustomizeSurveyAction with the
     * item; errors are only logged.
     */
    override fun customizeSurvey(orderItem: SynergyOrderItem) {
        addSubscription(alsmSdk.getViewTypeBySymbolicName(CUSTOMIZE_SURVEY_VIEW_SN)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .subscribe(CustomizeSurveyAction(orderItem, this), { Timber.e(it) }))
    }

    /**
     * Opens the person's survey session read-only; the id comes from surveySessionId, not the
     * survey id.
     */
    override fun showSurvey(orderItem: SynergyOrderItem) {
        addSubscription(alsmSdk.getViewTypeBySymbolicName(VIEW_SURVEY_VIEW_SN)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .subscribe({ viewType ->
                    showScreen(viewType, Parameters.newBuilder().itemId(orderItem.surveySessionId).setViewState(ViewState.VIEW).build(),
                            ShoppingCartPresenterSurveySubscriber(this), null)
                }) { Timber.e(it) })
    }

    /**
     * Opens order_status_groups for this order in EDIT state; saving dispatches a cart update.
     */
    override fun showManageOrder(order: SynergyOrder) {
        val parameters = Parameters.newBuilder().itemId(order.orderId).setViewState(ViewState.EDIT).build()
        showViewBySnAsActionSheetWithCancelAndSave("order_status_groups", parameters, object : SaveCancelViewTypeActionSheet.OnSaveListener {
            override fun onSave() {
                this@ShoppingCartPresenter.adapter?.dispatchUpdate()
            }
        })
    }

    /**
     * After the lookup, dismisses the open action sheet and any previous save/cancel sheet, then
     * shows the new one and keeps it in currentDialogFragment.
     */
    private fun showViewBySnAsActionSheetWithCancelAndSave(viewSn: String, parameters: Parameters,
                                                           onSaveListener: SaveCancelViewTypeActionSheet.OnSaveListener) {
        addSubscription(alsmSdk.getViewTypeBySymbolicName(viewSn)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .subscribe({ viewType: IViewType<out BaseExploreResponse<*>> ->
                    currentDialog?.dismiss()
                    currentDialog = null
                    currentDialogFragment?.dismiss()
                    currentDialogFragment = SaveCancelViewTypeActionSheet.newInstance(viewType, parameters, onSaveListener).also {
                        it.show(fragmentManager, "SaveCancelViewTypeActionSheet")
                    }
                }) { error ->
                    Timber.e(error)
                })
    }

    /**
     * The error handler applies NETWORK_ERROR_POLICY_TRY_AGAIN with argument 2 to network errors
     * and shows API error messages. Failures that reach the subscriber are only logged.
     */
    override fun lightCouponApply(couponCode: String, orderItemId: String) {
        addSubscription(alsmSdk.api.lightCouponApply(couponCode, orderItemId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getErrorHandler().builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicySingle<BaseResponse>())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .subscribe({
                    // A successful coupon reloads the cart so the totals change, then confirms
                    // with a one-button dialog.
                    adapter?.reload()
                    showDialog(SR.success_coupon_alert, SR.ok_btn_text)
                }) { error: Throwable ->
                    Timber.e("Error light_coupon_apply: ${error.message}")
                })
    }

    /**
     * View symbolic names for the survey screens and the permission set checked before LiqPay
     * checkout.
     */
    companion object {
        private const val CUSTOMIZE_SURVEY_VIEW_SN = "product_survey_details"
        private const val VIEW_SURVEY_VIEW_SN = "product_survey_person_detail"
        /**
         * Requested before the liqpay flow starts (proceedWithPayment). If they are denied, only a log entry
         * is written.
         */
        private val LIQPAY_PERMISSIONS = arrayOf(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
    }
}
