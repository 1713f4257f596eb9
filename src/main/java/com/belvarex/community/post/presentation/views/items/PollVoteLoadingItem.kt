/*
 * Shows an empty placeholder row of a given height while a poll vote loads: each bind applies the
 * square-cornered background and sets the root's layout height from heightValue, given in dp.
 */
package com.belvarex.community.post.presentation.views.items

import android.view.View
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.PollVoteLoadingStateItemBinding
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.xwray.groupie.viewbinding.BindableItem

class PollVoteLoadingItem(
    private val heightValue: Int
) :
    BindableItem<PollVoteLoadingStateItemBinding>() {

    override fun initializeViewBinding(view: View) = PollVoteLoadingStateItemBinding.bind(view)

    override fun getLayout(): Int = R.layout.poll_vote_loading_state_item

    @Suppress("DEPRECATION")
    override fun bind(viewBinding: PollVoteLoadingStateItemBinding, position: Int) {
        viewBinding.apply {
            root.setBackgroundResource(R.drawable.post_header_item_square_corners)
            root.apply {
                layoutParams = layoutParams.apply {
                    // toInt truncates the converted size, so 67.5 becomes 67; reassigning
                    // layoutParams makes the view request a new layout with that height.
                    height = context.convertDPToPixels(heightValue).toInt()
                }
            }
        }
    }
}
