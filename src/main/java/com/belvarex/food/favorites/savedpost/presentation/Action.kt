/*
 * Lists the user intents that the saved-post view model handles.
 */
package com.belvarex.food.favorites.savedpost.presentation

import com.belvarex.community.post.data.model.Post

internal sealed class Action {
    object Load : Action()
    data class DeleteBookmark(val post: Post) : Action()
}
