package com.belvarex.community.feed.reactions

import com.belvarex.community.connect.likedusers.model.Like
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class ReactionCategoryAdapter : GroupAdapter<GroupieViewHolder>() {
    //    likes added so far, kept across pages until the adapter is cleared
    private val likes = mutableSetOf<Like>()

    /**
     * Resetting the set as well makes the next addLikes treat its page as the first one.
     */
    override fun clear() {
        super.clear()
        likes.clear()
    }

    fun showSkeleton() {
        // Ten placeholder rows are shown until the first page arrives.
        val skeletonData = (0 until 10).map { ReactionCategorySkeletonItem() }
        update(skeletonData)
    }

    fun addLikes(likes: List<Like>, listener: ReactionCategoryItem.Listener) {
        //  if first time loading, clear current data
        if (this.likes.isEmpty()) {
            clear()
        }

        this.likes.addAll(likes)
        updateSection(likes, listener)
    }

    private fun updateSection(newLikes: List<Like>, listener: ReactionCategoryItem.Listener) {
        addAll(newLikes.map { ReactionCategoryItem(it, listener) })
    }
}
