/*
 * Binds a not-yet-joined challenge card in the library as a Groupie item from one
 * ChallengeUiModel. Category, participants, most recent earn date and earns count each take their
 * visibility from a model predicate and their text from a separate model call, so text is set even
 * on hidden views. Diff identity is challenge id plus time period, and content equality is the
 * whole model.
 */
package com.belvarex.rewards.challenges.presentation.view

import android.view.View
import androidx.core.view.isVisible
import com.belvarex.rewards.R
import com.belvarex.rewards.challenges.presentation.model.ChallengeUiModel
import com.belvarex.rewards.common.extensions.load
import com.belvarex.rewards.databinding.ViewChallengeLibraryCardUnjoinedBinding
import com.xwray.groupie.Group
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ChallengeLibraryUnJoinedViewHolder(
  private val uiModel: ChallengeUiModel,
  private val onClick: () -> Unit
) : BindableItem<ViewChallengeLibraryCardUnjoinedBinding>(), Group {

  override fun getLayout() = R.layout.view_challenge_library_card_unjoined

  override fun initializeViewBinding(view: View) =
    ViewChallengeLibraryCardUnjoinedBinding.bind(view)

  override fun bind(viewBinding: ViewChallengeLibraryCardUnjoinedBinding, position: Int) {

    val context = viewBinding.root.resources

    viewBinding.challengeImage.load(uiModel.imageUrl, uiModel.placeHolderIcon)
    viewBinding.challengeCategory.apply {
      // The category shows only while the model is not opted in.
      isVisible = !uiModel.isOptedIn()
      text = uiModel.category
    }
    viewBinding.challengeTitle.text = uiModel.title
    viewBinding.challengeTimeUntilStart.text = uiModel.getStartDayAndDuration(context)
    viewBinding.challengeParticipants.apply {
      isVisible = uiModel.isParticipantsVisible()
      text = uiModel.getParticipantsLabel(context)
    }
    val mostRecentEarnDate = uiModel.getMostRecentEarnDate(context)
    viewBinding.recentEarns.apply {
      isVisible = uiModel.isMostRecentEarnedDateVisible()
      text = mostRecentEarnDate
    }

    val earnsCountTag = uiModel.getEarnsCountTag()
    viewBinding.earnsCount.apply {
      isVisible = uiModel.isEarnsCountTagVisible()
      text = earnsCountTag
    }
    // The tap forwards to onClick with no arguments, so the caller's lambda must already know
    // which challenge it is for.
    viewBinding.root.setOnClickListener { onClick() }
  }

  /**
   * The same challenge in another time period counts as a different item, so the adapter inserts
   * and removes it rather than updating it in place.
   */
  override fun isSameAs(other: Item<*>): Boolean {
    return other is ChallengeLibraryUnJoinedViewHolder && uiModel.challengeId == other.uiModel.challengeId
      && uiModel.timePeriod == other.uiModel.timePeriod
  }

  override fun hasSameContentAs(other: Item<*>): Boolean {
    return other is ChallengeLibraryUnJoinedViewHolder && uiModel == other.uiModel
  }
}
