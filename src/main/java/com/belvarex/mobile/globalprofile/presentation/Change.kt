/*
 * Outcomes a load can produce: idle, in progress, a loaded user, a first or later posts page, or a
 * failure.
 */
package com.belvarex.mobile.globalprofile.presentation

import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.profile.model.ConnectUser

sealed class Change {
    object Idle : Change()
    object Loading : Change()
    data class LoadUser(val user: ConnectUser) : Change()
    data class LoadPosts(val posts: List<Post>) : Change()
    data class LoadMorePosts(val posts: List<Post>) : Change()
    /**
     * Open so that LoadError can extend it, which makes a check for Error match both.
     */
    open class Error(val throwable: Throwable) : Change()
    class LoadError(throwable: Throwable) : Error(throwable)
}
