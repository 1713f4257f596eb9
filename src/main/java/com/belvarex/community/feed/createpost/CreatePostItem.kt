/*
 * Renders a feed's create-post row as a Groupie item, showing the given avatar and a localized
 * prompt and passing taps on the row to the supplied listener.
 */
package com.belvarex.community.feed.createpost

import android.view.View
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.R
import com.belvarex.community.databinding.FeedCreatePostViewBinding
import com.xwray.groupie.viewbinding.BindableItem

class CreatePostItem(
  private val avatarUrl: String?,
  private val onClickListener: View.OnClickListener
) : BindableItem<FeedCreatePostViewBinding>() {

  override fun getLayout(): Int = R.layout.feed_create_post_view

  override fun initializeViewBinding(view: View): FeedCreatePostViewBinding {
    return FeedCreatePostViewBinding.bind(view)
  }

  override fun bind(viewBinding: FeedCreatePostViewBinding, position: Int) {
    viewBinding.avatar.setUserAvatar(avatarUrl)
    viewBinding.sharePostText.text = viewBinding.sharePostText.context.getString(R.string.share_with_us)
    // The listener goes on the root view, so the avatar and the text act as one tap target.
    viewBinding.root.setOnClickListener(onClickListener)
  }
}
