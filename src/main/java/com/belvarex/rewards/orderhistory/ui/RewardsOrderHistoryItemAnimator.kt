package com.belvarex.rewards.orderhistory.ui

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class RewardsOrderHistoryItemAnimator : DefaultItemAnimator() {
    /**
     * Additions fade in; true tells the animator an animation was started for this holder. The
     * addition is reported finished at once: the fade only brings the row to full opacity, and a
     * removal that starts during it cancels it, so its end could not report it.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        holder.itemView.animate()
                .alpha(1f)
                .start()
        dispatchAddFinished(holder)
        return true
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        holder.itemView.animate()
                .alpha(0f)
                .withEndAction {
                    holder.itemView.alpha = 1f
                    dispatchRemoveFinished(holder)
                }
                .start()
        return true
    }

    /**
     * Cancelling the view animation stops any fade still running when the recycler view ends this
     * holder's animation.
     */
    override fun endAnimation(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().cancel()
    }

    /**
     * Moves only restore full opacity; position is not animated.
     */
    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        holder.itemView.animate()
                .alpha(1f)
                .start()
        return true
    }

    /**
     * Old and new holders fade in opposite directions so a changed row cross-fades.
     */
    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, fromLeft: Int,
                               fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        oldHolder.itemView.animate().alpha(0f).start()
        newHolder.itemView.animate().alpha(1f).start()
        return true
    }
}
