/*
 * Wraps the callback-based profile helper in RxJava Singles for a user and that user's paged
 * posts. Each Single starts its fetch only on subscription, and null results and helper errors
 * both become error emissions. The posts cursor is the only shared state: loadPosts starts with no
 * cursor, and loadMorePosts passes whatever cursor the last successful page left.
 */
package com.belvarex.mobile.globalprofile.domain

import com.belvarex.community.common.globalprofile.GlobalProfileHelper
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.profile.model.ConnectUser
import io.reactivex.Single

class GlobalProfileUseCase(private val globalProfileHelper: GlobalProfileHelper) {

    private var lastPostUuid: String? = null

    fun loadUser(): Single<ConnectUser> = Single.create { emitter ->
        globalProfileHelper.fetchConnectUser(object : GlobalProfileHelper.UserCallbacks {
            override fun onUserReady(connectUser: ConnectUser?) {
                connectUser?.let { emitter.emitSuccess(it) }
                    ?: emitter.emitError(IllegalArgumentException("Null user."))
            }

            override fun onUserError(localizedMessage: String?) {
                emitter.emitError(Exception(localizedMessage))
            }
        })
    }

    fun loadPosts(): Single<List<Post>> = getUserPosts(null)

    /**
     * The cursor is read when this Single is built, not when it is subscribed, so a call made
     * before the prior page arrives reuses the older cursor.
     */
    fun loadMorePosts(): Single<List<Post>> = getUserPosts(lastPostUuid)

    fun clear() {
        globalProfileHelper.destroy()
    }

    private fun getUserPosts(lastPostUuid: String?): Single<List<Post>> = Single.create { emitter ->
        globalProfileHelper.fetchUserPosts(lastPostUuid, object : GlobalProfileHelper.PostsCallback {
            override fun onPostsReady(postsList: List<Post>?, sinceId: String?) {
                postsList?.let {
                    // Cursor is set before emitting; an empty later page keeps the current cursor,
                    // so the next loadMorePosts does not restart from the first page.
                    if (postsList.isNotEmpty() || lastPostUuid == null) {
                        this@GlobalProfileUseCase.lastPostUuid = postsList.lastOrNull()?.uuid
                    }
                    emitter.emitSuccess(it)
                } ?: emitter.emitError(IllegalArgumentException("Null posts."))
            }

            override fun onPostsError(localizedMessage: String?) {
                emitter.emitError(Exception(localizedMessage))
            }
        })
    }
}
