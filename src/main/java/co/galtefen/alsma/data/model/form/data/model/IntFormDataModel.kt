/*
 * Integer form value built on PrimitiveFormDataModel, adding copying and value comparison.
 */
package co.galtefen.alsma.data.model.form.data.model

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel

class IntFormDataModel : PrimitiveFormDataModel<Int>() {
    /**
     * Copies the shared base data first, then the value, into a fresh instance.
     */
    override fun copy(): IFormDataModel {
        return IntFormDataModel().let {
            copyBaseDataTo(it)
            it.setValue(getValue())
            it
        }
    }

    override fun isEqual(aTestFormDataModel: IFormDataModel?): Boolean {
        // A null value never matches, not even another null.
        return if ((aTestFormDataModel is IntFormDataModel) && getValue() != null)
                getValue() == aTestFormDataModel.getValue()
                else false
    }
}
