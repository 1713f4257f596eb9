/*
 * Returns "groups:" plus the group uuid, or null when there is no group or its uuid is empty.
 */
package com.belvarex.community.connect.replies

internal class ReplyFacetFilter(
    private val activity: ReplyActivity
): () -> String? {
    override fun invoke() = activity.group?.let {
        if (it.uuid.isNullOrEmpty())
            null
        else
            "groups:${it.uuid}"
    }
}
