/*
 * Builds a Fragment from any view type by passing freshly built parameters with nothing set and
 * null for both remaining arguments; one stateless instance is shared by all callers.
 */
package co.galtefen.alsma.presentation.fragment.chat

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters

internal object ShowScreenViewProvider : (IViewType<*>) -> Fragment {
    override fun invoke(ivt: IViewType<*>): Fragment {
        val parameters = Parameters.newBuilder().build()
        return ivt.provideView(parameters, null, null)
    }
}
