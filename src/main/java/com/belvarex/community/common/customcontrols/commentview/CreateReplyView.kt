/*
 * Reply input bar with the signed-in user's avatar, a text field, and a submit button shown only
 * while there is text. Submitting hides the keyboard, passes the text to onCreateCommentListener
 * and clears the field. Losing focus wipes the text and removes the touch handler that, during
 * focus, keeps parents from taking the field's scroll gestures.
 */
package com.belvarex.community.common.customcontrols.commentview

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvarex.community.R
import com.belvarex.community.common.helpers.text.TextHelper
import com.belvarex.community.common.widget.SuggestionTextWatcher
import com.belvarex.community.connect.profile.store.CommunityUserStore
import com.belvarex.community.connect.search.model.SuggestionSearch
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.util.StringUtil
import kotlinx.android.synthetic.main.create_reply_view.view.*

internal class CreateReplyView : ConstraintLayout {
    // Set by the host to receive submissions and focus changes. While it is null, these are
    // ignored.
    var onCreateCommentListener: OnCreateCommentListener? = null

    init {
        configureView()
    }

    // Generates the one-, two- and three-argument constructors, including the (Context,
    // AttributeSet) form used when inflating from XML.
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr)

    interface OnCreateCommentListener {
        fun commentSubmitted(comment: String)
        fun onCommentFocus(hasFocus: Boolean)
    }

    private fun configureView() {
        // Attaches the children to this view. The synthetic accessors below, such as
        // replyEditText, work only after this call.
        LayoutInflater.from(context).inflate(R.layout.create_reply_view, this, true)
        replyEditText.addTextChangedListener(object : SuggestionTextWatcher() {
            override fun afterTextChanged(text: Editable) {
                // Empty text hides the button and takes the wrapper out of accessibility. Any text
                // brings both back.
                if (StringUtil.isEmpty(text)) {
                    replySubmitButton.visibility = View.GONE
                    replyEditTextWrapper.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                } else {
                    replySubmitButton.visibility = View.VISIBLE
                    replyEditTextWrapper.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
            }

            override fun onHashTagMentionFound(hashTagFound: SuggestionSearch?, mentionFound: SuggestionSearch?) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun onMatchingIndexFound(matchingIndexWordPair: Pair<Int, String>) {
                val matchingIndex = matchingIndexWordPair.first
                val matchingWord = matchingIndexWordPair.second
                // justUpdated makes calls alternate: after one replacement, the next call only
                // resets the flag instead of replacing again.
                if (matchingIndex != -1 && !StringUtil.isEmpty(matchingWord) && !justUpdated) {
                    justUpdated = true
                    // Swaps the matched range for a bold copy of the same word. For example, index
                    // 4 with a five-letter word covers 4 until 9.
                    replyEditText.text?.replace(matchingIndex,
                            (matchingIndex + matchingWord.length),
                            TextHelper.getBoldSpannable(context, matchingWord))
                } else {
                    justUpdated = false
                }
            }
        })

        replyEditText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onCreateCommentListener?.onCommentFocus(hasFocus)
            // Leaving the field discards unsent text. setText(null) also fires afterTextChanged,
            // which hides the submit button.
            if (!hasFocus) {
                (view as EditText).setText(null)
                unsetEditTextOnTouchListener()
            } else {
                setEditTextOnTouchListener()
            }
        }

        // With no stored user the avatar keeps its layout default. The description is set only for
        // a non-empty username.
        val user = CommunityUserStore(context).readUser()
        user?.let {
            userAvatar.setUserAvatar(it.avatarURL)
            if (!user.username.isNullOrEmpty()) {
                userAvatar.contentDescription = context
                    .getString(R.string.community_profile_image_content_description, user.username)
            }
        }
        replySubmitButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (replyEditText.text.isNotEmpty()) {
                    UIUtil.hideKeyboard(view)
                    onCreateCommentListener?.commentSubmitted(replyEditText.text.toString())
                    // The listener already received a String copy, so clearing does not change
                    // what was submitted.
                    replyEditText.text.clear()
                }
            }
        })
    }

    private fun setEditTextOnTouchListener() {
        // The parent is told not to intercept, so the field can scroll its own text. Returning
        // false keeps the normal EditText handling.
        replyEditText.setOnTouchListener { view: View?, motionEvent: MotionEvent ->
            view?.parent?.requestDisallowInterceptTouchEvent(true)
            // Let the parent intercept touches again once the finger is lifted
            if (motionEvent.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                view?.parent?.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    private fun unsetEditTextOnTouchListener() {
        replyEditText.setOnTouchListener(null)
    }
}
