/*
 * Gives Robolectric's ShadowMediaExtractor a source with one HEVC video track and one AAC audio
 * track, runs VideoCropUseCase.cropVideo on it, and checks the listener's events and the target
 * formats it reports. The listener turns each callback into an event string and keeps the track
 * infos from onCompleted. The test polls the main looper until two events arrive or ten seconds
 * pass. The asserts fix how the source maps to the output: the video becomes AVC at the crop's
 * size and offsets, with its own bit rate, the frame rate and the rotation; the audio keeps its
 * format but its bit rate becomes 128,000.
 */
package com.belvarex.mediaprocessor.video.usecase

import android.app.Application
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belvarex.mediaprocessor.video.TransformationListener
import com.belvarex.mediaprocessor.video.analytics.TrackTransformationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The output formats a post's video is cropped to, as the post upload asks for them. */
@RunWith(RobolectricTestRunner::class)
class VideoCropUseCaseTest {

    @Test
    fun videoIsCroppedToAvcAtTheCropSizeKeepingRotationAndAudioKeepsItsFormatAt128k() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val source = Uri.parse("content://media/video/7")
        // The source video is 1920x1080 at 30 fps and 20,000,000 bps, rotated 90 degrees, lasting
        // 2,000,000 microseconds (two seconds).
        val video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, 1920, 1080).apply {
            setInteger(MediaFormat.KEY_FRAME_RATE, 30)
            setInteger(MediaFormat.KEY_BIT_RATE, 20_000_000)
            setInteger("rotation-degrees", 90)
            setLong(MediaFormat.KEY_DURATION, 2_000_000)
        }
        val audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44_100, 2).apply {
            setInteger(MediaFormat.KEY_BIT_RATE, 320_000)
        }
        // Both tracks are registered under the same data source built from the uri, so the
        // extractor sees them in this order: video, then audio.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, source), video, ByteArray(64) { 1 })
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, source), audio, ByteArray(32) { 2 })
        // The file is filled with old text first, so the last assert shows that the crop overwrote
        // it.
        val cropFile = File(context.cacheDir, "crop.mp4").apply { writeText("an older crop") }
        val events = mutableListOf<String>()
        // This stays null until onCompleted stores the reported infos.
        var infos: List<TrackTransformationInfo>? = null

        // The asserts below tie the four trailing floats to crop x 100.9, y 40, height 200 and
        // width 300; x arrives as 100, so the fraction is dropped rather than rounded.
        VideoCropUseCase().cropVideo(context, "post-1", source, cropFile, object : TransformationListener {
            override fun onStarted(id: String) { events += "started $id" }
            override fun onProgress(id: String, progress: Float) {}
            override fun onCompleted(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {
                events += "completed $id"
                infos = trackTransformationInfos
            }
            override fun onCancelled(id: String, trackTransformationInfos: List<TrackTransformationInfo>?) {
                events += "cancelled $id"
            }
            override fun onError(id: String, cause: Throwable?, trackTransformationInfos: List<TrackTransformationInfo>?) {
                events += "error $id $cause"
            }
        }, 100.9f, 40f, 200f, 300f)

        // The loop stops once two events arrive or after ten seconds. The sleep between idles lets
        // work on other threads move forward.
        val deadline = System.currentTimeMillis() + 10_000
        while (events.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // An exact list, so any cancel or error callback, or any extra event, fails the test.
        assertEquals(listOf("started post-1", "completed post-1"), events)
        // The destructuring relies on the infos following the track order: video first, then
        // audio.
        val (videoOut, audioOut) = infos!!.map { it.targetFormat!! }
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, videoOut.getString(MediaFormat.KEY_MIME))
        assertEquals(300, videoOut.getInteger(MediaFormat.KEY_WIDTH))
        assertEquals(200, videoOut.getInteger(MediaFormat.KEY_HEIGHT))
        assertEquals(100, videoOut.getInteger("video_crop_x"))
        assertEquals(40, videoOut.getInteger("video_crop_y"))
        // The output bit rate is 5,000,000, not the source's 20,000,000.
        assertEquals(5_000_000, videoOut.getInteger(MediaFormat.KEY_BIT_RATE))
        assertEquals(30, videoOut.getInteger(MediaFormat.KEY_FRAME_RATE))
        // The video keeps its 90-degree rotation, while the audio format gets no rotation key.
        assertEquals(90, videoOut.getInteger("rotation-degrees"))
        assertEquals(MediaFormat.MIMETYPE_AUDIO_AAC, audioOut.getString(MediaFormat.KEY_MIME))
        assertEquals(2, audioOut.getInteger(MediaFormat.KEY_CHANNEL_COUNT))
        assertEquals(44_100, audioOut.getInteger(MediaFormat.KEY_SAMPLE_RATE))
        // The channels and sample rate carry over, but the bit rate drops from 320,000 to 128,000.
        assertEquals(128_000, audioOut.getInteger(MediaFormat.KEY_BIT_RATE))
        assertFalse(audioOut.containsKey("rotation-degrees"))
        assertTrue(cropFile.exists())
        assertFalse(cropFile.readText() == "an older crop")
    }
}
