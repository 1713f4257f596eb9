/*
 * Shows a poll's response count as one list row: each bind gives the root the square-cornered
 * background, colors the count text, and fills it with the string the ui model builds for the
 * view's context.
 */
package com.belvarex.community.post.presentation.views.items

import android.view.View
import android.widget.TextView
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.PostPollResponseCountItemBinding
import com.belvarex.community.post.presentation.uimodel.PollResponseCountUiModel
import com.xwray.groupie.viewbinding.BindableItem

class PollResponseCountItem(
    private var uiModel: PollResponseCountUiModel
) :
    BindableItem<PostPollResponseCountItemBinding>() {

    override fun initializeViewBinding(view: View) = PostPollResponseCountItemBinding.bind(view)

    override fun getLayout() = R.layout.post_poll_response_count_item

    @Suppress("DEPRECATION")
    override fun bind(viewBinding: PostPollResponseCountItemBinding, position: Int) {
        viewBinding.apply {
            root.setBackgroundResource(R.drawable.post_header_item_square_corners)
            pollResponsesCount.setTextColor(
                root.resources.getColor(
                    R.color.text_dark_inverse,
                    null
                )
            )

            // The text is rebuilt from uiModel on every bind, so a recycled row never keeps
            // another poll's count.
            pollResponsesCount.text = uiModel.getCountString(pollResponsesCount.context)
        }
    }
}
