/*
 * Binds one suggestion row in a mode fixed when the holder is built. Mention rows show an avatar,
 * an optional display name and the username, while hashtag rows show only the tag.
 */
package com.belvarex.community.connect.search

import android.view.View
import com.belvarex.community.connect.search.model.SearchAlgoliaHit
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import kotlinx.android.synthetic.main.suggestion_list_item.view.*

class SuggestionViewHolder(itemView: View, private val isMentionSearch: Boolean) : ClickableViewHolder<SearchAlgoliaHit, SuggestionViewHolder>(itemView) {

    // Every visibility is set on each bind because recycled views keep their earlier state. In
    // mention mode a null or empty name hides its view. In hashtag mode the name goes into the
    // username field as "#name", for example "#android".
    override fun bind(algoliaSearchHit: SearchAlgoliaHit) {
        with(itemView) {
            if (isMentionSearch) {
                userImage.setUserAvatar(algoliaSearchHit.userAvatarURL)
                userImage.visibility = View.VISIBLE
                suggestionName.visibility = View.VISIBLE
                if (algoliaSearchHit.name.isNullOrEmpty()) {
                    suggestionName.visibility = View.GONE
                } else {
                    suggestionName.visibility = View.VISIBLE
                    suggestionName.text = algoliaSearchHit.name
                }
                suggestionUsername.text = String.format("%s", algoliaSearchHit.username)
            } else {
                suggestionName.visibility = View.GONE
                userImage.visibility = View.GONE
                suggestionUsername.text = String.format("#%s", algoliaSearchHit.name)
            }
        }
    }
}
