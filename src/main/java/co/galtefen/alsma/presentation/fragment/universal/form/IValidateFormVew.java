/*
 * Contract for form views that validate their input and react to validation errors.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import com.annimon.stream.Optional;

public interface IValidateFormVew {
    Optional<CharSequence> validate(boolean asDefaultValue);

    Boolean doSomethingOnErrorValidate();
}
