/*
 * Contract for screens that can animate their content back to the top.
 */
package com.belvarex.community.feed

interface CanScrollToTop {
    fun smoothScrollToTop()
}
