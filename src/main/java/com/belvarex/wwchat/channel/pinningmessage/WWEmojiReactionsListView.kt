/*
 * Shows reactions in a horizontal RecyclerView through a private ReactionAdapter, with each item a
 * padded TextView. The setters hand the list and the listeners to the adapter. A "+" item is added
 * at the end only while a more listener is set. Item clicks report the position and the reaction
 * key.
 */
package com.belvarex.wwchat.channel.pinningmessage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sendbird.android.message.Reaction
import com.sendbird.uikit.interfaces.OnItemClickListener
import com.sendbird.uikit.interfaces.OnItemLongClickListener

/**
 * A message's reactions in a row, each emoji with how many gave it, then a button for more; a tap or long press on a
 * reaction reports its emoji key.
 */
class WWEmojiReactionsListView(context: Context) : FrameLayout(context) {
    /**
     * Passing true attaches the inflated layout to this view directly.
     */
    private val binding = WWViewEmojiReactionListBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = ReactionAdapter()

    init {
        binding.rvEmojiReactionList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvEmojiReactionList.adapter = adapter
    }

    fun setReactionList(reactionList: List<Reaction>) {
        // Each new list rebinds every item.
        adapter.reactions = reactionList
        adapter.notifyDataSetChanged()
    }

    fun setEmojiReactionClickListener(listener: OnItemClickListener<String>?) {
        // The item's lambda reads this property when the item is clicked, so a new listener
        // applies without rebinding.
        adapter.clickListener = listener
    }

    fun setEmojiReactionLongClickListener(listener: OnItemLongClickListener<String>?) {
        adapter.longClickListener = listener
    }

    fun setMoreButtonClickListener(listener: View.OnClickListener?) {
        adapter.moreListener = listener
        // Rebinds because setting or clearing the listener adds or removes the trailing "+" item.
        adapter.notifyDataSetChanged()
    }

    private class ReactionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var reactions: List<Reaction> = emptyList()
        var clickListener: OnItemClickListener<String>? = null
        var longClickListener: OnItemLongClickListener<String>? = null
        var moreListener: View.OnClickListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(12, 4, 12, 4) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as TextView
            // A position equal to the list size is the "+" item; for example, 3 reactions with a
            // more listener give 4 items, and index 3 is the "+".
            if (position == reactions.size) {
                view.text = "+"
                view.setOnClickListener(moreListener)
                // Clears any long click listener this recycled view kept from a reaction it showed
                // before.
                view.setOnLongClickListener(null)
                return
            }
            val reaction = reactions[position]
            // Shows the key and the number of users who reacted; for example, two user ids give
            // the key followed by 2.
            view.text = "${reaction.key} ${reaction.userIds.size}"
            view.setOnClickListener { clickListener?.onItemClick(it, position, reaction.key) }
            view.setOnLongClickListener {
                longClickListener?.onItemLongClick(it, position, reaction.key)
                // Consumes the long press only when a listener is set; otherwise the press is
                // passed on.
                longClickListener != null
            }
        }

        override fun getItemCount(): Int = reactions.size + if (moreListener != null) 1 else 0
    }
}
