package com.belvarex.community.feed.userprofile.views

/**
 * Describes an empty item in the user profile feed
 */
open class UserProfileEmptyFeedItem {

    /**
     * Type of item
     */
    enum class Type {
        /**
         * The order here does not matter to parcels, which store the constant name.
         */
        NETWORK,
        EMPTY,
        PRIVATE
    }
}
