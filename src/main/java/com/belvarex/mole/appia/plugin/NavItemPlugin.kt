/*
 * Base for async plugins that run when the tab menu list is updated. Each call registers every
 * NavItemPlugin as a lifecycle observer of the context's owner and broadcasts "nav_bar_updated".
 * Subclasses send item data through the same local broadcast action as an extra.
 */
package com.belvarex.mole.appia.plugin

import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.belvarex.functional.unwrap
import com.belvarex.mole.appia.TabMenuItem
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugin
import com.belvarex.plugins.Plugins

abstract class NavItemPlugin : Plugin.Async<AndroidPlugin.Input<List<TabMenuItem>>, Unit>(), DefaultLifecycleObserver {
  override suspend fun invoke(input: AndroidPlugin.Input<List<TabMenuItem>>) {
    input.context.unwrap(LifecycleOwner::class.java)?.let { lifecycleOwner ->
      Plugins.withType(NavItemPlugin::class.java).forEach { navItemPlugin ->
        lifecycleOwner.lifecycle.removeObserver(navItemPlugin)
        lifecycleOwner.lifecycle.addObserver(navItemPlugin)
      }
    }
    // Sent even when no lifecycle owner was found, and without any update data extra.
    LocalBroadcastManager.getInstance(input.context).sendBroadcast(Intent("nav_bar_updated"))
  }

  protected fun sendBroadcast(context: Context, vararg data: NavItemData) =
    sendBroadcast(context, NavItemUpdateData(data.toList()))

  private fun sendBroadcast(context: Context, data: NavItemUpdateData) {
    LocalBroadcastManager.getInstance(context)
      .sendBroadcast(Intent("nav_bar_updated").putExtra("nav_bar_update_data", data))
  }
}
