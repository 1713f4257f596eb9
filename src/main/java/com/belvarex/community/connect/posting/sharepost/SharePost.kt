/*
 * Immutable description of a post being composed; every field has a default, so SharePost() gives
 * a PUBLIC TEXT post with null tempMedia and groupId.
 */
package com.belvarex.community.connect.posting.sharepost

import com.belvarex.postmanager.model.TempMedia
import com.belvarex.community.connect.post.model.Post

data class SharePost(
    val postPrivacy: PostPrivacy = PostPrivacy.PUBLIC,
    val text: String = "",
    val mediaUrl: String = "",
    val tempMedia: TempMedia? = null,
    val type: Post.Type = Post.Type.TEXT,
    val groupId: String? = null)
