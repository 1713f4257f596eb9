/*
 * Shows a post's text body as one Groupie list row and handles taps and double-taps on it. Each
 * bind hides the text when it is blank and picks a group id. It then wires either a plain click to
 * postListener or a double-tap like to Listener, and sets the text collapsed or expanded. The "see
 * more" callback mutates the shared Post, so later binds render it expanded. When the view was
 * measured before, bind forces a new measure pass and calls process() so the row's height follows
 * the new text.
 */
package com.belvarex.community.post.presentation.views.items

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.belvarex.analytics.Analytics
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.analytics.PostAnalytics
import com.belvarex.community.post.presentation.databinding.FeedItemContentBinding
import com.belvarex.community.post.presentation.views.listener.OnDoubleTapListener
import com.belvarex.functional.isNull
import com.xwray.groupie.viewbinding.BindableItem

class PostTextItem(
    post: Post,
    private val group: Group?,
    private val listener: Listener?,
    private val analytics: Analytics,
    private val groupUuid: String? = null,
    private val postListener: ((Post) -> Unit)? = null,
) : BindableItem<FeedItemContentBinding>() {

    /**
     * Readable from outside but set only here; the see-more callback changes this Post's
     * isExpanded field, and that state outlives the current view.
     */
    var post: Post = post
        private set

    override fun initializeViewBinding(view: View): FeedItemContentBinding {
        return FeedItemContentBinding.bind(view)
    }

    override fun bind(viewBinding: FeedItemContentBinding, position: Int) {
        val content = post.content

        viewBinding.root.setBackgroundResource(R.drawable.post_header_item_square_corners)
        viewBinding.postMessage.setTextColor(
                viewBinding.root.context.resources.getColor(R.color.text_dark_inverse, null))

        with(viewBinding.postMessage) {
            // Null, empty or whitespace-only content hides the text view; for example, "  " gives
            // GONE.
            visibility = if (content.isNullOrBlank()) View.GONE else View.VISIBLE

            // The bound group's uuid wins; the groupUuid constructor value is used only when group
            // is null or gives no uuid.
            groupId = group?.uuid ?: groupUuid

            // Each bind sets one of the two handlers: without a Listener a tap hands the post to
            // postListener, which does nothing if that is null too; with one, touches go to the
            // double-tap detector.
            if (listener == null) {
                setOnClickListener {
                    postListener?.invoke(post)
                }
            } else {
                setOnTouchListener(textDoubleTapListener(viewBinding))
            }

            setLimit(10)

            // Expanded or pinned posts get the full text at once, and this branch installs no
            // see-more callback.
            if (post.isExpanded || post.isPinned) {
                setExpandableText(content, true)
            } else {
                setListener {
                    PostAnalytics.trackAction(analytics, "connect:post_see_more")
                    // Setting the flag before redrawing means a rebind after recycling takes the
                    // expanded branch above.
                    post.isExpanded = true
                    this.setExpandableText(content, true)
                }
                setExpandableText(content, false)
            }

            // A measured width above zero means the view was laid out before, so a stale height
            // must be recomputed for the new text.
            if (viewHasBeenRecycled(this)) {
                remeasureHeight(this)
                process()
            }
        }
    }

    private fun viewHasBeenRecycled(view: View) = view.measuredWidth > 0

    /**
     * The width is capped at the previous measured width while the height is UNSPECIFIED, so the
     * text can take whatever height the new content needs.
     */
    private fun remeasureHeight(view: View) {
        // Forces the view measurement to be recalculated.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(
                        view.measuredWidth,
                        View.MeasureSpec.AT_MOST
                ), View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
        )
        )
    }

    override fun getLayout(): Int {
        return R.layout.feed_item_content
    }

    private fun textDoubleTapListener(viewBinding: FeedItemContentBinding): OnDoubleTapListener {
        val context: Context = viewBinding.postMessage.context
        return object : OnDoubleTapListener(context) {
            override fun onDoubleTap(event: MotionEvent) {
                // Double taps on scheduled posts do nothing.
                if (!post.isScheduled) {
                    likeTextPost(event.rawY)
                }
            }

            override fun onSingleTap(event: MotionEvent) {
            }
        }
    }

    /**
     * Forwards only while the user has no reaction on the post, so double-tapping an already
     * reacted post sends nothing; yPosition is the raw screen Y of the tap.
     */
    internal fun likeTextPost(yPosition: Float) {
        if (post.userReactionType.isNull()) {
            listener?.onDoubleTapToLike(post, yPosition)
        }
    }

    interface Listener {
        fun onDoubleTapToLike(post: Post, yPosition: Float)
    }
}
