/*
 * Adds permission requests to the launcher contract, with results reported as a map from
 * permission to granted.
 */
package com.belvarex.bluetooth.launcher

import androidx.activity.result.ActivityResult
import kotlin.reflect.KClass

interface RegisterResultPermissionLauncher : RegisterResultLauncher<Any>{
    fun launch(permissions: Array<out String>)
    fun setRegisterPermissionCallback(
        resultCallback: (Map<String, Boolean>) -> Unit)

    /**
     * Empty defaults: these inherited members do nothing here.
     */
    override fun setRegisterResultCallback(resultCallbackPair: Pair<KClass<out Any>, (ActivityResult) -> Unit>) {
    }

    override fun launch(type: Any) {
    }
}
