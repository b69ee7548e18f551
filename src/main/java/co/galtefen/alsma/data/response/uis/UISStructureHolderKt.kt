/*
 * Declares an empty class with no members or behaviour.
 */
package co.galtefen.alsma.data.response.uis

class UISStructureHolderKt
