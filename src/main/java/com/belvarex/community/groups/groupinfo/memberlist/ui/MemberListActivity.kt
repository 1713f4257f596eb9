/*
 * Shows a group's members in a RecyclerView through a Groupie adapter, with the data coming from
 * MemberListViewModel. onCreate dispatches the first load; render keeps admins, members and the
 * page count in this activity, and show rebuilds the list from them. When the list can scroll no
 * further down, the scroll listener asks for the next page, and the loading flag keeps one such
 * request out at a time.
 */
package com.belvarex.community.groups.groupinfo.memberlist.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.community.groups.groupinfo.memberlist.presentation.Action
import com.belvarex.community.groups.groupinfo.memberlist.presentation.MemberListViewModel
import com.belvarex.community.groups.groupinfo.memberlist.presentation.State
import com.belvarex.community.post.data.model.Group
import com.xwray.groupie.GroupieAdapter

/**
 * The members of a group (the one given to [newIntent]): its admins, then its members, a page more as the list ends. A tap
 * on a member opens their profile.
 */
class MemberListActivity : CommunityBaseActivity(), MemberListCallback {

    private lateinit var viewModel: MemberListViewModel
    private val adapter = GroupieAdapter()
    /**
     * Admins are replaced on each first load, while members grow page by page, so show can rebuild
     * the list from both.
     */
    private val members = mutableListOf<GroupUser>()
    private var admins = emptyList<GroupUser>()
    /**
     * Index of the last page appended; the first load counts as page 0, so the first extra page
     * asked for is 1.
     */
    private var page = 0
    /**
     * Set from a load-more dispatch until its result or error arrives, so repeated scroll
     * callbacks at the bottom send one request.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val groupUuid = intent.getStringExtra(EXTRA_GROUP_UUID)
        // With no group uuid there is nothing to load, so the activity closes before building any
        // view.
        if (groupUuid == null) {
            finish()
            return
        }
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MemberListActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false at the bottom; an empty member list means
                    // the first load has not come in, so no next page is asked for yet.
                    if (!loading && !recyclerView.canScrollVertically(1) && members.isNotEmpty()) {
                        loading = true
                        viewModel.dispatch(Action.LoadMoreMembers(groupUuid, page + 1))
                    }
                }
            })
        })
        viewModel = ViewModelProvider(
            this,
            CommunitySingleton.getComponent(this).groupsComponent().groupInfoComponent().memberListViewModelFactory()
        )[MemberListViewModel::class.java]
        viewModel.state.observe(this, ::render)
        viewModel.dispatch(Action.LoadMemberList(groupUuid))
    }

    private fun render(state: State) {
        when (state) {
            is State.InitialMemberListLoaded -> {
                admins = state.members.admins
                members.clear()
                members.addAll(state.members.members)
                // A new first load restarts paging and drops any pages appended before it.
                page = 0
                loading = false
                show()
            }
            is State.MoreMembersLoaded -> {
                loading = false
                // An empty page leaves page unchanged, so the next scroll to the bottom asks for
                // that same page again.
                if (state.members.isNotEmpty()) {
                    page++
                    members.addAll(state.members)
                    show()
                }
            }
            is State.InitialMemberListLoadingError, is State.MembersLoadingMoreError -> loading = false
            State.Idle, State.Loading -> Unit
        }
    }

    private fun show() {
        // The divider sits between admins and members even when there are no admins; update diffs
        // the new items against the ones shown.
        adapter.update(admins.map { MemberListItem(it, this) } + MemberListItemDivider() + members.map { MemberListItem(it, this) })
    }

    override fun onMemberClicked(groupUser: GroupUser) {
        startActivity(UserProfileActivity.newIntent(this, groupUser.username))
    }

    companion object {
        private const val EXTRA_GROUP_UUID = "member_list_group_uuid"

        fun newIntent(context: Context, group: Group): Intent =
            Intent(context, MemberListActivity::class.java).putExtra(EXTRA_GROUP_UUID, group.uuid)
    }
}
