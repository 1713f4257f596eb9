/*
 * Holds only an empty companion object, so it carries no state or behaviour.
 */
package com.belvarex.community.connect.replies.analytics

import com.belvarex.community.connect.analytics.ConnectAnalytics

class ReplyAnalytics {

    companion object {

    }
}
