/*
 * Enumerates six playback states, with no attached data or behavior.
 */
package com.belvarex.audioplayer.utils

enum class PlaybackStateEnum {
    IDLE,
    PAUSED,
    PLAYING,
    READY,
    ENDED,
    ERROR
}
