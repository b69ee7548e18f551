/*
 * Runs a list screen's edit mode, in which items can be picked and then removed on the server.
 * Entering edit mode registers a MultiplePickChangeDelegate with the presenter and makes each
 * pickable adapter item forward clicks to it; leaving edit mode undoes this. onRemoveSelected asks
 * for confirmation, then applyRemove submits the picked ids and, on success, leaves edit mode and
 * reloads the list.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.IPickable
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.request.models.SubmitActivityRequest
import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.data.response.base.IExploreResponse
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener
import co.galtefen.alsma.presentation.controllers.ContentPresenter
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.DeviceUtils

import com.google.gson.JsonArray

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

import timber.log.Timber

/**
 * The dataName of deleteActivityButtonField is sent as the activity name of the removal request.
 */
class EditListDelegate(private val deleteActivityButtonField: FormFieldModel)
	: BaseDelegate(), IListDataDependableDelegate, IPickDependableDelegate {

	private var pickChangeDelegate: MultiplePickChangeDelegate? = null
	/**
	 * Set only after a successful removal and cleared on entering edit mode; while it is true,
	 * leaving edit mode skips resetting the items, because the list is reloaded instead.
	 */
	private var didRemove = false
	private var isInEditMode = false

	/**
	 * Looks up the pick delegate when the click happens, and does nothing if none is registered.
	 */
	private val listener: IPickableClickListener = IPickableClickListener { pickable -> getSingleDelegate(IPickChangeDelegate::class.java).ifPresent { d -> d.onPickableViewClick(pickable) } }

	fun onEditModeChange(isInEditMode: Boolean) {
		this.isInEditMode = isInEditMode
		if (isInEditMode) {
			didRemove = false
			// A new pick delegate is made for each edit session, so no picks carry over from
			// an earlier one.
			pickChangeDelegate = MultiplePickChangeDelegate(null)
			presenter?.addDelegate(pickChangeDelegate!!)
			if (presenter is ListPresenter) {
				val listPresenter = presenter as ListPresenter

				if (listPresenter.adapter is ListEndlessAdapter<*>) {
					val endlessAdapter = listPresenter.adapter as ListEndlessAdapter<*>

					endlessAdapter.allItems.filterIsInstance<IPickable>()
							.forEach {
								it.setIsPickable(true)
								it.setPickListener(listener)
							}
				} else {
					val dataItems = listPresenter.adapterDataItems
					if (dataItems.isNotEmpty()) {
						dataItems.filterIsInstance<IPickable>()
								.forEach {
									it.setIsPickable(true)
									it.setPickListener(listener)
								}
					}
				}
				// Rebinds every row, from position 0 up to itemCount, so the visible items show
				// the new pick state.
				listPresenter.adapter.notifyItemRangeChanged(0, listPresenter.adapter.itemCount)
			}
		} else {
			pickChangeDelegate?.let { presenter?.removeDelegate(it) }

			// This branch is skipped after a successful removal, because applyRemove has already
			// turned off the search view's edit-list mode and then reloads the list.
			if (!didRemove) {
				val presenterRef = presenter
				if (presenterRef is ContentPresenter) {
					presenterRef.getSearchViewConfiguration().setIsInEditListMode(false)
				}

				if (presenter is ListPresenter) {
					val listPresenter = presenter as ListPresenter

					if (listPresenter.adapter is ListEndlessAdapter<*>) {
						val endlessAdapter = listPresenter.adapter as ListEndlessAdapter<*>

						endlessAdapter.allItems.filterIsInstance<IPickable>()
								.forEach {
									it.setIsPickable(false)
									it.isPicked = false
									it.setPickListener(null)
								}
					} else {
						val dataItems = listPresenter.adapterDataItems
						if (dataItems.isNotEmpty()) {
							dataItems.filterIsInstance<IPickable>()
									.forEach {
										it.setIsPickable(false)
										it.isPicked = false
										it.setPickListener(null)
									}
						}
					}
					listPresenter.adapter.notifyItemRangeChanged(0, listPresenter.adapter.itemCount)
				}
			}
		}
	}

	fun onRemoveSelected() {

		// Nothing to confirm when the pick list is known to be empty
		if (pickChangeDelegate != null && pickChangeDelegate!!.getPicked() != null && pickChangeDelegate!!.getPicked()!!.isEmpty()) {
			return
		}

		// If there is no pick delegate yet, the dialog is still shown, but OK then does nothing,
		// because applyRemove finds no picked list.
		presenter!!.apply {
			val message = App.getString(getContext(), SR.are_you_sure_text)
			val okTxt = App.getString(getContext(), SR.ok_btn_text)
			val cancelTxt = App.getString(getContext(), SR.cancel_text)

			DeviceUtils.createAlertDialogBuilder(getContext())
					.setMessage(message)
					.setPositiveButton(okTxt) { dialog, _ ->
						applyRemove()
						dialog.dismiss()
					}
					.setNegativeButton(cancelTxt) { dialog, _ -> dialog.dismiss() }.show()
		}
	}

	private fun applyRemove() {
		// Sends the ids of all picked items as a JSON array under items_ids; for example, ids 4
		// and 9 become [4,9].
		pickChangeDelegate?.getPicked()?.let { picked ->
			val viewType = presenter?.viewType
			val array = JsonArray()
			picked.forEach { array.add(it.id) }

			val request = SubmitActivityRequest.newBuilder()
					.activity(deleteActivityButtonField.dataName)
					.viewId(viewType?.viewId)
					.selectorId(viewType?.selectorId)
					.selectorSn(viewType?.selectorName)
					.itemId(presenter?.parameters?.itemId)
					.addField("items_ids", array)
					.build()


			// The result is observed on the main thread so that the success handler can update the
			// views, and progress is shown only while subscribed.
			val single = SynergySDK.getInstance().submitActivity(request)
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe { presenter?.showProgress() }
					.doOnUnsubscribe { presenter?.cancelProgress() }

			// didRemove is set before onEditModeChange(false), so that call only removes the pick
			// delegate before forceReload runs. Errors are only logged, and edit mode stays on.
			val subscription = single.subscribe(Action1<SubmitResponse> {
				didRemove = true
				presenter.apply {
					if (this is ContentPresenter) {
						this.searchViewConfiguration.setIsInEditListMode(false)
					}
				}
				onEditModeChange(false)
				presenter.apply {
					if (this is ListPresenter) {
						this.forceReload(false)
					}
				}
			}, Action1<Throwable> { Timber.e(it) }
			)

			addSubscription(subscription)

		}
	}

	/**
	 * Sets each newly loaded pickable item to the current mode, so pages that load during edit
	 * mode can also be picked.
	 */
	override fun onSuccessDataLoad(exploreResponse: IExploreResponse<*>?, loadType: Int) {
		exploreResponse
				?.items
				?.filterIsInstance<IPickable>()
				?.forEach {
					it.setIsPickable(isInEditMode)
					if (isInEditMode) {
						it.setPickListener(listener)
					} else {
						it.setPickListener(null)
					}
				}
	}

	override fun onErrorDataLoad(throwable: Throwable?, loadType: Int) {

	}

	override fun onPickedAmountChanged(picked: Int) {
		presenter.apply {
			if (this is ContentPresenter) {
				// The remove-selected button is shown only while at least one item is picked.
				this.searchViewConfiguration?.setIsRemoveSelectedVisible(picked > 0)
			}
		}
	}
}
