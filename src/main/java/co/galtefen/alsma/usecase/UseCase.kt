/*
 * Declares execute, which subclasses implement to produce a possibly null T.
 */
package co.galtefen.alsma.usecase

abstract class UseCase<T> {

    abstract fun execute() : T?

}
