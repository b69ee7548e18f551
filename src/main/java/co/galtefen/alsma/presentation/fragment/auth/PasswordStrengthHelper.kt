/*
 * initPasswordStrengthInfo must run first: it loads the string resources and the level, clamped to
 * 0..5. testPasswordStrength then checks levels 1 up to that level in order and stops at the first
 * rule that fails. It stores the error text in errorString on failure and clears it on success.
 */
package co.galtefen.alsma.presentation.fragment.auth

import android.content.Context

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.presentation.resources.SR

/**
 * Checks a new password against the instance's password_strength level (1 to 5, none when null or
 * 0). Each level adds one rule to those below it; a failure reports the text of the configured
 * level, password_strength_error_<level>.
 */
class PasswordStrengthHelper {

    private var strength = 0
    private var stringResources: IStringResources? = null

    var errorString: CharSequence = ""
        private set

    /**
     * Reads the level from the current instance preferences; true when there are rules to check.
     */
    fun initPasswordStrengthInfo(context: Context): Boolean {
        stringResources = App.getApplication(context).stringResources
        // Clamped to the five levels LEVEL_ERRORS holds, so a level of 9 counts as 5 and a
        // negative one as 0.
        strength = (InstanceManager.getCurrentInstancePreferencesWithoutDb()?.passwordStrength ?: 0)
                .coerceIn(0, LEVEL_ERRORS.size)
        return strength > 0
    }

    fun testPasswordStrength(password: String): Boolean {
        // With strength 0 the range 1..0 is empty, so every password passes.
        for (level in 1..strength) {
            if (!passesLevel(level, password)) {
                // Uses the text of the configured level, not the failed one: with level 3, a
                // 6-character password fails rule 1 but gets error 3.
                errorString = stringResources?.getString(LEVEL_ERRORS[strength - 1]) ?: ""
                return false
            }
        }
        errorString = ""
        return true
    }

    private fun passesLevel(level: Int, password: String): Boolean = when (level) {
        1 -> password.length >= MIN_LENGTH
        2 -> password.any { it.isDigit() } && password.any { it.isLetter() }
        3 -> password.any { it.isUpperCase() } && password.any { it.isLowerCase() }
        // Symbol rule: at least one character that is neither a letter, a digit nor whitespace,
        // such as '!'.
        4 -> password.any { !it.isLetterOrDigit() && !it.isWhitespace() }
        else -> password.length >= STRONG_MIN_LENGTH
    }

    companion object {
        private const val MIN_LENGTH = 8
        private const val STRONG_MIN_LENGTH = 12

        private val LEVEL_ERRORS = arrayOf(
                SR.password_strength_error_1,
                SR.password_strength_error_2,
                SR.password_strength_error_3,
                SR.password_strength_error_4,
                SR.password_strength_error_5)
    }
}
