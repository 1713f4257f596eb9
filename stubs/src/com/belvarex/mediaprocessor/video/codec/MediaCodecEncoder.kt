// Stand-in for LiTr's MediaCodec encoder (LiTr is not served by the registry); a codec: plain holder.
package com.belvarex.mediaprocessor.video.codec

/** The encoder a track transform names; this stand-in's transformer copies samples without encoding them. */
class MediaCodecEncoder
