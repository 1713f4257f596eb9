/*
 * Binds a Tag to a search row as "#name" with its post count, like the hashtag hit holder but
 * reading totalPosts. A tap opens TopicActivity for the tag.
 */
package com.belvarex.community.connect.search.viewholder

import android.app.Activity
import android.content.Intent
import android.view.View
import com.belvarex.community.connect.tag.TopicActivity
import com.belvarex.community.connect.tag.model.Tag
import com.belvarex.foundation.ui.adapter.search.AbstractSearchViewHolder
import java.text.DecimalFormat

class TagViewHolder(itemView: View) : AbstractSearchViewHolder<Tag, TagViewHolder>(itemView) {

    override fun onClick(activity: Activity, tag: Tag): Boolean {
        val intent = Intent(activity, TopicActivity::class.java)
        intent.putExtra("arg_topic_tag", tag.name)
        activity.startActivity(intent)
        return true
    }

    override fun bind(tag: Tag) {
        super.bind(tag)
        tag.name?.let { name ->
            nameView?.text = String.format("#%s", name)
        }

        tag.totalPosts?.let {
            // Digits are grouped by three, so a totalPosts of 1500 shows as "1,500 posts". A null
            // count leaves descView untouched.
            val formatter = DecimalFormat("#,###,###")
            descView?.text = String.format("%s posts", formatter.format(it))
        }

        pointsCoin?.visibility = View.GONE
    }
}
