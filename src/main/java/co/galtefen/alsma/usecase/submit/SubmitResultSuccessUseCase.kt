/*
 * After a successful submit, pushes the saved item's id to every nested child and then calls
 * submitNested with the response. The children are updated before submitNested runs.
 */
package co.galtefen.alsma.usecase.submit

import co.galtefen.alsma.data.response.SubmitResponse
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.usecase.UseCase

class SubmitResultSuccessUseCase constructor(
    private val submitResponse: SubmitResponse,
    private val nestedChildren: List<INestedChild>?,
    private val submitNested: (SubmitResponse) -> Unit
) : UseCase<SubmitResponse>() {

    override fun execute(): SubmitResponse {
        nestedChildren?.forEach {
            // Falls back to itemId when id is null. If both are null, the children receive null.
            val id = submitResponse.id ?: submitResponse.itemId
            it.itemIdChanged(id)
        }

        submitNested(submitResponse)

        return submitResponse
    }


}
