/*
 * Lists the kinds of media a card can carry: video or audio.
 */
package com.belvarex.food.aaptiv.model

enum class MediaType {
    VIDEO, AUDIO
}
