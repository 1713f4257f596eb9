/*
 * Turns user actions on a list of posts into local list changes, network requests and screen
 * launches. It acts as the adapter's StreamAdapterListener for a host that is a fragment, an
 * activity or both. Launches go through the fragment when one is given, so it receives the
 * activity result. Actions that change the list update posts at once and push it to
 * StreamAdapterFragmentListener.dataUpdated without waiting for the server. Server responses only
 * feed analytics or the error log. Requests are held in an RxJava 1 CompositeSubscription and an
 * RxJava 2 CompositeDisposable, and cleanUp clears both.
 */
package com.belvarex.community.common.streams.helper

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.belvarex.community.R
import com.belvarex.community.common.extensions.clearAndAddAll
import com.belvarex.community.common.helpers.stream.ListHelper
import com.belvarex.community.util.ErrorLog
import com.belvarex.community.common.settings.prefs.ConnectSettingsPreferences
import com.belvarex.community.common.streams.listeners.StreamAdapterFragmentListener
import com.belvarex.community.common.streams.listeners.StreamAdapterListener
import com.belvarex.community.common.whisper.CommunityFeature
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.post.network.PostClient
import com.belvarex.community.connect.profile.UserProfileActivity
import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.community.connect.profile.model.UserRelationship
import com.belvarex.community.connect.profile.network.ProfileClient
import com.belvarex.community.connect.profile.store.CommunityUserStore
import com.belvarex.community.connect.profile.utils.UserUtils
import com.belvarex.community.connect.replies.ReplyActivity
import com.belvarex.community.connect.replies.model.Reply
import com.belvarex.community.connect.replies.network.ReplyClient
import com.belvarex.community.connect.report.post.ReportPostActivity
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.ui.view.MenuTabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import rx.SingleSubscriber
import rx.subscriptions.CompositeSubscription

/**
 * When activity is null, analytics and all three clients are null, so every network call and
 * tracking call below quietly does nothing.
 */
class StreamListHelper(private val activity: FragmentActivity?,
                       private val fragment: Fragment?,
                       posts: List<Post>?,
                       private val streamAdapterFragmentListener: StreamAdapterFragmentListener?,
                       private val shouldShowFastFollow: Boolean) : StreamAdapterListener {


    /**
     * Holds the RxJava 1 SingleSubscriber objects used for likes, deletes and comments, so cleanUp
     * can unsubscribe them.
     */
    private val compositeSubscription = CompositeSubscription()
    /**
     * Holds the RxJava 2 disposables from pin, unpin and relationship requests, which are cleared
     * together with compositeSubscription.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set by onCommentClicked just before the reply screen opens, recording which adapter position
     * it was opened for; this class never reads it back.
     */
    var selectedPostPosition: Int = 0

    private val analytics: AbstractAnalytics? = activity?.applicationContext?.appComponent()?.abstractAnalytics()
    private val postClient: PostClient? = activity?.let { PostClient(it.applicationContext) }
    private val profileClient: ProfileClient? = activity?.let { ProfileClient(it.applicationContext) }
    private val replyClient: ReplyClient? = activity?.let { ReplyClient(it.applicationContext) }

    /**
     * Starts from the given posts passed through ListHelper.showVisiblePosts, or an empty list
     * when there is no activity; later actions either refill this list or replace it.
     */
    var posts: MutableList<Post> = activity?.let { ListHelper.showVisiblePosts(it.applicationContext, posts) } ?: arrayListOf<Post>()

    override fun posts(): MutableList<Post> = posts

    //GroupUuid within the Stream Fragment
    var groupUuid: String? = null

    companion object {

        /**
         * Auto play only needs the CONNECT_VIDEO feature flag here; the user's own setting is
         * checked in useAutoPlay.
         */
        fun hasAutoPlay(featureManager: FeatureManager): Boolean {
            return featureManager.isFeatureEnabled(CommunityFeature.CONNECT_VIDEO)
        }

        @JvmStatic
        fun useAutoPlay(context: Context): Boolean {
            val appComp = context.appComponent()
            val hasAutoPlay = hasAutoPlay(appComp.featureManager())
            return hasAutoPlay && ConnectSettingsPreferences(context).isAutoPlayEnabled
        }
    }

    override fun shouldShowFastFollowButton(): Boolean {
        return shouldShowFastFollow
    }

    /**
     * The dialog needs a support FragmentManager, so with any other kind of activity, or none, the
     * click is ignored.
     */
    override fun onOptionsClicked(fragment: DialogFragment) {
        if (activity is AppCompatActivity) {
            val fm = (activity as AppCompatActivity).supportFragmentManager
            fragment.show(fm, "Action Dialogue")
        }
    }

    /**
     * userLiked is the new state: true sends a like, false removes it.
     */
    override fun onLikeClicked(post: Post, userLiked: Boolean) {
        if (userLiked) {
            createLikePost(post)
        } else {
            removeLikePost(post)
        }
    }

    /**
     * Request code 1002 identifies the reply screen's result; the fragment is preferred so its
     * onActivityResult gets it.
     */
    override fun onCommentClicked(post: Post, position: Int) {
        selectedPostPosition = position
        if (fragment != null) {
            ReplyActivity.startWith(fragment, post, null, groupUuid, 1002)
        } else if (activity != null) {
            ReplyActivity.startWith(activity, post, null, groupUuid, 1002)
        }
    }

    /**
     * For the user's own profile, navigation happens only if shouldRedirectToGlobalProfile is
     * true.
     */
    override fun onUserProfileClicked(user: ConnectUser, post: Post) {
        if (UserUtils.isSelf(activity, user)) {
            onOwnUserProfileClicked(user)
        } else {
            navigateToConnectProfile(user)
        }
    }

    /**
     * The caller passes newPosts already without deletedPost; the helper adopts that list rather
     * than removing the post itself.
     */
    override fun onDeletePost(position: Int, newPosts: MutableList<Post>, deletedPost: Post) {
        deletePost(deletedPost, newPosts)
    }


    override fun onBlockUser(user: ConnectUser, newPosts: MutableList<Post>) {
        blockUser(user, newPosts)
    }

    override fun onReportPost(reportedPost: Post) {
        reportPost(reportedPost)
    }


    override fun onFollowUser(user: ConnectUser) {
        followUser(user)
    }

    override fun onUnfollowUser(user: ConnectUser) {
        unfollowUser(user)
    }

    override fun onPostExpanded(post: Post) {
    }

    /**
     * The reply is added to post.replies before the request is sent, so the adapter shows it at
     * once; with no activity the reply has no user.
     */
    override fun onCreateComment(comment: String, post: Post) {
        //Add and update the main adapter data
        val commUser = activity?.let { CommunityUserStore(it) }
        val replies = post.replies
        replies.add(Reply().apply {
            content = comment
            user = commUser?.readUser()
        })
        createComment(comment, post)
    }

    /**
     * Records whether this helper hid the fab, so that losing comment focus only shows a fab it
     * hid itself.
     */
    private var toggledFabGone = false
    /**
     * Focus in the comment field hides the nav bar and fab, and losing focus brings them back.
     */
    override fun onCommentFocus(hasFocus: Boolean) {
        toggleTabLayoutVisibility(show = !hasFocus)
        toggleFabVisibility(show = !hasFocus)
    }

    /**
     * Uses PostClient and helper method calls to complete pinning the post.
     * Updates the Stream Adapter via dataUpdated within StreamAdapterFragmentListener.
     */
    override fun onPinPost(newPosts: List<Post>, pinnedPost: Post) {
        // The server call needs a group id, so posts without one are pinned only locally; the
        // local list is refilled either way.
        val pinnedPostGroupId = pinnedPost.groupId
        if (pinnedPostGroupId != null) {
            postClient?.pinPost(pinnedPostGroupId, pinnedPost.uuid)
                    ?.subscribe()
                    ?.let { compositeDisposable.plusAssign(it) }
        }

        // Refills the same list instance through clearAndAddAll instead of reassigning posts, then
        // pushes it to the adapter.
        clearAndAddAll(posts, newPosts)
        streamAdapterFragmentListener?.dataUpdated(posts)
    }

    /**
     * Uses the PostClient and helper method calls to complete unpinning the post.
     * Updates the Stream Adapter via dataUpdated within StreamAdapterFragmentListener.
     */
    override fun onUnpinPost(newPosts: List<Post>, unpinnedPost: Post) {
        // As in onPinPost, the unpin request is skipped without a group id, but the local list
        // still changes.
        val groupId = unpinnedPost.groupId
        if (groupId != null) {
            postClient?.unpinPost(groupId, unpinnedPost.uuid)
                    ?.subscribe()
                    ?.let { compositeDisposable.plusAssign(it) }
        }


        clearAndAddAll(posts, newPosts)
        streamAdapterFragmentListener?.dataUpdated(posts)
    }

    /**
     * Request code 1004 marks the profile screen's result; the fragment receives it when one is
     * given.
     */
    private fun navigateToConnectProfile(user: ConnectUser) {
        val intent = Intent(activity, UserProfileActivity::class.java)
        intent.putExtra("ARG_USER", user)

        if (fragment != null) {
            fragment.startActivityForResult(intent, 1004)
        } else {
            activity?.startActivityForResult(intent, 1004)
        }
    }

    /**
     * Public switch that outside code can set to false so clicks on the user's own profile do
     * nothing.
     */
    var shouldRedirectToGlobalProfile = true

    private fun onOwnUserProfileClicked(user: ConnectUser) {
        if (shouldRedirectToGlobalProfile) {
            navigateToConnectProfile(user)
        }
    }


    /**
     * The subscriber is added to compositeSubscription before the request starts, so cleanUp can
     * unsubscribe it and its callbacks stop.
     */
    private fun createLikePost(post: Post) {
        val createLikePostSubscriber = object : SingleSubscriber<Map<String, ConnectUser>>() {
            override fun onSuccess(value: Map<String, ConnectUser>) {
                val uuid = groupUuid
                // When the stream belongs to a group, its uuid is sent as an event property;
                // otherwise the event is tracked without properties.
                if (uuid != null) {
                    val prop = hashMapOf("connect:post_like" to uuid)
                    analytics?.trackAction("connect:post_like", prop)
                } else {
                    analytics?.trackAction("connect:post_like")
                }
            }

            override fun onError(e: Throwable) {
                ErrorLog.Log("createLikePost", e)
            }
        }

        compositeSubscription.add(createLikePostSubscriber)
        postClient?.createLike(post.uuid, createLikePostSubscriber)

    }

    /**
     * Same pattern as createLikePost; the unlike event carries no group property.
     */
    private fun removeLikePost(post: Post) {

        val destroyLikePostSubscriber =
                object : SingleSubscriber<Map<String, ConnectUser>>() {
                    override fun onSuccess(value: Map<String, ConnectUser>) {
                        analytics?.trackAction("connect:post_unlike")
                    }

                    override fun onError(e: Throwable) {
                        ErrorLog.Log("removeLikePost", e)
                    }
                }
        compositeSubscription.add(destroyLikePostSubscriber)
        postClient?.removeLike(post.uuid, destroyLikePostSubscriber)
    }

    /**
     * Unlike pin and unpin, this replaces the posts reference with newPosts, and the adapter is
     * updated before the delete response arrives.
     */
    private fun deletePost(post: Post, newPosts: MutableList<Post>) {
        posts = newPosts

        val deletePostSubscriber =
                object : SingleSubscriber<Map<String, Post>>() {
                    override fun onSuccess(value: Map<String, Post>) {
                        analytics?.trackAction("connect:post_delete")
                    }

                    override fun onError(e: Throwable) {
                        ErrorLog.Log("deletePost", e)
                    }
                }
        compositeSubscription.add(deletePostSubscriber)
        postClient?.destroyPost(post.uuid, deletePostSubscriber)
        streamAdapterFragmentListener?.dataUpdated(posts)
    }

    /**
     * A report intent needs the activity, so with none nothing happens; request code 1009 returns
     * to the fragment when there is one.
     */
    private fun reportPost(post: Post) {
        if (activity != null) {
            val intent = ReportPostActivity.newIntent(activity, post)
            if (fragment != null) {
                fragment.startActivityForResult(intent, 1009)
            } else {
                activity.startActivityForResult(intent, 1009)
            }
        }
    }

    /**
     * Adopts the caller's list, which may already leave out the blocked user's posts, then sends
     * the block request; observeOn runs the callbacks on the main thread.
     */
    private fun blockUser(user: ConnectUser, newPost: MutableList<Post>) {
        posts = newPost
        profileClient?.updateRelationship(user.uuid, UserRelationship.BLOCK)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        {
                            analytics?.trackAction("connect:user_block")
                        },
                        { error -> ErrorLog.Log(UserRelationship.BLOCK.toString(), error) }
                )?.let {
                    compositeDisposable.plusAssign(it)
                }
        streamAdapterFragmentListener?.dataUpdated(posts)
    }

    /**
     * Every post by this user is marked FOLLOWING locally, using ConnectUser equality, while the
     * server gets FOLLOW; the adapter is refreshed before the response.
     */
    private fun followUser(user: ConnectUser) {
        // update main list
        posts.filter { post ->
            post.user == user
        }.forEach { post ->
            post.user.relationship = UserRelationship.FOLLOWING
        }

        // send request to backend
        profileClient?.updateRelationship(user.uuid, UserRelationship.FOLLOW)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        {
                            analytics?.trackAction("connect:member_fast_follow")
                        },
                        { error -> ErrorLog.Log(UserRelationship.FOLLOW.toString(), error) }
                )
                ?.let { compositeDisposable.plusAssign(it) }
        streamAdapterFragmentListener?.dataUpdated(posts)
    }


    /**
     * Mirrors followUser: matching posts get UNFOLLOW locally, the same value goes to the server,
     * and the adapter refreshes at once.
     */
    private fun unfollowUser(user: ConnectUser) {

        // update main list
        posts.filter { post ->
            post.user == user
        }.forEach { post ->
            post.user.relationship = UserRelationship.UNFOLLOW
        }

        // send request to backend
        profileClient?.updateRelationship(user.uuid, UserRelationship.UNFOLLOW)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        {
                            analytics?.trackAction("connect:member_fast_unfollow")
                        },
                        { error -> ErrorLog.Log(UserRelationship.UNFOLLOW.toString(), error) }
                )
                ?.let {
                    compositeDisposable.plusAssign(it)
                }
        streamAdapterFragmentListener?.dataUpdated(posts)
    }

    /**
     * Success does nothing because onCreateComment already added the reply locally; failures are
     * only logged.
     */
    private fun createComment(comment: String, post: Post) {
        val createCommentSubscriber =
                object : SingleSubscriber<Map<String, Reply>>() {
                    override fun onSuccess(replyData: Map<String, Reply>) {
                    }

                    override fun onError(e: Throwable) {
                        ErrorLog.Log("createComment", e)
                    }
                }
        compositeSubscription.add(createCommentSubscriber)
        replyClient?.createComment(post.uuid, comment, context = null, commentSubscriber = createCommentSubscriber)
    }


    /**
     * Does nothing when the activity has no nav_bar view; the bar is refreshed before it is shown
     * again.
     */
    private fun toggleTabLayoutVisibility(show: Boolean) {
        val navBar = activity?.findViewById<View>(R.id.nav_bar) as MenuTabLayout?
        navBar?.let { nav ->
            if (!show) {
                nav.visibility = View.GONE
            } else {
                nav.refresh()
                nav.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the fab while it should not be shown, and only shows it again
     * if it was hidden here.
     */
    private fun toggleFabVisibility(show: Boolean) {
        // Hides only a fab that is not already GONE. Example: if the fab was GONE before focus,
        // toggledFabGone stays false, so losing focus leaves it hidden.
        val fab = activity?.findViewById<View>(R.id.fab) as FloatingActionButton?


        fab?.let {
            if (!show &&
                    (fab.visibility != View.GONE)) {
                hideFab(fab = it)
            } else if (show && toggledFabGone) {
                showFab(fab = it)
            }
        }

    }

    private fun showFab(fab: FloatingActionButton) {
        toggledFabGone = false
        fab.visibility = View.VISIBLE
    }


    private fun hideFab(fab: FloatingActionButton) {
        toggledFabGone = true
        fab.visibility = View.GONE
    }

    /**
     * Uses clear rather than dispose, so pending requests are cancelled but both containers can
     * still accept new ones afterwards.
     */
    fun cleanUp() {
        compositeSubscription.clear()
        compositeDisposable.clear()
    }
}
