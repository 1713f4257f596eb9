package app.chatbot

import app.hosts.AiHost
import app.hosts.ChatModelType

/** The info pages' handlers, handed in by the screen. */
typealias DispatchNavigateToHosts = () -> Unit
typealias DispatchDeleteSession = () -> Unit
typealias DispatchSelectedHost = (Pair<String, AiHost>) -> Unit
typealias DispatchSelectedModel = (ChatModelType) -> Unit
