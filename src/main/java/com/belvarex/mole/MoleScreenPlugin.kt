/*
 * Keeps a process-wide registry that maps a screen id's string value to the fragment class and
 * argument builder for that screen. register adds entries, forScreen looks them up, and reset
 * empties the registry.
 */
package com.belvarex.mole

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belvarex.foundation_util.appia.ScreenId
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import timber.log.Timber

data class MoleScreenPlugin private constructor(
    val screenId: ScreenId,
    val fragmentClass: KClass<out Fragment>,
    val fragmentArgumentCreator: (FragmentActivity) -> Bundle? = { _ -> null }
) {

    companion object Registry {

        private val pluginMap = ConcurrentHashMap<String, MoleScreenPlugin>()

        fun forScreen(screenId: ScreenId): MoleScreenPlugin? {
            return pluginMap.get(screenId.value)
        }

        fun register(plugin: MoleScreenPlugin) {
            // The first plugin registered for an id is kept. Later plugins for the same id are
            // logged as a warning and dropped.
            if (pluginMap.get(plugin.screenId.value) == null) {
                pluginMap.put(plugin.screenId.value, plugin)
            } else {
                Timber.w("Cannot register duplicate plugins! A plugin for ${plugin.screenId.value} already exists, skipping new registry...")
            }
        }

        internal fun reset() {
            pluginMap.clear()
        }
    }
}
