/*
 * Binds engagement tiles to one of three view holders chosen per item from its completed and
 * hasAnimated flags. Clicks are pushed to the public subject, and the pending-tracked holder gets
 * the relay so that it can report when its tile has finished animating.
 */
package com.belvarex.rewards.trackengagements.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ViewSwitcher
import com.jakewharton.rxrelay2.PublishRelay
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.rewards.R
import com.belvarex.rewards.trackengagements.presentation.EngagementTileUiModel
import rx.subjects.PublishSubject

class EngagementTilesAdapter(context: Context, cardList: MutableList<EngagementTileUiModel>,
                             private val trackedTileAnimationRelay: PublishRelay<EngagementTileUiModel>) :
    AbstractRecyclerViewAdapter<EngagementTileUiModel, EngagementViewHolder>(context, cardList) {

    /**
     * View type codes returned by getItemViewType and branched on in onCreateViewHolder; any value
     * other than the first two falls through to the untracked layout.
     */
    private val INITIAL_TRACKED_TILE = 0
    private val TRACKED_TILE = 1
    private val UNTRACKED_TILE = 2

    val subject: PublishSubject<EngagementTileUiModel> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EngagementViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            // The holder gets the ViewSwitcher found inside the inflated layout rather than the
            // layout root, and its own lookups run against that switcher.
            INITIAL_TRACKED_TILE -> PendingTrackedEngagementViewHolder(
                inflater.inflate(R.layout.initial_tracked_engagement_card, parent, false).findViewById<ViewSwitcher>(R.id.initialTrackedTileTransformation),
                trackedTileAnimationRelay
            )
            TRACKED_TILE -> TrackedEngagementViewHolder(inflater.inflate(R.layout.tracked_engagement_card, parent, false))
            else -> UntrackedEngagementViewHolder(inflater.inflate(R.layout.untracked_engagement_card, parent, false))
        }
    }

    override fun onItemClick(holder: EngagementViewHolder, position: Int): Boolean {
        // Emits the tapped item to subscribers; returning true reports the click as handled.
        subject.onNext(mItems[position])
        return true
    }

    override fun onItemLongPress(holder: EngagementViewHolder, position: Int) = false

    /**
     * For example, completed=true with hasAnimated=false gives INITIAL_TRACKED_TILE, both true
     * gives TRACKED_TILE, and completed=false gives UNTRACKED_TILE whatever hasAnimated is.
     */
    override fun getItemViewType(position: Int) =
        if (mItems[position].completed && !mItems[position].hasAnimated) INITIAL_TRACKED_TILE
        else if (mItems[position].completed && mItems[position].hasAnimated) TRACKED_TILE
        else UNTRACKED_TILE
}
