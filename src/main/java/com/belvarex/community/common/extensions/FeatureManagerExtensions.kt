package com.belvarex.community.common.extensions

import com.belvarex.community.common.whisper.CommunityFeature
import com.belvarex.foundation.auth.FeatureManager

/**
 * Returns if connect groups admin feature enabled and passed admin flag parameter set true or not.
 *
 * @param isAdmin admin status from the server.
 */
fun FeatureManager.isGroupsAdminEnabled(isAdmin: Boolean): Boolean =
    isFeatureEnabled(CommunityFeature.CONNECT_GROUPS_ADMIN) && isAdmin

/**
 * Returns if connect groups owner feature enabled and passed owner flag parameter set true or not.
 *
 * @param isOwner owner status from the server.
 */
fun FeatureManager.isGroupsOwnerEnabled(isOwner: Boolean): Boolean =
    isFeatureEnabled(CommunityFeature.CONNECT_GROUPS_OWNER) && isOwner

/**
 * Returns if connect groups feature and connect groups announcement feature enabled or not.
 */
fun FeatureManager.isGroupsFeatureAnnouncementEnabled(): Boolean =
    isFeatureEnabled(CommunityFeature.CONNECT_GROUPS)
            && isFeatureEnabled(CommunityFeature.CONNECT_GROUPS_ANNOUNCEMENT)
