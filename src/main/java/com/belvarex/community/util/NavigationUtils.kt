package com.belvarex.community.util

import android.content.Context
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect

/**
 * Moves between the community's screens and the app's tabs.
 */
object NavigationUtils {
    /**
     * Opens the main activity on the Connect tab.
     */
    fun navigateToConnect(context: Context) {
        context.startActivity(LoginPlugin.Route.DeepLink.getMainActivityIntent(context, ScreenId.connect))
    }
}
