/*
 * A ContentMarginStyle whose applyStyle sends all four margins to the target's value margins
 * through applyValueMargins. A null target is ignored.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable

class ValueMarginStyle: ContentMarginStyle() {

    override fun applyStyle(
        t: MarginStyleable?,
        left: ElementSpace?,
        top: ElementSpace?,
        right: ElementSpace?,
        bottom: ElementSpace?
    ) {
        t?.applyValueMargins(
            left,
            top,
            right,
            bottom
        )
    }
}
