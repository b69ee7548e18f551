package co.galtefen.alsma.data.model.form.style.inversion

/**
 * Условно - любой виджет сам может описать себя с помощью байндинга интерфейсов (как список выбранного)
 *
 * Так можно получить самостоятельное управление обновлением вьюх
 */
interface ModularStyles
