/*
 * Builds the radio control's children as views supplied by a view type from SynergySDK, rather
 * than as selectable buttons. The view type is looked up by an identifier read from the field
 * model's classifications. For each child entity, addChildEntities takes the caller's current last
 * layout, and addChildEntity fetches the view info, observes it on the main thread and appends the
 * provided view. Selection and enabling calls do nothing here, and createChildEntity yields no
 * view.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy

import android.view.View
import android.widget.LinearLayout

import co.galtefen.alsma.data.ModelsConverter
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.list.IListStyle
import co.galtefen.alsma.data.model.view.type.IViewTypeAsView
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.RadioControlContainer

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

import timber.log.Timber

class InnerViewStrategy(model: FormFieldModelProxy,
                        radioControlContainer: RadioControlContainer) :
        RadioControlStrategy(model, radioControlContainer) {

    /**
     * Resolved once at construction; a null hierarchy, no "view_id" entry or a null value throws,
     * so the strategy cannot be created.
     */
    val viewId: String = model.classificationsHierarchy!!.first { it.classificationSymbolicName == "view_id" }.valueAsString!!

    /**
     * Returns null because children are built asynchronously in addChildEntity.
     */
    override fun createChildEntity(parentView: View, formEntity: FormEntity): View? {
        return null
    }

    override fun addChildEntities(getLastLinearLayout: () -> LinearLayout, childEntities: List<FormEntity>) {
        // The layout supplier is invoked for each child before its request starts, so each child
        // targets the layout that was last when it was queued.
        childEntities.forEach { formEntity -> addChildEntity(getLastLinearLayout.invoke(), formEntity) }
    }

    private fun addChildEntity(lastLinearLayout: LinearLayout, childEntity: FormEntity) {
        SynergySDK.getInstance()
                .getViewInfoById(viewId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { viewTypeForEntity ->
                    if (viewTypeForEntity is IViewTypeAsView<*> && childEntity.model.additionalFields != null) {
                        // Runs once per added child, pushing the field's list styles into the
                        // container's shared parameters before the view is built.
                        radioControlContainer.parameters?.addAdditionalStyles(*model.styles.filter { it is IListStyle }.toTypedArray())
                        // The child's single additional-fields object is wrapped in a one-element
                        // list for conversion.
                        val additionalFields = ModelsConverter.additionalFieldsToStructuredTableExploreResponse(listOf(childEntity.model.additionalFields!!))
                        val childView = viewTypeForEntity.provideViewAsView(
                                lastLinearLayout.context,
                                childEntity.model as IFormFieldModel,
                                additionalFields as BaseExploreResponse<StructuredTableItem>,
                                radioControlContainer.parameters!!, radioControlContainer.screenComponent, radioControlContainer.explorableRouter, null)
                        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        // An empty listener still makes the view clickable, while a click does
                        // nothing.
                        childView?.setOnClickListener {
                        }
                        lastLinearLayout.addView(childView, params)
                    }
                }, Action1 { Timber.e(it) })

    }

    override fun disableAll() {

    }

    override fun deselectAll() {

    }

    override fun setSelected(id: Long) {

    }

}
