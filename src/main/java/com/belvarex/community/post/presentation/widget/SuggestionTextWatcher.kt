package com.belvarex.community.post.presentation.widget

import android.text.Editable
import android.text.TextWatcher
import com.belvarex.community.post.data.model.SuggestionSearch
import com.belvarex.community.post.presentation.helper.TextLinkHelper

/**
 * Base watcher for hashtag and mention suggestions. A subclass that calls the five-argument [onTextChanged] gets the "#" and
 * "@" searches at the cursor and the word to mark at the change.
 */
abstract class SuggestionTextWatcher : TextWatcher {

    /**
     * Set by a subclass while it replaces the text itself, so that change is not handled again.
     */
    protected var justUpdated = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {}

    protected fun onTextChanged(s: CharSequence, start: Int, cursor: Int, before: Int, count: Int) {
        val text = s.toString()
        onHashTagMentionFound(
            TextLinkHelper.findHashTagOrMentionPattern(text, "#", cursor),
            TextLinkHelper.findHashTagOrMentionPattern(text, "@", cursor),
        )
        onMatchingIndexFound(TextLinkHelper.getIndexForHashTagOrMentionPattern(text, start))
    }

    abstract fun onHashTagMentionFound(hashTagFound: SuggestionSearch?, mentionFound: SuggestionSearch?)

    abstract fun onMatchingIndexFound(matchingIndexWordPair: Pair<Int, String>)
}
