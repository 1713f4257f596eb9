/*
 * Enumerates four growth toggles, usable wherever either Feature interface is expected.
 */
package com.belvarex.growth

import com.belvarex.feature.Feature

enum class GrowthFeature: Feature, com.belvarex.foundation.whisper.Feature {
    ShowInviteAFriendFlex,
    ShowInviteAFriendMiddle,
    QR_PASS,
    GuestExperienceRewards
}
