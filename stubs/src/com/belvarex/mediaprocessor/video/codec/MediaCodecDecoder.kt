// Stand-in for LiTr's MediaCodec decoder (LiTr is not served by the registry); a codec: plain holder.
package com.belvarex.mediaprocessor.video.codec

/** The decoder a track transform names; this stand-in's transformer copies samples without decoding them. */
class MediaCodecDecoder
