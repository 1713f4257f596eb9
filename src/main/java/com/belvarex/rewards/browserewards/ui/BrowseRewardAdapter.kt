/*
 * Backs the browse-rewards grid with a flat list of header, reward, action and divider models, and
 * creates a view holder for each model's view type. Each holder gets the fragment's click or
 * header-seen callback. The expand, collapse and action-swap methods edit that list in place by
 * tier and send matching range notifications, so only the changed rows animate. Each tier's
 * rewards must therefore sit together in the list.
 */
package com.belvarex.rewards.browserewards.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.rewards.R
import com.belvarex.rewards.browserewards.ui.BrowseRewardViewHolder.DividerUiModelViewHolder
import com.belvarex.rewards.browserewards.ui.BrowseRewardViewHolder.RewardItemViewHolder
import com.belvarex.rewards.browserewards.ui.BrowseRewardViewHolder.TierActionItemViewHolder
import com.belvarex.rewards.browserewards.ui.BrowseRewardViewHolder.TierHeaderUiModelViewHolder
import com.belvarex.rewards.browserewards.ui.model.BrowseRewardUiModel
import com.belvarex.rewards.common.service.model.TierLevel

class BrowseRewardAdapter(
  context: Context,
  rewards: List<BrowseRewardUiModel>,
  private val browseRewardUiModelClickListener: (BrowseRewardUiModel) -> Unit,
  private val tierHeaderSeenListener: (TierLevel) -> Unit
) : AbstractRecyclerViewAdapter<BrowseRewardUiModel, BrowseRewardViewHolder>(context, rewards) {

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowseRewardViewHolder {
    return getBrowseRewardsUiModelViewHolder(parent, viewType)
  }

  override fun getItemViewType(position: Int): Int {
    // The model carries its own view type, so the values returned here must match the cases
    // handled in getBrowseRewardsUiModelViewHolder.
    return getItem(position).viewType
  }

  private fun getBrowseRewardsUiModelViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BrowseRewardViewHolder {
    // Unknown view types throw instead of producing a holder.
    return when (viewType) {
      0 -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.view_browse_rewards_header, parent, false)
        TierHeaderUiModelViewHolder(view, tierHeaderSeenListener)
      }
      1 -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.view_browse_reward_item, parent, false)
        RewardItemViewHolder(view, browseRewardUiModelClickListener)
      }
      2 -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.view_browse_rewards_action, parent, false)
        TierActionItemViewHolder(view, browseRewardUiModelClickListener)
      }
      3 -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.view_browse_rewards_divider, parent, false)
        DividerUiModelViewHolder(view)
      }
      else -> {
        throw IllegalArgumentException("Incorrect BrowseRewardI view type")
      }
    }
  }

  fun getBrowseRewardUiModels(): List<BrowseRewardUiModel> {
    // toList copies the backing list, so later expand or collapse calls do not change the caller's
    // snapshot.
    return mItems.toList()
  }

  fun expandRewardsTier(
    tierLevel: TierLevel,
    visibleRewardItems: List<BrowseRewardUiModel.RewardUiModel>
  ) {
    val index = mItems
      .indexOfLast { (it as? BrowseRewardUiModel.RewardUiModel)?.tierLevel == tierLevel }
    // Insertion starts right after the tier's last visible reward. With that reward at 4 and six
    // new items, they fill 5 to 10 and the notification covers (5, 6). With no reward of that
    // tier, index is -1 and the items go to the top.
    mItems.addAll(index + 1, visibleRewardItems)
    notifyItemRangeInserted(index + 1, visibleRewardItems.size)
  }

  fun collapseRewardsTier(tierLevel: TierLevel, totalRewardItemCount: Int) {
    val indexOfTier = mItems
      .indexOfLast { (it as? BrowseRewardUiModel.RewardUiModel)?.tierLevel == tierLevel }
    for (i in 0 until totalRewardItemCount) {
      // Removal runs backwards from the tier's last reward so lower indices stay valid. With the
      // last reward at 7 and a count of 3, it removes 7, 6 and 5, and the notification starts at 7
      // - 3 + 1 = 5.
      mItems.removeAt(indexOfTier - i)
    }
    notifyItemRangeRemoved(indexOfTier - totalRewardItemCount + 1, totalRewardItemCount)
  }

  fun setTierActionTypeForItem(
    tierLevel: TierLevel,
    tierActionItem: BrowseRewardUiModel.TierActionUiModel
  ) {
    val indexToEdit = mItems.indexOfFirst {
      (it as? BrowseRewardUiModel.TierActionUiModel)?.tierLevel == tierLevel
    }
    // Removing and re-adding at the same index keeps the action row in place, and
    // notifyItemChanged only rebinds it.
    mItems.removeAt(indexToEdit)
    mItems.add(indexToEdit, tierActionItem)
    notifyItemChanged(indexToEdit)
  }

  override fun onItemClick(holder: BrowseRewardViewHolder, position: Int): Boolean {
    // Clicks are wired in the view holders' bind methods instead.
    return false
  }

  override fun onItemLongPress(holder: BrowseRewardViewHolder, position: Int): Boolean {
    return false
  }
}
