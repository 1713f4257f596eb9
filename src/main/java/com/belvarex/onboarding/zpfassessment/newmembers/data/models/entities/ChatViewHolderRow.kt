package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

/**
 * Chat row Types:
 *
 *   - [GREETING_MESSAGE_ROW] - initial greeting message;
 *   - [USER_RESPONSE_MESSAGE_ROW] - user response;
 *   - [BOT_MESSAGE_ROW] - bot message;
 */
enum class ChatViewHolderRow {
    /**
     * The view holder type for a chat item comes from ChatItemModel.row.
     */
    GREETING_MESSAGE_ROW,
    USER_RESPONSE_MESSAGE_ROW,
    /**
     * Adding a constant needs a matching ChatItemModel subclass to use it.
     */
    BOT_MESSAGE_ROW
}
