/*
 * Renders the comment box under a post: the current user's avatar, a text field and a submit
 * button that is shown only while the field has text. bind installs a SuggestionTextWatcher that
 * bolds matched words and a focus listener that reports focus to Listener. While the field has
 * focus, a touch handler keeps the parent from taking its gestures. Submitting hands the text and
 * post to Listener.commentSubmitted. The watcher is kept in textWatcher so unbind can detach it
 * before the view is reused.
 */
package com.belvarex.community.post.presentation.views.items

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.SuggestionSearch
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.CreateReplyViewBinding
import com.belvarex.community.post.presentation.helper.TextLinkHelper
import com.belvarex.community.post.presentation.widget.SuggestionTextWatcher
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.ui.util.hideKeyboard
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import android.text.Editable

class PostInlineReplyItem(
    private val post: Post,
    private val currentUser: CommunityUser?,
    private val listener: Listener,
    private val roundedCorners: Boolean
) : BindableItem<CreateReplyViewBinding>(), LastItemInSection {

    override fun initializeViewBinding(view: View) = CreateReplyViewBinding.bind(view)

    override fun getLayout() = R.layout.create_reply_view

    /**
     * Cleared in unbind so watchers from earlier binds do not pile up on a recycled field.
     */
    private var textWatcher: SuggestionTextWatcher? = null

    override fun unbind(viewHolder: GroupieViewHolder<CreateReplyViewBinding>) {
        textWatcher?.let { viewHolder.binding.replyEditText.removeTextChangedListener(it) }
        textWatcher = null
        super.unbind(viewHolder)
    }

    @Suppress("DEPRECATION")
    override fun bind(viewBinding: CreateReplyViewBinding, position: Int) {
        // Rounded mode uses the bottom-rounded background and link-colored submit text; otherwise
        // the square background is applied.
        if (roundedCorners) {
            viewBinding.root.setBackgroundResource(R.drawable.post_footer_item_rounded_corners_bottom)
            viewBinding.replySubmitButton.setTextColor(
                viewBinding.root.resources.getColor(
                    R.color.text_link,
                    null
                )
            )
        } else {
            viewBinding.root.setBackgroundResource(R.drawable.post_header_item_square_corners)
        }

        viewBinding.replyEditText.hint =
            viewBinding.root.resources.getString(R.string.connect_add_comment_hint)
        viewBinding.replyEditText.apply {
            textWatcher = object : SuggestionTextWatcher() {
                override fun onMatchingIndexFound(matchingIndexWordPair: Pair<Int, String>) {
                    val (index, word) = matchingIndexWordPair
                    // justUpdated stops the watcher from acting on the change its own replace
                    // causes: a match seen while it is set only clears it. Example: match (6,
                    // "#tips") replaces chars 6 to 11 with a bold span.
                    if (index != -1 && word.isNotEmpty() && !justUpdated) {
                        justUpdated = true
                        text?.replace(
                            index,
                            index + word.length,
                            TextLinkHelper.getBoldSpannable(context, word)
                        )
                    } else {
                        justUpdated = false
                    }
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // no-op
                }

                override fun afterTextChanged(s: Editable) {
                    if (s.isEmpty()) {
                        viewBinding.replySubmitButton.visibility = View.GONE
                        viewBinding.replyEditTextWrapper.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        // wrapper is skipped by accessibility services
                    } else {
                        viewBinding.replySubmitButton.visibility = View.VISIBLE
                        viewBinding.replyEditTextWrapper.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        // wrapper is exposed to accessibility services
                    }
                }

                override fun onHashTagMentionFound(
                    hashTagFound: SuggestionSearch?,
                    mentionFound: SuggestionSearch?
                ) {
                    // unused
                }
            }.also { addTextChangedListener(it) }
            // Losing focus clears the field, which through afterTextChanged hides the submit
            // button, and removes the touch handler.
            setOnFocusChangeListener { view, hasFocus ->
                listener.onCommentFocus(hasFocus)
                if (!hasFocus) {
                    (view as EditText).setText(null)
                    unsetEditTextOnTouchListener(viewBinding)
                } else {
                    setEditTextOnTouchListener(viewBinding)
                }
            }
        }
        // Avatar and description are set only for a non-null currentUser; a null or empty username
        // leaves the description as it was.
        currentUser?.run {
            viewBinding.userAvatar.apply {
                setUserAvatar(currentUser.avatarURL)
                if (currentUser.username.isNullOrEmpty().not()) {
                    contentDescription =
                        context.getString(
                            R.string.community_profile_image_content_description,
                            currentUser.username
                        )
                }
            }
        }
        viewBinding.replySubmitButton.setOnClickListener {
            // Empty text does nothing; otherwise the keyboard is hidden, text and post go to the
            // listener, and clearing the field hides the button again.
            if (viewBinding.replyEditText.text.isNotEmpty()) {
                it.hideKeyboard()
                listener.commentSubmitted(viewBinding.replyEditText.text.toString(), post)
                viewBinding.replyEditText.text.clear()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setEditTextOnTouchListener(viewBinding: CreateReplyViewBinding) {
        // Each gesture asks the parent not to intercept until ACTION_UP, so a scrolling list does
        // not take over drags inside the field; returning false lets the EditText still handle the
        // event.
        viewBinding.replyEditText.setOnTouchListener { view, event ->
            view?.parent?.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> view?.parent?.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    private fun unsetEditTextOnTouchListener(viewBinding: CreateReplyViewBinding) {
        viewBinding.replyEditText.setOnTouchListener(null)
    }

    /**
     * Every inline reply row reports itself as the last item in its section.
     */
    override fun isLastItemInSection() = true

    /**
     * Implemented by the host: commentSubmitted gets the typed text with the post it answers, and
     * onCommentFocus gets each focus change of the field.
     */
    interface Listener {
        fun commentSubmitted(comment: String, post: Post)
        fun onCommentFocus(hasFocus: Boolean)
    }
}
