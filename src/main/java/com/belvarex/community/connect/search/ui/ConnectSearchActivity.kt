package com.belvarex.community.connect.search.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.MavericksView
import com.belvarex.community.connect.search.model.GroupsSearchUiModel
import com.belvarex.community.connect.search.model.Search
import com.belvarex.community.connect.search.model.SearchHit
import com.belvarex.community.connect.search.presentation.Action
import com.belvarex.community.connect.search.presentation.SearchViewModel
import com.belvarex.community.connect.tag.TopicActivity
import com.belvarex.community.connect.tag.model.Tag
import com.belvarex.community.databinding.ConnectSearchActivityBinding
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.common.popups.FirstGroupJoinedDialog
import com.belvarex.community.groups.entry.GroupEntryRouter
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.foundation.getAppComponent
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The Connect search: with no query the top hashtags, else the groups, members and hashtags found (members only
 * when opened with membersOnly); a result opens its group, profile or topic, and a group can be joined from the list.
 */
class ConnectSearchActivity : AppCompatActivity(), MavericksView {

    val viewModel: SearchViewModel by lazy(
        ConnectSearchViewModelProvider(SearchViewModel::class, this, SearchViewModel::class),
    )

    /**
     * The query last searched; empty shows the top hashtags.
     */
    var query: String = ""
        private set

    val memberSearchOnly: Boolean by lazy { intent.getBooleanExtra(EXTRA_MEMBERS_ONLY, false) }

    val groupsAnalytics: GroupsAnalytics by lazy {
        GroupsAnalytics(getAppComponent().analytics(), GroupsAnalytics.groupsSearchScreenName)
    }

    /**
     * The top hashtags loaded; they load once.
     */
    val topHashtags: MutableList<Tag> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ConnectSearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.onEach(action = ConnectSearchOnCreateCollector(this))
        binding.composeView.setContent { ConnectSearchInitViewsContent(this).invoke() }
    }

    override fun onResume() {
        super.onResume()
        // A group joined or left from a group screen opened from here shows on return.
        viewModel.dispatch(Action.RefreshGroupMembership)
    }

    /**
     * The state is drawn by Compose, which collects it itself.
     */
    override fun invalidate() = Unit

    /**
     * An empty query loads the top hashtags (once), unless only members are searched: that search runs with any query.
     */
    fun dispatchSearch(query: String, membersOnly: Boolean) {
        this.query = query
        if (query.isEmpty() && !membersOnly) {
            if (topHashtags.isEmpty()) viewModel.dispatch(Action.LoadTopHashtags)
        } else {
            viewModel.dispatch(Action.LoadInitialSearch(query, membersOnly))
        }
    }

    /**
     * True when a search came back and found nothing to show in this mode.
     */
    fun emptyResults(
        memberSearch: Search?,
        tagsSearch: Search?,
        groupsSearch: GroupsSearchUiModel?,
        memberSearchOnly: Boolean,
    ): Boolean {
        if (query.isEmpty() && !memberSearchOnly) return false
        if (memberSearch == null && tagsSearch == null && groupsSearch == null) return false
        val noMembers = memberSearch?.hits.isNullOrEmpty()
        return if (memberSearchOnly) {
            noMembers
        } else {
            noMembers && tagsSearch?.hits.isNullOrEmpty() && groupsSearch?.groups.isNullOrEmpty()
        }
    }

    /**
     * The sheet after a member's first group: the group joined (the one joined group of the list) opens from it.
     */
    internal fun createFirstGroupJoinedDialog(
        viewModel: SearchViewModel,
        groups: Set<GroupUiModel>,
        groupsAnalytics: GroupsAnalytics,
    ): BottomSheetDialog = FirstGroupJoinedDialog(
        this,
        FirstGroupJoinedDialogShown(viewModel),
        GroupJoinedDialogAction(
            groups.firstOrNull { it.joinedStatus == GroupUiModel.GroupJoinedStatus.JOINED },
            this,
            groupsAnalytics,
        ),
    )

    fun openGroupActivity(groupUiModel: GroupUiModel) {
        GroupEntryRouter.routeToGroup(this, groupUiModel)
    }

    fun openTopicActivity(topic: String?) {
        startActivity(TopicActivity.newIntent(this, topic))
    }

    /**
     * The profile is loaded by the member's username; a member blocked there comes back and leaves the results.
     */
    @Suppress("DEPRECATION")
    fun openMemberProfile(searchHit: SearchHit) {
        val intent = UserProfileActivity.newIntent(this).apply {
            putExtra("ARG_USERNAME", searchHit.username)
            putExtra("ARG_IS_SEARCHED_MEMBER", true)
        }
        startActivityForResult(intent, REQUEST_CODE_OPEN_PROFILE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_OPEN_PROFILE && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("uuid_blocked_from_profile_extra")
                ?.takeIf { it.isNotEmpty() }
                ?.let { viewModel.removeMember(it) }
        }
    }

    companion object {
        private const val EXTRA_MEMBERS_ONLY = "extra_members_only"
        private const val REQUEST_CODE_OPEN_PROFILE = 1004

        fun newIntent(context: Context, membersOnly: Boolean = false): Intent =
            Intent(context, ConnectSearchActivity::class.java).putExtra(EXTRA_MEMBERS_ONLY, membersOnly)
    }
}
