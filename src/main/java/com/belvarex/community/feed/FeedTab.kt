/*
 * Lists the four feed tabs, each with its position index and title string resource.
 */
package com.belvarex.community.feed

import androidx.annotation.StringRes
import com.belvarex.community.R

enum class FeedTab(val index: Int, @StringRes val titleResId: Int) {
    TRENDING(0, R.string.community_menu_trending),
    NEW(1, R.string.community_new_title),
    FOLLOWING(2, R.string.community_following_title),
    GROUPS(3, R.string.groups),
}
