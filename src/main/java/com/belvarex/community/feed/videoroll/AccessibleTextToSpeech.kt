package com.belvarex.community.feed.videoroll

import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

/**
 * Wrapper class for a TextToSpeech object.
 * <p>
 * While an utterance is spoken, the music stream is set to the accessibility stream volume; afterwards the previous
 * music volume is restored.
 */
class AccessibleTextToSpeech(private val tts: TextToSpeech, private val audioManager: AudioManager?) {

    /**
     * Music volume saved at utterance start; zero until the first utterance starts.
     */
    private var musicVolume = 0

    init {
        // Restoring on both done and error keeps the music stream from staying at the
        // accessibility level after a failed utterance.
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

            // An utterance flushed before it started never raised the volume.
            override fun onStop(utteranceId: String?, interrupted: Boolean) {
                if (interrupted) restoreMusicVolume()
            }
        })
    }

    private fun setToAccessibilityVolume() {
        audioManager?.run {
            // Saved before the change so restore can put back the user's own music level.
            musicVolume = getStreamVolume(AudioManager.STREAM_MUSIC)
            val newVolume: Int = getStreamVolume(AudioManager.STREAM_ACCESSIBILITY)

            // Flags of zero change the volume without showing UI or playing a sound.
            setStreamVolume(
                AudioManager.STREAM_MUSIC,
                newVolume,
                0
            )
        }
    }

    private fun restoreMusicVolume() {
        audioManager?.run {
            setStreamVolume(
                AudioManager.STREAM_MUSIC,
                musicVolume,
                0
            )
        }
    }

    fun speakNow(text: String, utteranceId: String) {
        // QUEUE_FLUSH drops any pending utterance, so only the latest text is spoken.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
    }
}
