/*
 * Maps each preference to the string resource that holds its storage key.
 */
package com.belvarex.community.post.data.preferences

import com.belvarex.community.post.data.R

enum class Pref(val resId: Int) {
    CONNECT_VIDEO_AUTOPLAY(R.string.key_connect_pref_video_autoplay)
}
