/*
 * Holds the session reply, where only username is required and showOnboardingLocalChaptersPopup
 * defaults to false.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendbirdSessionResponse(
  val username: String,
  val userUuid: String?,
  val sessionToken: String?,
  val accessToken: String?,
  val profileUrl: String?,
  val metadata: SendbirdMetaData?,
  val status: String?,
  val groups: List<GroupItem>?,
  val showOnboardingLocalChaptersPopup: Boolean = false
){
  /**
   * Returns the first group of type "local_chapters", or null when groups is null or contains no
   * such group.
   */
  val firstLocalChapter: GroupItem?
    get() = groups?.firstOrNull { it.type == "local_chapters" }

  val hasGroupChats: Boolean
    get() = groups?.any { it.type == "local_chapters" } ?: false
}
