/*
 * Builds a short chat from three fixed items: a greeting bubble, the user's answer bubble and a
 * bot reply bubble. Each update method copies new text and visibility flags into that bubble's
 * immutable message model. It then pushes the copy into the matching item. setupChat clears the
 * adapter and adds items in order for the given stage, so the greeting always comes first and the
 * bot reply appears only at COMPLETION. The items are single instances reused across clears, so
 * updates and setupChat can be called in either order.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation.views

import android.content.Context

import com.belvarex.onboarding.R
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ChatItemModel
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.groupieItems.AssessmentChatReceiverItem
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.groupieItems.AssessmentChatSenderItem
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.QuestionUiModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

internal class ZpfAssessmentGroupAdapter(
    val context: Context
) : GroupAdapter<GroupieViewHolder>() {

    /**
     * Replaced through copy on each update, so fields that an update does not set keep their
     * earlier values.
     */
    private var greetingMessageModel = ChatItemModel.GreetingMessage()
    private var userResponseMessageModel = ChatItemModel.AnswersMessage()
    private var botMessageModel = ChatItemModel.BotMessage()

    /**
     * Each bubble is one lazily created instance, so setupChat re-adds the same objects. Updates
     * reach them even while they are not in the list.
     */
    private val greetingMessageItem by lazy { AssessmentChatSenderItem() }
    private val userResponseMessageItem by lazy { AssessmentChatReceiverItem(context) }
    private val botMessageItem by lazy { AssessmentChatSenderItem() }

    internal fun updateGreeting(questionUiModel: QuestionUiModel, shouldHideMessage: Boolean = false) {
        greetingMessageModel = greetingMessageModel.copy(
            message = questionUiModel.headerText,
            isItemHidden = shouldHideMessage
        )
        greetingMessageItem.update(greetingMessageModel)
    }

    /**
     * By default the edit button is hidden and focus is requested unless the caller says
     * otherwise.
     */
    internal fun updateUserResponse(
        questionUiModel: QuestionUiModel,
        shouldHideMessage: Boolean = false,
        shouldHideEditButton: Boolean = true,
        shouldFocusEdit: Boolean = true
    ) {
        // An unanswered question shows the "none" string.
        var responseString = context.getString(R.string.fp2022_chat_bot_message_none)
        if (questionUiModel.responded) {
            // When responded is true, selectedAnswers must be non-null or the !! throws. For
            // example, answers "Rice" and "Beans" become "Rice, Beans".
            responseString = questionUiModel.selectedAnswers!!.joinToString(", ") { it.text }
        }

        userResponseMessageModel = userResponseMessageModel.copy(
            message = responseString,
            isItemHidden = shouldHideMessage,
            isEditButtonHidden = shouldHideEditButton,
            shouldFocusEdit = shouldFocusEdit
        )
        userResponseMessageItem.update(userResponseMessageModel)
    }

    /**
     * A null botMessageStrId gives an empty message, and a null first name becomes an empty string
     * argument.
     */
    internal fun updateBotResponse(questionUiModel: QuestionUiModel, shouldHideMessage: Boolean = false) {
        botMessageModel = botMessageModel.copy(
            message = questionUiModel.botMessageStrId?.let { context.getString(it, questionUiModel.userFirstName ?: "") } ?: "",
            isItemHidden = shouldHideMessage
        )
        botMessageItem.update(botMessageModel)
    }

    /**
     * Clears first, so a later call rebuilds the list instead of appending. For example, GREETING
     * followed by COMPLETION leaves three items, not four.
     */
    internal fun setupChat(state: ChatQuestionState) {
        clear()
        when (state) {
            ChatQuestionState.GREETING -> add(greetingMessageItem)
            ChatQuestionState.USER_RESPONSE -> addAll(mutableListOf(greetingMessageItem, userResponseMessageItem))
            ChatQuestionState.COMPLETION -> addAll(mutableListOf(greetingMessageItem, userResponseMessageItem, botMessageItem))
        }
    }

}
