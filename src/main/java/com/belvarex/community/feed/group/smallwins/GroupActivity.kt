/*
 * Reads group details from the launching intent, builds one group feed fragment from them, and
 * shows it inside a Compose GroupScreen. The fragment is created in onCreate before setContent, so
 * both screen callbacks work on the same instance: onRenderFeed puts it into the container id the
 * screen supplies, and onCreatePost asks it to start a text post. When the feed reports added
 * members, a snackbar message is chosen by how many were added and queued on this activity.
 */
package com.belvarex.community.feed.group.smallwins

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.belvarex.community.R
import com.belvarex.community.feed.ConnectBaseFragment
import com.belvarex.community.feed.group.GroupFeedFragment
import com.belvarex.community.feed.group.GroupFeedFragmentListener
import com.belvarex.community.groups.common.model.AddMembersHits
import com.belvarex.community.groups.common.model.AddMembersResponse
import com.belvarex.community.groups.groupinfo.ui.GroupInfoActivity
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.theme.WWTheme
import java.util.Locale

class GroupActivity : BaseActivity(), GroupFeedFragmentListener {

    override fun useNetworkDisconnectedSnackbar(): Boolean {
        return false
    }

    /**
     * Assigned in onCreate before setContent runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feedFragment: ConnectBaseFragment

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val group = intent.getParcelableExtra<Group?>("intent_group")
        // The safe cast turns a missing extra, or one of another type, into null, so either case
        // falls back to FEED.
        val from = intent.getSerializableExtra("intent_from") as? GroupInfoActivity.From ?: GroupInfoActivity.From.FEED
        val coachName = intent.getStringExtra("intent_coach_name")
        val groupUuid = intent.getStringExtra("group_uuid")
        val groupName = intent.getStringExtra("group_name")
        val startPostUuid = intent.getStringExtra("group_post_uuid")
        val isFromMyDay = intent.getBooleanExtra("from_my_day", false)
        feedFragment = getFeedFragment(group,groupUuid,groupName,startPostUuid, isFromMyDay)
        setContent {
            val navController = rememberNavController()
            // A parceled Group's uuid wins over the loose "group_uuid" extra; the result is null
            // when neither is present.
            val mGroupUuid = group?.uuid ?: groupUuid
            WWTheme {
                // onRenderFeed replaces whatever the container holds with the same fragment
                // instance each time the screen calls it.
                GroupScreen(
                    navController = navController,
                    groupUuid = mGroupUuid,
                    onCreatePost = { groupObject ->
                        feedFragment.createNewPost(Post.Type.TEXT, groupObject.uuid)
                    },
                    onRenderFeed = { tabHolderId ->
                        supportFragmentManager.beginTransaction().replace(tabHolderId, feedFragment).commit()
                    }
                )
            }
        }
    }

    override fun processAddedMembers(addMembersResponse: AddMembersResponse?) {
        val addedMembers: List<AddMembersHits>? = addMembersResponse?.successes
        // A null response, null successes or an empty list shows no snackbar.
        if (!addedMembers.isNullOrEmpty()) {
            PendingSnackbar(getAddMembersMessage(addedMembers)).scope(this).queue()
        }
    }

    /**
     * Usernames are lowercased with the default locale; a null username is passed to format as
     * null. For example, with four successes the several-members string gets the first username
     * and 3.
     */
    private fun getAddMembersMessage(addedMembersList: List<AddMembersHits>): String {
        return when (addedMembersList.size) {
            1 -> {
                String.format(
                    getString(R.string.groups_added_message_one_member),
                    addedMembersList[0].username?.lowercase(Locale.getDefault())
                )
            }
            2 -> {
                String.format(
                    getString(R.string.groups_added_message_two_members),
                    addedMembersList[0].username?.lowercase(Locale.getDefault()),
                    addedMembersList[1].username?.lowercase(Locale.getDefault())
                )
            }
            else -> {
                String.format(
                    getString(R.string.groups_added_message_several_members),
                    addedMembersList[0].username?.lowercase(Locale.getDefault()),
                    addedMembersList.size - 1
                )
            }
        }
    }

    private fun getFeedFragment(
        group: Group?,
        groupUuid: String?,
        groupName: String?,
        postUuid: String?,
        isFromMyDay: Boolean
    ): ConnectBaseFragment {
        // A full Group takes precedence; otherwise both uuid and name are needed.
        return if (group != null) {
            GroupFeedFragment.newInstance(
                group,
                isFromMyDay
            )
        } else {
            if (groupUuid == null || groupName == null) {
                // With uuid or name missing, the fragment gets no arguments, so postUuid and
                // isFromMyDay are dropped.
                GroupFeedFragment()
            } else {
                // The starting post uuid is passed only on this path.
                GroupFeedFragment.newInstance(
                    groupUuid,
                    groupName,
                    postUuid,
                    isFromMyDay
                )
            }
        }
    }

}
