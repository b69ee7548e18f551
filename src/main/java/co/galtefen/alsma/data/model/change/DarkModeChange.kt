/*
 * A subtype of AppSettingsChange that adds no fields or behavior of its own.
 */
package co.galtefen.alsma.data.model.change

class DarkModeChange : AppSettingsChange()
