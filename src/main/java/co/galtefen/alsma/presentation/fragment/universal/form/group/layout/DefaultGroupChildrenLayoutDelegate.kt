/*
 * Adds a form group's child views and separators to a container view group. Callers pass a factory
 * for margin layout params, and every placement goes through the first
 * addChildViewToChildrenContainer, which merges the view's existing margins into the new params
 * before calling addView. Form views are matched by kind to decide which view is added and how
 * wide it is. Each added form view is first handed to the caller's mapping callback. Separators
 * are created here as text views, placed, and then styled.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.group.layout

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import co.galtefen.R
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.SeparatorStyle
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.WizardStyleTextFormView
import co.galtefen.alsma.presentation.view.text.SeparatorTextView
import co.galtefen.alsma.utils.Extensions

class DefaultGroupChildrenLayoutDelegate : GroupChildrenLayoutDelegate {

    override fun addChildViewToChildrenContainer(view: View, layoutParams: ViewGroup.MarginLayoutParams, container: ViewGroup) {
        // If the view already has margin layout params, its four margins are copied over the ones
        // in the passed params, which are changed in place. A view with no params, or with params
        // that carry no margins, leaves the passed margins as they were.
        view.layoutParams.let { (it as? ViewGroup.MarginLayoutParams)?.apply {
            layoutParams.marginStart = marginStart
            layoutParams.marginEnd = marginEnd
            layoutParams.topMargin = topMargin
            layoutParams.bottomMargin = bottomMargin
        } }
        container.addView(view, layoutParams)
    }

    override fun addChildViewToChildrenContainer(view: View, generateLayoutParamsFunc: (Int, Int) -> ViewGroup.MarginLayoutParams, container: ViewGroup) {
        addChildViewToChildrenContainer(view, generateLayoutParamsFunc(WRAP_CONTENT, WRAP_CONTENT), container)
    }

    override fun addFormViewToChildrenContainer(formView: FormView,
                                                childContainerRoot: ViewGroup,
                                                generateLayoutParamsFunc: (Int, Int) -> ViewGroup.MarginLayoutParams,
                                                mapViewWithEntity: (View) -> (Unit)
    ) {
        val params = generateLayoutParamsFunc(WRAP_CONTENT, WRAP_CONTENT)
        formView.formEntity
        // Only the first matching branch runs, so a WizardStyleTextFormView gets full-width params
        // even if it also fits another kind. A form view that matches no branch, or whose getView
        // returns null, adds nothing and is never mapped.
        when (formView) {
            is WizardStyleTextFormView -> {
                val view = formView.getView(childContainerRoot)
                val paramsFrame = generateLayoutParamsFunc(MATCH_PARENT, WRAP_CONTENT)
                view?.apply {
                    mapViewWithEntity(this)
                    addChildViewToChildrenContainer(this, paramsFrame, childContainerRoot)
                }
            }
            is FormView.IDateFormView -> {
                // For a date form view only its title view is mapped and added.
                mapViewWithEntity(formView.titleView)
                addChildViewToChildrenContainer(formView.titleView, params, childContainerRoot)
            }
            is FormView.SingleView -> formView.getView(childContainerRoot)?.apply {
                mapViewWithEntity(this)
                addChildViewToChildrenContainer(this, params, childContainerRoot)
            }
        }
    }

    override fun addSeparator(
        separatorStyle: SeparatorStyle<String>,
        aStyles: List<IStyle>,
        childContainerRoot: ViewGroup,
        generateLayoutParamsFunc: (Int, Int) -> ViewGroup.MarginLayoutParams
    ) {
        childContainerRoot.context.let { context ->
            SeparatorTextView(context).apply {
                text = separatorStyle.getStyleValue()
                val separatorView = this
                generateLayoutParamsFunc(WRAP_CONTENT, WRAP_CONTENT).apply {
                    with(Extensions) { setStartMarginFromResource(context, R.dimen.group_separator_style_margin) }
                    with(Extensions) { setEndMarginFromResource(context, R.dimen.group_separator_style_margin) }
                    addChildViewToChildrenContainer(separatorView, this, childContainerRoot)
                }
                // Drawable-forming styles are not applied to the separator text
                aStyles.forEach {
                    // Styles run after the separator is already in the container. Only
                    // StyleApplyHelper instances that report support for this view are applied.
                    if (it is StyleApplyHelper<*> && it !is DrawableFormingStyle && it.isSupported(this)) it.applyStyle(this)
                }
            }
        }
    }
}
