package com.belvarex.community.connect.replies

import com.belvarex.community.post.data.model.Reply

// Orders replies by their formatted creation date, newest first
class ReplyDateDescendingComparator : Comparator<Reply> {
    /**
     * Arguments are swapped so later dates sort first; this compares the formatted values, not the
     * raw timestamps.
     */
    override fun compare(o1: Reply, o2: Reply) = compareValues(o2.formattedCreateDate, o1.formattedCreateDate)
}
