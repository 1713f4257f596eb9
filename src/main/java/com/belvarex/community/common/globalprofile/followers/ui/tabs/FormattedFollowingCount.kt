/*
 * Holds the already formatted page titles for the two tabs.
 */
package com.belvarex.community.common.globalprofile.followers.ui.tabs

data class FormattedFollowingCount(val following: String, val followers: String)
