package com.belvarex.community.common.feature

import com.belvarex.feature.Feature

enum class CommunityFeature : Feature {
    CONNECT_GROUPS_ADMIN,
    CONNECT_GROUPS_OWNER,
    CONNECT_GROUPS_LOCATIONS_CATEGORY,
    CONNECT_GROUPS_WWEVENTS_CATEGORY,
    GATING_HEADERS,
    GATING_JOIN_PAGE,
    VIRTUAL_WORKSHOPS_GROUPS,
    CONNECT_GROUPS_WORKSHOPS_CATEGORY,
    PROFILE_HALF_SHEET,
    CONNECT_GROUP_SEARCH;

    /**
     * The feature key is the enum constant's own name, so renaming a constant changes the key it
     * is looked up by.
     */
    override fun getName(): String {
        return name
    }
}
