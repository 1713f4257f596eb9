package com.belvarex.rewards.wellnesswins.ui

import android.view.View
import android.widget.TextView
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.rewards.R
import com.belvarex.rewards.common.extensions.getString
import com.belvarex.rewards.common.extensions.getWinsDisplayString
import com.belvarex.rewards.wellnesswins.presentation.model.WeeklyWinsRowUiModel

/**
 * View holders for the row types of [WeeklyWinsProgressAdapter].
 */
sealed class WeeklyWinsProgressViewHolder(view: View) :
    ClickableViewHolder<WeeklyWinsRowUiModel, WeeklyWinsProgressViewHolder>(view) {

    class EngagementTypeViewHolder(view: View) : WeeklyWinsProgressViewHolder(view) {
        /**
         * The row's content description is only replaced for zero or negative wins, and it is
         * cleared otherwise. A recycled holder that once showed zero drops that description when
         * it later shows positive wins.
         */
        override fun bind(uiModel: WeeklyWinsRowUiModel) {
            itemView.run {
                // Uses the imported getString extension to resolve uiModel.title.
                findViewById<TextView>(R.id.engagementTitle).text = getString(uiModel.title)
                findViewById<TextView>(R.id.engagementWins).text =
                    getString(R.string.wins, context.getWinsDisplayString(uiModel.wins))
                if (uiModel.wins <= 0) {
                    findViewById<TextView>(R.id.engagementWins).contentDescription =
                        "${getString(R.string.accessibility_zero_wins)} ${getString(R.string.wins)}"
                } else {
                    findViewById<TextView>(R.id.engagementWins).contentDescription = null
                }
            }
        }
    }

    /**
     * Unlike the engagement row, the total row sets no special content description for zero wins.
     */
    class TotalWinsSummaryViewHolder(view: View) : WeeklyWinsProgressViewHolder(view) {
        override fun bind(uiModel: WeeklyWinsRowUiModel) {
            itemView.run {
                findViewById<TextView>(R.id.totalWins).text =
                    getString(R.string.wins, context.getWinsDisplayString(uiModel.wins))
            }
        }
    }
}
