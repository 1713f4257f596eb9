/*
 * Three intents: an initial load, a refresh, and a request for another page of posts.
 */
package com.belvarex.mobile.globalprofile.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object Load : Action()
    object Refresh : Action()
    object LoadMorePosts : Action()
}
