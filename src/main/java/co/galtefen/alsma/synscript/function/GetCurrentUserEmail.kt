/*
 * Script function that returns a string result: the email of the account held by the SynergySDK
 * singleton, read again on each call.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.variable.SSVariable

class GetCurrentUserEmail(private val screenCommunication: ScreenCommunication): SSFunction<String> {

    override suspend fun executeFun() {}

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? {

        return SynergySDK.getInstance().account.email
    }

    override fun isFunctionWithResult(): Boolean {

        return true
    }

    override fun setVars(vararg vars: SSVariable<String>) {}

}
