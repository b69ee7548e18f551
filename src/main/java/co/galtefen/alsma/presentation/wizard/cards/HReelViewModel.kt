/*
 * Mutable holder for one reel item's value, type and selected flag.
 */
package co.galtefen.alsma.presentation.wizard.cards

class HReelViewModel {
    var isSelected: Boolean = false
    var value: String = ""
    var type: String = ""
}
