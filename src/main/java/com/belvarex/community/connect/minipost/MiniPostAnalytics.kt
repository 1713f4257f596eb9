/*
 * Holds the action keys the mini post carousel sends to analytics; taps on a post append a
 * one-based position to the prefix.
 */
package com.belvarex.community.connect.minipost

import com.belvarex.community.connect.analytics.ConnectAnalytics

class MiniPostAnalytics {
    companion object {
        val MINI_POST_SEE_MORE = "connect:seemoreposts_myday"
        val MINI_POST_PREFIX = "connect:mini_post_"
    }
}
