/*
 * Pushes a StructuredTableItem's parsed models into the form views held by a container's children,
 * and clears or refreshes those views. Each child's tag is read as a FieldsContainerTag whose
 * formView is the target, and children without one are skipped. The public bind(ViewGroup, ...)
 * picks handling by view type and hands the common lookup to the protected bind(data, formView),
 * which finds a model by the view's dataName. Each public method repeats itself on a
 * SynergyGridLayout's nestedSGL, so nested grids follow the same rules.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import android.view.ViewGroup

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.form.data.model.GroupFormDataModel
import co.galtefen.alsma.data.model.form.style.PreloadDataStyle
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.IFormBinder
import co.galtefen.alsma.presentation.fragment.universal.form.TableNestedViewFormView
import co.galtefen.alsma.presentation.fragment.universal.form.TimeFrameFormView
import co.galtefen.alsma.presentation.fragment.universal.form.group.GroupItemFormView
import co.galtefen.alsma.presentation.fragment.universal.form.group.OnlyResultFormView
import co.galtefen.alsma.presentation.view.containers.FieldsContainerLayout
import co.galtefen.alsma.presentation.view.containers.grid.SynergyGridLayout
import co.galtefen.alsma.utils.Clearable
import co.galtefen.alsma.utils.IDetachManager

open class TableItemBinder {

    /**
     * An empty container returns at once, so a SynergyGridLayout with no children never reaches
     * its nestedSGL here.
     */
    open fun bind(contentRootView: ViewGroup, data: StructuredTableItem?) {
        val count = contentRootView.childCount

        if (count == 0) {
            return
        }

        val childCount = contentRootView.childCount

        // With no item, each tagged form view goes through the protected bind, which finds no
        // model and sets null data; no type-specific handling runs.
        if (data == null) {
            for (i in 0 until childCount) {
                val child = contentRootView.getChildAt(i)
                val tag = child.tag as? FieldsContainerLayout.FieldsContainerTag
                val childFormView = tag?.formView
                childFormView?.let { bind(data, it) }
            }
            if (contentRootView is SynergyGridLayout
                    && contentRootView.nestedSGL != null) {
                bind(contentRootView.nestedSGL!!, data)
            }
            return
        }

        for (i in 0 until childCount) {
            val v = contentRootView.getChildAt(i)
            val tag = v.tag as? FieldsContainerLayout.FieldsContainerTag
            val childFormView = tag?.formView

            if (childFormView == null) {
                continue
            } else {
                // Resetting first means views that are bound only conditionally, such as a
                // TableNestedViewFormView without PreloadDataStyle, end up with null data rather
                // than an earlier item's.
                childFormView.formEntity.setData(null, false)
            }

            if (childFormView is GroupItemFormView) {
                // The group model is built from the item's models keyed by each child entity's
                // dataName, and children with no entry are left out: child names x and y with only
                // x in the map give a model holding just x.
                val model = GroupFormDataModel()

                childFormView.formEntity.childFormEntities
                        .forEach { entity ->
                            val modelFromData = data.getModelsMap().get(entity.model.dataName)

                            modelFromData?.let {
                                model.addModel(entity.model.dataName, modelFromData)
                            }
                        }

                // The group then still falls through to the common bind at the end of the loop,
                // which looks it up by its own dataName.
                childFormView.bind(model, null)
            } else if (childFormView is OnlyResultFormView) {
                childFormView.bind(null, null)
            } else if (childFormView is TableNestedViewFormView) {
                // Nested views skip the common bind at the end through continue; they get the
                // item's models only when styled with PreloadDataStyle, and onAttach runs in both
                // branches.
                data.id?.let {
                    childFormView.setChangedItemId(it)
                }

                if (childFormView.isExploreDataToText) {

                    if (childFormView.model.getStyles().any { it is PreloadDataStyle }) {
                        bind(data, childFormView)
                    }

                    childFormView.onAttach()
                    continue

                } else {
                    if (childFormView.model.getStyles().any { it is PreloadDataStyle }) {
                        bind(data, childFormView)
                    }

                    childFormView.onAttach()
                    continue
                }
            } else if (childFormView is TimeFrameFormView) {
                // Left and right sub-views are filled by their own dataNames, a side with no
                // matching model gets null, and a side that is not a FormView is not touched.
                val leftView = childFormView.leftView
                val rightView = childFormView.rightView

                val leftViewModel = data.getModelsMap().get(leftView?.dataName)
                val rightViewModel = data.getModelsMap().get(rightView?.dataName)

                (leftView as? FormView)?.formEntity?.setData(leftViewModel, true)
                (rightView as? FormView)?.formEntity?.setData(rightViewModel, true)
            }

            // Common step for every handled type except TableNestedViewFormView.
            bind(data, childFormView)
        }


        if (contentRootView is SynergyGridLayout
                && contentRootView.nestedSGL != null) {
            bind(contentRootView.nestedSGL!!, data)
        }
    }

    /**
     * An IFormBinder receives the model through its own bind, and other views get it directly on
     * their form entity; a null item or a name not in the map clears the entity with setData(null,
     * true).
     */
    protected open fun bind(data: StructuredTableItem?, childFormView: FormView) {
        val modelByName = data?.getModelsMap()?.get(childFormView.model.dataName)

        if (modelByName != null) {
            if (childFormView is IFormBinder) {
                childFormView.bind(modelByName, null)
            } else {
                childFormView.formEntity.setData(modelByName, true)
            }
        } else {
            childFormView.formEntity.setData(null, true)
        }
    }

    /**
     * Only form views that implement Clearable are cleared, and all others are left as they are.
     */
    fun clear(viewContainer: ViewGroup) {
        val tag = (0 until viewContainer.childCount).map {
            viewContainer.getChildAt(it)
        }
                .map { it.tag as? FieldsContainerLayout.FieldsContainerTag }

        tag.mapNotNull { container ->
            container?.formView
        }.forEach {
            (it as? Clearable)?.clear()

        }
        if(viewContainer is SynergyGridLayout
                && viewContainer.nestedSGL != null){
            clear(viewContainer.nestedSGL!!)
        }
    }

    /**
     * Returns true when at least one IDetachManager form view reports a change; views of other
     * types are not asked, and an empty container yields false.
     */
    fun update(viewContainer: ViewGroup): Boolean {
        var hasChange = false

        (0 until viewContainer.childCount).map {
            viewContainer.getChildAt(it)
        }
                .map {
                    it.tag as? FieldsContainerLayout.FieldsContainerTag
                }

                .mapNotNull { container: FieldsContainerLayout.FieldsContainerTag? ->
                    container?.formView
                }


                .forEach {
                    if (it is IDetachManager) {
                        // Update is called on every view, even after a change has been found.
                        if (it.update())
                            hasChange = true
                    }
                }
        return hasChange
    }
}
