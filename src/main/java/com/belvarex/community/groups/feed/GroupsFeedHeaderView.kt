/*
 * A LinearLayout that inflates the feed header into itself and, on render, fills it from a Group.
 * Owners and admins with the feature enabled see the add-member button and, when requests are
 * pending, a counter row, while other users see neither. Clicks go to the
 * GroupsFeedHeaderListener. Tapping the avatars logs analytics and opens the member list only when
 * the view is hosted in GroupsFeedActivity. The avatar count is capped at three when the smallest
 * screen width leaves too little room.
 */
package com.belvarex.community.groups.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.belvarex.community.R
import com.belvarex.community.common.extensions.isGroupsAdminEnabled
import com.belvarex.community.common.extensions.isGroupsOwnerEnabled
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.common.extensions.clickWithDebounce
import com.belvarex.community.groups.common.model.Group
import com.belvarex.community.groups.common.views.GroupsMembersAvatarView
import com.belvarex.community.groups.groupinfo.memberlist.ui.MemberListActivity
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.ui.util.UIUtil

class GroupsFeedHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.groups_feed_header_view, this, true)
    }

    fun render(group: Group, listener: GroupsFeedHeaderListener, featureManager: FeatureManager) {
        // Null fields fall back to an empty list and zero, so a partly filled Group still renders.
        val members = group.members ?: listOf()
        val memberCount = group.memberCount ?: 0
        val pendingRequests = group.pending ?: 0
        if (isGroupsOwnerEnabled(featureManager, group.isOwner) || isGroupsAdminEnabled(
                        featureManager,
                        group.isAdmin
                )
        ) {
            findViewById<Button>(R.id.btnAddMember).visibility = View.VISIBLE
            // The counter row appears only for a positive count, and zero hides it.
            if (pendingRequests > 0) {
                findViewById<RelativeLayout>(R.id.rlPendingRequests).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPendingRequestCount).text =
                        pendingRequests.toString()
            } else {
                findViewById<RelativeLayout>(R.id.rlPendingRequests).visibility = View.GONE
            }
            // The width check runs only in this branch, because only here do the add button and
            // pending-requests row take space beside the avatars.
            checkAvatarsOverflow()
        } else {
            findViewById<Button>(R.id.btnAddMember).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlPendingRequests).visibility = View.GONE
        }
        findViewById<GroupsMembersAvatarView>(R.id.membersView).render(members, memberCount)
        // Listeners are set on every render whether or not the views are visible, and each call
        // replaces the previous listener.
        findViewById<RelativeLayout>(R.id.rlPendingRequests).setOnClickListener {
            listener.pendingRequests()
        }
        findViewById<Button>(R.id.btnAddMember).clickWithDebounce({
            listener.addMembers()
        })
        findViewById<GroupsMembersAvatarView>(R.id.membersView).setOnClickListener(object :
                View.OnClickListener {
            override fun onClick(view: View) {
                (context as? GroupsFeedActivity)?.let { activity ->
                    GroupsAnalytics.trackGroupViewMembers(activity.analytics, group)
                    activity.startActivity(
                            MemberListActivity.newIntent(activity, group)
                    )
                }
            }
        })
    }

    private fun checkAvatarsOverflow() {
        if (!isSpaceAvatarsAvailable()) {
            findViewById<GroupsMembersAvatarView>(R.id.membersView).setMaxAvatarsCount(3)
        }
    }

    private fun isSpaceAvatarsAvailable(): Boolean {
        // A host other than GroupsFeedActivity counts as no room, so the avatars are capped.
        val activity = context as? GroupsFeedActivity ?: return false
        val displayWidth = UIUtil.getSmallestWidthDp(activity)
        val padding = 30
        val pendingRequestsWidth = 140
        val addMembers = 45
        val texts = 20
        // For a smallest width of 320 dp: 320 - 140 - 45 - 20 - 30 = 85, which is over 72, so
        // there is no cap. At 300 dp the result is 65, so the cap applies. Any width above 307 dp
        // passes.
        val width = displayWidth - pendingRequestsWidth - addMembers - texts - padding
        return width > 72
    }
}
