/*
 * Size style whose applyStyle also receives a nullable parent view alongside the target.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import android.view.View

import co.galtefen.alsma.data.model.form.style.IStyle

interface IViewSizeStyle : IStyle {

    fun applyStyle(t: IViewSizeStyleable?, aParentView: View?)

}
