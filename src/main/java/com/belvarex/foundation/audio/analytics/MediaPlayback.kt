/*
 * Plain value pair of playback position and total duration used by MediaAnalytics.
 */
package com.belvarex.foundation.audio.analytics

data class MediaPlayback(val position: Long, val duration: Long)
