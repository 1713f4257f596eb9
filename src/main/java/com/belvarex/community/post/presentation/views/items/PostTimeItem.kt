/*
 * Shows one timestamp line for a post. Scheduled posts show the scheduled-for string with the date
 * as a long date-time. Other posts show the long-date text of the date followed by the "posted …
 * ago" string resource.
 */
package com.belvarex.community.post.presentation.views.items

import android.content.Context
import android.view.View
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.FeedItemTimeBinding
import com.belvarex.community.post.presentation.extensions.formattedLongDateTime
import com.belvarex.community.post.presentation.extensions.toLongDateFormat
import com.xwray.groupie.viewbinding.BindableItem

class PostTimeItem(
        private var date: Long,
        private val isScheduled: Boolean
) : BindableItem<FeedItemTimeBinding>() {

    override fun initializeViewBinding(view: View): FeedItemTimeBinding {
        return FeedItemTimeBinding.bind(view)
    }

    override fun bind(viewBinding: FeedItemTimeBinding, position: Int) {
        with (viewBinding) {
            // isScheduled is fixed at construction, so the same item always renders the same one
            // of the two formats.
            postDate.text = when (isScheduled) {
                true -> getScheduledFor(context = postDate.context)
                false -> getPostTime(context = postDate.context)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.feed_item_time
    }

    /**
     * Joins the formatted date and the suffix with a single space, in that order, whatever the
     * locale.
     */
    private fun getPostTime(context: Context): String {
        return String.format(
            "%s %s",
            date.toLongDateFormat(context),
            context.getString(R.string.community_post_posted_duration_ago)
        )
    }

    private fun getScheduledFor(context: Context): String {
        return context.getString(R.string.community_scheduled_for, date.formattedLongDateTime())
    }
}
