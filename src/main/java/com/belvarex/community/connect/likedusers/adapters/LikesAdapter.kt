/*
 * Shows a list of Like entries and turns a tap on a row into profile navigation. Each row is
 * inflated from LikesListItemBinding and wrapped in a LikesViewHolder, and the base adapter keeps
 * the items in mItems. A tap on the current user's own entry always opens the full profile for a
 * result. Another user's entry opens the half-sheet profile when PROFILE_HALF_SHEET is enabled,
 * and the full profile otherwise.
 */
package com.belvarex.community.connect.likedusers.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.connect.likedusers.LikesActivity
import com.belvarex.community.connect.likedusers.model.Like
import com.belvarex.community.connect.likedusers.viewholder.LikesViewHolder
import com.belvarex.community.connect.profile.extensions.isSelf
import com.belvarex.community.databinding.LikesListItemBinding
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.feed.userprofile.UserProfileHalfSheetActivity
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter

class LikesAdapter constructor(
    private val activity: Activity,
    private val communityUserManager: CommunityUserManager,
    likedUsers: List<Like>
) : AbstractRecyclerViewAdapter<Like, LikesViewHolder>(activity, likedUsers) {

    /**
     * Returns the base adapter's mItems reference itself, so callers see the same list object the
     * adapter binds from.
     */
    fun getItems(): List<Like> {
        return mItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): LikesViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val mBinding = LikesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LikesViewHolder(mBinding)
    }

    override fun onItemClick(holder: LikesViewHolder, position: Int): Boolean {
        // The !! throws if getItem gives null for this position; only the row's user is needed to
        // choose where to navigate.
        val item = getItem(position)!!.user
        if (communityUserManager.isSelf(item)) {
            navigateToConnect(item)
        } else if (CommunityFeature.PROFILE_HALF_SHEET.isEnabled) {
            val intent = UserProfileHalfSheetActivity.newIntent(context, item)
            activity.startActivity(intent)
        } else {
            navigateToConnect(item)
        }
        // Every branch reports the tap as handled.
        return true
    }

    /**
     * Opens the full profile for a result with [LikesActivity.REQUEST_CODE_OPEN_PROFILE], the code the
     * hosting activity's onActivityResult matches.
     */
    private fun navigateToConnect(item: CommunityUser) {
        UserProfileActivity.newIntent(context).apply {
            putExtra("ARG_USER", item)
            activity.startActivityForResult(this, LikesActivity.REQUEST_CODE_OPEN_PROFILE)
        }
    }

    /**
     * Long presses are never treated as handled here.
     */
    override fun onItemLongPress(holder: LikesViewHolder, position: Int): Boolean {
        return false
    }
}
