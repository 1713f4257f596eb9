/*
 * Closed set of actions the chat presentation layer can dispatch.
 */
package com.belvarex.wwchat.chat.presentation

internal sealed class Action {
    data object Idle : Action()
    data object Load : Action()
    data object TrackActiveUser : Action()
}
