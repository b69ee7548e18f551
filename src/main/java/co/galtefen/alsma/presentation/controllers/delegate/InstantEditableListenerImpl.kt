/*
 * Collects form views whose instant-editable data changed and submits them together as one batch
 * about two seconds after the first pending change. Views without a parent item id go into
 * formDataList, while views with one are grouped by that id in itemsData. setDataToSubmit adds a
 * view when its change flag is set and removes it otherwise. The timer's onFinish calls applyData,
 * which builds the field maps, passes them to the constructor's function, notifies each view and
 * clears both collections.
 */
package co.galtefen.alsma.presentation.controllers.delegate

import android.os.CountDownTimer
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.FormView.HasMultipleSubmitData
import co.galtefen.alsma.presentation.fragment.universal.form.FormView.HasSubmitData
import timber.log.Timber

class InstantEditableListenerImpl(
    private val submitByFieldsFun: (List<Map<String, IFormDataModel>>) -> Unit
) : FormView.IInstantEditableListener {

    private val itemsData = HashMap<String, ArrayList<FormView>>()
    private val formDataList = ArrayList<FormView>()
    /**
     * This guard keeps timer.start() from restarting the countdown, so changes made inside the
     * window join the pending batch instead of pushing it back.
     */
    private var isTimerStarted = false
    /**
     * The timer ticks every second, but only onFinish does any work.
     */
    val timer = object : CountDownTimer(2000, 1000) {
        override fun onTick(millisUntilFinished: Long) { }

        override fun onFinish() {
            // The flag is reset before applyData so that any change arriving afterwards starts a
            // new timer.
            isTimerStarted = false
            applyData()
        }
    }

    private fun addData(aFormView: FormView?) {
        if (aFormView == null) return
        if (aFormView.getParentItemId() == null) {
            if (formDataList.indexOf(aFormView) == -1) {
                formDataList.add(aFormView)
                tryStartTimerForSubmit()
            }
        } else {
            // A view that has a parent item id is taken out of the parentless list, so it is
            // submitted only under its item.
            formDataList.remove(aFormView)
            addToSubmitItemsData(aFormView.getParentItemId(), aFormView)
        }
    }

    override fun setDataToSubmit(aFormView: FormView?) {
        if (aFormView  == null) {
            return
        }
        Timber.i("InstantEditableDelegate: setDataToSubmit aFormView.parentItemId = ${aFormView.parentItemId} DataChanges = ${aFormView.isInstantEditableDataChanges}")
        if (aFormView.isInstantEditableDataChanges()) {
            addData(aFormView)
        } else if (aFormView.getParentItemId() == null) {
            // For a reverted view, only the view is dropped and the timer keeps running. If both
            // collections end up empty, applyData returns early.
            if (formDataList.indexOf(aFormView) != -1)
                formDataList.remove(aFormView)
        } else {
            removeFromSubmitItems(aFormView.getParentItemId(), aFormView)
        }
    }

    private fun addToSubmitItemsData(itemId: String, aFormView: FormView) {
        Timber.i("InstantEditableDelegate: addToSubmitItemsData itemId = $itemId")
        if (!itemsData.containsKey(itemId)) {
            itemsData[itemId] = ArrayList()
            itemsData[itemId]!!.add(aFormView)
            tryStartTimerForSubmit()
        } else {
            val o = itemsData[itemId]!!
            if (o.indexOf(aFormView) == -1) {
                // The timer is started only when the view is not already in this item's group.
                tryStartTimerForSubmit()
                itemsData[itemId]!!.add(aFormView)
            }
        }
    }

    private fun tryStartTimerForSubmit() {
        if (!isTimerStarted) {
            timer.start()
            isTimerStarted = true
        }
    }

    private fun removeFromSubmitItems(itemId: String, aFormView: FormView) {
        if (itemsData.containsKey(itemId)) {
            Timber.i("InstantEditableDelegate: removeFromSubmitItems itemId = $itemId")
            val o = itemsData[itemId]!!
            if (o.indexOf(aFormView) != -1) {
                itemsData[itemId]!!.remove(aFormView)
                // Empty groups are removed so that applyData's size check and the per-item maps
                // see only items that still have views.
                if (itemsData[itemId]!!.size == 0) {
                    itemsData.remove(itemId)
                }
            }
        }
    }

    private fun getExploreListFields(listFields: ArrayList<Map<String, IFormDataModel>>) {
        // Pending parentless views are packed into one map, and each pending item in itemsData
        // gets its own map.
        if (formDataList.size != 0) {
            val map = HashMap<String, IFormDataModel>()
            for (fv in formDataList) {
                if (fv is HasSubmitData)
                    // Keys are each model's dataName, so a later view with the same dataName
                    // overwrites an earlier one. Multi-value views merge all of their entries.
                    map[fv.formEntity.model.dataName] = (fv as HasSubmitData).submitData
                else if (fv is HasMultipleSubmitData)
                    map.putAll((fv as HasMultipleSubmitData).submitData)
            }
            listFields.add(map)
        }
        if (itemsData.size != 0) {
            for ((key, value) in itemsData) {
                val map = HashMap<String, IFormDataModel>()
                val model = StringFormDataModel()
                model.value = key
                // The item id is put first, so a field whose key is "id" would replace it. For
                // example, formDataList [X] and itemsData {"7": [Y]} produce [{X.dataName}, {id:
                // "7", Y.dataName}].
                map["id"] = model

                for (fv in value) {
                    if (fv is HasSubmitData)
                        map[fv.formEntity.model.dataName] = (fv as HasSubmitData).submitData
                    else if (fv is HasMultipleSubmitData)
                        map.putAll((fv as HasMultipleSubmitData).submitData)
                }
                listFields.add(map)
            }
        }
    }

    private fun applyData() {
        Timber.i("InstantEditableDelegate: applyData itemsData.size = ${itemsData.size}")
        if (itemsData.size == 0 && formDataList.size == 0)
            return

        val list = ArrayList<Map<String, IFormDataModel>>()

        getExploreListFields(list)

        // The submit function returns nothing, so the views below are notified as soon as the
        // batch is handed off, not after the submit finishes.
        submitByFieldsFun(list)

        for ((_, value) in itemsData) {
            for (fv in value)
                fv.onInstantEditableSubmit()
        }

        for (fv in formDataList) {
            fv.onInstantEditableSubmit()
        }

        // Both collections are emptied so the next change starts a new batch.
        itemsData.clear()
        formDataList.clear()
    }
}
