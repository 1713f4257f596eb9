/*
 * Exposes the four dependencies the share-privacy view model factory reads to build its view
 * model; that factory obtains this component through the connect component.
 */
package com.belvarex.community.connect.posting.shareprivacy.di

import com.belvarex.community.connect.posting.createpost.domain.CreatePostUseCase
import com.belvarex.community.feed.userprofile.domain.IdentityUseCase
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.user.manager.CommunityUserManager

interface SharePrivacyComponent {
    val createPostUseCase: CreatePostUseCase
    val identityUseCase: IdentityUseCase
    val communityUserManager: CommunityUserManager
    val connectSettingsPreferences: ConnectSettingsPreferences
}
