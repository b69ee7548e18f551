/*
 * Mutable text size that defaults to 14 in px units.
 */
package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.MeasuringUnit

class TextSize {

	var value = 14f

	var unit = MeasuringUnit.PX

}
