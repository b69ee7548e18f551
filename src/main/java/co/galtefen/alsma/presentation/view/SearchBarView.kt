/*
 * Inflates the search bar layout through view binding into this horizontal row and exposes a few
 * switches on it. Dark mode is set through a binding variable, and the add button is shown or
 * hidden together with its area. searchEvents wraps a text watcher on the search field in an
 * Observable, so each subscriber adds its own watcher and removes it on unsubscribe.
 */
package co.galtefen.alsma.presentation.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import co.galtefen.databinding.SearchBarLayoutBinding
import rx.Emitter
import rx.Observable

/**
 * Search line (search_bar_layout): the search field with its search, add and map buttons. The
 * typed text is given out as a stream of queries.
 */
class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: SearchBarLayoutBinding =
        SearchBarLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setDarkModeEnable() {
        binding.darkModeEnable = true
        // Applies the variable at once rather than on the next frame.
        binding.executePendingBindings()
    }

    fun setShowAddButton(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.addBtn.visibility = visibility
        // The button and its area share one visibility, so hiding one never leaves the other
        // behind.
        binding.addBtnArea.visibility = visibility
    }

    /**
     * Emits the field's text after each change, until the subscription ends.
     */
    fun searchEvents(): Observable<String> = Observable.create({ emitter ->
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Null text becomes an empty string, so subscribers never get null.
                emitter.onNext(s?.toString() ?: "")
            }
        }
        // Each subscription adds its own watcher; emissions begin with the next change, not with
        // the current text, and LATEST keeps only the newest query when the subscriber falls
        // behind.
        binding.search.addTextChangedListener(watcher)
        // Without this, the watcher would stay on the field and keep emitting after unsubscribe.
        emitter.setCancellation { binding.search.removeTextChangedListener(watcher) }
    }, Emitter.BackpressureMode.LATEST)
}
