/*
 * Builds one Groupie Section per saved post, stacking a user header, optional media, optional text
 * and an info footer in that order. The caller's listeners are handed straight to the items, and
 * postListener reaches every item.
 */
package com.belvarex.food.favorites.savedpost

import com.belvarex.analytics.Analytics
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.views.items.PostImageItem
import com.belvarex.community.post.presentation.views.items.PostTextItem
import com.belvarex.community.post.presentation.views.items.PostVideoItem
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.food.favorites.savedpost.section.InfoPostItem
import com.belvarex.food.favorites.savedpost.section.UserInfoPostItem
import com.xwray.groupie.NestedGroup
import com.xwray.groupie.Section

class SavedPostSection(
    private val post: Post,
    userListener: (CommunityUser) -> Unit,
    postListener: (Post) -> Unit,
    bookmarkListener: (Post) -> Unit,
    analytics: Analytics
) {
    val postGroup: NestedGroup = Section().apply {
        add(UserInfoPostItem(post, userListener, postListener))
        // Photo is checked first, so a post flagged as both photo and video gets only the image
        // item, and a post with neither flag gets no media item.
        when {
            post.isPhotoType -> add(PostImageItem(post, null, postListener))
            post.isVideoType -> add(PostVideoItem(post, null, null, null, "", analytics, postListener = postListener))
        }
        // Only a null content is skipped, so an empty string still adds the text item.
        if (post.content != null) {
            add(PostTextItem(post, null, null, analytics, postListener = postListener))
        }
        add(InfoPostItem(post, postListener, bookmarkListener))
    }
}
