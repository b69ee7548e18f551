/*
 * Parses a padding description into four optional sides and applies them to a PaddingStyleable
 * target, mirroring left and right in right-to-left layouts. The paddings getter returns a list
 * given to the secondary constructor, or else splits value into comma entries of colon tokens on
 * each read. applyStyle keeps the last entry for each side, leaves unlisted sides null and logs
 * any other position.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.MarginStyleable
import co.galtefen.alsma.data.model.form.style.inversion.PaddingStyleable
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyDimensionsParser
import co.galtefen.alsma.utils.LocaleUtils
import timber.log.Timber
import java.util.Locale

open class PaddingStyle () : IStyle, StyleApplyHelper<PaddingStyleable> {
    private lateinit var value: String
    private var paddingsArr: ArrayList<ElementSpace>? = null

    constructor(aPaddingsArr: ArrayList<ElementSpace>): this() {
        paddingsArr = aPaddingsArr
    }

    /**
     * значение имеет вид: top:20px,left:2px,right:30px,bottom:40px
     */
    val paddings: ArrayList<ElementSpace>
        get() {
            // A supplied list is returned as it is. Without one, value must be set first, because
            // it is a private lateinit that subclasses cannot assign.
            paddingsArr?.let {
                return it
            }

            val result = ArrayList<ElementSpace>()

            val vals = value.split(",")
            vals.forEach { s ->
                val padding = ElementSpace()
                val vs = s.split(":")
                vs.forEach {
                    when {
                        // Position words match in any letter case, since both the check and
                        // valueOf use the Locale.ROOT form, so "TOP" and "top" both give TOP.
                        isPosition(it) -> padding.position = Position.valueOf(it.uppercase(Locale.ROOT))
                        else -> padding.synergyDimension = SynergyDimensionsParser.parseDimension(it)
                    }
                }
                result.add(padding)
            }
            return result
        }



    override fun applyStyle(t: PaddingStyleable?) {
        var top: ElementSpace? = null
        var bottom: ElementSpace? = null
        var left: ElementSpace? = null
        var right: ElementSpace? = null

        paddings.forEach {
            when(it.position) {
                Position.TOP-> top = it
                Position.BOTTOM -> bottom = it
                Position.LEFT -> left =it
                Position.RIGHT -> right = it
                else -> Timber.i("no margins")
            }
        }
        // в RTL левый и правый отступы меняются местами
        if (LocaleUtils.isRtl()) {
            // Positions are rewritten on the entries themselves, so each entry's position matches
            // the slot it lands in. With "left:2px,right:30px", leftSpace gets the 30px entry
            // marked LEFT and rightSpace gets the 2px entry marked RIGHT.
            right?.position = Position.LEFT
            left?.position = Position.RIGHT
            t?.applyPadding(leftSpace = right, topSpace = top, rightSpace = left, bottomSpace = bottom)
        } else {
            t?.applyPadding(leftSpace = left, topSpace = top, rightSpace = right, bottomSpace = bottom)
        }
    }

    private fun isPosition(value: String): Boolean =
        when (value.lowercase(Locale.ROOT)) {
            "left", "top", "right", "bottom"-> true
            else -> false
        }

    /**
     * Support is checked against PaddingStyleable.
     */
    override fun isSupported(obj: Any?): Boolean = obj is PaddingStyleable

}
