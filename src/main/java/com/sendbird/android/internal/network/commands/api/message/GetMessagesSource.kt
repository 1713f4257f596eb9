/*
 * Lists the sources of a message fetch, each paired with a lowercase string value.
 */
package com.sendbird.android.internal.network.commands.api.message

internal enum class GetMessagesSource(val value: String) {
    EXTERNAL_LEGACY("external_legacy"),
    EXTERNAL_COLLECTION("external_collection"),
    INTERNAL_BACKSYNC("internal_backsync"),
    INTERNAL_FILL_GAP("internal_fill_gap"),
}
