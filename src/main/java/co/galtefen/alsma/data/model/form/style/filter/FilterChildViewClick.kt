/*
 * Stateless marker that is both a FilterStyle and InheritableByChild.
 */
package co.galtefen.alsma.data.model.form.style.filter

import co.galtefen.alsma.data.model.form.style.InheritableByChild

class FilterChildViewClick: FilterStyle, InheritableByChild
