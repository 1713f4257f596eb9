/*
 * Shows a post's photo as a feed row and turns a double tap on it into a like. bind loads the
 * media URL with Picasso and sets an accessibility description naming the author. It also attaches
 * a double-tap touch listener and a click listener that passes the post to postListener. The
 * double-tap handler plays the Lottie animation and calls listener only for a post that has no
 * reaction yet and is not scheduled.
 */
package com.belvarex.community.post.presentation.views.items

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.squareup.picasso.Picasso
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.FeedItemPhotoBinding
import com.belvarex.community.post.presentation.views.listener.OnDoubleTapListener
import com.belvarex.community.post.presentation.views.listener.PostDoubleTapLikeListener
import com.belvarex.functional.isNull
import com.xwray.groupie.viewbinding.BindableItem

class PostImageItem(
    val post: Post,
    private val listener: PostDoubleTapLikeListener?,
    private val postListener: ((Post) -> Unit)? = null
) : BindableItem<FeedItemPhotoBinding>() {
    override fun initializeViewBinding(view: View): FeedItemPhotoBinding =
        FeedItemPhotoBinding.bind(view)

    /**
     * Read once when the item is built, so every bind loads the URL the post had at construction.
     */
    private val mediaUri: String? = post.media?.url
    private val imagePlaceholderResource = R.drawable.post_image_placeholder_square

    override fun bind(viewBinding: FeedItemPhotoBinding, position: Int) {
        viewBinding.root.setBackgroundResource(R.drawable.post_header_item_square_corners)
        viewBinding.imageView.contentDescription =
            viewBinding.imageView.context.getString(
                R.string.community_post_image_content_description,
                post.user.username
            )
        // The placeholder shows while loading and on failure; RGB_565 takes 2 bytes per pixel with
        // no alpha, so a 1024×1024 image needs about 2 MB instead of 4 MB with ARGB_8888.
        Picasso.get().load(mediaUri)
            .placeholder(imagePlaceholderResource)
            .error(imagePlaceholderResource)
            .config(Bitmap.Config.RGB_565)
            .resize(1024, 1024)
            .into(viewBinding.imageView)
        viewBinding.imageView.setOnTouchListener(photoDoubleTapListener(viewBinding))
        viewBinding.imageView.setOnClickListener {
            postListener?.invoke(post)
        }
    }

    override fun getLayout(): Int = R.layout.feed_item_photo

    private fun photoDoubleTapListener(viewBinding: FeedItemPhotoBinding) = object : OnDoubleTapListener(
        viewBinding.photoLikeAnimate.context
    ) {
        override fun onDoubleTap(event: MotionEvent) {
            // A post that already has a reaction, or is scheduled, ignores the gesture: no
            // animation and no callback.
            if (post.userReactionType.isNull() && !post.isScheduled) {
                animateLike(viewBinding.photoLikeAnimate)
                listener?.onDoubleTapToLike(post)
            }
        }

        override fun onSingleTap(event: MotionEvent) {

        }
    }

    private fun animateLike(likeAnimation: LottieAnimationView) {
        // Made visible first so the animation can be seen when it plays.
        likeAnimation.visibility = View.VISIBLE
        likeAnimation.playAnimation()
    }
}
