package com.belvarex.community.connect.replies

import com.belvarex.community.post.data.model.Reply

// Orders replies by their formatted creation date, newest first
class LoadMoreDateDescendingComparator : Comparator<Reply> {
    /**
     * Same ordering as the reply comparator: the formatted dates are compared with the arguments
     * swapped, newest first.
     */
    override fun compare(o1: Reply, o2: Reply) = compareValues(o2.formattedCreateDate, o1.formattedCreateDate)
}
