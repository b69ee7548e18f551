/*
 * Combines two floats with an operation read by name (multiply, add, subtract or divide); when the
 * operation is NONE or null, the first operand comes back unchanged.
 */
package co.galtefen.alsma.data.model.form.style.wow

import co.galtefen.alsma.data.model.form.style.IStyle

import com.google.gson.annotations.SerializedName

class MathFunctionStyle : IStyle {

    private val value: MathFunction? = MathFunction.NONE

    /**
     * A null field falls back to NONE, so the when in apply never sees null.
     */
    fun getMathFunction(): MathFunction = value
        ?: MathFunction.NONE

    fun apply(a: Float, b: Float): Float {
        var result = a
        when (getMathFunction()) {
            // For example, apply(3f, 2f) gives 6f under MULTIPLY and 1f under SUBTRACT.
            MathFunction.MULTIPLY -> result *= b
            MathFunction.ADD -> result += b
            MathFunction.SUBTRACT -> result -= b
            // This is float division, so apply(6f, 0f) gives Infinity instead of throwing.
            MathFunction.DIVIDE -> result /= b
            else -> {
                //Nothing to do
            }
        }
        return result
    }


    enum class MathFunction {
        @SerializedName("multiply") MULTIPLY,
        @SerializedName("add") ADD,
        @SerializedName("subtract") SUBTRACT,
        @SerializedName("divide") DIVIDE,
        NONE
    }
}
