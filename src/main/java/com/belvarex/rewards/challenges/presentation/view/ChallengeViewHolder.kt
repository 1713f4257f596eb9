/*
 * Binds a general challenge card as a Groupie item from one ChallengeUiModel, with a status badge,
 * countdown, participants, progress and a start-now button. Unlike the library cards, whether the
 * progress bar animates is decided by the caller through the shouldAnimate flag. When
 * challengeJoinedState.isProgressVisible is true, the progress group shows and the line,
 * participants, badge and countdown are hidden. Card taps report the challenge id and time period,
 * and start-now taps pass the whole model to an optional callback.
 */
package com.belvarex.rewards.challenges.presentation.view

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.belvarex.rewards.R
import com.belvarex.rewards.challenges.domain.model.TimePeriod
import com.belvarex.rewards.challenges.presentation.model.ChallengeJoinedState
import com.belvarex.rewards.challenges.presentation.model.ChallengeUiModel
import com.belvarex.rewards.common.extensions.animateFrom
import com.belvarex.rewards.common.extensions.load
import com.belvarex.rewards.databinding.ViewChallengeCardBinding
import com.xwray.groupie.Group
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ChallengeViewHolder(
  uiModel: ChallengeUiModel,
  shouldAnimate: Boolean,
  onItemClicked: (String, TimePeriod) -> Unit,
  onStartNowClick: ((ChallengeUiModel) -> Unit)?
) : BindableItem<ViewChallengeCardBinding>(), Group {
  private var shouldAnimate: Boolean = shouldAnimate
  /**
   * Readable from outside but set only inside this class; diffing compares it against other items.
   */
  var uiModel: ChallengeUiModel = uiModel
    private set
  private var onItemClicked: (String, TimePeriod) -> Unit = onItemClicked
  private var onStartNowClick: ((ChallengeUiModel) -> Unit)? = onStartNowClick

  override fun getLayout() = R.layout.view_challenge_card

  override fun initializeViewBinding(view: View) =
    ViewChallengeCardBinding.bind(view)

  override fun bind(viewBinding: ViewChallengeCardBinding, position: Int) {

    viewBinding.challengeImage.load(uiModel.imageUrl, uiModel.placeHolderIcon)
    viewBinding.challengeCategory.text = uiModel.category
    viewBinding.challengeTitle.text = uiModel.title
    viewBinding.challengeDescription.text = uiModel.shortDescription
    val context = viewBinding.root.resources
    viewBinding.badgeStatus.text = uiModel.getChallengeStatusLabel(context)
    viewBinding.countDown.apply {
      isVisible = uiModel.challengeJoinedState is ChallengeJoinedState.JoinedAndUpComing
      text = uiModel.getRemainingTimeUntilStart(context)
    }
    viewBinding.challengeParticipants.apply {
      isVisible = uiModel.isParticipantsVisible()
      // Text is updated only when participants is non-null; otherwise the view keeps whatever text
      // it had, which on a recycled view is the previous card's.
      uiModel.participants?.let {
        text = uiModel.getParticipantsLabel(viewBinding.challengeParticipants.resources)
      }
    }
    // These run after the earlier visibility settings, so for these four views the final state
    // follows isProgressVisible alone.
    val shouldBeGone = uiModel.challengeJoinedState.isProgressVisible
    viewBinding.challengeLine.isGone = shouldBeGone
    viewBinding.challengeParticipants.isGone = shouldBeGone
    viewBinding.badgeStatus.isGone = shouldBeGone
    viewBinding.countDown.isGone = shouldBeGone
    viewBinding.gpChallengeProgress.isVisible = uiModel.challengeJoinedState.isProgressVisible
    viewBinding.challengeDaysTracked.text = uiModel.trackedDays
    viewBinding.challengeDaysLeft.text = uiModel.getRemainingDurationLabel(context)

    // With the flag true, every bind restarts the bar animation from zero.
    if (shouldAnimate) {
      viewBinding.challengeProgressBar.animateFrom(0, uiModel.progressPercentage)
    } else {
      viewBinding.challengeProgressBar.setProgress(uiModel.progressPercentage)
    }
    viewBinding.startNowBtn.isVisible = uiModel.showStartNow()
    // A null onStartNowClick makes the tap do nothing.
    viewBinding.startNowBtn.setOnClickListener {
      onStartNowClick?.invoke(uiModel)
    }

    viewBinding.root.setOnClickListener {
      onItemClicked(uiModel.challengeId, uiModel.timePeriod)
    }
  }

  override fun isSameAs(other: Item<*>): Boolean {
    return other is ChallengeViewHolder && uiModel.challengeId == other.uiModel.challengeId
      && uiModel.timePeriod == other.uiModel.timePeriod
  }

  override fun hasSameContentAs(other: Item<*>): Boolean {
    return other is ChallengeViewHolder && uiModel == other.uiModel
  }
}
