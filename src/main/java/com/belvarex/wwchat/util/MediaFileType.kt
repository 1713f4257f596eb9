package com.belvarex.wwchat.util

/** The kinds of media a member can pick for a chat; only images and GIFs are sent. */
enum class MediaFileType {
    IMAGE,
    GIF,
    VIDEO,
    UNSUPPORTED
}
