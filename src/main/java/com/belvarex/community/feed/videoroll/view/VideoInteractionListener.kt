/*
 * Callbacks for a user interacting with a video and for playback completing.
 */
package com.belvarex.community.feed.videoroll.view

interface VideoInteractionListener {
    fun onVideoInteracted()
    fun onPlayBackCompleted()
}
