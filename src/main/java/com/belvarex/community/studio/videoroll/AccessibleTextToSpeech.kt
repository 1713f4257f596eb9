/*
 * Speaks text through TextToSpeech while the music stream's volume is moved to the accessibility
 * stream's level. The utterance listener raises the volume when speech starts, keeping the prior
 * music volume in musicVolume, and puts it back on completion, on error or on an interrupted stop.
 * Each speakNow flushes the queue, so a new call cuts off the utterance being spoken.
 */
package com.belvarex.community.studio.videoroll

import android.media.AudioManager
import android.media.AudioManager.STREAM_ACCESSIBILITY
import android.media.AudioManager.STREAM_MUSIC
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.os.Build.VERSION_CODES.O
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

class AccessibleTextToSpeech(private val tts: TextToSpeech, private val audioManager: AudioManager?) {

    /**
     * Music volume saved when an utterance starts; it is zero until the first one starts.
     */
    private var musicVolume: Int = 0

    init {
        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                setToAccessibilityVolume()
            }

            override fun onDone(utteranceId: String?) {
                restoreMusicVolume()
            }

            override fun onError(utteranceId: String?) {
                restoreMusicVolume()
            }

            // A flush stops the utterance being spoken, which restores the volume too; one flushed
            // before it started never raised it.
            override fun onStop(utteranceId: String?, interrupted: Boolean) {
                if (interrupted) restoreMusicVolume()
            }
        })
    }

    private fun setToAccessibilityVolume() {
        audioManager?.let {
            musicVolume = it.getStreamVolume(STREAM_MUSIC)
            // Before API 26 there is no accessibility stream, so the target is the current music
            // volume and the volume does not change.
            val targetVolume = if (SDK_INT >= O) {
                val accessibilityVolume = it.getStreamVolume(STREAM_ACCESSIBILITY)
                accessibilityVolume
            } else {
                musicVolume
            }

            it.setStreamVolume(STREAM_MUSIC, targetVolume, 0)
        }
    }

    private fun restoreMusicVolume() {
        audioManager?.let {
            it.setStreamVolume(STREAM_MUSIC, musicVolume, 0)
        }
    }

    @Suppress("DEPRECATION")
    fun speakNow(text: String, utteranceId: String) {
        // Lollipop added the speak overload that takes the utterance id directly; older versions
        // pass it in a params map.
        if (SDK_INT >= LOLLIPOP) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
        } else {
            val map = HashMap<String, String>()
            map[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = utteranceId
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, map)
        }
    }
}
