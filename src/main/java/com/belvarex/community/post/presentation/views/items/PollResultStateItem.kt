/*
 * Draws one poll option's result as a list row with its title, a check mark when the user voted
 * for it, a formatted percentage and a read-only progress bar. bind fills the text, then hands off
 * to displayVoteProgress. That method either sets the bar at once or calls animateProgress when
 * setAnimate(true) came before the bind. The animate flag is used up by one bind, and the running
 * AnimatorSet is kept in the bar's tag so a later bind of the same view can cancel it.
 */
package com.belvarex.community.post.presentation.views.items

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import com.belvarex.community.post.data.model.PollResult
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.PollResultItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class PollResultStateItem(
    private val pollResult: PollResult
) :
    BindableItem<PollResultItemBinding>() {

    /**
     * Cleared after one animated bind, so a later rebind of this item sets the bar directly
     * instead of replaying the animation.
     */
    private var animate = false

    fun setAnimate(animate: Boolean) {
        this.animate = animate
    }

    override fun initializeViewBinding(view: View) = PollResultItemBinding.bind(view)

    override fun getLayout(): Int = R.layout.poll_result_item

    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    override fun bind(viewBinding: PollResultItemBinding, position: Int) {
        viewBinding.apply {
            root.setBackgroundResource(R.drawable.post_header_item_square_corners)
            optionTitle.text = pollResult.title
            votedCheckMark.isVisible = pollResult.hasVoted
            percentage.text = String.format(
                percentage.context.getString(R.string.vote_percentage),
                pollResult.percentage
            )

            displayVoteProgress(viewBinding)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun displayVoteProgress(viewBinding: PollResultItemBinding) {
        viewBinding.apply {
            // Consuming every touch stops the user from dragging the SeekBar, so it only displays
            // the percentage.
            percentageBar.setOnTouchListener { _, _ -> true }
            // A recycled bar may still be running the animation started for another option.
            (percentageBar.tag as? AnimatorSet)?.cancel()
            if (animate) {
                animateProgress(percentageBar, pollResult.percentage)
                animate = false
            } else {
                percentageBar.progress = pollResult.percentage
            }
        }
    }
}

/**
 * Example: progress 60 stays at 0 for 400 ms, then climbs to 60 over the next 500 ms, ending about
 * 900 ms after start.
 */
internal fun animateProgress(seekBar: SeekBar, progress: Int) {
    val emptyAnimator = ValueAnimator.ofInt(0, 0) // acts as a delay before the progress animation
    emptyAnimator.duration = 400 // duration after which next roundedAnimation is to be appended.
    val yourAnimator = ValueAnimator.ofInt(0, progress)
    yourAnimator.duration = 500
    yourAnimator.addUpdateListener { animation ->
        val value = animation.animatedValue as Int // This is the value with which the seek bar would be ticked.
        seekBar.progress = value
    }
    val animationSet = AnimatorSet()
    animationSet.playSequentially(emptyAnimator, yourAnimator) // add the empty animation first then!
    // Stored before starting so the next displayVoteProgress on this bar can find and cancel it.
    seekBar.tag = animationSet
    animationSet.start()
}
