/*
 * Binds each kind of browse-rewards row to its layout: a tier header with title and minimum wins,
 * a reward tile with name and first image, a tier action button, and an empty divider. Every bind
 * casts the model to the type its holder expects and returns without changes on a mismatch.
 * Clickable holders pass the model they currently show to the listener supplied by the adapter.
 */
package com.belvarex.rewards.browserewards.ui

import android.view.View
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.rewards.R
import com.belvarex.rewards.browserewards.ui.model.BrowseRewardUiModel
import com.belvarex.rewards.common.extensions.formatDisplayString
import com.belvarex.rewards.common.extensions.getString
import com.belvarex.rewards.common.extensions.load
import com.belvarex.rewards.common.service.model.TierLevel
import kotlinx.android.synthetic.main.view_browse_reward_item.view.*
import kotlinx.android.synthetic.main.view_browse_rewards_action.view.*
import kotlinx.android.synthetic.main.view_browse_rewards_header.view.*
import org.jetbrains.anko.dimen

sealed class BrowseRewardViewHolder(view: View) :
    ClickableViewHolder<BrowseRewardUiModel, BrowseRewardViewHolder>(view) {

  class TierHeaderUiModelViewHolder(
    view: View,
    private val tierHeaderSeenListener: (TierLevel) -> Unit
  ) : BrowseRewardViewHolder(view) {

    override fun bind(item: BrowseRewardUiModel) {
      val headerItem = (item as? BrowseRewardUiModel.TierHeaderUiModel) ?: return

      with(itemView) {
        tierLevel.text = getString(headerItem.tierLevel.title)
        tierMinimumWins.text =
            getString(R.string.wins, headerItem.minimumWins.formatDisplayString())
        // This runs on every bind, so the same tier can be reported many times as its header
        // scrolls back into view; the fragment keeps only the first report per tier.
        tierHeaderSeenListener(headerItem.tierLevel)
      }
    }
  }

  class RewardItemViewHolder(
    view: View,
    val browseRewardItemClickListener: (BrowseRewardUiModel) -> Unit
  ) : BrowseRewardViewHolder(view) {

    /**
     * The image size is read once per holder rather than on each bind.
     */
    private val rewardImageWidth = view.context.dimen(R.dimen.browse_reward_item_image_width)
    private val rewardImageHeight = view.context.dimen(R.dimen.browse_reward_item_image_height)

    override fun bind(item: BrowseRewardUiModel) {
      val rewardItem = (item as? BrowseRewardUiModel.RewardUiModel) ?: return

      with(itemView) {
        title.text = rewardItem.reward.name
        // A reward with an empty image list loads no image.
        image.load(rewardItem.reward.images.firstOrNull()) { it.resize(rewardImageWidth, rewardImageHeight).centerCrop() }

        // The listener is set on every bind, replacing the previous one, so a recycled holder
        // reports the model it currently shows.
        setOnClickListener {
          browseRewardItemClickListener(rewardItem)
        }
      }
    }
  }

  class TierActionItemViewHolder(
    view: View,
    val browseRewardItemClickListener: (BrowseRewardUiModel) -> Unit
  ) : BrowseRewardViewHolder(view) {

    override fun bind(item: BrowseRewardUiModel) {
      val rewardActionItem = (item as? BrowseRewardUiModel.TierActionUiModel) ?: return

      with(itemView) {
        footerAction.text = getString(rewardActionItem.tierActionType.actionTextStringRes)
        // Only the action button is clickable, not the whole row.
        footerAction.setOnClickListener {
          browseRewardItemClickListener(rewardActionItem)
        }
      }
    }
  }

  class DividerUiModelViewHolder(view: View) : BrowseRewardViewHolder(view) {
    /**
     * Dividers carry no data, so binding leaves the view untouched.
     */
    override fun bind(item: BrowseRewardUiModel) {
    }
  }
}
