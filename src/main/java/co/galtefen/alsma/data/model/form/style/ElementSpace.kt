/*
 * Holds one margin entry, its side and its size; both stay null until set.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.SynergyDimension

class ElementSpace {
    var position: Position? = null
    var synergyDimension: SynergyDimension? = null


    /**
     * Lets a parser create an empty entry and fill the fields one at a time.
     */
    constructor()

    constructor(aPosition: Position, aSynergyDimension: SynergyDimension) {
        position = aPosition
        synergyDimension = aSynergyDimension
    }
}
