/*
 * Builds a Groupie section for one post preview in a fixed order. It holds the user info, then an
 * image or video chosen by post type, then text when there is content, then poll options and a
 * response count when the poll has entries. A time item follows when a date is present. It always
 * ends with PostPreviewActionsItem, which carries the section divider.
 */
package com.belvarex.community.post.presentation.views.items

import com.belvarex.analytics.Analytics
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.isEmpty
import com.belvarex.community.post.presentation.uimodel.PollResponseCountUiModel
import com.xwray.groupie.Section

import kotlinx.coroutines.CoroutineScope

class PostPreviewSection(
    private val post: Post,
    analytics: Analytics,
    groupUuid: String?,
    showOptions: Boolean,
    userInfoItemListener: UserInfoItem.Listener?,
    isScheduled: Boolean,
    coroutineScope: CoroutineScope
) : Section() {

    init {
        add(UserInfoItem(post, "", userInfoItemListener, null, showOptions, false, coroutineScope))

        if (post.isPhotoType) {
            add(PostImageItem(post, null))
        } else if (post.isVideoType) {
            add(PostVideoItem(post, null, null, null, "", analytics, groupUuid))
        }

        if (post.content != null) {
            add(PostTextItem(post, null, null, analytics))
        }

        val activePoll = post.poll
        // isEmpty() == false is false both for a null poll and for an empty one; the extra null
        // check lets activePoll be used as non-null below.
        val isRenderableActivePoll = activePoll?.isEmpty() == false
        if (activePoll != null && isRenderableActivePoll) {
            // With a null listener, the options toggle their selection locally and their vote
            // buttons do nothing.
            addAll(activePoll.pollOptions.map {
                PostPollOptionItem(
                    pollOption = it,
                    postId = post.uuid,
                    listener = null
                )
            })
            add(PollResponseCountItem(PollResponseCountUiModel(activePoll)))
        }

        // The date is converted with toLong and is passed along with the scheduled flag.
        post.date?.let { add(PostTimeItem(it.toLong(), isScheduled)) }

        add(PostPreviewActionsItem())
    }
}
