/*
 * Fills a compact preview of a Post: setupPostPreviewView passes the post to five setters, each
 * writing one part of it (author header, text, optional image, date line, like and reply counts)
 * into the child views held by the binding. The setters share no state besides the binding, and
 * each one overwrites its views, so calling setup again with another post replaces the shown
 * values.
 */
package com.belvarex.community.groups.common.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.`$InternalALPlugin`
import com.squareup.picasso.Picasso
import com.belvarex.community.R
import com.belvarex.community.databinding.PostPreviewViewBinding
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.extensions.formatOneDecimal
import com.belvarex.community.post.presentation.extensions.toLongDateFormat
import com.belvarex.foundation.ui.util.convertDPToPixels

/**
 * To be used as a preview for a Post.
 */
class PostPreviewView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's children are attached here at
     * construction and every setter can use them straight away.
     */
    private val binding: PostPreviewViewBinding = PostPreviewViewBinding.inflate(LayoutInflater.from(context), this)

    fun setupPostPreviewView(post: Post) {
        setPostHeader(post)
        setPostText(post)
        setPostImage(post)
        setPostTimeAgo(post)
        setLikeReply(post)
    }

    private fun setPostHeader(post: Post) {
        binding.memberItemView.apply {
            // The avatar is 32dp square with a 16dp corner radius, half its side, so it is drawn
            // as a circle.
            setAvatarHeightWidth(this@PostPreviewView.context.convertDPToPixels(32).toInt())
            setAvatarRadius(this@PostPreviewView.context.convertDPToPixels(16).toInt())
            setAvatarImage(post.user.avatarURL)
            setUsername(post.user.username)
            setUserBio(post.user.name)
        }
    }

    private fun setPostTimeAgo(post: Post) {
        // Joins the long-format post date and the localized "ago" text with one space between
        // them.
        val timeAgo = String.format(
                "%s %s",
                post.date?.toLongDateFormat(context),
                `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.community_post_posted_duration_ago)
        )

        binding.timeAgoTextView.text = timeAgo
    }

    private fun setPostText(post: Post) {
        binding.postTextView.text = post.content
    }

    private fun setPostImage(post: Post) {
        // Only PHOTO and BEFORE_AFTER posts show an image; all other types set GONE, so the image
        // takes no layout space.
        if (post.type == Post.Type.PHOTO || post.type == Post.Type.BEFORE_AFTER) {
            binding.postImageView.apply {
                contentDescription =
                        `$InternalALPlugin`.getStringNoDefaultValue(
                                this@PostPreviewView.context,
                                R.string.community_post_image_content_description,
                                post.user.username?.trim() ?: ""
                        )
            }

            // The placeholder shows while loading and on failure; RGB_565 uses 2 bytes per pixel,
            // so the 1024x1024 bitmap takes about 2 MB.
            Picasso.get().load(post.media?.url).placeholder(R.drawable.post_image_placeholder).error(R.drawable.post_image_placeholder)
                    .config(Bitmap.Config.RGB_565)
                    .resize(1024, 1024)
                    .into(binding.postImageView)

            binding.postImageView.visibility = View.VISIBLE

        } else {
            binding.postImageView.visibility = View.GONE
        }
    }

    private fun setLikeReply(post: Post) {
        binding.apply {
            // Both counts go through the same formatter, so likes and replies are displayed alike.
            likeCountTextView.text = post.totalLikes.formatOneDecimal(context)
            replyCountTextView.text = post.totalComments.formatOneDecimal(context)
        }
    }
}
