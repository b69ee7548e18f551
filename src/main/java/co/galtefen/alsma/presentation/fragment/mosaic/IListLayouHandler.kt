/*
 * Contract for objects that build a ListConfiguration for a given orientation and report a column
 * count; orientation values are the integer constants in the companion.
 */
package co.galtefen.alsma.presentation.fragment.mosaic

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.presentation.fragment.list.ListConfiguration

interface IListLayouHandler {
    fun provideListConfiguration(context: Context, @Orientation orientation: Int, isNested: Boolean, onScrollListener: RecyclerView.OnScrollListener? = null): ListConfiguration
    fun columnsCount(): Int
    fun map(@Orientation orientation: Int): Int
    /**
     * Source-retained marker: it documents which ints are meant but is not checked, so any Int
     * still compiles.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Orientation
    companion object {
        const val VERTICAL = 1
        const val HORIZONTAL = 2
        const val HORIZONTAL_AS_FORM = 3
    }
}
