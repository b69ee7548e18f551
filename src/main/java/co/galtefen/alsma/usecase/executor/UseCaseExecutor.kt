/*
 * Contract for running a use case and reporting its success as a Boolean.
 */
package co.galtefen.alsma.usecase.executor

import co.galtefen.alsma.usecase.UseCase

interface UseCaseExecutor {
    suspend fun executeUseCase(useCase: UseCase<*>): Boolean
}
