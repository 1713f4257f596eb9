/*
 * Custom ConstraintLayout that inflates its view binding into itself and hosts the challenge
 * cards' RecyclerView. On construction it prepares a Groupie adapter with stable ids, a vertical
 * layout manager, a peeking horizontal one, and a horizontal and a vertical divider decoration
 * that both use the same drawable. Callers register a start-now callback and a card scroll
 * listener. Registering the scroll listener attaches a RecyclerView scroll listener that records
 * the item position at the leading edge of each scroll.
 */
package com.belvarex.rewards.challenges.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.foundation.ui.widget.PeekingLinearLayoutManager
import com.belvarex.rewards.R
import com.belvarex.rewards.challenges.presentation.model.ChallengeUiModel
import com.belvarex.rewards.databinding.ViewChallengesBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class ChallengesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var onStartNowClick: ((ChallengeUiModel) -> Unit)? = null
    /**
     * Stable ids let RecyclerView match view holders to items across updates, so every item added
     * to this adapter has to report a consistent id.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>().apply { setHasStableIds(true) }
    private val binding: ViewChallengesBinding =
        ViewChallengesBinding.inflate(LayoutInflater.from(context), this, true)

    private val verticalLinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    private val peekingLinearLayoutManager =
        PeekingLinearLayoutManager(context, false, 0.9f)
    /**
     * Lateinit because both decorations are assigned inside the init block's also calls, so they
     * are set by the time construction finishes.
     */
    private lateinit var horizontalDecoration: DividerItemDecoration
    private lateinit var verticalDecoration: DividerItemDecoration

    init {
        DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).apply {
            // If the drawable lookup returns null, setDrawable is skipped and the decoration keeps
            // its default theme divider.
            ContextCompat.getDrawable(context, R.drawable.horizontal_list_divider)
                ?.let { setDrawable(it) }
        }.also { horizontalDecoration = it }

        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(context, R.drawable.horizontal_list_divider)
                ?.let { setDrawable(it) }
        }.also { verticalDecoration = it }
    }

    private fun setScrollListener() {
        // Each call adds a new listener instance without removing earlier ones, so registering
        // twice leaves two listeners attached.
        binding.challengesRecyclerView.addOnScrollListener(PositionOnScrollListener(null))
    }

    fun setCardScrollListener(listener: CardScrollListener) {
        setScrollListener()
    }

    fun setOnStartNowClick(onStartNowClick: (ChallengeUiModel) -> Unit) {
        this.onStartNowClick = onStartNowClick
    }

    private class PositionOnScrollListener(
        listener: CardScrollListener?
    ) : RecyclerView.OnScrollListener() {
        /**
         * Starts at -1, which matches RecyclerView.NO_POSITION, so an empty list reporting -1
         * never counts as a change.
         */
        private var currentItem: Int = -1
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast requires the attached layout manager to be a LinearLayoutManager; any other
            // type throws ClassCastException here.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // A positive dx picks the last visible item and anything else, including dx 0 during
            // vertical scrolls, picks the first. With items 3 to 5 visible, dx 12 gives 5 and dx
            // -12 gives 3.
            val lastItem = if (dx > 0) {
                layoutManager.findLastVisibleItemPosition()
            } else {
                layoutManager.findFirstVisibleItemPosition()
            }

            when {
                lastItem != currentItem -> {
                    // Tracked visible item position has changed
                    currentItem = lastItem
                }
            }

            super.onScrolled(recyclerView, dx, dy)
        }
    }

    interface CardScrollListener
}
