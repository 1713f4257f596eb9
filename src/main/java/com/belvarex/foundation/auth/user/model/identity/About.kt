/*
 * Optional profile details; missing JSON fields default to null or an empty list.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class About(
        val avatarUrl: String? = null,
        val myWhy: String? = null,
        val dietaryPreferences: List<String> = listOf()
)
