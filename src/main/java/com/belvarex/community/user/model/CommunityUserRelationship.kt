/*
 * Lists relationship states and relationship actions between users, and the @Json names control
 * how Moshi reads and writes each constant.
 */
package com.belvarex.community.user.model

import com.squareup.moshi.Json

enum class CommunityUserRelationship {
  @Json(name = "self")
  SELF,
  @Json(name = "following")
  FOLLOWING,
  @Json(name = "requested")
  REQUESTED,
  @Json(name = "")
  NONE,
  @Json(name = "follow")
  FOLLOW,
  @Json(name = "unfollow")
  UNFOLLOW,
  @Json(name = "block")
  BLOCK,
  @Json(name = "blocking")
  BLOCKING,
  @Json(name = "blocked")
  BLOCKED,
  @Json(name = "unblock")
  UNBLOCK,
  @Json(name = "approve")
  APPROVE,
  @Json(name = "ignore")
  IGNORE;

  override fun toString(): String  =
    when (this) {
      NONE -> ""
      else -> name.lowercase()
    }
}
