/*
 * Declares a class with no members beyond an empty companion object.
 */
package com.belvarex.community.connect.search.analytics

import com.belvarex.community.connect.analytics.ConnectAnalytics

class ConnectSearchAnalytics {
    companion object

}
