package com.belvarex.mobile.globalprofile.presentation

import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.foundation.mvi.BaseState

/**
 * The global profile's member, the posts loaded so far, and whether a load runs or failed.
 */
data class State(
    val user: ConnectUser? = null,
    val posts: List<Post> = emptyList(),
    val isLoading: Boolean = false,
    val error: Throwable? = null
) : BaseState
