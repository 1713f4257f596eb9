/*
 * Feedback screen UI state: the feedback text plus independent status flags, all starting empty or
 * false.
 */
package com.belvarex.growth.feedback.response.ui

import com.belvarex.foundation.mvi.BaseState

data class State(
    val feedback: String = "",
    val isIdle: Boolean = false,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isPostSuccess: Boolean = false,
    val isPostError: Boolean = false
) : BaseState
