/*
 * Offline provider whose data has zero counts and an empty item list.
 */
package co.galtefen.alsma.presentation.provider

import co.galtefen.alsma.data.model.DefaultOfflineExploreData

class EmptyExploreDataProvider<D> : OfflineExploreDataProvider<D>(DefaultOfflineExploreData(0, 0, emptyList(),  null, null))
