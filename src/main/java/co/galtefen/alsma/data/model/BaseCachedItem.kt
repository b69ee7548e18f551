/*
 * Observable base holding a cached flag that starts false and changes only through setIsCached.
 */
package co.galtefen.alsma.data.model

import androidx.databinding.BaseObservable

open class BaseCachedItem: BaseObservable(), ICachedItem {

    private var _isCached = false

    override fun getIsCached(): Boolean {
        return _isCached
    }

    override fun setIsCached(aCached: Boolean) {
        _isCached = aCached
    }

}
