/*
 * Callbacks for the feed header's pending-requests row and add-member button.
 */
package com.belvarex.community.groups.feed

interface GroupsFeedHeaderListener {
    fun pendingRequests()
    fun addMembers()
}
