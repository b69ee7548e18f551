package co.galtefen.alsma.usecase

import rx.Observable

/**
 * Usecase with [Observable] as return type.
 */
abstract class UseCaseObservableRx<T> : UseCase<Observable<T>>()
