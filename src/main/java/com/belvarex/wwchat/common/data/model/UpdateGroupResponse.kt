/*
 * Moshi-serializable result pairing a GroupItem with an onboarding popup flag.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateGroupResponse(val group: GroupItem, val showOnboardingLocalChaptersPopup: Boolean)
