/*
 * Lets the divider decoration tell header rows apart from post rows.
 */
package com.belvarex.community.feed.group.scheduledposts.ui

interface ScheduledPostsItemType {
    fun isHeader(): Boolean
}
