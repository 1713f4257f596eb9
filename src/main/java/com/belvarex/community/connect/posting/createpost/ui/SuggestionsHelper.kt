/*
 * Wires a post-text EditText to a child SuggestionFragment that offers hashtag and mention
 * completions. After attach, the text watcher turns each edit into a search request or hides the
 * panel. The fragment reports back through the listener, which shows the panel only for results
 * that still match the text and, when one is picked, splices it into the text. The suggestions
 * container and the options container are switched as a pair, so one is visible while the other is
 * gone. The lateinit fields are set only by attach, so it must run before any other use.
 */
package com.belvarex.community.connect.posting.createpost.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.connect.suggestion.SuggestionFragment
import com.belvarex.community.connect.suggestion.listeners.SuggestionListener
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.SuggestionSearch
import com.belvarex.community.post.presentation.helper.TextLinkHelper
import com.belvarex.community.post.presentation.widget.SuggestionTextWatcher
import com.belvarex.foundation.ui.util.hideKeyboard

class SuggestionsHelper(private val context: Context) {
    private lateinit var postText: EditText
    private lateinit var suggestionFragment: SuggestionFragment
    private lateinit var suggestionsContainer: View
    private lateinit var optionsContainer: View

    /**
     * Null unless the arguments given to attach hold a group; when set, it is passed only with
     * mention searches.
     */
    private var facetFilter: String? = null

    private fun showSuggestions() {
        suggestionsContainer.visibility = View.VISIBLE
        optionsContainer.visibility = View.GONE
    }

    private fun hideSuggestions() {
        suggestionsContainer.visibility = View.GONE
        optionsContainer.visibility = View.VISIBLE
    }

    private val suggestionListener = object : SuggestionListener {
        override fun suggestionSelected(
            suggestion: String,
            searchObject: SuggestionSearch
        ) {
            val editable = postText.text
            if (editable.isNotEmpty()) {
                val startIndex = searchObject.startPosition
                val endIndex = searchObject.endPosition

                // The range is checked against the current text because the text may have changed
                // since the search; a stale range is skipped but the panel still closes. Example:
                // in a six-character text with start 3 and end 6, the last three characters become
                // the suggestion plus a trailing space.
                if (startIndex < editable.length && endIndex <= editable.length) {
                    val replacement = String.format("%s ", suggestion)

                    editable.replace(startIndex, endIndex, replacement)
                }
            }
            postText.setText(editable)
            // Puts the cursor at the end of the whole text, after the added space.
            postText.setSelection(editable.length)
            hideSuggestions()
        }

        override fun searchCompleted(searchObject: SuggestionSearch?) {
            // The panel is shown only when there are results and the searched range still holds
            // the searched string, so a reply to an older query hides it instead.
            if (suggestionFragment.hasSearchResults() && searchObject != null && !queryChanged(
                    searchObject
                )
            ) {
                showSuggestions()
            } else {
                hideSuggestions()
            }
        }

        private fun queryChanged(searchObject: SuggestionSearch): Boolean {
            val editable = postText.text
            // A negative range or one reaching past the text counts as changed.
            if (searchObject.startPosition < 0 || searchObject.endPosition < 0 ||
                searchObject.startPosition >= editable.length || searchObject.endPosition > editable.length
            ) {
                return true
            }
            // Starts one past startPosition, so the first character of the range is left out; the
            // rest must equal searchString exactly.
            val editableQuery = editable.subSequence(
                searchObject.startPosition + 1,
                searchObject.endPosition
            ).toString()
            return editableQuery != searchObject.searchString
        }
    }

    private val textWatcher: SuggestionTextWatcher = object : SuggestionTextWatcher() {
        override fun onHashTagMentionFound(
            hashTagFound: SuggestionSearch?,
            mentionFound: SuggestionSearch?
        ) {
            // A hashtag search wins when both are found, only the mention search receives
            // facetFilter, and with neither found the panel closes.
            if (!hashTagFound?.searchString.isNullOrEmpty()) {
                suggestionFragment.search(hashTagFound)
            } else if (!mentionFound?.searchString.isNullOrEmpty()) {
                suggestionFragment.search(mentionFound, facetFilter)
            } else {
                hideSuggestions()
            }
        }

        override fun onMatchingIndexFound(matchingIndexWordPair: Pair<Int, String>) {
            val startIndex = matchingIndexWordPair.first
            val word = matchingIndexWordPair.second
            // Setting the flag before replace means the next call takes the else branch and clears
            // it, so the call right after a replacement never replaces.
            if (startIndex != -1 && word.isNotEmpty() && !justUpdated) {
                justUpdated = true
                // Swaps the word at startIndex for TextLinkHelper's medium spannable built from
                // that same word.
                postText.text.replace(
                    startIndex,
                    startIndex + word.length,
                    TextLinkHelper.getMediumSpannable(context, word)
                )
            } else {
                justUpdated = false
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Forwards to the five-argument overload, inserting the cursor position as the third
            // argument.
            onTextChanged(
                s,
                start,
                postText.selectionStart,
                before,
                count
            )
        }
    }

    fun attach(
        postText: EditText,
        suggestionsContainer: View,
        optionsContainer: View,
        arguments: Bundle?,
        childFragmentManager: FragmentManager
    ) {
        this.postText = postText
        this.postText.addTextChangedListener(textWatcher)

        this.suggestionsContainer = suggestionsContainer
        this.optionsContainer = optionsContainer

        // One restored with the screen is reused rather than a second one added over it.
        suggestionFragment = (childFragmentManager.findFragmentById(suggestionsContainer.id) as? SuggestionFragment
            ?: SuggestionFragment.newInstance(arguments).also {
                val transaction = childFragmentManager.beginTransaction()
                transaction.add(suggestionsContainer.id, it)
                transaction.commit()
            }).apply {
            // The listener is set on both a restored fragment and a new one.
            setSuggestionListener(suggestionListener)
        }

        // Runs after suggestionFragment is assigned, since the scroll listener is set on it.
        setupScrollListener()
        // Starts with the options visible and the suggestion panel hidden.
        hideSuggestions()
        setFacetFilter(arguments)
    }

    private fun setFacetFilter(arguments: Bundle?) {
        // Example: a group whose uuid is abc gives the filter groups:abc; a null bundle or a
        // missing group leaves it null.
        facetFilter = arguments?.getParcelable<Group>("extra_key_group")
            ?.let { group ->
                "groups:${group.uuid}"
        }
    }

    private fun setupScrollListener() {
        suggestionFragment.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a user drag hides the keyboard; settling and idle states are
                // ignored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    postText.hideKeyboard()
                }
            }
        })
    }
}
