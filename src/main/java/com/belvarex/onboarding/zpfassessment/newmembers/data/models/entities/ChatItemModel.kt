package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

/**
 * Model class for a chat bubble;
 *
 * @property row The row type of the item;
 * @property message A displayed message;
 * @property storedMessage Stored message value, empty by default;
 * @property storedIsItemHidden Stored isItemHidden flag value, true by default;
 * @property isItemHidden A flag controlling if message will be hidden/shown;
 *
 */

sealed class ChatItemModel(val row: ChatViewHolderRow, private val storedIsItemHidden: Boolean = true, private val storedMessage: String = "") {

    /**
     * Each subclass supplies its own message; the stored base values are not used by these
     * members.
     */
    abstract val message: String
    /**
     * Each subclass overrides this; hidden is the default in every subclass.
     */
    abstract val isItemHidden: Boolean

    /**
     * Equality and copy are generated from message and isItemHidden only, not from row.
     */
    data class GreetingMessage(override val message: String = "", override val isItemHidden: Boolean = true) :
        ChatItemModel(
            row = ChatViewHolderRow.GREETING_MESSAGE_ROW,
            storedIsItemHidden = true,
            storedMessage = ""
        )

    /**
     * The edit button and edit focus flags apply only to user responses; both default to true.
     */
    data class AnswersMessage(
        override val message: String = "",
        override val isItemHidden: Boolean = true,
        val isEditButtonHidden: Boolean = true,
        val shouldFocusEdit: Boolean = true
    ) : ChatItemModel(
        row = ChatViewHolderRow.USER_RESPONSE_MESSAGE_ROW,
        storedIsItemHidden = true,
        storedMessage = ""
    )

    /**
     * Bot replies use the bot row; hidden by default until shown.
     */
    data class BotMessage(override val message: String = "", override val isItemHidden: Boolean = true) : ChatItemModel(
        row = ChatViewHolderRow.BOT_MESSAGE_ROW,
        storedIsItemHidden = true,
        storedMessage = ""
    )
}
