/*
 * Shows an image post as a row in the stream list. Construction injects PicassoHelper and adds an
 * inflated ImageView to the media container, and each bind loads the post's media URL into it at
 * the default size with a placeholder and a content description naming the poster.
 */
package com.belvarex.community.common.streams.viewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.helpers.image.ImageHelper
import com.belvarex.community.common.picasso.PicassoHelper
import com.belvarex.community.common.streams.adapters.StreamPostsAdapter

import javax.inject.Inject

class ImagePostViewHolder(itemView: View, adapter: StreamPostsAdapter)
    : ConnectPostsViewHolder(itemView, adapter) {

    // region Image Lifecycle
    @Inject
    lateinit var picassoHelper: PicassoHelper

    private val postImage: ImageView?

    init {
        // Injection has to come first, because setupPostImage relies on picassoHelper.
        CommunitySingleton.getComponent(adapter.activity).inject(this)
        postImage = createPostImageView()
        postMediaContainer.addView(postImage)
    }

    private fun createPostImageView(): ImageView? {
        // The as? cast gives null when the layout root is not an ImageView, which is why postImage
        // is nullable.
        return LayoutInflater.from(activity).inflate(R.layout.image_post_list_item, null) as? ImageView
    }

    override fun buildPostItemView() {
        super.buildPostItemView()
        setupPostImage()
    }

    private fun setupPostImage() {
        val imageWidth = ImageHelper.DEFAULT_IMAGE_SIZE
        val imageHeight = ImageHelper.DEFAULT_IMAGE_SIZE

        postImage?.contentDescription = activity.getString(R.string.community_post_image_content_description, postUsername)

        picassoHelper.populateImageView(postImage, mediaUrl, imagePlaceholderResource, imageWidth, imageHeight, null)
    }
    // endregion

}
