/*
 * Callback that receives media progress updates and returns a Boolean.
 */
package com.belvarex.foundation.audio.listener

import com.devbrackets.android.playlistcore.data.MediaProgress

interface AudioServiceProgressListener {
  fun onProgressUpdated(mediaProgress: MediaProgress): Boolean
}
