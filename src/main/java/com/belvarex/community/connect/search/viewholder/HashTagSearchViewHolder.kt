/*
 * Renders a hashtag search hit as "#name" with a formatted post count, and a tap opens
 * TopicActivity for that tag. bind first runs the base bind, then overwrites the name and
 * description text and hides the points coin.
 */
package com.belvarex.community.connect.search.viewholder

import android.app.Activity
import android.content.Intent
import android.view.View
import com.belvarex.community.connect.search.model.SearchAlgoliaHit
import com.belvarex.community.connect.tag.TopicActivity
import com.belvarex.foundation.analytics.search.SearchAnalytics
import com.belvarex.foundation.ui.adapter.search.AbstractSearchHitViewHolder
import java.text.DecimalFormat

class HashTagSearchViewHolder(itemView: View, searchContext: SearchAnalytics.SearchContext, query: String?) :
    AbstractSearchHitViewHolder<SearchAlgoliaHit, HashTagSearchViewHolder>(itemView, query) {

    override fun onClick(activity: Activity, algoliaSearchHit: SearchAlgoliaHit): Boolean {
        val intent = Intent(activity, TopicActivity::class.java)
        intent.putExtra("arg_topic_tag", algoliaSearchHit.name)
        activity.startActivity(intent)
        return false
    }

    override fun bind(algoliaSearchHit: SearchAlgoliaHit) {
        super.bind(algoliaSearchHit)

        // A null name leaves nameView as the base bind left it.
        algoliaSearchHit.name?.let { name ->
            nameView?.text = String.format("#%s", name)
        }

        algoliaSearchHit.taggingsCount?.let {
            // This groups every three digits, so a count of 1234567 becomes "1,234,567 posts". The
            // separator character follows the default locale.
            val formatter = DecimalFormat("#,###,###")
            descView?.text = String.format("%s posts", formatter.format(it))
        }

        pointsCoin?.visibility = View.GONE

    }
}
