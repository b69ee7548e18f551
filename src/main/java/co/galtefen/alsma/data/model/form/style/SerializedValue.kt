package co.galtefen.alsma.data.model.form.style

/**
 * Marks the field that holds a style's "value" member.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SerializedValue
