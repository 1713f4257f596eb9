/*
 * A Groupie item that renders a section header with an optional info icon. It binds a
 * ChallengeHeaderUiModel into the view_challenge_header layout and passes icon taps to the
 * listener it is given.
 */
package com.belvarex.rewards.challenges.presentation.view

import android.view.View
import androidx.core.view.isVisible
import com.belvarex.rewards.R
import com.belvarex.rewards.challenges.presentation.model.ChallengeHeaderUiModel
import com.belvarex.rewards.common.extensions.getString
import com.belvarex.rewards.databinding.ViewChallengeHeaderBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ChallengeHeaderViewHolder(
    private val challengeHeaderUiModel: ChallengeHeaderUiModel,
    private val infoClickListener: View.OnClickListener? = null
) : BindableItem<ViewChallengeHeaderBinding>() {

    override fun getLayout() = R.layout.view_challenge_header

    override fun initializeViewBinding(view: View) = ViewChallengeHeaderBinding.bind(view)

    override fun bind(viewBinding: ViewChallengeHeaderBinding, position: Int) {
        viewBinding.tvHeader.setText(challengeHeaderUiModel.headerResId)
        // This reads the text set on the line above, so it must run after setText for the heading
        // announcement to use the resolved header rather than stale text.
        viewBinding.tvHeader.contentDescription = viewBinding.root.getString(R.string.rewards_ada_heading, viewBinding.tvHeader.text)
        viewBinding.imvInfoIcon.contentDescription = viewBinding.root.getString(R.string.rewards_ada_challenge_information_icon)
        viewBinding.imvInfoIcon.isVisible = challengeHeaderUiModel.infoIconVisible
        // A null listener is passed through as it is, which replaces any listener left on a
        // recycled view.
        viewBinding.imvInfoIcon.setOnClickListener(infoClickListener)
    }

    /**
     * Items match only by header string resource. Because hasSameContentAs always returns true, a
     * matched item is never treated as having changed content.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is ChallengeHeaderViewHolder &&
                other.challengeHeaderUiModel.headerResId == challengeHeaderUiModel.headerResId
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return true
    }
}
