package app.chatbot

/** The info screen's pages: the main one, the host choice and the chosen host's models. */
enum class ChatInfoNav {
    MAIN, HOST_CHOICE, MODEL_CHOICE;

    /** The page that back leads to: the models go back to the hosts, the hosts to the main page. */
    fun back(): ChatInfoNav = if (this == MODEL_CHOICE) HOST_CHOICE else MAIN
}
