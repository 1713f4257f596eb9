/*
 * Lists CommunityUsers. Tapping a row opens UserProfileActivity for that user, passing the user
 * under the "ARG_USER" extra. The screen is started for result through the Activity given to the
 * constructor, and long presses are left unhandled.
 */
package com.belvarex.community.connect.profile.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belvarex.community.R
import com.belvarex.community.connect.profile.viewholder.ShowFollowViewHolder
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

/**
 * Adapter for the list of users in the Show Follow profile section.
 *
 */
class ShowFollowListAdapter(private val activity: Activity) : AbstractRecyclerViewAdapter<CommunityUser, ShowFollowViewHolder>(activity) {

    override fun onItemLongPress(holder: ShowFollowViewHolder, position: Int): Boolean {
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowFollowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.show_follow_list_item, parent, false)
        return ShowFollowViewHolder(view)
    }

    /**
     * The user comes from getItem(position). The launch goes through the stored Activity because
     * startActivityForResult belongs to Activity, so the result returns to that activity with
     * request code 1004. Returning true marks the click as handled.
     */
    override fun onItemClick(holder: ShowFollowViewHolder, position: Int): Boolean {
        val user = getItem(position)
        val intent = UserProfileActivity.newIntent(context)
        intent.putExtra("ARG_USER", user)
        activity.startActivityForResult(intent, 1004)
        return true
    }

    fun getItems(): List<CommunityUser> = mItems
}
