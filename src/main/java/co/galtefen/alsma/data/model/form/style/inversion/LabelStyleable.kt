package co.galtefen.alsma.data.model.form.style.inversion

/**
 * Идентифицирует View как реализующее label-элемент (технически - это может быть чем угодно)
 */
interface LabelStyleable
