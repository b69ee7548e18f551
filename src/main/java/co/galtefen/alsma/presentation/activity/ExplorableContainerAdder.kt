/*
 * Appends a container to the given list in place; the trailing Unit discards the Boolean that add
 * returns.
 */
package co.galtefen.alsma.presentation.activity

import co.galtefen.alsma.presentation.router.IExplorableContainer

import java.util.ArrayList

val explorableContainerAdder = { list: ArrayList<IExplorableContainer>, next: IExplorableContainer ->
  list.add(next)
  Unit
}
