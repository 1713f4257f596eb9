/*
 * Shows a horizontal row of follower or following avatars, ending in an optional trailing button
 * that opens the full list or adds more follows. setData stores the model and tab, works out from
 * the screen width how many avatars fit, then refreshes the list. getItemCount and getItemViewType
 * both read that shared state: avatar slots come first, then at most one button slot. Taps on
 * items log analytics actions, when analytics exist, and start profile or follow-list screens.
 */
package com.belvarex.community.common.globalprofile.followers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.belvarex.community.R
import com.belvarex.community.common.extensions.NumberExtensions
import com.belvarex.community.common.globalprofile.followers.model.FollowingFollowersUiModel
import com.belvarex.community.connect.profile.ShowFollowActivity
import com.belvarex.community.connect.profile.ShowFollowActivity.ARG_SHOW_FOLLOWERS
import com.belvarex.community.connect.profile.ShowFollowActivity.ARG_SHOW_FOLLOWING
import com.belvarex.community.connect.profile.UserAvatarImageView
import com.belvarex.community.connect.profile.UserProfileActivity
import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.community.util.NavigationUtils
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.BaseActivity

import kotlin.math.min

class FollowingFollowersRecyclerAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null when the context is not a BaseActivity, and then every trackAction call is skipped.
     */
    private val analytics: AbstractAnalytics?

    private var avatarsToShow = 0
    /**
     * Total from the model, which can exceed the number of loaded users; the total button shows
     * the difference.
     */
    private var totalCount = 0L
    private var connectUsers: List<ConnectUser> = ArrayList()
    private var uuid: String = ""
    private var followType: String = ""
    private var isOwnProfile = false

    /**
     * A plain Context yields null here rather than a cast failure.
     */
    init {
        this.analytics = (context as? BaseActivity<*>)?.analytics
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.ADD_BUTTON.ordinal -> {
                val view = LayoutInflater.from(context).inflate(R.layout.following_followers_add, parent, false)
                AddButtonViewHolder(view)
            }
            ViewType.TOTAL_BUTTON.ordinal -> {
                val view = LayoutInflater.from(context).inflate(R.layout.following_followers_total, parent, false)
                TotalButtonViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.following_followers_avatar, parent, false)
                AvatarViewHolder(view)
            }
        }
    }

    /**
     * Only avatar positions hold AvatarViewHolders, so connectUsers is indexed only below
     * min(size, avatarsToShow).
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddButtonViewHolder -> bindAddButtonViewHolder(holder)
            is TotalButtonViewHolder -> bindTotalButtonViewHolder(holder)
            is AvatarViewHolder -> bindAvatarViewHolder(holder, connectUsers[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Every position within the shown avatars is an avatar; only a trailing slot may be a button.
            position < min(connectUsers.size, avatarsToShow) -> ViewType.AVATAR.ordinal
            // Example: own profile, totalCount 3, avatarsToShow 4, users 3; position 3 is past the
            // avatars and 3 - 4 < 1 gives the add button.
            isOwnProfile && totalCount - avatarsToShow < 1 -> ViewType.ADD_BUTTON.ordinal
            // Example: totalCount 120 with 4 avatars shown gives a total button at position 4.
            totalCount - avatarsToShow > 0 -> ViewType.TOTAL_BUTTON.ordinal
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Adds one slot after the avatars on the own Following tab, or when more users are loaded than
     * fit. Until setData runs, all counts are zero and the list is empty.
     */
    override fun getItemCount(): Int {
        val showTotalButtonOrAddButton = (isOwnProfile && followType == ARG_SHOW_FOLLOWING)
                || avatarsToShow < connectUsers.size
        val numAvatarsToShow = min(connectUsers.size, avatarsToShow)
        return if (showTotalButtonOrAddButton) {
            numAvatarsToShow + 1
        } else numAvatarsToShow
    }

    fun setData(model: FollowingFollowersUiModel, tab: Tab, screenWidth: Int, dividerWidth: Int) {
        this.connectUsers = model.connectUsers
        this.totalCount = model.totalCount
        this.uuid = model.uuid
        this.isOwnProfile = model.isOwnProfile

        followType = when (tab) {
            Tab.FOLLOWING_TAB -> ARG_SHOW_FOLLOWING
            Tab.FOLLOWERS_TAB -> ARG_SHOW_FOLLOWERS
        }

        // Must run before the notify call, so the refreshed count uses the new avatar limit.
        setNumAvatarsToShow(screenWidth, dividerWidth)
        notifyDataSetChanged()
    }

    private fun bindAddButtonViewHolder(holder: AddButtonViewHolder) {
        // No listener is set unless the context is an Activity, so the button does nothing
        // otherwise.
        if (context is Activity) {
            holder.addButton.setOnClickListener {
                analytics?.trackAction("connect:profile_following_addmore")
                NavigationUtils.navigateToConnect(context)
            }
        }
    }

    private fun bindTotalButtonViewHolder(holder: TotalButtonViewHolder) {
        // Shows the hidden remainder, for example totalCount 120 minus 4 shown gives "+116",
        // formatted by formatDecimal.
        holder.totalFollowersButton.text = "+" + NumberExtensions.formatDecimal(totalCount - avatarsToShow, context, true)

        holder.itemView.setOnClickListener {
            // Only the two tab values are logged; any other followType logs nothing but still
            // opens the list.
            when (followType) {
                ARG_SHOW_FOLLOWING -> analytics?.trackAction("connect:profile_following_seemore")
                ARG_SHOW_FOLLOWERS -> analytics?.trackAction("connect:profile_followers_seemore")
            }
            openShowFollowActivity()
        }
    }

    private fun bindAvatarViewHolder(holder: AvatarViewHolder, connectUser: ConnectUser) {
        holder.followingFollowersAvatar.setUserAvatar(connectUser.avatarURL)
        holder.followingFollowersName.text = connectUser.username
        holder.followingFollowersAvatar.contentDescription = connectUser.username

        holder.itemView.setOnClickListener {
            analytics?.trackAction("connect:profile_avatar_tapped")
            openConnectProfile(connectUser)
        }
    }

    private inner class AddButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val addButton: ImageButton = itemView.findViewById(R.id.addButton)
    }

    private inner class TotalButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val totalFollowersButton: TextView = itemView.findViewById(R.id.totalFollowersButton)
    }

    internal inner class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val followingFollowersAvatar: UserAvatarImageView = itemView.findViewById(R.id.followingFollowersAvatar)
        internal val followingFollowersName: TextView = itemView.findViewById(R.id.followingFollowersName)
    }

    private fun openShowFollowActivity() {
        val intent = Intent(context, ShowFollowActivity::class.java)
        // The tab constant is the extra's key with value true, marking which list the screen
        // shows.
        intent.putExtra(followType, true)
        intent.putExtra(ShowFollowActivity.ARG_USER_ID, uuid)
        context.startActivity(intent)
    }

    internal fun openConnectProfile(connectUser: ConnectUser) {
        val intent = Intent(this.context, UserProfileActivity::class.java)
        intent.putExtra("ARG_USER", connectUser)

        // A context that is neither Fragment nor Activity starts nothing; 1004 is the request code
        // passed along.
        when (val context: Any = this.context) {
            is Fragment -> context.startActivityForResult(intent, 1004)
            is Activity -> context.startActivityForResult(intent, 1004)
            else -> return
        }
    }

    // Fits as many avatars as the remaining width allows, at most 8
    private fun setNumAvatarsToShow(screenWidth: Int, dividerWidth: Int) {
        // Example: screenWidth 360 leaves 270; with dividerWidth 8 that is 270 / 56 = 4 avatars by
        // integer division, capped at 8.
        val remainWidth = screenWidth - 32 - 58
        avatarsToShow = min((remainWidth / (dividerWidth + 48)), 8)
    }
}
