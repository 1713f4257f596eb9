/*
 * Defines the single action the scheduled-posts view model handles, carrying the fetch arguments.
 */
package com.belvarex.community.feed.group.scheduledposts.presentation

sealed class Action {
    data class LoadScheduledPosts(
        val groupUuid: String,
        val sinceId: String?,
        val ip: Int?
    ) : Action()
}
