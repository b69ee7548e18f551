/*
 * Declares an abstract list update callback bound to a header-footer wrapper.
 */
package co.galtefen.alsma.presentation.adapter

import androidx.recyclerview.widget.ListUpdateCallback

abstract class WrapperAdapterDiffUpdateCallback(
    private val adapter: HeaderFooterAdapterWrapper<*>
) : ListUpdateCallback
