package co.galtefen.alsma.presentation.activity

import androidx.fragment.app.Fragment

import co.galtefen.alsma.presentation.router.IExplorableContainer

/**
 * Casts a fragment to IExplorableContainer, throwing ClassCastException when it does not implement
 * it.
 */
val explorableContainerCast = { f: Fragment -> f as IExplorableContainer }
