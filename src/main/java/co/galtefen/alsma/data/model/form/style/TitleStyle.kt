/*
 * Stateless marker style identified by the name "title".
 */
package co.galtefen.alsma.data.model.form.style

class TitleStyle: IStyle {

	companion object {
		const val NAME = "title"
	}

}
