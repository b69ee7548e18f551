/*
 * Holds a list of color ints and the chosen index, where -1 means none is selected.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models

class BigComposerColorPickerViewModel(var colors: List<Int>) {
    var chosenItem: Int = -1
}
