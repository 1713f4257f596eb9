/*
 * Plain value type that pairs a poll option's title and uuid with hasVoted and percentage.
 */
package com.belvarex.community.post.data.model

data class PollResult(
        val title: String,
        val uuid: String,
        val hasVoted: Boolean,
        val percentage: Int)
