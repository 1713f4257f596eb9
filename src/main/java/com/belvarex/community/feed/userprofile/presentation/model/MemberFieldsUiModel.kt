package com.belvarex.community.feed.userprofile.presentation.model

/**
 * Member fields for UI representation.
 *
 * @property myWhy A string explaining user's "Why"
 * @property imageUrl Image url.
 */
data class MemberFieldsUiModel(
    val myWhy: String,
    val imageUrl: String,
    val isDietaryTagsPrivate: Boolean,
)
