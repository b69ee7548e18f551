/*
 * Sets out how a form group's children are placed: plain views, form views and text separators are
 * added to a given container. Their layout params come from a caller-supplied factory that takes a
 * width and a height.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.group.layout

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.SeparatorStyle
import co.galtefen.alsma.presentation.fragment.universal.form.FormView

interface GroupChildrenLayoutDelegate {
    fun addChildViewToChildrenContainer(view: View, layoutParams: ViewGroup.MarginLayoutParams, container: ViewGroup)
    fun addChildViewToChildrenContainer(view: View, generateLayoutParamsFunc: (Int, Int) -> ViewGroup.MarginLayoutParams, container: ViewGroup)
    /**
     * mapViewWithEntity receives the view that gets added for the form view, so the caller can
     * link it to its entity.
     */
    fun addFormViewToChildrenContainer(
        formView: FormView,
        childContainerRoot: ViewGroup,
        generateLayoutParamsFunc: (Int, Int) -> ViewGroup.MarginLayoutParams,
        mapViewWithEntity: (View) -> (Unit))
    fun addSeparator(separatorStyle: SeparatorStyle<String>, aStyles: List<IStyle>, childContainerRoot: ViewGroup, generateLayoutParamsFunc: (Int, Int) -> ViewGroup.MarginLayoutParams)
}
