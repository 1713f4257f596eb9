package app.chatbot

/** A one-shot event of the info screen: Back leaves it; the others are only cleared. */
enum class ChatEvent { Back, SessionDeleted }
