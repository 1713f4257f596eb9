/*
 * Names four view states for a reply item; the enum carries no data.
 */
package com.belvarex.community.connect.replies.model

enum class ReplyItemViewState {
    FOCUSED,
    UNFOCUSED,
    OPAQUE,
    UNDEFINED
}
