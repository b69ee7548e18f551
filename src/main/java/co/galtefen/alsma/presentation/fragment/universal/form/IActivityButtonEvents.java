/*
 * Single-method interface, so a lambda can implement it; each click passes one FormEntity.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

/**
 * Click callback of a standalone ActivityButtonView (one not hosted in a form).
 */
public interface IActivityButtonEvents {

    void onClick(FormEntity formEntity);
}
