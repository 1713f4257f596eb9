package com.belvarex.community.feed

import android.content.Intent
import com.belvarex.community.post.data.model.Post

/**
 * Small utility class for unwrapping a Bundle from an intent and, if necessary, creating an
 * instance of ConnectFragmentArgs
 */
class CommunityFragmentArgsProvider {

    /**
     * Returns null when the intent has no "post_bundle" extra, so callers keep their default
     * arguments.
     */
    fun unwrapPostBundle(intent: Intent): ConnectFragmentArgs? {
        return intent.getBundleExtra("post_bundle")?.let { bundle ->
            val post = bundle.getParcelable<Post>("create_post_extra")
            // A bundled post opens on the NEW tab; without one the feed opens on TRENDING.
            val startingTab = if (post == null) FeedTab.TRENDING else FeedTab.NEW
            ConnectFragmentArgs(startingTab, post)
        }
    }
}
