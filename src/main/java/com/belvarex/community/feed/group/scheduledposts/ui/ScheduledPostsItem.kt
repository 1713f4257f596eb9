/*
 * Binds one scheduled post into a row and forwards row clicks to the Listener. bind shows the
 * formatted scheduled time, then picks a render path by post type. The photo and video paths first
 * call renderPostContent, which hides the image and play icon and sets the text, and only then
 * re-show what their media needs. Returning false from isHeader makes the list decoration draw the
 * item divider above this row.
 */
package com.belvarex.community.feed.group.scheduledposts.ui

import android.graphics.Bitmap
import android.view.View
import com.squareup.picasso.Picasso
import com.belvarex.community.R
import com.belvarex.community.databinding.ScheduledPostItemBinding
import com.belvarex.community.post.data.extensions.toMillis
import com.belvarex.community.post.data.model.Media
import com.belvarex.community.post.data.model.Post
import com.xwray.groupie.viewbinding.BindableItem
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class ScheduledPostsItem(
    private val post: Post,
    private val listener: Listener
) : BindableItem<ScheduledPostItemBinding>(), ScheduledPostsItemType {

    override fun getLayout(): Int {
        return R.layout.scheduled_post_item
    }

    override fun bind(viewBinding: ScheduledPostItemBinding, position: Int) {
        post.date?.also { postDate ->
            val formattedDate = DateTime(postDate.toMillis()).toString(DateTimeFormat.forPattern("E MMM d, yyyy h:mma"))
            viewBinding.postDate.text = formattedDate
        }
        when (post.type) {
            Post.Type.VIDEO, Post.Type.VIDEO_POLL_POST ->
                renderVideoPost(viewBinding)

            Post.Type.PHOTO, Post.Type.BEFORE_AFTER, Post.Type.BEFORE_AFTER_POLL_POST, Post.Type.PHOTO_POLL_POST ->
                renderPhotoPost(viewBinding)

            Post.Type.TEXT, Post.Type.TEXT_POLL_POST ->
                renderPostContent(viewBinding)

            else -> //no-op
                {
                }
        }
        // Each bind replaces the previous click listener, so a recycled row reports the post it
        // was bound to last.
        viewBinding.root.setOnClickListener {
            listener.onScheduledPostClick(post)
        }
    }

    override fun initializeViewBinding(view: View): ScheduledPostItemBinding {
        return ScheduledPostItemBinding.bind(view)
    }

    private fun renderPostMedia(viewBinding: ScheduledPostItemBinding, media: Media) {
        // RGB_565 stores two bytes per pixel without alpha, half of the default ARGB_8888. The
        // circle drawable shows while the thumbnail loads and if it fails.
        Picasso.get()
            .load(media.thumb_135)
            .placeholder(R.drawable.circle_shape)
            .error(R.drawable.circle_shape)
            .config(Bitmap.Config.RGB_565)
            .into(viewBinding.postImage)
    }

    private fun renderVideoPost(viewBinding: ScheduledPostItemBinding) {
        // This call must come before the media branch, because it hides postImage and playIcon,
        // which the branch below re-shows.
        renderPostContent(viewBinding)

        post.media?.also { media ->
            viewBinding.postImage.visibility = View.VISIBLE
            viewBinding.playIcon.visibility = View.VISIBLE
            renderPostMedia(viewBinding, media)
        } ?: run {
            viewBinding.postImage.visibility = View.GONE
            viewBinding.playIcon.visibility = View.GONE
        }
    }

    private fun renderPhotoPost(viewBinding: ScheduledPostItemBinding) {
        renderPostContent(viewBinding)

        post.media?.also { media ->
            viewBinding.postImage.visibility = View.VISIBLE
            renderPostMedia(viewBinding, media)
        } ?: run {
            viewBinding.postImage.visibility = View.GONE
        }
    }

    private fun renderPostContent(viewBinding: ScheduledPostItemBinding) {
        viewBinding.postImage.visibility = View.GONE
        viewBinding.playIcon.visibility = View.GONE

        post.content?.also { content ->
            viewBinding.postText.text = content
            viewBinding.postText.visibility = View.VISIBLE
        } ?: run {
            viewBinding.postText.text = null
            viewBinding.postText.visibility = View.GONE
        }
    }

    override fun isHeader(): Boolean {
        return false
    }

    interface Listener {
        fun onScheduledPostClick(post: Post)
    }

}
