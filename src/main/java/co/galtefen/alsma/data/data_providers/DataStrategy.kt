package co.galtefen.alsma.data.data_providers

/**
 * Стратегии получения данных
 */
enum class DataStrategy {
    /**
     * Получаем всегда с сети
     */
    NETWORK_ONLY,

    /**
     * Получаем всегда с кэша
     */
    CACHE_ONLY,

    /**
     * Пытаемся получить из кэша. В случае ошибки - с сети
     */
    CACHE_WITH_NETWORK_FALLBACK,

    /**
     * Пытаемся получить из кэша, и получаем с сети
     */
    CACHE_THEN_NETWORK,

    /**
     * Пытаемся получить с сети. В случае ошибки - из кэша
     */
    NETWORK_WITH_CACHE_FALLBACK
}
