/*
 * Binds one chat row whose layout kind is fixed by the constructor's chatMessageType, which
 * decides which views exist, while the item's own message type decides the bubble styling. bind
 * first adds the double-tap listener for type 6 rows. It then runs the received styling (message
 * type 1) and the sent styling (message types 0 and 5). These check different message types, so at
 * most one of them acts. Last, it fills the image or text by the holder's layout type. Both
 * styling paths end in the shared padding step, so bubble drawable and padding are always set
 * together.
 */
package com.belvarex.crm.chat.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zalnovex.expertconnect.api.model.conversationengine.SendQuestionCommand
import com.zalnovex.expertconnect.api.model.conversationengine.TextMessage
import com.belvarex.crm.R
import com.belvarex.crm.chat.model.ChatNativeMessage
import com.belvarex.crm.chat.providers.zalnovex.model.ChatZalnovexMessage
import com.belvarex.crm.chat.ui.ChatActivity
import com.belvarex.crm.common.util.Utils
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.foundation.ui.widget.setMarginLeft

/**
 * The views found in init depend only on chatMessageType, and bind never looks them up again.
 */
class ChatViewHolder(itemView : View, private val chatMessageType : Int) : ClickableViewHolder<ChatNativeMessage, ChatViewHolder>(itemView) {
    val context : Context = itemView.context

    /**
     * chatBubble may be missing from a layout, so every styling method falls back to
     * chatMessageText as the view to style.
     */
    private var chatBubble : View? = itemView.findViewById<View>(R.id.chat_bubble)
    private var avatar : ImageView? = itemView.findViewById<ImageView>(R.id.avatar)
    private var chatMessageImage : ImageView? = null
    private var chatMessageText : TextView? = null

    init {
        // Type 5 shows an image, type 2 has no message view
        if (chatMessageType == 5) {
            chatMessageImage = itemView.findViewById<ImageView>(R.id.chat_image)
        } else if (chatMessageType != 2) {
            chatMessageText = itemView.findViewById<TextView>(R.id.chat_message)
        }
    }

    fun isChatImage() : Boolean {
        return chatMessageType == 5
    }

    /**
     * The styling calls key on the item's message type, but the when below keys on the holder's
     * layout type, so the two can differ for one item.
     */
    override fun bind(item : ChatNativeMessage) {
        setOnDoubleTapListener(item)

        updateAvatarForReceivedChat(item)
        updateBubbleForReceivedChat(item)
        updateBubbleForSentChat(item)

        when (chatMessageType) {
            2 -> {}
            5 -> {
                // A null chatMessageImage makes this a no-op.
                chatMessageImage?.setImageURI(item.getMessageImage())
            }
            4 -> {
                // Layout type 4 always takes the item's plain text, even for Zalnovex items.
                chatMessageText?.text = item.getMessageText()
            }
            else -> {
                // Zalnovex messages carry their own text, or an HTML answer for questions
                if (item is ChatZalnovexMessage) {
                    val message = item.message()
                    var text : CharSequence? = null

                    if (message is TextMessage) {
                        // Example: a SendQuestionCommand with a non-empty answer ends up showing
                        // the HTML-rendered answer instead of its own text. With an empty answer
                        // it keeps the text from getText.
                        text = message.getText(context.resources).toString()

                        if (message is SendQuestionCommand) {
                            val sendQuestionCommand : SendQuestionCommand = message

                            if (!TextUtils.isEmpty(sendQuestionCommand.answer)) {
                                text = Utils.fromHtml(sendQuestionCommand.answer)
                            }
                        }
                    }

                    // Empty text clears the view, so a recycled row keeps no text from an earlier
                    // bind.
                    if (!TextUtils.isEmpty(text)) {
                        chatMessageText?.text = text
                    } else {
                        chatMessageText?.text = null
                    }
                } else {
                    // Items of any other class use their plain message text.
                    chatMessageText?.text = item.getMessageText()
                }
            }
        }
    }

    private fun updateAvatarForReceivedChat(data : ChatNativeMessage) {
        // Rows of other message types skip this, so their avatar visibility and margin stay as an
        // earlier bind left them.
        if (data.getChatMessageType() != 1) return

        val bubble = if (chatBubble != null) chatBubble else chatMessageText

        // Only an explicit true counts as the last chat. Any other result takes the else branch.
        if (data.isLastChat() == true) {
            avatar?.visibility = View.VISIBLE

            if (bubble != null) {
                bubble.setMarginLeft(0)
            }
        } else {
            avatar?.visibility = View.GONE
            // The margin_40 dimension is converted to pixels with the fraction dropped and used as
            // the bubble's left indent while the avatar is hidden.
            val left = context.resources.getDimension(R.dimen.margin_40).toInt()

            if (bubble != null) {
                bubble.setMarginLeft(left)
            }
        }
    }

    private fun updateBubbleForReceivedChat(data : ChatNativeMessage) {
        if (data.getChatMessageType() != 1) return

        val bubble = if (chatBubble != null) chatBubble else chatMessageText

        // The last chat gets the tail variant of the agent bubble, and every other chat gets the
        // plain one.
        if (data.isLastChat() == true) {
            bubble?.background = context.getDrawable(R.drawable.chat_bubble_agent_tail)
        } else {
            bubble?.background = context.getDrawable(R.drawable.chat_bubble_agent)
        }

        updateTextMessagePadding(data.isLastChat() == true)
    }

    private fun updateBubbleForSentChat(data : ChatNativeMessage) {
        // Message types 0 and 5 are both styled as sent. Every other type returns without touching
        // the background.
        if (data.getChatMessageType() != 0 &&
                data.getChatMessageType() != 5) return

        val bubble = if (chatBubble != null) chatBubble else chatMessageText

        if (data.isLastChat() == true) {
            bubble?.background = context.getDrawable(R.drawable.chat_bubble_user_tail)
        } else {
            bubble?.background = context.getDrawable(R.drawable.chat_bubble_user)
        }

        updateTextMessagePadding(data.isLastChat() == true)
    }

    /**
     * Example: if margin_20 is 40 px, the last chat gets bottom padding 40 and every other chat
     * gets 40 / 2 = 20. Integer division drops a remainder. The other three sides always use
     * margin_8. This does nothing on image rows, where chatMessageText is null.
     */
    private fun updateTextMessagePadding(isLastChat : Boolean) {
        val smallPadding =
                if (isLastChat) { 1 }
                else { 2 }
        val allDirectionPadding = context.resources.getDimension(R.dimen.margin_8).toInt()
        val bottomPadding = context.resources.getDimension(R.dimen.margin_20).toInt() / smallPadding

        chatMessageText?.setPadding(
                allDirectionPadding,
                allDirectionPadding,
                allDirectionPadding,
                bottomPadding)
    }

    /**
     * Each bind on a type 6 row installs a new touch listener and detector, so a double tap
     * reports the item bound last.
     */
    private fun setOnDoubleTapListener(data: ChatNativeMessage) {
        if(chatMessageType == 6) {
            chatMessageText?.setOnTouchListener(object: View.OnTouchListener {
                private val gd :GestureDetector = GestureDetector(context, object: GestureDetector.SimpleOnGestureListener() {
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        // Outside a ChatActivity the double tap is still consumed but goes
                        // nowhere.
                        if (context is ChatActivity) {
                            context.onDoubleTapMessageNoInternetListener(data)
                        }
                        return true
                    }

                    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                        return true
                    }

                    override fun onLongPress(e: MotionEvent) {
                        super.onLongPress(e)
                    }

                    // Returning true here makes the detector report ACTION_DOWN as handled, so the
                    // view keeps receiving the gesture and the second tap can be seen.
                    override fun onDown(e: MotionEvent): Boolean {
                        return true
                    }

                })
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    return  gd.onTouchEvent(event)
                }
            })
        }
    }
}
