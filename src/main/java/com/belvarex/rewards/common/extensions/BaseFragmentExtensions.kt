/*
 * Sends a badge's name and type out of a fragment by starting an activity through an implicit
 * intent.
 */
package com.belvarex.rewards.common.extensions

import android.content.Intent

import com.belvarex.foundation.ui.fragment.BaseFragment

fun BaseFragment.shareBadgeToConnect(
    badgeName: String,
    badgeType: String
) {
    // With no activity registered for this action, startActivity throws ActivityNotFoundException.
    val intent = Intent("com.belvarex.mobile.ACTION_SHARE_BADGE")
    intent.putExtra("arg_badge_name", badgeName)
    intent.putExtra("arg_badge_type", badgeType)
    startActivity(intent)
}
