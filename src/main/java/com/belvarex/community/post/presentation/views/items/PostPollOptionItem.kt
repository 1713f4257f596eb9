/*
 * Shows one poll option row that switches between an unselected and a selected layout. It does
 * this by applying a ConstraintSet cloned from one of two layout resources to the option
 * container, and by swapping which of two title buttons is visible. The selection flag is stored
 * on the PollOption object itself, so it survives rebinds. bind styles the views, wires the clicks
 * and then applies the state that matches hasSelected. A click flips the flag and calls select or
 * unSelect, or hands the choice to Listener.onSelect. unbind restores the unselected constraints,
 * so a recycled view starts from that layout.
 */
package com.belvarex.community.post.presentation.views.items

import android.content.Context
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet

import com.belvarex.community.post.data.model.PollOption
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.PostPollOptionItemBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

/**
 * The listener may be null, as in PostPreviewSection; then selection is applied locally and vote
 * clicks do nothing.
 */
class PostPollOptionItem(
    val pollOption: PollOption,
    private val postId: String,
    private val listener: Listener?
) : BindableItem<PostPollOptionItemBinding>() {

    /**
     * Chooses whether select and unSelect run a transition; false until setAnimate is called, and
     * read at each bind and each click.
     */
    private var animate = false

    fun setAnimate(animate: Boolean) {
        this.animate = animate
    }

    override fun getLayout(): Int = R.layout.post_poll_option_item

    override fun initializeViewBinding(view: View): PostPollOptionItemBinding {
        return PostPollOptionItemBinding.bind(view)
    }

    override fun unbind(viewHolder: GroupieViewHolder<PostPollOptionItemBinding>) {
        // Resets the constraints before the holder is released, so the next item bound into this
        // view does not inherit the selected layout.
        updateUnSelectState(viewHolder.itemView.context, viewHolder.binding)
        super.unbind(viewHolder)
    }

    override fun bind(viewBinding: PostPollOptionItemBinding, position: Int) {
        val resources = viewBinding.root.context.resources
        viewBinding.root.setBackgroundResource(R.drawable.post_header_item_square_corners)
        viewBinding.voteButton.backgroundTintList = resources.getColorStateList(R.color.fill_brand, null)
        viewBinding.voteButton.setTextColor(resources.getColor(R.color.text_light, null))

        viewBinding.optionButton.text = pollOption.title
        viewBinding.optionButtonSelected.text = pollOption.title
        viewBinding.optionButton.setOnClickListener {
                // Disabling the tapped button ignores repeat taps while the change runs; select
                // and unSelect re-enable both buttons, as does the next bind.
                it.isEnabled = false
                if (pollOption.hasSelected) {
                    pollOption.hasSelected = false
                    unSelect(animate, viewBinding)
                } else {
                    pollOption.hasSelected = true
                    // With a listener, the row only switches to the selected look on its next bind,
                    // which the listener is expected to trigger; without one it switches here.
                    listener?.onSelect(pollOption.uuid, postId) ?: select(animate, viewBinding)
                }
            }

            // The selected-look button runs the same toggle, so either visible button can flip the
            // state.
            viewBinding.optionButtonSelected.setOnClickListener {
                it.isEnabled = false
                if (pollOption.hasSelected) {
                    pollOption.hasSelected = false
                    unSelect(animate, viewBinding)
                } else {
                    pollOption.hasSelected = true
                    listener?.onSelect(pollOption.uuid, postId) ?: select(animate, viewBinding)
                }
            }

        viewBinding.voteButton.setOnClickListener {
            listener?.onVote(pollOption.uuid, postId)
        }

        // An option already flagged hasSelected, for example after the listener triggers a rebind,
        // shows the selected layout as soon as it is bound.
        if (pollOption.hasSelected) {
            select(animate, viewBinding)
        } else {
            unSelect(animate, viewBinding)
        }
    }

    private fun select(animate: Boolean, viewBinding: PostPollOptionItemBinding) {
        if (animate) {
            // beginDelayedTransition must come before the constraints are applied, so the default
            // transition can animate the change.
            TransitionManager.beginDelayedTransition(viewBinding.option)
        }
        constraintSelected(viewBinding.option.context).applyTo(viewBinding.option)
        showSelected(viewBinding)
        viewBinding.optionButton.isEnabled = true
        viewBinding.optionButtonSelected.isEnabled = true
    }

    private fun unSelect(animate: Boolean, viewBinding: PostPollOptionItemBinding) {
        if (animate) {
            // When animating, the button swap waits until the ChangeBounds transition ends, so the
            // selected title stays visible while the bounds change.
            val changeBounds = ChangeBounds()

            changeBounds.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}

                override fun onTransitionEnd(transition: Transition) {
                    showUnSelected(viewBinding)
                }

                override fun onTransitionCancel(transition: Transition) {}

                override fun onTransitionPause(transition: Transition) {}

                override fun onTransitionResume(transition: Transition) {}
            })

            TransitionManager.beginDelayedTransition(viewBinding.option, changeBounds)
        }

        // The unselected constraints come from the item's own layout resource, which makes
        // unselected the row's starting layout.
        updateUnSelectState(viewBinding.option.context, viewBinding)

        // Without animation there is no end callback, so the buttons are swapped at once.
        if (!animate) {
            showUnSelected(viewBinding)
        }
        viewBinding.optionButton.isEnabled = true
        viewBinding.optionButtonSelected.isEnabled = true
    }

    private fun updateUnSelectState(context: Context, viewBinding: PostPollOptionItemBinding) {
        constraintUnSelected(context).applyTo(viewBinding.option)
    }

    /**
     * Each call builds a new ConstraintSet from the layout's constraints; nothing is cached
     * between calls.
     */
    private fun constraintUnSelected(context: Context): ConstraintSet {
        val constraintSet = ConstraintSet()
        constraintSet.clone(context, R.layout.post_poll_option_item)
        return constraintSet
    }

    private fun constraintSelected(context: Context): ConstraintSet {
        val constraintSet = ConstraintSet()
        constraintSet.clone(context, R.layout.poll_option_item_selected)
        return constraintSet
    }

    private fun showUnSelected(viewBinding: PostPollOptionItemBinding) {
        viewBinding.optionButtonSelected.visibility = View.GONE
        viewBinding.optionButton.visibility = View.VISIBLE
    }

    private fun showSelected(viewBinding: PostPollOptionItemBinding) {
        viewBinding.optionButton.visibility = View.GONE
        viewBinding.optionButtonSelected.visibility = View.VISIBLE
    }

    /**
     * Both callbacks receive the option's uuid and the id of the post that owns the poll.
     */
    interface Listener {
        fun onSelect(pollOptionId: String, postId: String)
        fun onVote(pollOptionId: String, postId: String)
    }
}
