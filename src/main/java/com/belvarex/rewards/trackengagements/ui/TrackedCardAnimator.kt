/*
 * Chooses the removal animation by holder type: a pending-tracked tile shrinks to zero scale while
 * fading, and the other two tile kinds only fade.
 */
package com.belvarex.rewards.trackengagements.ui

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class TrackedCardAnimator : DefaultItemAnimator() {

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        // Any other holder type returns false, so no removal animation is requested for it.
        return when(holder) {
            is PendingTrackedEngagementViewHolder -> animatePendingRemoved(holder.view)
            is TrackedEngagementViewHolder -> animateRemoved(holder.view)
            is UntrackedEngagementViewHolder -> animateRemoved(holder.view)
            else -> false
        }
    }

    private fun animatePendingRemoved(view: View): Boolean {
        view.animate()
            .scaleX(0.0f)
            .scaleY(0.0f)
            .alpha(0.0f)
        // Returning true tells RecyclerView that an animation was requested for this removal.
        return true
    }

    private fun animateRemoved(view: View): Boolean {
        view.animate()
            .alpha(0.0f)
        return true
    }


}
