/*
 * Tells whether a Headspace media item is a video or audio.
 */
package com.belvarex.food.headspace.domain.model

enum class HeadspaceMediaType {
    VIDEO, AUDIO
}
