/*
 * Shows one group's posts below up to two header rows, fed by three view model results that it
 * watches separately. A loaded group builds the header and then asks for the group's scheduled
 * posts, which build the scheduled row; pages of posts go to showPage. The uuid comes from the
 * group argument or the uuid argument, and without either nothing is requested. Adding members
 * reloads the group, and returning from the scheduled-post screen reloads that row.
 */
package com.belvarex.community.feed.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.belvarex.community.feed.PostFeedFragment
import com.belvarex.community.feed.group.presentation.Action
import com.belvarex.community.feed.group.presentation.GroupFeedViewModel
import com.belvarex.community.feed.group.presentation.State
import com.belvarex.community.feed.group.view.GroupFeedHeaderItem
import com.belvarex.community.feed.group.view.ScheduledPostsEntryItem
import com.belvarex.community.groups.addmembers.add.ui.AddMembersActivity
import com.belvarex.community.groups.common.model.AddMembersResponse
import com.belvarex.community.groups.requests.ui.JoinRequestsActivity
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser
import com.xwray.groupie.Group as ListGroup

/**
 * A group's feed: the group given, or the one named by its uuid, under the group's header (its members; for its owner or
 * admin, adding members and the requests to join) and, while the group has any, the row of its scheduled posts. Members
 * added go back to the hosting screen.
 */
class GroupFeedFragment : PostFeedFragment(), GroupFeedHeaderItem.Listener {

    private val viewModel: GroupFeedViewModel by fragmentViewModel()
    private val group: Group? by lazy { arguments?.getParcelable(ARG_GROUP) }
    /**
     * A parcelled group's uuid wins over the separate argument; the newInstance that takes a uuid
     * sets no group, so there the argument is used.
     */
    private val groupUuid: String? by lazy { group?.uuid ?: arguments?.getString(ARG_GROUP_UUID) }
    private var header: GroupFeedHeaderItem? = null
    /**
     * Set only by a successful group load, so addMembers, pendingRequests and the scheduled row
     * get no group before that load arrives.
     */
    private var loadedGroup: Group? = null
    private var scheduledPosts: ScheduledPostsEntryItem? = null

    /**
     * The header comes first, then the scheduled row; listOfNotNull drops whichever has not been
     * built, so before the group loads there are no header rows.
     */
    override val headerItems: List<ListGroup>
        get() = listOfNotNull(header, scheduledPosts)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each of the view model's results replaces its whole state (the group's drops the feed's), so every page is
        // taken as it comes rather than read from the latest state.
        viewModel.onEach(State::loadedFeed) { if (it is Success) showPage(it().posts) }
        // The scheduled posts are requested only after the group arrives, so the scheduled row is
        // built with loadedGroup already set.
        viewModel.onEach(State::loadedGroup) {
            if (it is Success) {
                loadedGroup = it().group
                header = GroupFeedHeaderItem(it().group, this)
                render()
                groupUuid?.let { uuid -> viewModel.dispatch(Action.LoadScheduledPosts(uuid, null)) }
            }
        }
        viewModel.onEach(State::loadedScheduledPost) {
            if (it is Success) {
                // An empty result sets the row back to null, so a row shown earlier disappears on
                // the next load.
                scheduledPosts = it().posts.takeIf { posts -> posts.isNotEmpty() }
                    ?.let { posts -> ScheduledPostsEntryItem(this, loadedGroup, posts) }
                render()
            }
        }
        // Dispatched before super.onViewCreated, which clears the posts and asks for the first
        // page through loadFeed.
        groupUuid?.let { viewModel.dispatch(Action.LoadGroup(it)) }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun loadFeed(sinceId: String?, count: Int?) {
        groupUuid?.let { viewModel.dispatch(Action.LoadFeed(it, sinceId, null, null)) }
    }

    override fun invalidate() = Unit

    override fun addMembers() {
        // Nothing opens until the group has loaded; the result returns to onActivityResult under
        // REQUEST_ADD_MEMBERS.
        loadedGroup?.let { startActivityForResult(AddMembersActivity.newIntent(requireContext(), it), REQUEST_ADD_MEMBERS) }
    }

    override fun pendingRequests() {
        loadedGroup?.let { startActivity(JoinRequestsActivity.newIntent(requireContext(), it)) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result goes on. The activity receives the response only if it implements
        // GroupFeedFragmentListener, and the group is then reloaded to refresh the header.
        if (requestCode == REQUEST_ADD_MEMBERS && resultCode == Activity.RESULT_OK) {
            (activity as? GroupFeedFragmentListener)
                ?.processAddedMembers(data?.getParcelableExtra<AddMembersResponse>("groups_add_members_extra"))
            groupUuid?.let { viewModel.dispatch(Action.LoadGroup(it)) }
        }
        // Any result code from the scheduled-post screen reloads the scheduled row.
        if (requestCode == REQUEST_SCHEDULED_POSTS) groupUuid?.let { viewModel.dispatch(Action.LoadScheduledPosts(it, null)) }
    }

    override fun setEditPost(post: Post) {
        viewModel.dispatch(Action.SetEditPost(post))
    }

    override fun blockUser(user: CommunityUser) {
        viewModel.dispatch(Action.BlockUser(user))
    }

    override fun deletePost(post: Post) {
        viewModel.dispatch(Action.DeletePost(post.uuid))
    }

    override fun onPinPost(post: Post) {
        groupUuid?.let { viewModel.dispatch(Action.PinPost(it, post)) }
    }

    override fun onUnpinPost(post: Post) {
        groupUuid?.let { viewModel.dispatch(Action.UnPinPost(it, post)) }
    }

    companion object {
        private const val REQUEST_ADD_MEMBERS = 1003
        private const val REQUEST_SCHEDULED_POSTS = 1015
        private const val ARG_GROUP = "group"
        private const val ARG_GROUP_UUID = "group_uuid"
        private const val ARG_GROUP_NAME = "group_name"
        private const val ARG_POST_UUID = "group_post_uuid"
        private const val ARG_FROM_MY_DAY = "from_my_day"

        /**
         * Stores the whole group, so groupUuid comes from it and ARG_GROUP_UUID stays unset.
         */
        fun newInstance(group: Group, isFromMyDay: Boolean) = GroupFeedFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_GROUP, group)
                putBoolean(ARG_FROM_MY_DAY, isFromMyDay)
            }
        }

        /**
         * Stores only the uuid and name; group stays null, and the header waits for the view
         * model's group load.
         */
        fun newInstance(groupUuid: String, groupName: String, postUuid: String?, isFromMyDay: Boolean) =
            GroupFeedFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_GROUP_UUID, groupUuid)
                    putString(ARG_GROUP_NAME, groupName)
                    putString(ARG_POST_UUID, postUuid)
                    putBoolean(ARG_FROM_MY_DAY, isFromMyDay)
                }
            }
    }
}
