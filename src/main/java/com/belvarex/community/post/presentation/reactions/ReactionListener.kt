/*
 * Callbacks for five reaction picks and closing the picker.
 */
package com.belvarex.community.post.presentation.reactions

interface ReactionListener {
    fun onClaps()
    fun onHeart()
    fun onSupport()
    fun onSad()
    fun onLaugh()
    fun onCloseReactions()
}
