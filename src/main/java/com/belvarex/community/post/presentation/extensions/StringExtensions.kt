/*
 * Puts a space before each uppercase letter except a leading one, so "pollVoteCount" becomes "poll
 * Vote Count".
 */
package com.belvarex.community.post.presentation.extensions

public fun String.camelToTitle() =
    with(StringBuilder(length)) {
        // length here is the builder's length.
        this@camelToTitle.forEachIndexed { _, chr ->
            if (chr.isUpperCase() && length > 0) {
                append(" $chr")
            } else {
                append(chr)
            }
        }
        return@with toString()
    }
