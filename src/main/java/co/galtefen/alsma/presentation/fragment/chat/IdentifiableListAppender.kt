/*
 * Appends a stub to the list of identifiable items, which accepts it as an IItemIdentificable.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.model.IItemIdentificable

import java.util.ArrayList

object IdentifiableListAppender : (ArrayList<IItemIdentificable>, IItemIdentificable.Stub) -> Unit {
  override fun invoke(items: ArrayList<IItemIdentificable>, stub: IItemIdentificable.Stub) {
    items.add(stub)
  }

}
