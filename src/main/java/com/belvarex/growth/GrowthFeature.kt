package com.belvarex.growth

import com.belvarex.feature.Feature

enum class GrowthFeature: Feature {
    ShowInviteAFriendFlex,
    ShowInviteAFriendMiddle,
    QR_PASS;

    /**
     * Each constant's own enum name is the feature key, so renaming a constant changes the key it
     * is looked up by.
     */
    override fun getName(): String = this.name
}
