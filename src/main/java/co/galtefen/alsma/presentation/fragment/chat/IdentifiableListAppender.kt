package co.galtefen.alsma.presentation.fragment.chat

import co.galtefen.alsma.data.model.IItemIdentificable

import java.util.ArrayList

object IdentifiableListAppender : (ArrayList<IItemIdentificable>, IItemIdentificable.Stub) -> Unit {
  /**
   * Appends without checking duplicates, so the same stub can appear more than once.
   */
  override fun invoke(p1: ArrayList<IItemIdentificable>, p2: IItemIdentificable.Stub) {
    p1.add(p2)
  }

}
