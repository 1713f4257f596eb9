/*
 * Groupie list item marking the end of the post feed. It binds the shared compose layout and, on
 * each bind, sets that ComposeView's content to EndOfPostFeedView inside WWTheme.
 */
package com.belvarex.community.post.presentation.views.items

import android.view.View

import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.FeedItemComposeBinding
import com.belvarex.community.post.presentation.views.compose.EndOfPostFeedView
import com.belvarex.theme.WWTheme
import com.xwray.groupie.viewbinding.BindableItem

class EndOfPostFeedItem() : BindableItem<FeedItemComposeBinding>(){
    override fun getLayout(): Int = R.layout.feed_item_compose

    override fun initializeViewBinding(view: View): FeedItemComposeBinding {
        return FeedItemComposeBinding.bind(view)
    }

    override fun bind(binding: FeedItemComposeBinding, position: Int) {
        with(binding) {
            // setContent replaces whatever content a recycled view held before, so a reused row
            // shows only this view.
            composeContent.setContent {
                WWTheme{
                    EndOfPostFeedView()
                }
            }
        }
    }
}
