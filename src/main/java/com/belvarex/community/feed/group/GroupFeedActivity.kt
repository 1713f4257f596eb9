/*
 * Hosts one group feed fragment, chosen from the launching intent's extras, and shows a snackbar
 * when members are added. The companion's newIntent overloads write the same extra keys that
 * onCreate reads. A full Group takes precedence over a uuid-and-name pair, and an argument-less
 * fragment is used when neither is present. The fragment created in onCreate is kept in a field so
 * activity results can be forwarded to it, so onCreate must run before any result arrives.
 */
package com.belvarex.community.feed.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.activity.CommunityBaseActivity
import com.belvarex.community.feed.ConnectBaseFragment
import com.belvarex.community.groups.common.model.AddMembersHits
import com.belvarex.community.groups.common.model.AddMembersResponse
import com.belvarex.community.post.data.model.Group
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.ui.fragment.BaseFragment
import java.util.Locale

class GroupFeedActivity : CommunityBaseActivity(), GroupFeedFragmentListener {

    private lateinit var feedFragment: BaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_layout)

        // These keys must match those written by newIntent; "group_post_uuid" may be null, and
        // "from_my_day" is false when absent.
        feedFragment = getFeedFragment(intent.getParcelableExtra("group"),
                intent.getStringExtra("group_uuid"), intent.getStringExtra("group_name"),
                intent.getStringExtra("group_post_uuid"), intent.getBooleanExtra("from_my_day", false))

        // replace leaves only this fragment in the container, tagged with GroupFeedFragment's
        // simple name.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, feedFragment, GroupFeedFragment::class.simpleName)
                .commit()
    }

    override fun useNetworkDisconnectedSnackbar(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the hosted fragment after the base class has seen it.
        feedFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Nothing is shown when the response, its successes, or an empty successes list leaves no one
     * to report.
     */
    override fun processAddedMembers(addMembersResponse: AddMembersResponse?) {
        addMembersResponse?.let { membersResponse ->
            membersResponse.successes?.let { successes ->
                if (successes.isNotEmpty()) {
                    PendingSnackbar(getAddMembersMessage(successes)).scope(this).queue()
                }
            }
        }
    }

    /**
     * Picks a template by count: one or two members name each member, and more than two names only
     * the first. For example, four successes pass the first username and 3. Usernames are
     * lowercased with the default locale, and a null username stays null.
     */
    private fun getAddMembersMessage(addedMembersList: List<AddMembersHits>): String = when (addedMembersList.size) {
        1 -> {
            String.format(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.groups_added_message_one_member),
                    addedMembersList[0].username?.lowercase(Locale.getDefault()))
        }
        2 -> {
            String.format(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.groups_added_message_two_members),
                    addedMembersList[0].username?.lowercase(Locale.getDefault()), addedMembersList[1].username?.lowercase(Locale.getDefault()))
        }
        else -> {
            String.format(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.groups_added_message_several_members),
                    addedMembersList[0].username?.lowercase(Locale.getDefault()), (addedMembersList.size - 1))
        }
    }

    private fun getFeedFragment(group: Group?, groupUuid: String?, groupName: String?,
                                postUuid: String?, isFromMyDay: Boolean): ConnectBaseFragment {
        // A parcelled Group wins even if uuid and name extras are also present.
        return if (group != null) {
            GroupFeedFragment.newInstance(group, isFromMyDay)
        } else if (groupUuid != null && groupName != null) {
            GroupFeedFragment.newInstance(groupUuid, groupName, postUuid, isFromMyDay)
        } else {
            // Reached when only one of uuid or name is supplied, or neither.
            GroupFeedFragment()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * Carries the whole Group, so the activity takes the first branch of getFeedFragment.
         */
        fun newIntent(
            context: Context,
            group: Group,
            isFromMyDay: Boolean = false
        ): Intent {
            return Intent(context, GroupFeedActivity::class.java).apply {
                putExtra("group", group)
                putExtra("from_my_day", isFromMyDay)
            }
        }

        /**
         * postUuid is optional; a null value is still written under its key.
         */
        fun newIntent(
            context: Context,
            groupUuid: String,
            groupName: String,
            postUuid: String? = null,
            isFromMyDay: Boolean = false
        ): Intent {
            return Intent(context, GroupFeedActivity::class.java).apply {
                putExtra("group_uuid", groupUuid)
                putExtra("group_name", groupName)
                putExtra("group_post_uuid", postUuid)
                putExtra("from_my_day", isFromMyDay)
            }
        }
    }
}
