/*
 * Enumerates the two destinations GroupScreen's navigation can show.
 */
package com.belvarex.community.feed.group.smallwins

internal enum class GroupScreenDestinations {
    GROUP_SCREEN_FEED, GROUP_SCREEN_MEMBERS
}
