/*
 * Derives a post's privacy from its group id and its author's private flag.
 */
package com.belvarex.community.connect.posting.createpost.ui

import com.belvarex.community.connect.posting.shareprivacy.presentation.PostPrivacy
import com.belvarex.community.post.data.model.Post

internal fun Post.getPrivacy() =
    when {
        // Group posts stay GROUP even when the author is private.
        groupId != null -> PostPrivacy.GROUP
        user.isPrivate -> PostPrivacy.PRIVATE
        !user.isPrivate -> PostPrivacy.PUBLIC
        else -> PostPrivacy.PUBLIC
    }
