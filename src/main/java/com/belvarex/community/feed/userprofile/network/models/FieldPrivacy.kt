/*
 * Privacy levels for a field. Without @Json names, JSON uses the entry names exactly as written.
 */
package com.belvarex.community.feed.userprofile.network.models

enum class FieldPrivacy {
    PRIVATE,
    PUBLIC,
    UNKNOWN,
}
