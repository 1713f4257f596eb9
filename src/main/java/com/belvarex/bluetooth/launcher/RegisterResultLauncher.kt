/*
 * Contract for launching activity-result flows: register before launch, pair callbacks with a Type
 * subclass, and unregister when done.
 */
package com.belvarex.bluetooth.launcher

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import kotlin.reflect.KClass

interface RegisterResultLauncher<Type : Any> {
    fun register(activity: ComponentActivity)
    fun unregister()
    fun setRegisterResultCallback(resultCallbackPair: Pair<KClass<out Type>, (ActivityResult) -> Unit>)
    fun launch(type: Type)
}
