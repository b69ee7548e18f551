/*
 * The four states an adapter can be in: data, error, loading, empty.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal

enum class AdapterState {
    SHOWING_DATA, ERROR, LOADING, EMPTY
}
