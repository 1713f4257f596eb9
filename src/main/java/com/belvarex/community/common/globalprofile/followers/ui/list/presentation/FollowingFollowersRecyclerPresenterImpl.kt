/*
 * Derives the item cap from the screen width and uses it to truncate lists, size the loading
 * placeholders and mark the total-button slot.
 */
package com.belvarex.community.common.globalprofile.followers.ui.list.presentation

import com.belvarex.community.common.globalprofile.followers.ui.list.FollowingFollowersRecyclerPresenter
import com.belvarex.community.common.globalprofile.followers.ui.list.ViewType
import com.belvarex.community.common.globalprofile.followers.ui.model.FollowingFollowersUiModel
import com.belvarex.community.user.model.CommunityUser

class FollowingFollowersRecyclerPresenterImpl(
    private val uiModel: FollowingFollowersUiModel,
    screenWidth: Int
) : FollowingFollowersRecyclerPresenter {

    override val maxItemCount: Int = screenWidth.getMaxItemCount

    /**
     * Leaves one slot for the button when users overflow: totalUsers 20 with a cap of 5 gives 4
     * placeholders, and totalUsers 3 gives 3.
     */
    override val numOfLoadingAvatars: Int =
        if (uiModel.totalUsers > maxItemCount) maxItemCount - 1 else uiModel.totalUsers

    override fun getLimitedList(completeList: List<CommunityUser>): List<CommunityUser> =
        completeList.take(maxItemCount)

    /**
     * Only the last slot of a full list is the button; with a cap of 5, position 4 returns
     * TOTAL_BUTTON, and shorter lists have no button.
     */
    override fun getItemViewType(position: Int): Int =
        if (maxItemCount == position + 1) ViewType.TOTAL_BUTTON.type else ViewType.AVATAR.type

    companion object {
        /**
         * Upper limit of items shown in the Following/Followers section of the GlobalProfile.
         * The last shown item is the "Total Followers/Following" button.
         */
        private const val MAXIMUM_ITEMS_UPPER_LIMIT = 8

        private const val HORIZONTAL_PADDING_IN_DP = 32

        private const val DEFAULT_AVATAR_WIDTH_IN_DP = 64

        /**
         * Counts the whole avatars that fit after padding, at most 8: a width of 400 gives (400 -
         * 32) / 64 = 5 by integer division.
         */
        private val Int.getMaxItemCount: Int
            get(): Int = ((this - HORIZONTAL_PADDING_IN_DP) / DEFAULT_AVATAR_WIDTH_IN_DP).coerceAtMost(MAXIMUM_ITEMS_UPPER_LIMIT)
    }
}
