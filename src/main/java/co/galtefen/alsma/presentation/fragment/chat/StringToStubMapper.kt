/*
 * Wraps a string id in a new IItemIdentificable.Stub on each call.
 */
package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.model.IItemIdentificable

object StringToStubMapper : (String) -> IItemIdentificable.Stub {
  override fun invoke(id: String): IItemIdentificable.Stub
      = IItemIdentificable.Stub(id)
}
