package com.belvarex.mole

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.mole.blocks.Placeholder
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope

interface MolePlaceholderPlugin {

    val placeholderName: String

    @SuppressLint("ComposableNaming")
    @Composable
    fun compose(modifier: Modifier)

    fun onRefresh(coroutineScope: CoroutineScope) = Unit

    companion object {

        internal val pluginMap = ConcurrentHashMap<String, MolePlaceholderPlugin>()

        /**
         * A name can be registered only once; registering the same name twice throws.
         */
        fun register(plugin: MolePlaceholderPlugin) {
            // putIfAbsent leaves the earlier plugin in place when this throws, so the earlier
            // registration stays in the map.
            pluginMap.putIfAbsent(plugin.placeholderName, plugin)?.let {
                // If we got null here, no plugin was associated with `placeholderName` before
                throw IllegalArgumentException(
                    "MolePlaceholderPlugin with name ${plugin.placeholderName} already registered!"
                )
            }
        }
    }
}

/**
 * This is null when no plugin is registered under the placeholder's name.
 */
internal val Placeholder.plugin: MolePlaceholderPlugin?
    get() = MolePlaceholderPlugin.pluginMap[name]
