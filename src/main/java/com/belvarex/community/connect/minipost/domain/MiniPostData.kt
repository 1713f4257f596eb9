/*
 * Holds process-wide mini-post deep-link state, and reset restores both defaults.
 */
package com.belvarex.community.connect.minipost.domain

object MiniPostData {
    var isFromMiniPost = false
    var postUuid: String? = null

    fun reset() {
        isFromMiniPost = false
        postUuid = null
    }
}
