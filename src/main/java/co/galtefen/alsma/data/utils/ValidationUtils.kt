/*
 * Maps form field types to Android's built-in regex patterns and to matching error messages, so
 * callers can check a field's text and show the message when it fails. Types other than URL,
 * phone, email and username get null from both lookups, and such fields get no format check.
 */
package co.galtefen.alsma.data.utils

import android.content.Context
import android.util.Patterns
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.presentation.resources.SR
import java.util.regex.Pattern

object ValidationUtils {

    fun getPatternForField(fieldModel: IFormFieldModel): Pattern? {
        when (fieldModel.typeName) {
            FormFieldModel.TypeName.URL -> return Patterns.WEB_URL
            FormFieldModel.TypeName.PHONE -> return Patterns.PHONE
            FormFieldModel.TypeName.EMAIL -> return Patterns.EMAIL_ADDRESS
            // Usernames are validated as email addresses.
            FormFieldModel.TypeName.USERNAME -> return Patterns.EMAIL_ADDRESS
            else -> return null
        }
    }

    fun isValid(text: String, pattern: Pattern): Boolean {
        // matches() requires the whole text to fit the pattern, not just a part of it.
        return pattern.matcher(text).matches()
    }

    fun isNotValid(text: String, pattern: Pattern): Boolean {
        return !isValid(text, pattern)
    }

    fun getValidationErrorForField(context: Context, formFieldModel: IFormFieldModel): CharSequence? {
        val stringResources = App.getApplication(context).stringResources
        when (formFieldModel.typeName) {
            FormFieldModel.TypeName.URL -> return stringResources.getString(SR.invalid_url)
            FormFieldModel.TypeName.PHONE -> return stringResources.getString(SR.invalid_phone)
            FormFieldModel.TypeName.EMAIL -> return stringResources.getString(SR.invalid_email)
            // Username uses its own email-format message rather than the invalid_email one.
            FormFieldModel.TypeName.USERNAME -> return stringResources.getString(SR.incorrect_email_format_text)
            else -> return null
        }
    }
}
