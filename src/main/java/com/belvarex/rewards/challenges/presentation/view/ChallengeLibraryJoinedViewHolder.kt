/*
 * Binds a joined challenge card in the challenge library as a Groupie item, copying fields of one
 * ChallengeUiModel into the card's view binding. The challengeJoinedState.isProgressVisible flag
 * splits the card into two layouts: with progress, days tracked, days left and the progress bar
 * show; without it, the divider and time-until-start show instead. The progress bar animates from
 * zero only when the model is opted in and the progress inspector agrees; otherwise it is set to
 * the value directly. Diffing treats cards as the same item by challenge id and time period, and
 * as unchanged only when the whole model is equal.
 */
package com.belvarex.rewards.challenges.presentation.view

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.belvarex.rewards.R
import com.belvarex.rewards.challenges.presentation.model.ChallengeUiModel
import com.belvarex.rewards.common.extensions.animateFrom
import com.belvarex.rewards.common.extensions.load
import com.belvarex.rewards.common.util.ChallengeProgressInspector
import com.belvarex.rewards.common.util.ChallengeScreen
import com.belvarex.rewards.databinding.ViewChallengeLibraryCardJoinedBinding
import com.xwray.groupie.Group
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Locale

class ChallengeLibraryJoinedViewHolder(
  private val uiModel: ChallengeUiModel,
  private val challengeProgressInspector: ChallengeProgressInspector,
  private val onClick: () -> Unit
) : BindableItem<ViewChallengeLibraryCardJoinedBinding>(), Group {

  override fun getLayout() = R.layout.view_challenge_library_card_joined

  override fun initializeViewBinding(view: View) = ViewChallengeLibraryCardJoinedBinding.bind(view)

  override fun bind(viewBinding: ViewChallengeLibraryCardJoinedBinding, position: Int) {

    // Holds Resources, not a Context; the model's label helpers take it.
    val context = viewBinding.root.resources

    viewBinding.challengeImage.load(uiModel.imageUrl,uiModel.placeHolderIcon)
    viewBinding.challengeCategory.text = uiModel.category
    viewBinding.challengeTitle.text = uiModel.title
    viewBinding.challengeTitle.contentDescription = context.getString(R.string.rewards_ada_heading, uiModel.title)
    viewBinding.challengeDescription.text = uiModel.shortDescription
    viewBinding.divider.isVisible = !uiModel.challengeJoinedState.isProgressVisible

    viewBinding.challengeTimeUntilStart.apply {
      isVisible = !uiModel.challengeJoinedState.isProgressVisible
      text = uiModel.getRemainingTimeUntilStart(context)
    }
    viewBinding.joinLbl.apply {
      isVisible = uiModel.challengeJoinedState.isJoinedTagVisible
      // Rewrites the label's own current text, lowercased with only its first letter upper-cased
      // in the default locale, e.g. "ABC DEF" becomes "Abc def"; because it reads its own text
      // back, repeated binds give the same result.
      text = viewBinding.joinLbl.text.toString()
        .lowercase().capitalize(Locale.getDefault())
    }
    viewBinding.challengeDaysTracked.apply {
      isVisible = uiModel.challengeJoinedState.isProgressVisible
      text = uiModel.trackedDays
    }
    viewBinding.challengeDaysLeft.apply {
      isVisible = uiModel.challengeJoinedState.isProgressVisible
      text = uiModel.getRemainingDurationLabel(context)
    }
    viewBinding.challengeProgressBar.apply {
      isGone = !uiModel.challengeJoinedState.isProgressVisible
      if (uiModel.shouldAnimate())
        animateFrom(0, uiModel.progressPercentage)
      else
        setProgress(uiModel.progressPercentage)
    }
    viewBinding.root.setOnClickListener {
      onClick()
    }
  }

  /**
   * The inspector is asked only when the model is opted in, and is given the library screen and
   * this progress value.
   */
  private fun ChallengeUiModel.shouldAnimate(): Boolean {
    return this.isOptedIn() && challengeProgressInspector.shouldAnimate(
      ChallengeScreen.CHALLENGES_LIBRARY,
      progressPercentage
    )
  }

  override fun isSameAs(other: Item<*>): Boolean {
    return other is ChallengeLibraryJoinedViewHolder && uiModel.challengeId == other.uiModel.challengeId
      && uiModel.timePeriod == other.uiModel.timePeriod
  }

  override fun hasSameContentAs(other: Item<*>): Boolean {
    return other is ChallengeLibraryJoinedViewHolder && uiModel == other.uiModel
  }

}
