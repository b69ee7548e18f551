/*
 * Declares callbacks through which a dialog reports its result as a DialogResult constant, a
 * string or a boolean, and links a parent listener.
 */
package co.galtefen.alsma.synscript

import co.galtefen.alsma.data.model.classification.ClassificationValueConstants

interface OnDialogResultListener {

    fun onDialogResult(aDialogResult: ClassificationValueConstants.DialogResult)

    fun onDialogResult(aDialogResult: String)

    fun onDialogResult(aDialogResult: Boolean)

    fun setParentDialogResultListener(aParentDRL: OnDialogResultListener?)
}
