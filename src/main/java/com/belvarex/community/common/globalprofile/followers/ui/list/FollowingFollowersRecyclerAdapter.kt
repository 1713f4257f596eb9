/*
 * Displays a followers or following list as avatar cells, with a final cell that shows how many
 * more users exist. Every incoming list passes through the presenter, which cuts it to a cap based
 * on screen width. The presenter also decides, for each position, whether a cell is an avatar or
 * the total button. Both view-holder types receive the same navigator and analytics for their
 * click handling.
 */
package com.belvarex.community.common.globalprofile.followers.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.belvarex.analytics.Analytics
import com.belvarex.community.common.globalprofile.followers.FollowingFollowersNavigator
import com.belvarex.community.common.globalprofile.followers.ui.list.presentation.FollowingFollowersRecyclerPresenterImpl
import com.belvarex.community.common.globalprofile.followers.ui.list.views.AvatarViewHolder
import com.belvarex.community.common.globalprofile.followers.ui.list.views.TotalButtonViewHolder
import com.belvarex.community.common.globalprofile.followers.ui.model.FollowingFollowersUiModel
import com.belvarex.community.databinding.FollowingFollowersAvatarBinding
import com.belvarex.community.databinding.FollowingFollowersTotalBinding
import com.belvarex.community.user.model.CommunityUser

class FollowingFollowersRecyclerAdapter(
    private val navigator: FollowingFollowersNavigator,
    private val uiModel: FollowingFollowersUiModel,
    screenWidth: Int,
    private val analytics: Analytics
) : ListAdapter<CommunityUser, RecyclerView.ViewHolder>(FollowingFollowersDiffUtil()) {

    /**
     * Built once from the screen width, so the item cap stays fixed for the adapter's lifetime.
     */
    private val presenter: FollowingFollowersRecyclerPresenter =
        FollowingFollowersRecyclerPresenterImpl(uiModel, screenWidth)

    init {
        this.setHasStableIds(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from presenter.getItemViewType, so only the slot at index
        // maxItemCount - 1 gets the total button.
        return if (viewType == ViewType.TOTAL_BUTTON.type) {
            TotalButtonViewHolder(
                FollowingFollowersTotalBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                navigator = navigator,
                analytics = analytics
            )
        } else {
            AvatarViewHolder(
                FollowingFollowersAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                navigator = navigator,
                analytics = analytics
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is TotalButtonViewHolder -> holder.bind(uiModel, presenter.maxItemCount)
            // Avatar holders read the already truncated currentList; the total button ignores the
            // list and uses uiModel instead.
            holder is AvatarViewHolder -> holder.bind(currentList[position])
        }
    }

    override fun submitList(list: List<CommunityUser>?) {
        // A null list is ignored rather than clearing the items, and every list, placeholders
        // included, is cut to maxItemCount.
        list?.let { super.submitList(presenter.getLimitedList(it)) }
    }

    override fun getItemViewType(position: Int): Int = presenter.getItemViewType(position)

    /**
     * Shows empty placeholder avatars while the real list loads.
     */
    fun showLoadingState() {
        submitList(List(presenter.numOfLoadingAvatars) { CommunityUser() })
    }
}
