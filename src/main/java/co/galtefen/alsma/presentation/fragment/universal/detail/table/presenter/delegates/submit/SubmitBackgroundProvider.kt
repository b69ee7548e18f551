/*
 * Function object that reads the background of the presenter's fragment scroll view on every call,
 * so it returns the current drawable rather than one captured at construction.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import android.graphics.drawable.Drawable

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter

internal class SubmitBackgroundProvider(private val presenter: TableFormPresenter) :
    () -> Drawable {

    /**
     * Throws if the fragment layout is null, so call it only while the view exists.
     */
    override fun invoke(): Drawable = presenter.fragment.layout!!.scrollView.background
}
