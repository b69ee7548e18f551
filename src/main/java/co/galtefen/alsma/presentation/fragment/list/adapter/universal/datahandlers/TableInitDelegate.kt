/*
 * Declares an empty class with no members or constructor parameters.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers

class TableInitDelegate
