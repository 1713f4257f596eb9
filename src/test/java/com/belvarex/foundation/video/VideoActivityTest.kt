/*
 * Starts VideoActivity for a result from a plain caller activity, with an intent built by
 * VideoActivityIntentBuilder, then builds the screen from the intent Robolectric recorded. It
 * checks that the video view got the URI and that the controls in use are WWVideoControls showing
 * the title, close and rewind. Preparing the inner platform VideoView with autostart off must
 * leave it not playing with no error view, and the close button must finish the screen.
 */
package com.belvarex.foundation.video

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.belvarex.foundation.R
import com.belvarex.foundation.audio.analytics.MediaScreen
import com.belvarex.foundation.video.activity.VideoActivity
import com.belvarex.foundation.video.activity.VideoActivityIntentBuilder
import com.belvarex.foundation.video.view.WWVideoControls
import com.belvarex.foundation.video.view.WWVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video screen, started for a result as the food part's mindset card starts it. */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    @Test
    fun videoScreenLoadsTheVideoWithUpdatedControlsAndCloses() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val videoUri = Uri.parse("https://media.test/breathe.mp4")
        VideoActivity.startForResult(
            caller,
            VideoActivityIntentBuilder.newBuilder(caller, VideoActivity::class.java)
                .setVideoUri(videoUri)
                .setVideoTitle("Breathe")
                .setVideoId(0)
                .setUpdatedControlsEnabled(true)
                .setAutoStartEnabled(false)
                .setMediaScreen(MediaScreen("mindset:play", "mindset", "Breathe"))
                .build()
        )
        val started = shadowOf(caller).nextStartedActivityForResult
        // The recorded start carries request code 54321, so the caller's result comes back under
        // that code.
        assertEquals(54321, started.requestCode)

        // The screen is built from exactly the intent the caller started, so every extra set on
        // the builder reaches it.
        val screen = Robolectric.buildActivity(VideoActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Without a preview image the video uri is set at once; the layout's controls are swapped
        // for the app's controls, which show the title and the close button.
        val videoView = screen.findViewById<WWVideoView>(R.id.video_view)
        assertEquals(videoUri, videoView.videoUri)
        val controls = videoView.videoControls as WWVideoControls
        assertEquals("Breathe", controls.findViewById<TextView>(R.id.exomedia_controls_title).text.toString())
        assertEquals(View.VISIBLE, controls.findViewById<View>(R.id.exomedia_controls_close_btn).visibility)
        assertEquals(View.VISIBLE, controls.findViewById<View>(R.id.exomedia_controls_rewind_btn).visibility)

        // Prepared with autostart off: the video waits for a tap and no error shows.
        val player = (0 until videoView.childCount).map { videoView.getChildAt(it) }.filterIsInstance<android.widget.VideoView>().single()
        // Fires the prepared listener with a fresh MediaPlayer as if loading had finished, then
        // idles so whatever it posts runs before the checks.
        shadowOf(player).onPreparedListener.onPrepared(MediaPlayer())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(videoView.isPlaying)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.error_view).visibility)

        controls.findViewById<View>(R.id.exomedia_controls_close_btn).performClick()
        // The close button finishes the screen directly, with no looper idle needed.
        assertTrue(screen.isFinishing)
    }
}
