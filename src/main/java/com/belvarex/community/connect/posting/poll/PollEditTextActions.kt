/*
 * Callback a poll option field uses to report text changes.
 */
package com.belvarex.community.connect.posting.poll

interface PollEditTextActions {
    fun onPollEditTextChanged()
}
