/*
 * Turns a margin description into four optional sides and hands them to a MarginStyleable target.
 * The margins getter either returns a list given to the secondary constructor or parses value anew
 * on each read. applyStyle sorts the entries by position and forwards them through the protected
 * five-argument overload, which subclasses can override. Left and right are passed as written,
 * with no right-to-left swap.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyDimensionsParser
import timber.log.Timber
import java.util.Locale

open class MarginStyle() : IStyle, StyleApplyHelper<MarginStyleable> {
    protected lateinit var value: String
    private var marginsArr: ArrayList<ElementSpace>? = null

    constructor(aMarginsArr: ArrayList<ElementSpace>) : this() {
        marginsArr = aMarginsArr
    }

    /**
     * значение имеет вид: top:20%,left:2px,right:30px,bottom:40px
     */
    val margins: ArrayList<ElementSpace>
        get() {
            // A supplied list takes precedence and is returned as it is. Otherwise value must
            // already be set, since reading an unset lateinit throws.
            marginsArr?.let {
                return it
            }

            val result = ArrayList<ElementSpace>()

            val vals = value.split(",")
            vals.forEach { s ->
                val margin = ElementSpace()
                val vs = s.split(":")
                vs.forEach {
                    when {
                        // Tokens are classified by content, not by place: "top:20%" and "20%:top"
                        // both give position TOP with a 20% dimension. If an entry holds several
                        // dimensions, the last one is kept.
                        isPosition(it) -> margin.position = Position.valueOf(it.uppercase())
                        else -> margin.synergyDimension = SynergyDimensionsParser.parseDimension(it)
                    }
                }
                result.add(margin)
            }
            return result
        }



    override fun applyStyle(t: MarginStyleable?) {
        var top: ElementSpace? = null
        var bottom: ElementSpace? = null
        var left: ElementSpace? = null
        var right: ElementSpace? = null

        // A side listed twice keeps its last entry, and any side that is not listed stays null.
        margins.forEach {
            when(it.position) {
                Position.TOP-> top = it
                Position.BOTTOM -> bottom = it
                Position.LEFT -> left =it
                Position.RIGHT -> right = it
                else -> Timber.i("no margins")
            }
        }

        applyStyle(t, leftSpace = left, topSpace = top, rightSpace = right, bottomSpace = bottom)
    }

    protected open fun applyStyle(
        t: MarginStyleable?,
        leftSpace: ElementSpace?,
        topSpace: ElementSpace?,
        rightSpace: ElementSpace?,
        bottomSpace: ElementSpace?
    ) {
        t?.applyMargins(leftSpace, topSpace, rightSpace, bottomSpace)
    }

    private fun isPosition(value: String): Boolean = when (value.lowercase(Locale.ROOT)) {
            "top", "bottom", "left", "right" -> true
            else -> false
        }


    override fun isSupported(obj: Any?): Boolean = obj is MarginStyleable

}
