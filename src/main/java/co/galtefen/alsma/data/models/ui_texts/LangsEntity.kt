/*
 * Describes a language from Gson-mapped fields and lazily builds a java.util.Locale from its short
 * code. The secondary constructor copies another entity and sets the mixed-language flag, which
 * nothing outside this class can assign.
 */
package co.galtefen.alsma.data.models.ui_texts

import com.google.gson.annotations.SerializedName

import java.util.Locale

data class LangsEntity(val id: Long = 0,
                       @SerializedName("short_code")
                       val shortCode: String? = null,
                       @SerializedName("lang_en_name")
                       val langEnName: String? = null,
                       @SerializedName("lang_name")
                       val langName: String? = null,
                       @SerializedName("rtl")
                       val rtl: Boolean? = null) {

    var isDataLanguage = false
    private var _locale: Locale? = null

    /**
     * Once Set to true can't set back to false
     */
    var isMixedLanguage: Boolean = false
        private set

    /**
     * Copies the primary fields, then carries over isDataLanguage and the cached locale, which the
     * primary constructor would otherwise leave at defaults. Reading langsEntity.locale also
     * forces that locale to be built on the source.
     */
    constructor(langsEntity: LangsEntity, isMixedLanguage: Boolean) : this(
        langsEntity.id,
        langsEntity.shortCode,
        langsEntity.langEnName,
        langsEntity.langName,
        langsEntity.rtl
    ) {
        this.isMixedLanguage = isMixedLanguage
        this._locale = langsEntity.locale
        this.isDataLanguage = langsEntity.isDataLanguage
    }

    val locale: Locale
        get() {
            // Built once and cached. A null shortCode gives Locale("en").
            if (_locale == null) _locale = Locale(shortCode ?: "en")
            return _locale!!
        }

}
