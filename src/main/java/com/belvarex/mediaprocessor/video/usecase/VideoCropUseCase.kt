package com.belvarex.mediaprocessor.video.usecase

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import com.belvarex.mediaprocessor.video.MediaTransformer
import com.belvarex.mediaprocessor.video.TrackTransform
import com.belvarex.mediaprocessor.video.TransformationListener
import com.belvarex.mediaprocessor.video.codec.MediaCodecDecoder
import com.belvarex.mediaprocessor.video.codec.MediaCodecEncoder
import com.belvarex.mediaprocessor.video.io.MediaExtractorMediaSource
import com.belvarex.mediaprocessor.video.io.MediaMuxerMediaTarget
import com.belvarex.mediaprocessor.video.io.MediaSource
import com.belvarex.mediaprocessor.video.io.MediaTarget
import com.belvarex.mediaprocessor.video.render.GlVideoRenderer
import com.belvarex.mediaprocessor.video.trackformat.AudioTrackFormat
import com.belvarex.mediaprocessor.video.trackformat.GenericTrackFormat
import com.belvarex.mediaprocessor.video.trackformat.MediaTrackFormat
import com.belvarex.mediaprocessor.video.trackformat.VideoTrackFormat
import java.io.File

@Suppress("unused")
class VideoCropUseCase {
    private var videoCropX: Int = 0
    private var videoCropY: Int = 0
    private var videoCropWidth: Int = 1024
    private var videoCropHeight: Int = 1024
    // key of the rotation value in a MediaFormat
    private val keyRotation = "rotation-degrees"
    /**
     * Crops the video to the specified size given by the cropX, cropY, cropHeight and cropWidth values.
     * Once cropped, the video is stored in cropFile.
     * @param context - the Context object required to retrieve metadata from the uri data source for the video.
     * @param sourceUri - the uri for the source video that must be cropped.
     * @param transformationListener: TransformationListener - listener for the various MediaTransformer states.
     * @param cropX - Value in pixels defining the beginning point for a rectangle to crop the video with in the X axis.
     * @param cropY - Value in pixels defining the beginning point for a rectangle to crop the video with in the Y axis.
     * @param cropHeight - Value in pixels defining the height value for a rectangle to crop the video.
     * @param cropWidth - Value in pixels defining the width value for a rectangle to crop the video.
     * @return Nothing - use the given TransformationListener object to get data about the operation
     */
    fun cropVideo(context : Context,
                  uniqueIdentifier: String,
                    sourceUri: Uri,
                    cropFile: File,
                    transformationListener: TransformationListener,
                    cropX:Float,
                    cropY:Float,
                    cropHeight:Float,
                    cropWidth:Float) {
        // Fractions are truncated toward zero, so 10.9 becomes 10. These fields are read later by
        // createMediaFormat, so they must be set before prepareTracks runs. Two overlapping calls
        // on one instance would overwrite each other's crop values.
        videoCropX = cropX.toInt()
        videoCropY = cropY.toInt()
        videoCropWidth = cropWidth.toInt()
        videoCropHeight = cropHeight.toInt()
        val mediaTransformer = MediaTransformer(context)
        //Create list of MediaTracks
        val prepareTracks = buildMediaTracks(context, sourceUri)
        //Construct source and target media
        val sourceMedia = prepareSourceMedia(context, sourceUri)
        // This must run before the tracks are built because it deletes any existing cropFile
        // before the muxer is created on that path.
        val targetMedia = prepareTargetMedia(context, cropFile, prepareTracks)
        //Get list of TrackTransform
        val transformationTrackList = prepareTracks(sourceMedia, targetMedia, prepareTracks)
        // The transformer receives its own mutable copy of the transform list.
        mediaTransformer.transform(uniqueIdentifier, transformationTrackList.toMutableList(), transformationListener, 100)
    }

    private fun buildMediaTracks(context: Context, uri: Uri) : List<MediaTrackFormat> {
        val extractor = MediaExtractor()
        extractor.setDataSource(context, uri, null)
        val mediaTrackFormats = ArrayList<MediaTrackFormat>(extractor.trackCount)
        for (trackIndex in 0 until extractor.trackCount) {
            val mediaFormat = extractor.getTrackFormat(trackIndex)
            // Tracks without a mime type are skipped, so positions in the list can differ from
            // extractor indices. That is why each format keeps its own trackIndex.
            val mime = mediaFormat.getString(MediaFormat.KEY_MIME) ?: continue
            when {
                mime.startsWith("video") -> {
                    val iframeInterval = getInt(mediaFormat, MediaFormat.KEY_I_FRAME_INTERVAL)
                    // A missing rotation is treated as 0 degrees, while other missing keys come
                    // back as -1.
                    val rotation = getInt(mediaFormat, keyRotation, 0)
                    val bitrate = getInt(mediaFormat, MediaFormat.KEY_BIT_RATE)
                    val samplingRate = getInt(mediaFormat, MediaFormat.KEY_FRAME_RATE)
                    val width = getInt(mediaFormat, MediaFormat.KEY_WIDTH)
                    val height = getInt(mediaFormat, MediaFormat.KEY_HEIGHT)
                    val duration = getLong(mediaFormat, MediaFormat.KEY_DURATION)
                    val cropX = getInt(mediaFormat, "video_crop_x")
                    val cropY = getInt(mediaFormat, "video_crop_y")
                    mediaTrackFormats.add(VideoTrackFormat(trackIndex, mime, cropX, cropY, width, height, bitrate, samplingRate, iframeInterval, duration, rotation))
                }
                mime.startsWith("audio") -> {
                    val channelCount = getInt(mediaFormat, MediaFormat.KEY_CHANNEL_COUNT)
                    val samplingRate = getInt(mediaFormat, MediaFormat.KEY_SAMPLE_RATE)
                    val duration = getLong(mediaFormat, MediaFormat.KEY_DURATION)
                    val bitrate = getInt(mediaFormat, MediaFormat.KEY_BIT_RATE)
                    mediaTrackFormats.add(AudioTrackFormat(trackIndex, mime, channelCount, samplingRate, bitrate, duration))
                }
                else -> mediaTrackFormats.add(GenericTrackFormat(trackIndex, mime))
            }
        }
        extractor.release()
        return mediaTrackFormats
    }

    // Determines the appropriate MediaSource for extracting data from the provided Uri
    private fun prepareSourceMedia(context: Context, uri: Uri) : MediaSource {
        return MediaExtractorMediaSource(context, uri)
    }


    private fun prepareTargetMedia(context: Context, cropFile: File, mediaTracks: List<MediaTrackFormat>)
            : MediaTarget {
        /*Delete old stored output cropped video */
        if (cropFile.exists()) {
            cropFile.delete()
        }
        // Rotation is read from the first video track. If there is no video track, 0 is used.
        val videoRotation = mediaTracks.filterIsInstance<VideoTrackFormat>().firstOrNull()?.rotation ?: 0
        // The muxer is sized for every extracted track, including generic ones, and must match the
        // number of transforms built in prepareTracks.
        return MediaMuxerMediaTarget(cropFile.path, mediaTracks.size, videoRotation, 0)
    }

    private fun prepareTracks(mediaSource: MediaSource,
                              mediaTarget: MediaTarget,
                              mediaTracks: List<MediaTrackFormat>): List<TrackTransform> {
        val transforms = ArrayList<TrackTransform>(mediaTracks.size)
        val videoRotation = mediaTracks.filterIsInstance<VideoTrackFormat>().firstOrNull()?.rotation ?: 0
        //Iterate over list of media tracks extracted from video
        for (sourceTrackFormat in mediaTracks) {
            // Generic tracks get an empty MediaFormat with no mime type.
            val targetFormat = createMediaFormat(sourceTrackFormat)
            if(targetFormat != null && sourceTrackFormat is VideoTrackFormat) {
                // This carries the source rotation onto the output video format so the rotation
                // stays the same as in the muxer.
                targetFormat.setInteger(keyRotation, videoRotation)
            }
            // Target tracks are numbered 0..n-1 in list order, which keeps them inside the muxer's
            // track count.
            val targetTrack = transforms.size
            val pipeline = TrackTransform.Builder(mediaSource, sourceTrackFormat.index, mediaTarget)
                    .setTargetTrack(targetTrack)
                    .setTargetFormat(targetFormat)
                    .setEncoder(MediaCodecEncoder())
                    .setDecoder(MediaCodecDecoder())
            // Only video tracks get a GL renderer. Audio and generic tracks are passed without
            // one.
            if (sourceTrackFormat is VideoTrackFormat) {
                pipeline.setRenderer(GlVideoRenderer())
            }
            val built = pipeline.build()
            transforms.add(built)
        }
        return transforms
    }

    /**
     * Returns defaultValue (normally -1) when the key is absent, instead of letting MediaFormat
     * throw.
     */
    private fun getInt(mediaFormat: MediaFormat, key: String, defaultValue: Int = -1): Int {
        return if (mediaFormat.containsKey(key)) mediaFormat.getInteger(key) else defaultValue
    }

    private fun getLong(mediaFormat: MediaFormat, key: String): Long {
        return if (mediaFormat.containsKey(key)) mediaFormat.getLong(key) else -1L
    }

    /**
     * Creates a MediaFormat object using the stored crop size values.
     * @param mediaTrackFormat the source track format the output format is built for.
     * @return MediaFormat object configured for the given track.
     */
    private fun createMediaFormat(mediaTrackFormat: MediaTrackFormat): MediaFormat {
        //provide output video file format
        val mediaFormat = MediaFormat()

        when {
            // Video output is always H.264/AVC, whatever the source codec. Output width and height
            // are the crop size, not the source size. For example, a 300x200 crop gives a 300x200
            // track.
            mediaTrackFormat.mimeType.startsWith("video") -> {
                (mediaTrackFormat as? VideoTrackFormat)?.let {
                    /* configure the media format with mime type
                        mpeg4 : video/mp4v-es
                        MPEG4 (H264): video/avc
                        H263: video/3gpp
                     */
                    mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC)
                    // use the stored crop values
                    mediaFormat.setInteger(MediaFormat.KEY_WIDTH, videoCropWidth)
                    mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, videoCropHeight)
                    mediaFormat.setInteger("video_crop_x", videoCropX)
                    mediaFormat.setInteger("video_crop_y", videoCropY)
                    // The bitrate is fixed at 5 Mbps, so the source bitrate is ignored.
                    mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 5000000)
                    // MediaFormat reads this value in seconds, giving a key frame every 5 seconds.
                    mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5)
                    // Copied from the source track. If the source had no frame rate it may be -1.
                    mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, it.frameRate)
                }
            }
            // Audio keeps its source mime type, channel count and sample rate. Only the bitrate is
            // replaced, with a fixed 128 kbps.
            mediaTrackFormat.mimeType.startsWith("audio") -> {
                (mediaTrackFormat as? AudioTrackFormat)?.let {
                    mediaFormat.setString(MediaFormat.KEY_MIME, it.mimeType)
                    mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, it.channelCount)
                    mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, it.samplingRate)
                    mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000)
                }
            }
        }
        //return configured format of media passed as a parameter
        return mediaFormat
    }
}
