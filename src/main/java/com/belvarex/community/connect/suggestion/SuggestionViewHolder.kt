/*
 * Renders one suggestion row in one of two layouts, fixed when the holder is built. A mention row
 * shows an avatar, the username and an optional second line from the hit's name. A hashtag row
 * shows only "#" plus the name. bind dispatches on the mode flag, and each render path sets the
 * visibility of all three views, so a recycled holder never shows leftovers from its earlier row.
 */
package com.belvarex.community.connect.suggestion

import android.view.View

import com.belvarex.community.connect.suggestion.model.SearchAlgoliaHit
import com.belvarex.community.databinding.SuggestionListItemBinding
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

internal class SuggestionViewHolder(private val viewBinding: SuggestionListItemBinding, private val isMentionSearch: Boolean) : ClickableViewHolder<SearchAlgoliaHit, SuggestionViewHolder>(viewBinding.root) {
    override fun bind(algoliaSearchHit: SearchAlgoliaHit) {
        if (isMentionSearch) {
            renderMention(algoliaSearchHit.uuid, algoliaSearchHit.userAvatarURL, algoliaSearchHit.username, algoliaSearchHit.name)
        } else if (!isMentionSearch) {
            renderHashtag(algoliaSearchHit.name)
        }
    }

    private fun renderMention(userUuid: String?, avatar: String?, username: String?, bio: String?): SuggestionListItemBinding {
        with(viewBinding) {
            userImage.setUserAvatar(avatar)
            userImage.visibility = View.VISIBLE
            renderMemberMention(username, bio)
            return this
        }
    }

    private fun renderMemberMention(username: String?, bio: String?): SuggestionListItemBinding {
        with(viewBinding) {
            suggestionUsername.visibility = View.VISIBLE
            suggestionName.visibility = View.GONE
            // The second line appears only for a non-empty name; otherwise it stays hidden by the
            // reset above, so a null name shows just the username.
            if (!bio.isNullOrEmpty()) {
                suggestionUsername.text = String.format("%s", username)
                suggestionName.text = bio
                suggestionName.visibility = View.VISIBLE
            } else {
                suggestionUsername.text = String.format("%s", username)
            }
            return this
        }
    }

    private fun renderHashtag(hashtag: String?): SuggestionListItemBinding {
        with(viewBinding) {
            suggestionUsername.visibility = View.VISIBLE
            suggestionName.visibility = View.GONE
            userImage.visibility = View.GONE
            // The hashtag text is rebuilt from the name, so a hit named travel reads "#travel".
            suggestionUsername.text = String.format("#%s", hashtag)
            return this
        }
    }
}
