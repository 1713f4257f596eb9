package com.belvarex.community.connect.post.postmanager.video

/**
 * How a step of a video post ended; VideoPostingPerformance sets it as the trace's "result" attribute.
 * Written from its callers (the tree lacks it).
 */
enum class VideoPostingResult {
    SUCCESS,
    FAILURE
}
