/*
 * Defines the closed set of post-creation commands: data classes carry their inputs, objects carry
 * none and exist once, so a `when` over Action can be exhaustive.
 */
package com.belvarex.community.connect.posting.createpost.presentation

import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.PollOption
import org.joda.time.DateTime

sealed class Action {
    data class LoadPost(val group: Group?): Action()
    data class SetContent(val content: String?) : Action()
    data class SetPoll(val content: String?, val pollOptions: List<PollOption>) : Action()
    object GetPostTempMedia : Action()
    /**
     * Both flags, here and on the next line, default to false when the argument is left out.
     */
    data class ValidatePost(val isScheduled: Boolean = false) : Action()
    data class SubmitPost(val ignoreFirstPost: Boolean = false) : Action()
    object CheckPostCreation : Action()
    object PinPost : Action()
    object UnpinPost : Action()
    data class SetScheduled(val time: DateTime?): Action()
    object DiscardPost : Action()
    object ClearPostMedia : Action()
}
