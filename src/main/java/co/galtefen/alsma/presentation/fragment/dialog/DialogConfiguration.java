/*
 * Subclasses implement provideDialog to build the Dialog from the given Context; all other
 * settings come from BaseConfiguration.
 */
package co.galtefen.alsma.presentation.fragment.dialog;

import android.app.Dialog;
import android.content.Context;

import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;

/**
 * Configuration of a screen shown in a dialog (DialogContentFragment); it also supplies the dialog
 * window the screen is shown in.
 */
public abstract class DialogConfiguration extends BaseConfiguration {

    public abstract Dialog provideDialog(Context context);
}
