package app.chatbot.ui

/** How the chat's text field tells the input row to line up: grown past one line, or back to one. */
enum class AlignmentOption {
    DEFAULT,
    INCREASE,
}
