/*
 * Lists the timed stages of video posting, each paired with a readable label.
 */
package com.belvarex.community.connect.post.postmanager.video

enum class VideoPostingAction(val value: String) {
    CROP("Crop"),
    PRE_SIGN("PreSign"),
    UPLOAD("Upload"),
    CREATE("Create Video Post"),
    TOTAL("Total Video Posting")
}
