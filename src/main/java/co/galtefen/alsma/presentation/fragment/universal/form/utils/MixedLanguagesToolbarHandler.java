/*
 * Decides whether a set of form data models mixes languages, and builds the language entry used to
 * show that mixed state. isMixedLanguage takes one reference language and reports true as soon as
 * any model disagrees with it. createMixedEntity derives the mixed-state entity from a default
 * language. Both methods are static and keep no state between calls.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.utils;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.utils.CollectionsUtil;

import com.annimon.stream.Optional;

import java.util.Collection;
import java.util.List;

public class MixedLanguagesToolbarHandler {

    /**
     * A null collection counts as not mixed. Null elements are skipped.
     */
    public static boolean isMixedLanguage(Collection<? extends IFormDataModel> formList, Optional<LangsEntity> currentLang) {
        if (formList == null)
            return false;

        boolean mixedLanguages = false;
        // The reference language comes from the caller when present. Otherwise the first usable
        // model sets it, and that model is not itself compared.
        Long currentTotallyLangId = currentLang.isPresent() ? currentLang.get().getId() : null;
        for (IFormDataModel formDataModel : formList) {
            if (formDataModel == null)
                continue;

            // If the first model has no language and is not a TextLocaleFormDataModel, the
            // reference stays null. The next model then sets it instead.
            if (currentTotallyLangId == null)
            {
                currentTotallyLangId = formDataModel.getLanguageId();

                // try find lang in the model's localized values
                if (formDataModel.getLanguageId() == null && formDataModel instanceof TextLocaleFormDataModel)
                {
                    TextLocaleFormDataModel textLocaleFormDataModel = (TextLocaleFormDataModel) formDataModel;
                    // A TextLocaleFormDataModel without its own language falls back to the
                    // language of its first localized value.
                    if (!textLocaleFormDataModel.getValue().isEmpty() && textLocaleFormDataModel.getValue().get(0) != null)
                        currentTotallyLangId = textLocaleFormDataModel.getValue().get(0).getLangId();
                }

                continue;
            }

            Long dataModelLang = formDataModel.getLanguageId();

            // Past this point the reference is non-null. A model whose own language differs from
            // it is mixed straight away. For example, reference 1 and model language 2 gives true.
            if (dataModelLang == null || dataModelLang.equals(currentTotallyLangId))
            {
                if (formDataModel instanceof TextLocaleFormDataModel) {
                    TextLocaleFormDataModel model = ((TextLocaleFormDataModel) formDataModel);

                    List<StringMultilocaleDataContainer> locales = model.getValue();
                    // A text model with an empty or null locale list is never treated as
                    // different. With at least one locale, it stays different until one locale
                    // matches.
                    boolean differentLanguage = CollectionsUtil.isNotEmpty(locales);

                    if (locales != null)
                    for (StringMultilocaleDataContainer nameLocaleDataContainer : locales) {
                        // A locale with no language, or with the reference language, clears the
                        // flag. With reference 1, locales [3] give mixed, but locales [3, 1] do
                        // not.
                        if (nameLocaleDataContainer.getLangId() == null || nameLocaleDataContainer.getLangId().equals(currentTotallyLangId)) {
                            differentLanguage = false;
                            break;
                        }
                    }

                    if (!differentLanguage) continue;
                } else {
                    continue;
                }
            }

            mixedLanguages = true;
            break;
        }
        return mixedLanguages;
    }

    /**
     * Returns null for a null default. Otherwise it wraps the default in a new LangsEntity with
     * the flag set to true.
     */
    public static LangsEntity createMixedEntity(LangsEntity defaultMixedLang) {
        if (defaultMixedLang == null)
            return null;

        return new LangsEntity(defaultMixedLang, true);
    }
}
