package com.belvarex.growth

import com.belvarex.feature.Feature

enum class GrowthFeature: Feature {
    ShowInviteAFriendFlex,
    ShowInviteAFriendMiddle,
    QR_PASS
}
