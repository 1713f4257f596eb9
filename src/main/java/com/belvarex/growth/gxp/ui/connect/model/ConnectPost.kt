/*
 * Turns the connect-post string resources into MiniPostCardModel cards. createFromStringArrays
 * pairs the arrays by index and calls the private constructor. The constructor passes each raw
 * string through the getValue of PostImgUrl, PostContent or PostCount before handing it to the
 * superclass. The raw strings are also kept as private fields, and equals, hashCode and toString
 * work on those, not on the cleaned values.
 */
package com.belvarex.growth.gxp.ui.connect.model

import android.content.Context
import android.view.View

import com.belvarex.foundation.cards.MiniPostCardModel

/**
 * The tagline is always visible and contentDescription reuses the cleaned content. A blank
 * username or content shows "Error", a bad image URL becomes an empty string and an out-of-range
 * count becomes "-".
 */
internal class ConnectPost private constructor(
    private val imageUrl: String,
    private val username: String,
    private val tagline: String,
    private val avatarUrl: String,
    private val likeCount: String,
    private val replyCount: String,
    private val content: String,
) : MiniPostCardModel(
    imageUrl = PostImgUrl.getValue(imageUrl),
    username = PostContent.getValue(username),
    tagline = PostContent.getValue(tagline),
    taglineVisibility = View.VISIBLE,
    avatarUrl = PostImgUrl.getValue(avatarUrl),
    likeCount = PostCount.getValue(likeCount),
    replyCount = PostCount.getValue(replyCount),
    content = PostContent.getValue(content),
    contentDescription = PostContent.getValue(content),
) {

    /**
     * Every post is shown, whatever the context.
     */
    override fun shouldShow(context: Context): Boolean {
        return true
    }

    override fun onCardTapped(view: View) {
        // Don't do anything. Tapping a connect post does nothing.
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is ConnectPost -> {
                // Value-class equality compares the wrapped strings, so two posts are equal
                // exactly when all seven raw strings match. Posts that differ raw but clean alike,
                // such as tagline " " and "" both becoming "Error", are not equal.
                PostImgUrl(imageUrl) == PostImgUrl(other.imageUrl) &&
                    PostContent(username) == PostContent(other.username) &&
                    PostContent(tagline) == PostContent(other.tagline) &&
                    PostImgUrl(avatarUrl) == PostImgUrl(other.avatarUrl) &&
                    PostCount(likeCount) == PostCount(other.likeCount) &&
                    PostCount(replyCount) == PostCount(other.replyCount) &&
                    PostContent(content) == PostContent(other.content)
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Combines the same seven raw strings that equals compares, so equal posts hash alike.
        var result = imageUrl.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + tagline.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + likeCount.hashCode()
        result = 31 * result + replyCount.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the raw fields through each value class's toString, e.g.
        // likeCount=PostCount(value=12).
        return "ConnectPost(" +
            "imageUrl=${PostImgUrl(imageUrl)}, " +
            "username=${PostContent(username)}, " +
            "tagline=${PostContent(tagline)}, " +
            "avatarUrl=${PostImgUrl(avatarUrl)}, " +
            "likeCount=${PostCount(likeCount)}, " +
            "replyCount=${PostCount(replyCount)}, " +
            "content=${PostContent(content)}" +
            ")"
    }

    // --------------------------------------------------------------------------------------------
    // Companion Object
    // --------------------------------------------------------------------------------------------
    companion object {

        /**
         * Builds posts for indices 0 until the shortest array's length. For example, lengths 3, 2,
         * 3, 3, 3, 3, 3 give two posts and drop each third entry, and any empty array gives an
         * empty list.
         */
        fun createFromStringArrays(
            imgUrls: Array<String>,
            usernames: Array<String>,
            taglines: Array<String>,
            avatarUrls: Array<String>,
            likeCounts: Array<String>,
            replyCounts: Array<String>,
            contents: Array<String>,
        ): List<ConnectPost> {
            // List positions follow the parameter order, from lists[0] as imgUrls to lists[6] as
            // contents.
            val lists = arrayOf(
                imgUrls.toList(),
                usernames.toList(),
                taglines.toList(),
                avatarUrls.toList(),
                likeCounts.toList(),
                replyCounts.toList(),
                contents.toList(),
            )

            // One post per index, limited by the shortest array
            return List(lists.minOf { it.size }) { i ->
                ConnectPost(
                    imageUrl = lists[0][i],
                    username = lists[1][i],
                    tagline = lists[2][i],
                    avatarUrl = lists[3][i],
                    likeCount = lists[4][i],
                    replyCount = lists[5][i],
                    content = lists[6][i],
                )
            }
        }
    }
}
