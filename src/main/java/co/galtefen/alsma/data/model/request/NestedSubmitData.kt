/*
 * Bundles a submit request with its nested children, an error handler and a progress indicator, so
 * these travel together and gain data-class equality and copying.
 */
package co.galtefen.alsma.data.model.request

import co.galtefen.alsma.data.request.models.SubmitRequest
import co.galtefen.alsma.presentation.IProgressIndicator
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.router.INestedChild

data class NestedSubmitData(
        val submitRequest: SubmitRequest,
        val nestedChildren: List<INestedChild>,
        val errorHandler: ErrorHandler,
        val progressIndicator: IProgressIndicator)
