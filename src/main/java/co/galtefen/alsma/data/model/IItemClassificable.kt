/*
 * Adds a nullable, mutable classification value to an identifiable item.
 */
package co.galtefen.alsma.data.model

interface IItemClassificable: IItemIdentificable {
    var classificationValue: String?
}
