/*
 * Wraps a poll's option list, which defaults to empty, and adds helpers for emptiness, the total
 * vote count and whether any option is marked as voted.
 */
package com.belvarex.community.post.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Poll(
    @Json(name = "poll_options") val pollOptions: List<PollOption> = emptyList()
) : Parcelable

fun Poll.isEmpty(): Boolean {
    return this.pollOptions.isEmpty()
}

/**
 * Sums votesCount over every option. For example, options with 3 and 5 votes give 8, and an empty
 * list gives 0.
 */
val Poll.totalVotes: Int get() {
    return this.pollOptions.fold(0) { total, option -> total.plus(option.votesCount) }
}

/**
 * True if at least one option has hasVoted set.
 */
val Poll.hasVoted: Boolean get() {
    return pollOptions.find { option -> option.hasVoted } != null
}
