/*
 * Shows one scheduled post, read from the launching intent, as a single preview section in a
 * recycler list, and handles edit and delete from that section. Edit and delete requests go to
 * SinglePostViewModel, and every state emission runs invalidate. When the edit state reaches
 * Success, invalidate opens EditPostActivity. When the delete state reaches Success, it flags the
 * post deleted and finishes. An edited post that arrives through onActivityResult with request
 * code 1001 replaces the shown one. On finish, the current post is always handed back as a
 * RESULT_OK extra.
 */
package com.belvarex.community.feed.group.scheduledposts.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.connect.post.EditPostActivity
import com.belvarex.community.feed.singlepost.presentation.Action
import com.belvarex.community.feed.singlepost.presentation.SinglePostViewModel
import com.belvarex.community.feed.singlepost.presentation.State
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.views.items.PostItemDecoration
import com.belvarex.community.post.presentation.views.items.PostPreviewSection
import com.belvarex.community.post.presentation.views.items.UserInfoItem
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.exoplayer.player.presentation.list.WWExoRecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class SingleScheduledPostActivity : CommunityBaseActivity(),
    MavericksView, UserInfoItem.Listener {

    /**
     * Both fields stay null until onCreate reads the extras. The group is used only for its uuid,
     * which is passed to the preview section.
     */
    private var group: Group? = null
    private var post: Post? = null

    private val analytics: Analytics by lazy {
        appComponent.analytics()
    }

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty_recycler_layout_legacy)
        CommunitySingleton.getComponent(application).inject(this)
        setupViews()
        // Each view model state change schedules invalidate, which then checks the edit and delete
        // results.
        viewModel.onEach { postInvalidate() }

        intent?.extras?.getParcelable<Post>("post")?.let {
            this@SingleScheduledPostActivity.post = it
        }

        intent?.extras?.getParcelable<Group>("group")?.let {
            this@SingleScheduledPostActivity.group = it
        }
        // Runs after both extras are read, because the section is built with the post and the
        // group uuid at that moment. If there is no post, nothing is added.
        addPost()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK, or that carry no data, are ignored. For code 1001 the
        // snackbar is queued even when "post_extra" is missing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                1001 -> {
                    data.getParcelableExtra<Post>("post_extra")?.let {
                        updateScheduledPost(it)
                    }
                    PendingSnackbar(R.string.post_saved).scope(this).queue()
                }
            }
        }
    }

    override fun onStop() {
        // Dispatched on every stop, including when another activity such as the editor covers this
        // screen.
        viewModel.dispatch(Action.CleanState)
        super.onStop()
    }

    override fun finish() {
        // The post is returned whether or not it changed. After a delete it carries isDeleted =
        // true. If no post was passed in, the extra is null.
        val data = Intent().apply {
            putExtra("post_extra", post)
        }
        setResult(Activity.RESULT_OK, data)
        super.finish()
    }

    /**
     * The delegate resolves the view model on first access, so its use in onCreate works even
     * though it is declared below.
     */
    private val viewModel: SinglePostViewModel by viewModel()

    override fun showOptions(fragment: DialogFragment) {
        fragment.show(supportFragmentManager, "Action Dialogue")
    }

    override fun onUserClicked(user: CommunityUser) {
        navigateToConnectProfile(user)
    }

    override fun onUserReport(user: CommunityUser) {
        TODO("Not yet implemented")
    }

    override fun onFollow(post: Post) {

    }

    override fun onPinPost(post: Post) {
    }

    override fun onPostReport(post: Post) {
    }

    override fun onPostEdit(post: Post) {
        viewModel.dispatch(Action.SetEditPost(post))
    }

    override fun onPostDelete(post: Post) {
        viewModel.dispatch(Action.DeletePost(post.uuid))
        Toast.makeText(this, R.string.community_deleted_message, Toast.LENGTH_SHORT).show()
    }

    override fun onUnpinPost(post: Post) {
    }

    override fun onUserBlock(user: CommunityUser) {
    }

    /**
     * Both async fields are checked on every emission, and only Success values act. The trailing
     * Unit makes the block match invalidate's return type.
     */
    override fun invalidate() = withState(viewModel) { state ->
        state.setEditPost.also { renderSetEditPost(it) }
        state.deletedPost.also { renderDeletePost(it) }
        Unit
    }

    private fun setupViews() {
        // The shared layout also holds a shimmer and an empty view. This screen hides both and
        // only shows the list.
        findViewById<View>(R.id.streamShimmerLayout).visibility = View.GONE
        findViewById<View>(R.id.emptyView).visibility = View.GONE
        findViewById<WWExoRecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this@SingleScheduledPostActivity)
            adapter = groupAdapter
            visibility = View.VISIBLE
            addItemDecoration(PostItemDecoration())
            // With no animator, the clear-and-add in addPost swaps the section without an
            // animation.
            itemAnimator = null
        }
    }

    private fun renderSetEditPost(state: Async<State.SetEditPost>) {
        if (state is Success) {
            renderSetEditPost()
        }
    }

    private fun renderDeletePost(state: Async<State.DeletedPost>) {
        if (state is Success) {
            renderDeletedPost()
        }
    }

    private fun renderSetEditPost() {
        EditPostActivity.startActivity(this)
    }

    private fun renderDeletedPost() {
        // Setting the flag here means the result built in finish tells the caller the post was
        // deleted.
        post?.isDeleted = true
        finish()
    }

    private fun navigateToConnectProfile(user: CommunityUser) =
        UserProfileActivity.newIntent(this@SingleScheduledPostActivity)
            .apply {
                putExtra("ARG_USER", user)
                startActivityForResult(this, 1004)
            }

    private fun updateScheduledPost(post: Post) {
        // Replaces the stored post before rebuilding, so a later finish returns the edited
        // version.
        this.post = post
        addPost()
    }

    private fun addPost() {
        post?.apply {
            // Clearing first keeps the list at exactly one section after each rebuild.
            groupAdapter.clear()
            groupAdapter.add(
                PostPreviewSection(
                    this,
                    analytics,
                    this@SingleScheduledPostActivity.group?.uuid,
                    true,
                    this@SingleScheduledPostActivity,
                    true,
                    lifecycleScope
                )
            )
        }
    }


    companion object {
        fun startWith(activity: Activity, post: Post, group: Group, resultCode: Int) {
            val intent = Intent(activity, SingleScheduledPostActivity::class.java).apply {
                putExtra("post", post)
                putExtra("group", group)
            }
            when {
                // The value is used as a request code. For example, 5 starts the screen for a
                // result, while 0 or a negative value starts it without one.
                resultCode > 0 -> activity.startActivityForResult(intent, resultCode)
                else -> activity.startActivity(intent)
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the Sydalio plugin so that strings loaded from resources go
        // through it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Passes each inflated view to the Sydalio plugin before normal inflation continues.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
