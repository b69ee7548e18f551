/*
 * Passes a list of items to a DataSourceMark-typed local data source for handling.
 */
package co.galtefen.alsma.data.data_providers.datastrategy

interface CacheStrategy<T, LocalDataSource: DataSourceMark> {

    suspend fun handle(data: List<T>, localData: LocalDataSource)
}
