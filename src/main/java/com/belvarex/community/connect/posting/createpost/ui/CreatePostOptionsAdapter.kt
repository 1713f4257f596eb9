/*
 * Builds the option rows for a post in a Groupie adapter, gated by the permission flags given at
 * construction. renderOptions clears the list and re-adds the poll, pin and schedule rows from the
 * post's state. Each row is created lazily once and reused, so its checked state carries across
 * renders. showSetDateTime and hideSetDateTime add or remove the date-time row, and isScheduled
 * reads the schedule switch.
 */
package com.belvarex.community.connect.posting.createpost.ui

import com.belvarex.community.post.data.model.Post
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

internal class CreatePostOptionsAdapter(
    pinPostOptionListener: OptionsItem.PinPost.Listener,
    scheduledPostOptionListener: OptionsItem.ScheduleSwitch.Listener,
    setDateTimeOptionListener: OptionsItem.SetDateTime.Listener,
    createPollOptionListener: OptionsItem.CreatePoll.Listener,
    private val canPinPost: Boolean,
    private val canSchedulePost: Boolean,
    private val isScheduledPost: Boolean,
    private val canCreatePollPost: Boolean
) : GroupAdapter<GroupieViewHolder>() {

    private val pinPostOption by lazy { OptionsItem.PinPost(pinPostOptionListener, false) }
    private val schedulePostOption by lazy { OptionsItem.ScheduleSwitch(scheduledPostOptionListener, false, isScheduledPost) }
    private val setDateTimeOption by lazy { OptionsItem.SetDateTime(setDateTimeOptionListener) }
    private val createPollOption by lazy { OptionsItem.CreatePoll(createPollOptionListener) }

    fun renderOptions(post: Post) {
        /**
         * clear data set
         */
        val isPreviouslyScheduled = isScheduled()
        clear()

        /**
         * create poll option
         */
        if (canCreatePollPost) {
            if (!post.isPoll) {
                add(createPollOption)
            }
        }
        /**
         * pin posts
         */
        if (canPinPost) {
            pinPostOption.isChecked = post.isPinned
            add(pinPostOption)
            pinPostOption.notifyChanged()
        }
        /**
         * schedule posts
         */
        if (canSchedulePost) {
            // Any one of the three sources keeps the switch on, so a switch checked before this
            // render stays checked for an unscheduled post.
            schedulePostOption.isChecked = post.isScheduled || isScheduledPost || isPreviouslyScheduled
            add(schedulePostOption)
            if (schedulePostOption.isChecked) {
                post.date?.toLong()?.also { setDateTimeOption.setScheduledDateTime(it) }
                showSetDateTime()
            }
            schedulePostOption.notifyChanged()
        }
    }

    fun showSetDateTime() {
        add(setDateTimeOption)
    }

    fun hideSetDateTime() {
        setDateTimeOption.clear()
        remove(setDateTimeOption)
    }

    fun isScheduled() = canSchedulePost && schedulePostOption.isChecked

}
