/*
 * Builds a SharePost from a Post plus the upload manager's temp media. A missing content or media
 * URL becomes an empty string, and privacy is derived from the group and the author.
 */
package com.belvarex.community.connect.posting.domain

import com.belvarex.community.connect.post.model.Post
import com.belvarex.postmanager.PostUploadManager
import com.belvarex.community.connect.posting.sharepost.PostPrivacy
import com.belvarex.community.connect.posting.sharepost.SharePost

class SharePostMapper(private val uploadManager: PostUploadManager) {

  fun from(from: Post): SharePost {
    val postPrivacy = getPostPrivacy(from)
    val postMessage = from.content ?: ""
    val postMedia = from.media?.url?.toString() ?: ""
    val postTempMedia = uploadManager.tempMedia

    return SharePost(
        postPrivacy,
        postMessage,
        postMedia,
        postTempMedia,
        from.postType,
        from.groupId
    )
  }

  /**
   * A group id gives GROUP whatever the author's setting. Otherwise only isPrivate == true gives
   * PRIVATE. False, or a null user or flag, falls through to PUBLIC.
   */
  private fun getPostPrivacy(post: Post): PostPrivacy {
    return if (post.groupId != null) {
      PostPrivacy.GROUP
    } else {
      if (post.user?.isPrivate == true) {
        PostPrivacy.PRIVATE
      } else if (post.user?.isPrivate == false) {
        PostPrivacy.PUBLIC
      } else {
        PostPrivacy.PUBLIC
      }
    }
  }
}
