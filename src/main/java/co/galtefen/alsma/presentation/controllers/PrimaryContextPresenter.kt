/*
 * Presenter that remembers a one-shot primary context item id and runs event models for a given
 * prerequisite inside the fragment's lifecycle scope while showing progress.
 */
package co.galtefen.alsma.presentation.controllers

import androidx.lifecycle.lifecycleScope

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters

import kotlinx.coroutines.launch

abstract class PrimaryContextPresenter( aViewType: IViewType<*>,
                                        aParameters: Parameters? )
	: BasePresenter( aViewType, aParameters ) {

	private var mPrimaryContextItemId: String? = null

	open fun setPrimaryContextItemId( aPrimaryContextItemId: String? ) {
		mPrimaryContextItemId = aPrimaryContextItemId
	}

	/**
	 * When aClearItemId is true, the stored id is returned once and then reset, so a second read
	 * yields null.
	 */
	private fun getPrimaryContextItemId( aClearItemId: Boolean ): String? {
		val res = mPrimaryContextItemId
		if ( aClearItemId ) {
			mPrimaryContextItemId = null
		}
		return res
	}

	/**
	 * A stored id wins and is consumed. Otherwise a user profile falls back to the account's
	 * numeric id as a string, and anything else to parameters.itemId, which requires parameters to
	 * be non-null.
	 */
	fun getItemId( isUserProfile: Boolean ): String? {
		return getPrimaryContextItemId( true ) ?: run {
			if ( isUserProfile ) {
				SynergySDK.getInstance().account.idLong.toString()
			} else {
				parameters!!.itemId
			}
		}
	}

	fun executeEventModel(aPrerequisiteType: EventModelType.Type, aEventModelRoots: List<EventModelClassification>, onCancel: (()-> Unit)? = null, onSuccess: (()-> Unit)? = null) {
		// handleReaction suspends, so cancelProgress runs once it has finished.
		fragment.lifecycleScope.launch {
			showProgress()
			EventModelClickReactionHandler().handleReaction(aPrerequisiteType, aEventModelRoots, null, null,
					this@PrimaryContextPresenter, null, onCancel, onSuccess)
			cancelProgress()
		}
	}
}
