package com.belvarex.experts.plugins

import android.content.Context
import com.belvarex.experts.client.CoachingClient
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User

class ExpertsLogoutPlugin : LogoutPlugin {
    override fun apply(context: Context, input: User) {
        // The user passed in is not read; logout goes through the shared client for this context.
        CoachingClient.getSharedInstance(context).logout()
    }
}
