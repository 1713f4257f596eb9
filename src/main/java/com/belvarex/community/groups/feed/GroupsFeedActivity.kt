/*
 * Hosts GroupsFeedFragment for one group and shows a snackbar after members are added. newIntent
 * stores the group under the "group" key and onCreate reads it back from there. The cast in
 * onCreate throws if the extra is missing. Results from other activities are forwarded to the
 * fragment. Added usernames are lowercased and placed in one of three messages, chosen by how many
 * members were added.
 */
package com.belvarex.community.groups.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.groups.common.model.AddMembersHits
import com.belvarex.community.groups.common.model.AddMembersResponse
import com.belvarex.community.groups.common.model.Group
import com.belvarex.foundation.ui.activity.showSnackbar

class GroupsFeedActivity : CommunityBaseActivity(), GroupsFeedFragmentListener {

    private lateinit var feedFragment: GroupsFeedFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_layout)
        // Casting to the non-null Group throws when the extra is absent or null.
        val group = intent.getParcelableExtra<Parcelable>("group") as Group
        feedFragment = GroupsFeedFragment.newInstance(group)
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, feedFragment, GroupsFeedFragment::class.simpleName)
                .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the feed fragment, whatever the request code.
        feedFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun processAddedMembers(addMembersResponse: AddMembersResponse) {
        // Null successes or an empty list shows no snackbar.
        addMembersResponse.successes?.run {
            if (isNotEmpty()) {
                showSnackbar(getAddMembersMessage(this))
            }
        }
    }

    private fun getAddMembersMessage(addedMembersList: List<AddMembersHits>) =
            when (addedMembersList.size) {
                1 -> {
                    val memberName = addedMembersList[0].username?.toLowerCase()
                    String.format(getString(R.string.groups_added_message_one_member), memberName)
                }

                2 -> {
                    val memberName1 = addedMembersList[0].username?.toLowerCase()
                    val memberName2 = addedMembersList[1].username?.toLowerCase()
                    String.format(getString(R.string.groups_added_message_two_members), memberName1, memberName2)
                }

                else -> {
                    val memberName = addedMembersList[0].username?.toLowerCase()
                    String.format(getString(R.string.groups_added_message_several_members), memberName, addedMembersList.size - 1)
                }
            }

    override fun useNetworkDisconnectedSnackbar(): Boolean {
        return false
    }

    companion object {
        /**
         * Lets Java code call GroupsFeedActivity.newIntent without going through Companion.
         */
        @JvmStatic
        fun newIntent(context: Context, group: Group): Intent {
            val intent = Intent(context, GroupsFeedActivity::class.java)
            // This key must match the one read in onCreate.
            intent.putExtra("group", group)
            return intent
        }
    }
}
