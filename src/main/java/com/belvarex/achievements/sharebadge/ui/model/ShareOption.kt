/*
 * Lists the two share options: Connect and SocialMedia.
 */
package com.belvarex.achievements.sharebadge.ui.model

enum class ShareOption {
    Connect,
    SocialMedia
}
