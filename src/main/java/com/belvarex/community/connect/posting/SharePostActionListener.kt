/*
 * Callbacks the share screen uses to ask its host for media, a discard or first-post handling.
 */
package com.belvarex.community.connect.posting

interface SharePostActionListener {
    fun onAddMedia()
    fun onChangeMedia()
    fun onDiscarded()
    fun onFirstPost()
}
