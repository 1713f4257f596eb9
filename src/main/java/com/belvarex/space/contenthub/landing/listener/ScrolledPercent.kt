/*
 * Scroll-depth milestones; ScrollAnalyticsListener advances through them in declaration order.
 */
package com.belvarex.space.contenthub.landing.listener

enum class ScrolledPercent {
    SCROLLED_0,
    SCROLLED_50,
    SCROLLED_75,
    SCROLLED_100
}
