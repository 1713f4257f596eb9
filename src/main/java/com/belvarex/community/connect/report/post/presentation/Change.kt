/*
 * Four singleton states for reporting a post: idle, reporting, reported, error.
 */
package com.belvarex.community.connect.report.post.presentation

sealed class Change {
    object Idle : Change()
    object Reporting : Change()
    object Reported : Change()
    object Error : Change()
}
