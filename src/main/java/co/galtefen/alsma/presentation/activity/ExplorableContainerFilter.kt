package co.galtefen.alsma.presentation.activity

import androidx.fragment.app.Fragment

import co.galtefen.alsma.presentation.router.IExplorableContainer

/**
 * Predicate that is true only for a non-null fragment implementing IExplorableContainer; null
 * yields false.
 */
val explorableContainerFilter = { f: Fragment? -> f is IExplorableContainer }
