/*
 * On logout, clears rewards state through the shared RewardsSingleton instance and ignores the
 * user passed in.
 */
package com.belvarex.rewards.plugins.logout

import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.rewards.common.RewardsSingleton

class RewardsLogoutPlugin : LogoutPlugin() {

    override fun invoke(input: AndroidPlugin.Input<User>) {
        RewardsSingleton.getInstance().logout()
    }
}
