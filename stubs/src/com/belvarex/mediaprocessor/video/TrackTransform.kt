// Stand-in for LiTr's track transform (LiTr is not served by the registry): which source track goes
// to which target track, in what format, through which codecs and renderer.
package com.belvarex.mediaprocessor.video

import android.media.MediaFormat
import com.belvarex.mediaprocessor.video.codec.MediaCodecDecoder
import com.belvarex.mediaprocessor.video.codec.MediaCodecEncoder
import com.belvarex.mediaprocessor.video.io.MediaSource
import com.belvarex.mediaprocessor.video.io.MediaTarget
import com.belvarex.mediaprocessor.video.render.GlVideoRenderer

class TrackTransform private constructor(
    val mediaSource: MediaSource,
    val sourceTrack: Int,
    val mediaTarget: MediaTarget,
    val targetTrack: Int,
    val targetFormat: MediaFormat?,
    val decoder: MediaCodecDecoder?,
    val encoder: MediaCodecEncoder?,
    val renderer: GlVideoRenderer?
) {
    class Builder(
        private val mediaSource: MediaSource,
        private val sourceTrack: Int,
        private val mediaTarget: MediaTarget
    ) {
        private var targetTrack = sourceTrack
        private var targetFormat: MediaFormat? = null
        private var decoder: MediaCodecDecoder? = null
        private var encoder: MediaCodecEncoder? = null
        private var renderer: GlVideoRenderer? = null

        fun setTargetTrack(track: Int) = apply { targetTrack = track }
        fun setTargetFormat(format: MediaFormat?) = apply { targetFormat = format }
        fun setDecoder(decoder: MediaCodecDecoder) = apply { this.decoder = decoder }
        fun setEncoder(encoder: MediaCodecEncoder) = apply { this.encoder = encoder }
        fun setRenderer(renderer: GlVideoRenderer) = apply { this.renderer = renderer }

        fun build() = TrackTransform(
            mediaSource, sourceTrack, mediaTarget, targetTrack, targetFormat, decoder, encoder, renderer
        )
    }
}
