/*
 * Shapes that Gson reads from the lowercase JSON names "circle" and "rectangle".
 */
package co.galtefen.alsma.data.model.form.style

import com.google.gson.annotations.SerializedName

enum class Shape {

    @SerializedName("circle")
    CIRCLE,

    @SerializedName("rectangle")
    RECTANGLE

}
