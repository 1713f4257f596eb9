/*
 * On logout, clears the MyDay repository cache in a coroutine on the app scope, then calls
 * MyDaySingleton.logout.
 */
package com.belvarex.myday

import com.belvarex.appcallbacks.getAppScope
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getBaseApplication
import com.belvarex.glp1.nutrition.net.MyDayRepository
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.plugins.AndroidPlugin
import kotlinx.coroutines.launch

class MyDayLogoutPlugin : LogoutPlugin() {
    override fun invoke(input: AndroidPlugin.Input<User>) {
        // The cache clear is launched, not awaited, so it may not have finished when
        // MyDaySingleton.logout runs.
        input.context.getBaseApplication().getAppScope().launch {
            MyDayRepository(input.context.getBaseApplication()).clearCache()
        }
        MyDaySingleton.logout()
    }
}
