/*
 * Visibility of a shared post; SharePost defaults to PUBLIC.
 */
package com.belvarex.community.connect.posting.sharepost

enum class PostPrivacy {
    PRIVATE, PUBLIC, GROUP
}
