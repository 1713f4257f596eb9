/*
 * Callback reporting a submitted post and whether the stored post count should grow.
 */
package com.belvarex.community.connect.posting

interface SharePostSubmittedListener {
    fun onSubmitted(shouldIncrementPostCount: Boolean)
}
