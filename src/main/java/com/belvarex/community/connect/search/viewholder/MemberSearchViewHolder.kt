/*
 * Shows a member search hit with its avatar, username and display name, and a tap opens that
 * member's profile. bind finds its views by id on each call and never runs the base bind.
 */
package com.belvarex.community.connect.search.viewholder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.belvarex.community.R
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.connect.search.model.SearchAlgoliaHit
import com.belvarex.foundation.analytics.search.SearchAnalytics
import com.belvarex.foundation.ui.adapter.search.AbstractSearchHitViewHolder

class MemberSearchViewHolder(itemView: View, searchContext: SearchAnalytics.SearchContext, query: String?) :
    AbstractSearchHitViewHolder<SearchAlgoliaHit, MemberSearchViewHolder>(itemView, query) {

    override fun onClick(activity: Activity, user: SearchAlgoliaHit): Boolean {
        val intent = Intent(activity, UserProfileActivity::class.java)
        intent.putExtra("ARG_USERNAME", user.username)
        intent.putExtra("ARG_USER_UUID", user.uuid)
        // The calling activity's onActivityResult receives request code 1004 when the profile
        // screen returns.
        activity.startActivityForResult(intent, 1004)
        return false
    }

    /**
     * Lint's check for the omitted super.bind call is suppressed, so only the three views below
     * are updated.
     */
    @SuppressLint("MissingSuperCall")
    override fun bind(user: SearchAlgoliaHit) {
        (itemView.findViewById<View>(R.id.searchUserImage) as UserAvatarImageView).setUserAvatar(user.userAvatarURL)
        val userNameView = itemView.findViewById<View>(R.id.searchUserName) as TextView
        // A null username shows as empty text, not "null".
        userNameView.text = user.username ?: ""
        // An empty name hides searchName. A null name leaves its visibility and text as an earlier
        // bind set them.
        user.name?.let { name ->
            if (name.isNotEmpty()) {
                (itemView.findViewById<View>(R.id.searchName) as TextView).visibility = View.VISIBLE
                val userDescView = itemView.findViewById<View>(R.id.searchName) as TextView
                userDescView.text = name
            } else {
                (itemView.findViewById<View>(R.id.searchName) as TextView).visibility = View.GONE
            }
        }
    }

}
