/*
 * Pager page index for each tab, compared against selected positions.
 */
package com.belvarex.community.common.globalprofile.followers

enum class Tab(val position: Int) {
    FOLLOWING(0),
    FOLLOWERS(1)
}
