/*
 * Logout hook. It first drops the cached CRM dependency graph, then logs out the shared coaching
 * client when getSharedInstance returns one for the context.
 */
package com.belvarex.crm.common.plugin

import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.experts.client.CoachingClient
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin

class SelfServiceLogoutPlugin : LogoutPlugin() {
    override fun invoke(input: AndroidPlugin.Input<User>) {
        CRMSingleton.logout()
        CoachingClient.getSharedInstance(input.context)?.logout()
    }
}
