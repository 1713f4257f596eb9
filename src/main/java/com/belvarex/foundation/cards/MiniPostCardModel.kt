/*
 * Keeps a mini post card's text, counts and visibility as observable fields seeded from the
 * constructor arguments, while the base card gets the MiniPost type, a blank title and the image
 * URL.
 */
package com.belvarex.foundation.cards

import androidx.databinding.ObservableField

abstract class MiniPostCardModel(
  imageUrl: String?,
  username: String?,
  tagline: String?,
  taglineVisibility: Int,
  avatarUrl: String?,
  likeCount: String?,
  replyCount: String?,
  content: String?,
  contentDescription: String
) : CardModel(
  cardType = CardType.MiniPost,
  title = "",
  imageUrl = imageUrl
) {

  val usernameField = ObservableField<String>(username)
  val taglineField = ObservableField<String>(tagline)
  /**
   * Holds the Int passed for tagline visibility unchanged; nothing here checks its range.
   */
  val taglineVisibilityField = ObservableField<Int>(taglineVisibility)
  val avatarUrlField = ObservableField<String>(avatarUrl)
  val contentField = ObservableField<String>(content)
  val likeCountField = ObservableField<String>(likeCount)
  val replyCountField = ObservableField<String>(replyCount)
  val contentDescriptionField = ObservableField<String>(contentDescription)
}
