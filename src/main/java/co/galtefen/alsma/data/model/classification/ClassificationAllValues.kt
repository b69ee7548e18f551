/*
 * A HashMap from string keys to ClassificationAllValueItem entries, adding nothing of its own.
 */
package co.galtefen.alsma.data.model.classification

class ClassificationAllValues : HashMap<String, ClassificationAllValueItem>()
