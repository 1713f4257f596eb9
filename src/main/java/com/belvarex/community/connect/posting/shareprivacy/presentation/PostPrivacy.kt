/*
 * Privacy levels a shared post can be given.
 */
package com.belvarex.community.connect.posting.shareprivacy.presentation

enum class PostPrivacy {
    PRIVATE,
    PUBLIC,
    GROUP
}
