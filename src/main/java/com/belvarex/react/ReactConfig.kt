/*
 * Keeps one ReactConfig per process, created from an application context through the Singleton
 * helper in the companion object. init reads the local debugging flag from private shared
 * preferences into a backing state flow. The preferences file is opened lazily, on the first init
 * call.
 */
package com.belvarex.react

import android.content.Context
import android.content.SharedPreferences
import com.belvarex.functional.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val KEY_PREFS = "react_config_prefs"
private const val KEY_LOCAL_REACT_DEBUGGING = "local_debugging_enabled"

class ReactConfig private constructor(applicationContext: Context) {
    private val sharedPreferences: SharedPreferences by lazy {
        applicationContext.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE)

    }
    private val _isLocalDebugging = MutableStateFlow(false)

    // For now, isLocalDebugging always emits false, so the react bundle is loaded from the assets folder.
    val isLocalDebugging: StateFlow<Boolean>
        get() = MutableStateFlow(false).asStateFlow()

    fun init() {
        // A missing key reads as false, the same value the backing flow starts with.
        _isLocalDebugging.value = sharedPreferences.getBoolean(KEY_LOCAL_REACT_DEBUGGING, false)
    }

    companion object {
        private val instance: Singleton<Context, ReactConfig> = Singleton { ReactConfig(it) }
        /**
         * invoke lets callers write ReactConfig(context) and get the instance kept by Singleton,
         * since the constructor is private.
         */
        operator fun invoke(applicationContext: Context) = instance.getInstance(applicationContext)

    }
}
