/*
 * Renders one week's section title as a Monday-to-Sunday range taken from a post date in that
 * week. The title is prefixed with a this-week or next-week label when the week is the current or
 * following one. isThisYear is fixed when the header is created, while the week checks read the
 * clock on each bind.
 */
package com.belvarex.community.feed.group.scheduledposts.ui

import android.content.Context
import android.view.View
import com.belvarex.community.R
import com.belvarex.community.databinding.ScheduledPostSectionHeaderBinding
import com.belvarex.community.post.data.extensions.toMillis
import com.xwray.groupie.viewbinding.BindableItem
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class ScheduledPostsSectionHeader(
    private val year: Int,
    private val week: Int,
    private val date: Long?
) : BindableItem<ScheduledPostSectionHeaderBinding>(), ScheduledPostsItemType {

    private val isThisYear = LocalDate.now().weekyear == year

    override fun getLayout(): Int {
        return R.layout.scheduled_post_section_header
    }

    override fun bind(viewBinding: ScheduledPostSectionHeaderBinding, position: Int) {
        viewBinding.title.run {
            text = getTitle(context)
        }
    }

    override fun initializeViewBinding(view: View): ScheduledPostSectionHeaderBinding {
        return ScheduledPostSectionHeaderBinding.bind(view)
    }

    private fun getTitle(context: Context): String {
        return when (isThisYear) {
            true -> when (week) {
                // The next-week branch is reached only when the header's weekyear equals today's.
                // A header for the following week in the next weekyear falls through to the plain
                // label.
                LocalDate.now().weekOfWeekyear().get() -> {
                    context.getString(R.string.this_week_label).format(getWeekLabel())
                }
                LocalDate.now().plusWeeks(1).weekOfWeekyear().get() -> {
                    context.getString(R.string.next_week_label).format(getWeekLabel())
                }
                else -> getWeekLabel()
            }
            false -> getWeekLabel()
        }
    }

    private fun getWeekLabel(): String {
        // withDayOfWeek moves to the Monday or Sunday of the same ISO week as the date, so the
        // range matches the group key. A null date uses the current instant.
        val startOfWeek = DateTime(date?.toMillis()).withDayOfWeek(DateTimeConstants.MONDAY).toString(DateTimeFormat.forPattern("E, MMM d"))
        val endOfWeek = DateTime(date?.toMillis()).withDayOfWeek(DateTimeConstants.SUNDAY).toString(DateTimeFormat.forPattern("E, MMM d"))
        // takeIf returns an empty string for the current weekyear and null otherwise, and the
        // elvis turns null into a comma and the year.
        val yearSuffix = "".takeIf { isThisYear } ?: ", $year"

        return "$startOfWeek - $endOfWeek$yearSuffix"
    }

    override fun isHeader(): Boolean {
        return true
    }

}
