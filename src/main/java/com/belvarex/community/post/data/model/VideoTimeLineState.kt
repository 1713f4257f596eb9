/*
 * Immutable playback snapshot of position, duration and buffered position, each defaulting to 0.
 */
package com.belvarex.community.post.data.model

data class VideoTimeLineState(
	val currentPosition: Long = 0,
	val duration: Long = 0,
	val bufferedPosition: Long = 0
)
