/*
 * Turns weekly wins rows into one of two inflated layouts, choosing by the row model's subclass.
 * getItemViewType and onCreateViewHolder share the private type codes. Click and long-press hooks
 * return false, so the rows carry no item-level handling.
 */
package com.belvarex.rewards.wellnesswins.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.rewards.R
import com.belvarex.rewards.wellnesswins.presentation.model.WeeklyWinsRowUiModel

/**
 * The [AbstractRecyclerViewAdapter] for the weekly wins breakdown:
 * one row per engagement type plus a total row.
 **/
class WeeklyWinsProgressAdapter(
    context: Context,
    engagementsProgressList: List<WeeklyWinsRowUiModel> = emptyList()
) : AbstractRecyclerViewAdapter<WeeklyWinsRowUiModel, WeeklyWinsProgressViewHolder>(
    context,
    engagementsProgressList
) {

    private companion object {
        private const val TYPE_ENGAGEMENT_PROGRESS_ITEM = 0
        private const val TYPE_TOTAL_PROGRESS_ITEM = 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WeeklyWinsProgressViewHolder {
        // The inflater uses the parent's context, so layouts pick up the parent's theme.
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            TYPE_ENGAGEMENT_PROGRESS_ITEM -> WeeklyWinsProgressViewHolder.EngagementTypeViewHolder(
                inflater.inflate(
                    R.layout.view_engagement_progress_item,
                    parent,
                    false
                )
            )

            TYPE_TOTAL_PROGRESS_ITEM -> WeeklyWinsProgressViewHolder.TotalWinsSummaryViewHolder(
                inflater.inflate(
                    R.layout.view_engagement_progress_total_item,
                    parent,
                    false
                )
            )

            else -> throw IllegalArgumentException("Incorrect WinsDashboard view type")
        }
    }

    /**
     * Both hooks return false, so the base adapter receives no handling for these rows.
     */
    override fun onItemClick(holder: WeeklyWinsProgressViewHolder, position: Int) = false

    override fun onItemLongPress(holder: WeeklyWinsProgressViewHolder, position: Int) = false

    override fun getItemViewType(position: Int): Int {
        // With no else branch, this when expression must cover every WeeklyWinsRowUiModel, so
        // adding a row subclass stops the build here until it gets a view type.
        return when (getItem(position)) {
            is WeeklyWinsRowUiModel.EngagementTypeUiModel -> TYPE_ENGAGEMENT_PROGRESS_ITEM
            is WeeklyWinsRowUiModel.TotalWinsUiModel -> TYPE_TOTAL_PROGRESS_ITEM
        }
    }
}
