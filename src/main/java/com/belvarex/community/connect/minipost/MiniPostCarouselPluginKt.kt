/*
 * Turns trending posts into carousel items: only photo and before-after posts are kept, at most
 * the first three are used, and each item carries its zero-based position for analytics.
 */
@file:JvmName("MiniPostCarouselPluginKt")

package com.belvarex.community.connect.minipost

import android.content.Context
import android.view.View

import com.belvarex.community.R
import com.belvarex.community.common.extensions.formatDecimal
import com.belvarex.community.connect.post.model.Post
import com.belvarex.foundation.analytics.AbstractAnalytics

import kotlin.math.min

/**
 * Converts a list of posts to a list of MiniPostItem
 *
 * @return a list of MiniPostItem
 */
internal fun List<Post>.toMiniPosts(context: Context, analytics: AbstractAnalytics): List<MiniPostCarouselPlugin.MiniPostItem>? {
    val allPhotoPosts = this.filter { it.postType == Post.Type.PHOTO || it.postType == Post.Type.BEFORE_AFTER }
    val maxNumberOfMiniPosts = min(allPhotoPosts.size, 3)
    // Fewer than two photo posts give null, so one photo post never forms a carousel; five photo
    // posts give three items with indexes 0 to 2.
    return if (allPhotoPosts.size > 1) {
        allPhotoPosts.subList(0, maxNumberOfMiniPosts).mapIndexed { index, post ->
            MiniPostCarouselPlugin.MiniPostItem(
                analytics,
                "${post.media?.url}",
                post.user.username,
                post.user.name,
                if (post.user.name.isNullOrEmpty()) View.GONE else View.VISIBLE,
                post.user.avatarURL,
                post.totalLikes.formatDecimal(context),
                post.totalComments.formatDecimal(context),
                post.content,
                context.getString(R.string.accessibility_posted_by) + " " + post.user.username + ", " + post.user.name + ", " + post.content,
                post.uuid,
                index
            )
        }
    } else {
        null
    }
}
