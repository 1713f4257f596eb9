/*
 * Holds the Android resource ids for one card: heading, body text and image.
 */
package com.belvarex.signup.exploreplans.model

internal data class Content(
    val heading: Int,
    val body: Int,
    val image: Int
)
