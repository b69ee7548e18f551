package co.galtefen.alsma.usecase

import rx.Single

/**
 * Usecase with [Single] as return type.
 */
abstract class UseCaseSingleRx<T> : UseCase<Single<T>>()
