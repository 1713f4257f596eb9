/*
 * Shows a suggestion list while the user types a hashtag or mention in a post field, and swaps it
 * with the options panel. attach must run first: it wires the text watcher, finds or adds the
 * SuggestionFragment, and sets the group facet filter. Typing reaches the watcher, which starts a
 * search in the fragment. The listener's searchCompleted then shows or hides the list, and
 * suggestionSelected writes the chosen word back into the field. The two containers are kept in
 * opposite visibility.
 */
package com.belvarex.community.connect.posting.sharepost

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.common.helpers.text.TextHelper
import com.belvarex.community.post.presentation.widget.SuggestionTextWatcher
import com.belvarex.community.connect.suggestion.SuggestionFragment
import com.belvarex.community.connect.suggestion.listeners.SuggestionListener
import com.belvarex.community.post.data.model.SuggestionSearch
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.util.StringUtil

class SuggestionsHelper(private val context: Context) {

    private lateinit var postText: EditText
    private lateinit var suggestionsContainer: View
    private lateinit var optionsContainer: View
    private lateinit var suggestionFragment: SuggestionFragment

    private var facetFilter: String? = null

    /**
     * Every lateinit field is read in here, so text must not change before attach has set them.
     */
    private val textWatcher = object : SuggestionTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Passes the caret position along with the usual TextWatcher arguments.
            onTextChanged(s, start, postText.selectionStart, before, count)
        }

        override fun onHashTagMentionFound(
            hashTagFound: SuggestionSearch?,
            mentionFound: SuggestionSearch?
        ) {
            // A hashtag takes priority over a mention. Only mention searches are narrowed by
            // facetFilter. An empty search string closes the list.
            when {
                hashTagFound != null && !StringUtil.isEmpty(hashTagFound.searchString) ->
                    suggestionFragment.search(hashTagFound)
                mentionFound != null && !StringUtil.isEmpty(mentionFound.searchString) ->
                    suggestionFragment.search(mentionFound, facetFilter)
                else -> hideSuggestions()
            }
        }

        override fun onMatchingIndexFound(matchingIndexWordPair: Pair<Int, String>) {
            val (first: Int, second: String) = matchingIndexWordPair
            // Replacing the word with a spannable edits the text again. The flag makes the next
            // match skip, then resets, so the same word is not replaced twice in a row.
            if (first != -1 && !StringUtil.isEmpty(second) && !justUpdated) {
                justUpdated = true
                postText.text.replace(first, first + second.length,
                    TextHelper.getMediumSpannable(context, second)
                )
            } else {
                justUpdated = false
            }
        }
    }

    private val suggestionListener = object : SuggestionListener {
        override fun searchCompleted(searchObject: SuggestionSearch?) {
            // Results are shown only if the text still holds the searched query, so a reply to an
            // outdated search is dropped.
            if (suggestionFragment.hasSearchResults() && searchObject != null && !queryChanged(searchObject)) {
                showSuggestions()
            } else {
                hideSuggestions()
            }
        }

        // Compares the text after the trigger character at startPosition with the query. For "hi
        // @bob" with start 3 and end 7, subSequence(4, 7) is "bob", which matches "bob". Positions
        // outside the current text count as changed.
        private fun queryChanged(search: SuggestionSearch): Boolean {
            val editableText = postText.text
            if (search.startPosition in 0 until editableText.length && search.endPosition in 0..editableText.length) {
                return editableText.subSequence(search.startPosition + 1,
                        search.endPosition).toString() != search.searchString
            }

            return true
        }

        override fun suggestionSelected(suggestion: String, searchObject: SuggestionSearch) {
            val editText = postText.text
            if (!StringUtil.isEmpty(editText)) {
                val startPosition = searchObject.startPosition
                val endPosition = searchObject.endPosition

                //this makes sure that the positions are valid
                if (startPosition < editText.length && endPosition <= editText.length) {
                    editText.replace(
                        startPosition, endPosition, String.format("%s ", suggestion))
                }
            }

            postText.text = editText
            // Moves the caret to the end of the text, after the inserted suggestion.
            postText.setSelection(editText.length)
            hideSuggestions()
        }
    }

    private fun showSuggestions() {
        suggestionsContainer.visibility = View.VISIBLE
        optionsContainer.visibility = View.GONE
    }

    private fun hideSuggestions() {
        suggestionsContainer.visibility = View.GONE
        optionsContainer.visibility = View.VISIBLE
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
        //add the suggestion fragment to the view, or reuse one restored with the screen
        suggestionFragment = childFragmentManager.findFragmentById(suggestionsContainer.id) as? SuggestionFragment
            ?: SuggestionFragment.newInstance(arguments).also {
                childFragmentManager.beginTransaction().add(
                    suggestionsContainer.id, it).commit()
            }
        // The listener is set on a reused fragment too, since it belongs to this helper instance.
        suggestionFragment.setSuggestionListener(suggestionListener)
        setupScrollListener()
        hideSuggestions()
        setFacetFilter(arguments)
    }

    private fun setFacetFilter(arguments: Bundle?) {
        // A "group_id" of "42" gives "groups:42". Without one, mention searches are not filtered.
        facetFilter = if (arguments?.getString("group_id") != null) {
            "groups:${arguments.getString("group_id")}"
        } else {
            null
        }
    }

    private fun setupScrollListener() {
        suggestionFragment.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting to drag the list hides the keyboard so more results are visible.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    UIUtil.hideKeyboard(postText)
                }
            }
        })
    }
}
