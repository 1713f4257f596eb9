/*
 * Removes replies from a sectioned reply list held as groupie `Section`s, where the last group of
 * each section is the top-level reply and the other groups are its threaded children. One entry
 * point removes a single reply by its own uuid. The other removes every reply written by a given
 * user. Both mutate the passed list and its sections in place.
 */
package com.belvarex.community.connect.replies

import com.belvarex.community.connect.replies.listitems.ReplyListItem
import com.belvarex.community.connect.replies.listitems.SeeMoreRepliesListItem
import com.belvarex.community.connect.replies.listitems.ThreadedReplyListItem
import com.belvarex.community.post.data.model.Reply
import com.belvarex.functional.removeFirst
import com.xwray.groupie.Group
import com.xwray.groupie.Section

class ReplyActivityHelper {

    companion object{
        fun removeFromListByReplyItem(replyList: MutableList<Section>, reply: Reply){

            // A null parent uuid marks a top-level reply, so its whole section goes. Otherwise
            // only the child item is dropped from its parent's section.
            if (reply.parentUuid == null) {
                replyList.removeFirst { section ->
                    val parentReplyListItem = section.getGroup(section.groupCount - 1)
                    (parentReplyListItem as? ReplyListItem)?.getReply()?.uuid == reply.uuid
                }
            } else {
                // `first` throws NoSuchElementException if no section's last group holds the
                // parent uuid.
                replyList.first { section ->
                    val parentReplyListItem = section.getGroup(section.groupCount - 1)
                    val existingParentUuid = (parentReplyListItem as? ReplyListItem)?.getReply()?.uuid
                    existingParentUuid == reply.parentUuid
                }.let { parentSection ->
                    val updatedChildren: List<Group> = parentSection.groups.filter { replyChild ->
                        val selectedChildId = (replyChild as? ThreadedReplyListItem)?.getReply()?.uuid
                        // Only threaded items can match, so the parent item and any non-threaded
                        // groups are always kept.
                        selectedChildId != reply.uuid
                    }
                    parentSection.update(updatedChildren)
                }
            }
        }

        /**
         * Matches the author uuid case-insensitively, and a reply with no user never matches.
         * Example: a section whose top-level reply is by the user is removed whole, while a
         * section with only one matching child keeps the rest.
         */
        fun removeFromListByUuid(replyList: MutableList<Section>, uuid: String): List<Section>{
            // Sizes are re-read on every pass because items and sections are removed in place
            var i = 0
            while(i < replyList.size){
                var section = replyList[i]
                var j = 0
                while(j < section.groupCount){
                    val item = section.getItem(j)

                    if(item is ThreadedReplyListItem){
                        val userId = item.getReply().user?.uuid
                        if(userId.equals(uuid, true)){
                            section.remove(item)
                            section = removeSeeMoreItemIfNeeded(section)
                            replyList[i] = section
                            // The scan restarts at 0 because removing a "see more" item also
                            // shifts the remaining items left.
                            j = 0
                            continue
                        }
                    } else if(item is ReplyListItem){
                        val userId = item.getReply().user?.uuid
                        if(userId.equals(uuid, true)){
                            // Stepping `i` back cancels the `i++` below, so the section that
                            // shifts into this index is still scanned.
                            replyList.removeAt(i)
                            i--
                            break
                        }
                    }

                    j++
                }
                i++
            }

            return replyList
        }

        /**
         * Example: a section of [see-more item, parent] becomes [parent], so no see-more link is
         * left once the last child is gone.
         */
        private fun removeSeeMoreItemIfNeeded(section: Section) : Section{
            if(section.groupCount == 2){
                if(section.getGroup(0) is SeeMoreRepliesListItem){
                    section.remove(section.getGroup(0))
                }
            }

            return section
        }
    }


}
