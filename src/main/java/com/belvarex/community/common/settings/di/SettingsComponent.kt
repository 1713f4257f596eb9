/*
 * Exposes the user manager, identity use case and connect-settings preferences, which a settings
 * feature reads from whatever object implements it.
 */
package com.belvarex.community.common.settings.di

import com.belvarex.community.feed.userprofile.domain.IdentityUseCase
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.user.manager.CommunityUserManager

interface SettingsComponent {

    val communityUserManager: CommunityUserManager
    val identityUseCase: IdentityUseCase
    val connectSettingsPreferences: ConnectSettingsPreferences
}
