/*
 * Runs every registered NavItemPlugin against the menu items in a coroutine on the main thread,
 * tied to the owner's lifecycle scope so the work is cancelled when that lifecycle is destroyed.
 */
package com.belvarex.mobile.main.presentation

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belvarex.mole.appia.TabMenuItem
import com.belvarex.mole.appia.plugin.NavItemPlugin
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun invokeNavItemPlugins(
    owner: LifecycleOwner,
    context: Context,
    menuItems: List<TabMenuItem>,
) {
    owner.lifecycleScope.launch(Dispatchers.Main) {
        // Plugins run one after another, in the order withType returns them.
        Plugins.withType(NavItemPlugin::class.java).forEach { plugin ->
            plugin.invoke(AndroidPlugin.Input(context, menuItems))
        }
    }
}
