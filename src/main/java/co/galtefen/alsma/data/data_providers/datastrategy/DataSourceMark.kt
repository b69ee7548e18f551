package co.galtefen.alsma.data.data_providers.datastrategy

/**
 * Has no members; it only bounds which types CacheStrategy accepts as local sources.
 */
interface DataSourceMark//It is mark interface for local data sources
