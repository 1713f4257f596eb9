package com.belvarex.community.connect.post.postmanager.video

import android.net.Uri

/**
 * outputFile sits beside the input, named with an "optimized" prefix.
 */
data class VideoCropFile(private val videoUri: Uri) {
    val videoUriString = videoUri.toString().replace("%20", " ")
    /**
     * For ".../a/clip.mp4" the output is ".../a/optimizedclip.mp4".
     */
    val outputFile = String.format("%s%s", videoUriString.substring(0, videoUriString.lastIndexOf('/') + 1), String.format("optimized%s", videoUri.lastPathSegment))
}
